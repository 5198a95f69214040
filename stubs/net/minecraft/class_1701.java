// Stand-in for Minecraft's TntMinecartEntity (class_1701).
package net.minecraft;

/**
 * A TNT minecart.
 */
public class class_1701 extends class_1297 {
    /**
     * Constructor.
     * @param position Position
     */
    public class_1701(class_243 position) {
        super("Minecart with TNT", position);
    }
}
