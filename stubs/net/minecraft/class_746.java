// Stand-in for Minecraft's ClientPlayerEntity (class_746), the local player.
package net.minecraft;

/**
 * The local player.
 */
public class class_746 extends class_1657 {
    /**
     * Constructor.
     * @param name Name
     * @param position Position
     */
    public class_746(String name, class_243 position) {
        super(name, position);
    }
}
