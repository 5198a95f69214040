// Stand-in for Minecraft's SoundEvent (class_3414).
package net.minecraft;

/**
 * A sound.
 */
public class class_3414 {
    public final String name;

    /**
     * Constructor.
     * @param name Sound name
     */
    public class_3414(String name) {
        this.name = name;
    }
}
