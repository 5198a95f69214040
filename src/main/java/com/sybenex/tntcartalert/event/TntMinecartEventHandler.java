package com.sybenex.tntcartalert.event;

import com.sybenex.tntcartalert.TNTCartAlert;
import com.sybenex.tntcartalert.managers.PlayerTntTracker;
import com.sybenex.tntcartalert.model.TntMinecartData;
import com.sybenex.tntcartalert.util.SoundUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1701;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_746;

/**
 * Handles events related to TNT minecarts.
 */
public class TntMinecartEventHandler {
    private final PlayerTntTracker playerTntTracker;
    /**
     * Keyed by entity id. An entry exists from the tick a cart is first seen until the first tick
     * it is missing from the world.
     */
    private final Map<Integer, TntMinecartData> tntMinecarts = new HashMap<>();
    /**
     * Holds a null value when no placer was found within range, so readers check for null before
     * use.
     */
    private final Map<Integer, UUID> tntMinecartOwners = new HashMap<>();
    /**
     * Starts at 0, so the first moving alert is never held back.
     */
    private long lastMovingNotification = 0;  // Timestamp of the last moving notification (spam prevention)
    private static final long MOVING_NOTIFICATION_COOLDOWN = 2000; // 2 seconds spam prevention
    private static final long WARNING_NOTIFICATION_COOLDOWN = 3000; // 3 seconds spam prevention for warnings
    private final Map<Integer, Long> lastWarningPerMinecart = new HashMap<>();  // Individual spam prevention

    /**
     * Constructor.
     * @param playerTntTracker Player TNT tracker
     */
    public TntMinecartEventHandler(PlayerTntTracker playerTntTracker) {
        this.playerTntTracker = playerTntTracker;
    }

    /**
     * Registers event handlers.
     */
    public void registerEvents() {
        // Handle server connection event
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Only cart data is cleared here. After rejoining, every cart in view is treated as
            // newly spawned and counted again for its placer.
            tntMinecarts.clear();
        });

        // Handle client tick event
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Skipped until both the world and the local player exist.
            if (client.field_1687 == null || client.field_1724 == null) return;
            checkForTntMinecarts();
        });
    }

    /**
     * Checks for TNT minecarts in the world.
     */
    private void checkForTntMinecarts() {
        if (TNTCartAlert.client.field_1687 == null) return;

        Set<Integer> currentTntMinecarts = new HashSet<>();

        // Check all entities in the world
        for (class_1297 entity : TNTCartAlert.client.field_1687.method_18112()) {
            if (entity instanceof class_1701 tntMinecart) {
                int entityId = tntMinecart.method_5628();
                currentTntMinecarts.add(entityId);

                // A new cart is recorded first, so its movement is checked on this same tick.
                if (!tntMinecarts.containsKey(entityId)) {
                    // New TNT minecart detected
                    onTntMinecartSpawned(tntMinecart);
                } else {
                    // Existing TNT minecart - low priority information display
                    UUID ownerUuid = tntMinecartOwners.get(entityId);
                    if (ownerUuid != null && TNTCartAlert.client.field_1724 != null) {
                        String ownerName = playerTntTracker.getPlayerName(ownerUuid);
                        class_2561 ownerText = class_2561.method_43470("TNT Owner: " + ownerName)
                                .method_27692(class_124.field_1080);
                        // Overwritten every tick. With several owned carts, the one iterated last
                        // is what stays shown.
                        TNTCartAlert.client.field_1724.method_7353(ownerText, true); // ActionBar
                    }
                }

                // Update TNT minecart information
                TntMinecartData data = tntMinecarts.get(entityId);
                if (data != null) {
                    class_243 currentVelocity = tntMinecart.method_18798();
                    // Starting needs a speed above 0.1 and stopping needs one below 0.1, so
                    // exactly 0.1 keeps the current state. New data starts stationary, so a cart
                    // first seen already moving alerts at once.
                    double speed = currentVelocity.method_1033();

                    // Moving detection
                    if (data.isStationary() && speed > 0.1) {
                        // Started moving
                        onTntMinecartStartedMoving(tntMinecart, currentVelocity);
                        // Set even when the cooldown suppressed the alert, so that start is never
                        // announced later.
                        data.setMoving(true);
                    } else if (data.isMoving() && speed < 0.1) {
                        // Stopped moving
                        data.setMoving(false);
                    }

                    // Update velocity
                    data.setVelocity(currentVelocity);

                    // Check line of sight detection
                    checkTntMinecartDirection(tntMinecart, currentVelocity);
                }
            }
        }

        // Remove TNT minecarts that no longer exist and reset TNT count for players
        int removedCount = 0;
        // Removal goes through the iterator; removing from the map directly inside this loop would
        // throw ConcurrentModificationException.
        Iterator<Map.Entry<Integer, TntMinecartData>> iterator = tntMinecarts.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, TntMinecartData> entry = iterator.next();
            // A cart missing from this tick's scan is gone from the client's world.
            if (!currentTntMinecarts.contains(entry.getKey())) {
                // Remove TNT minecart from tracking when it's destroyed
                lastWarningPerMinecart.remove(entry.getKey());
                tntMinecartOwners.remove(entry.getKey());
                iterator.remove();
                removedCount++;
            }
        }

        // Reset all TNT counts when all TNT minecarts are destroyed
        if (removedCount > 0 && tntMinecarts.isEmpty()) {
            // Reset by setting count to 0 instead of clearing data
            for (UUID playerUuid : playerTntTracker.getTrackedPlayers()) {
                // Runs only on the tick the last tracked cart disappears. put on an existing key
                // replaces the value without changing the key set, so iterating that set here does
                // not throw. Entries stay at zero rather than being removed.
                playerTntTracker.resetPlayerTntCount(playerUuid);
            }
        }
    }

    /**
     * Called when a TNT minecart is spawned.
     * @param tntMinecart Spawned TNT minecart
     */
    private void onTntMinecartSpawned(class_1701 tntMinecart) {
        class_746 player = TNTCartAlert.client.field_1724;
        if (player == null) return;

        // Determine TNT placer (simplified - use closest player as placer)
        UUID placerUuid = determineTntPlacer(tntMinecart);

        // Store owner data
        tntMinecartOwners.put(tntMinecart.method_5628(), placerUuid);

        // Update placement count when the placer is known
        if (placerUuid != null) playerTntTracker.onTntMinecartPlaced(placerUuid);

        // Store TNT minecart data
        tntMinecarts.put(tntMinecart.method_5628(), new TntMinecartData(tntMinecart.method_19538()));
    }

    /**
     * Determines the TNT placer (closest player).
     * @param tntMinecart TNT minecart
     * @return Player UUID of the TNT placer, or null if no player is within 8 blocks
     */
    private UUID determineTntPlacer(class_1701 tntMinecart) {
        // A random id matches no player, so its name later resolves to "Unknown Player".
        if (TNTCartAlert.client.field_1687 == null) return UUID.randomUUID();

        UUID closestPlayerUuid = null;
        double closestDistance = Double.MAX_VALUE;

        // Find the closest player
        for (class_1297 entity : TNTCartAlert.client.field_1687.method_18112()) {
            if (entity instanceof class_1657 playerEntity) {
                double distance = playerEntity.method_19538().method_1022(tntMinecart.method_19538());
                // Strictly under 8 blocks. The local player is included, and on a tie the player
                // found first is kept.
                if (distance < closestDistance && distance < 8.0) { // Within 8 blocks
                    closestDistance = distance;
                    closestPlayerUuid = playerEntity.method_5667();
                }
            }
        }

        // No player within 8 blocks: the placer is unknown
        return closestPlayerUuid;
    }

    /**
     * Called when a TNT minecart starts moving.
     * @param tntMinecart Moving TNT minecart
     */
    private void onTntMinecartStartedMoving(class_1701 tntMinecart, class_243 velocity) {
        class_746 player = TNTCartAlert.client.field_1724;
        if (player == null) return;

        // Avoid spam notifications
        long currentTime = System.currentTimeMillis();
        // One cooldown covers all carts: within 2000 ms of the last alert, any other cart starting
        // to move is not announced.
        if (currentTime - lastMovingNotification < MOVING_NOTIFICATION_COOLDOWN) {
            return;
        }

        // Play alert sound
        SoundUtil.playTntMovingSound();

        // Display notification message
        class_2561 notificationText = class_2561.method_43470("TNT minecart is moving!")
                .method_27692(class_124.field_1061);
        player.method_7353(notificationText, false);

        // Updated only when an alert actually fires, so suppressed starts do not extend the
        // cooldown.
        lastMovingNotification = currentTime;
    }

    /**
     * Checks if a TNT minecart is moving towards the player.
     * @param tntMinecart Moving TNT minecart
     * @param velocity Current velocity of the minecart
     */
    private void checkTntMinecartDirection(class_1701 tntMinecart, class_243 velocity) {
        // Runs every tick for every tracked cart, including stationary ones. The 0.2 speed floor
        // sits above the 0.1 start threshold and keeps the velocity non-zero before it is
        // normalized.
        class_746 player = TNTCartAlert.client.field_1724;
        if (player == null) return;

        // Skip if the TNT minecart is essentially stationary
        if (velocity.method_1033() < 0.2) return;

        // Calculate the vector from minecart to player
        class_243 minecartPos = tntMinecart.method_19538();
        class_243 playerPos = player.method_19538();

        // Check if minecart is close enough to the player (within 50 blocks)
        double distance = minecartPos.method_1022(playerPos);
        if (distance > 50) return;

        // Calculate direction from minecart to player (normalized)
        class_243 directionToPlayer = playerPos.method_1020(minecartPos).method_1029();

        // Normalize the velocity vector
        class_243 normalizedVelocity = velocity.method_1029();

        // Calculate dot product to determine if moving toward player
        // Dot product > 0.85 means the minecart is heading directly toward the player
        double dotProduct = normalizedVelocity.method_1026(directionToPlayer);

        // 0.85 is the cosine of about 32 degrees. A cart moving at (0.3, 0, 0) with the player
        // straight ahead along x gives 1.0 and warns; one heading 45 degrees off gives about 0.71
        // and does not.
        if (dotProduct > 0.85 && velocity.method_1033() > 0.2) {
            // Get the TNT minecart ID
            int entityId = tntMinecart.method_5628();

            // Check if we've recently warned about this cart
            long currentTime = System.currentTimeMillis();
            Long lastWarning = lastWarningPerMinecart.get(entityId);

            // The cooldown is per cart and must exceed 3000 ms. Entries are dropped with the cart,
            // so a cart that reappears starts with no cooldown.
            if (lastWarning == null || currentTime - lastWarning > WARNING_NOTIFICATION_COOLDOWN) {
                // Display warning message
                class_2561 warningText = class_2561.method_43470("Warning! TNT minecart is moving toward you!")
                        .method_27695(class_124.field_1061, class_124.field_1067);
                player.method_7353(warningText, false);

                // Play warning sound
                SoundUtil.playTntWarningSound();

                // Update last warning time
                lastWarningPerMinecart.put(entityId, currentTime);
            }
        }
    }
}
