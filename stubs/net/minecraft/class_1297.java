// Stand-in for Minecraft's Entity (class_1297).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * An entity with an id, a UUID, a name, a position and a velocity.
 */
public class class_1297 {
    private static int nextId = 1;

    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    public class_243 position;
    public class_243 velocity = class_243.field_1353;

    /**
     * Sounds played by this entity, as "name volume pitch".
     */
    public final List<String> sounds = new ArrayList<>();

    /**
     * Constructor.
     * @param name Name
     * @param position Position
     */
    public class_1297(String name, class_243 position) {
        this.name = name;
        this.position = position;
    }

    /**
     * Gets the entity id.
     */
    public int method_5628() {
        return id;
    }

    /**
     * Gets the entity UUID.
     */
    public UUID method_5667() {
        return uuid;
    }

    /**
     * Gets the entity name.
     */
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /**
     * Gets the position.
     */
    public class_243 method_19538() {
        return position;
    }

    /**
     * Gets the velocity.
     */
    public class_243 method_18798() {
        return velocity;
    }

    /**
     * Plays a sound: prints it and keeps it.
     * @param sound Sound
     * @param volume Volume
     * @param pitch Pitch
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        // This only records the sound; Minecraft's Entity plays it through the world at its
        // position unless it is silent.
        String played = sound.name + " " + volume + " " + pitch;
        System.out.println("[sound] " + played);
        sounds.add(played);
    }
}
