// Stand-in for Minecraft's Vec3d (class_243).
package net.minecraft;

/**
 * An immutable 3D vector.
 */
public class class_243 {
    /**
     * The zero vector.
     */
    public static final class_243 field_1353 = new class_243(0, 0, 0);

    public final double x;
    public final double y;
    public final double z;

    /**
     * Constructor.
     */
    public class_243(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Gets the length.
     */
    public double method_1033() {
        return Math.sqrt(method_1026(this));
    }

    /**
     * Gets the distance to another vector.
     */
    public double method_1022(class_243 other) {
        return method_1020(other).method_1033();
    }

    /**
     * Subtracts another vector.
     */
    public class_243 method_1020(class_243 other) {
        return new class_243(x - other.x, y - other.y, z - other.z);
    }

    /**
     * Normalizes to length 1.
     */
    public class_243 method_1029() {
        double length = method_1033();
        // Zero length gives NaN here; Minecraft gives the zero vector for near-zero length.
        return new class_243(x / length, y / length, z / length);
    }

    /**
     * Gets the dot product with another vector.
     */
    public double method_1026(class_243 other) {
        return x * other.x + y * other.y + z * other.z;
    }
}
