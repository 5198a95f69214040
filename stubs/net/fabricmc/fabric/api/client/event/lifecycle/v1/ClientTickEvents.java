// Stand-in for Fabric API's ClientTickEvents.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

/**
 * Client tick events.
 */
public final class ClientTickEvents {
    /**
     * Fired at the end of each client tick.
     */
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(listeners -> client -> {
        for (EndTick listener : listeners) {
            listener.onEndTick(client);
        }
    });

    private ClientTickEvents() {
    }

    /**
     * Listener for the end of a client tick.
     */
    @FunctionalInterface
    public interface EndTick {
        /**
         * Called at the end of a client tick.
         * @param client Minecraft client
         */
        void onEndTick(class_310 client);
    }
}
