// Stand-in for Minecraft's ClientWorld (class_638).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's world.
 */
public class class_638 {
    /**
     * Entities in the world, the local player among them.
     */
    public final List<class_1297> entities = new ArrayList<>();

    /**
     * Gets the entities in the world.
     * @return Entities
     */
    public Iterable<class_1297> method_18112() {
        return entities;
    }
}
