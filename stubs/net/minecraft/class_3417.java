// Stand-in for Minecraft's SoundEvents (class_3417).
package net.minecraft;

/**
 * The sounds the mod plays.
 */
public final class class_3417 {
    /**
     * Note block pling.
     */
    public static final class_3414 field_14622 = new class_3414("note_block.pling");

    /**
     * Note block bell.
     */
    public static final class_3414 field_14793 = new class_3414("note_block.bell");

    private class_3417() {
    }
}
