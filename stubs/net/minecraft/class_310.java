// Stand-in for Minecraft's MinecraftClient (class_310).
package net.minecraft;

/**
 * The one Minecraft client.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /**
     * Current world, or null outside a world.
     */
    public class_638 field_1687;

    /**
     * Local player, or null outside a world.
     */
    public class_746 field_1724;

    /**
     * Gets the client instance.
     * @return The one client
     */
    public static class_310 method_1551() {
        return INSTANCE;
    }
}
