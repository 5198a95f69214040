/*
 * Holds the tracking state for one cart: a position set only in the constructor, the last recorded
 * velocity, and a moving flag. isStationary is always the inverse of isMoving, so the tick handler
 * can detect starts and stops from a single field.
 */
package com.sybenex.tntcartalert.model;

import net.minecraft.class_243;

/**
 * Data class for TNT minecart information.
 */
public class TntMinecartData {
    private class_243 position;      // Position
    private class_243 velocity;      // Velocity
    private boolean moving;          // Whether the minecart is moving

    public TntMinecartData(class_243 position) {
        this.position = position;
        this.velocity = class_243.field_1353;
        // Starting as not moving means the first tick with speed above 0.1 counts as the cart
        // starting to move.
        this.moving = false;
    }

    public boolean isStationary() {
        return !moving;
    }

    public boolean isMoving() {
        return moving;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    public void setVelocity(class_243 velocity) {
        this.velocity = velocity;
    }

    public class_243 getPosition() {
        return position;
    }

    public class_243 getVelocity() {
        return velocity;
    }
}
