// Stand-in for Fabric API's ClientPlayConnectionEvents.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

/**
 * Client connection events.
 */
public final class ClientPlayConnectionEvents {
    /**
     * Fired when the client joins a server.
     */
    public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, client) -> {
        for (Join listener : listeners) {
            listener.onPlayReady(handler, sender, client);
        }
    });

    private ClientPlayConnectionEvents() {
    }

    /**
     * Listener for joining a server.
     */
    @FunctionalInterface
    public interface Join {
        /**
         * Called when the client has joined a server.
         * @param handler Network handler (not used by the mod)
         * @param sender Packet sender (not used by the mod)
         * @param client Minecraft client
         */
        void onPlayReady(Object handler, Object sender, class_310 client);
    }
}
