// Stand-in for Fabric Loader's ClientModInitializer, the type of a client mod's entrypoint.
package net.fabricmc.api;

/**
 * Entrypoint that the loader calls once when the client starts.
 */
public interface ClientModInitializer {
    /**
     * Called by the loader to start the mod.
     */
    void onInitializeClient();
}
