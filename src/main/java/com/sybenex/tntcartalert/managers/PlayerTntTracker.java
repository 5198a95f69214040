package com.sybenex.tntcartalert.managers;

import com.sybenex.tntcartalert.TNTCartAlert;
import com.sybenex.tntcartalert.util.SoundUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_746;

/**
 * Class that manages TNT minecart placement count for each player.
 */
public class PlayerTntTracker {
    // Map of player UUID to TNT minecart placement count
    private final Map<UUID, Integer> playerTntCounts = new HashMap<>();

    /**
     * Called when a TNT minecart is placed by the client player.
     * @param player Client player
     */
    public void onTntMinecartPlaced(class_746 player) {
        // This overload counts and notifies but plays no sound, unlike the UUID overload.
        UUID playerUuid = player.method_5667();

        // Increment placement count
        int currentCount = playerTntCounts.getOrDefault(playerUuid, 0) + 1;
        // A first placement stores 1, and the message then reads "<name> placed TNT 1x".
        playerTntCounts.put(playerUuid, currentCount);

        // Display notification message
        String message = String.format("%s placed TNT %dx",
                player.method_5477().getString(), currentCount);

        class_2561 notificationText = class_2561.method_43470(message)
                .method_27692(class_124.field_1054);
        player.method_7353(notificationText, false);
    }

    /**
     * Called when a TNT minecart is placed by the player with the given UUID.
     * @param playerUuid Player UUID
     */
    public void onTntMinecartPlaced(UUID playerUuid) {
        // Increment placement count
        int currentCount = playerTntCounts.getOrDefault(playerUuid, 0) + 1;
        // The count is kept even when no local player exists to see the message.
        playerTntCounts.put(playerUuid, currentCount);

        // Display notification message
        String playerName = getPlayerName(playerUuid);
        String message = String.format("%s placed TNT %dx", playerName, currentCount);

        class_2561 notificationText = class_2561.method_43470(message)
                .method_27692(class_124.field_1054);
        class_746 localPlayer = TNTCartAlert.client.field_1724;
        // Without a local player, both the message and the sound are skipped.
        if (localPlayer != null) {
            localPlayer.method_7353(notificationText, false);
            // Play alert sound when TNT is placed
            SoundUtil.playAlertSound();
        }
    }

    /**
     * Gets a player's name from UUID.
     * @param playerUuid Player UUID
     * @return Player name
     */
    public String getPlayerName(UUID playerUuid) {
        // Get player from client world
        if (TNTCartAlert.client.field_1687 != null) {
            for (class_1297 entity : TNTCartAlert.client.field_1687.method_18112()) {
                if (entity instanceof class_1657 playerEntity) {
                    // Players in the world are checked first. The local-player fallback below
                    // covers a UUID not found among them.
                    if (playerEntity.method_5667().equals(playerUuid)) {
                        return playerEntity.method_5477().getString();
                    }
                }
            }
        }

        // Fall back to the local player if not found in world
        if (TNTCartAlert.client.field_1724 != null &&
                TNTCartAlert.client.field_1724.method_5667().equals(playerUuid)) {
            return TNTCartAlert.client.field_1724.method_5477().getString();
        }

        // Returned for any UUID that matches neither, such as a player no longer in the client's
        // world.
        return "Unknown Player";
    }

    /**
     * Gets the TNT minecart placement count for a player.
     * @param playerUuid Player UUID
     * @return Placement count
     */
    public int getPlayerTntCount(UUID playerUuid) {
        return playerTntCounts.getOrDefault(playerUuid, 0);
    }

    /**
     * Clears all player data.
     */
    public void clearAllData() {
        playerTntCounts.clear();
    }

    /**
     * Removes data for a specific player.
     * @param playerUuid Player UUID
     */
    public void removePlayerData(UUID playerUuid) {
        playerTntCounts.remove(playerUuid);
    }

    /**
     * Gets all tracked players.
     * @return Set of tracked player UUIDs
     */
    public Set<UUID> getTrackedPlayers() {
        // Returns the live key view, not a copy. Adding or removing players while iterating it
        // throws ConcurrentModificationException.
        return playerTntCounts.keySet();
    }

    /**
     * Resets a player's TNT placement count to zero.
     * @param playerUuid Player UUID
     */
    public void resetPlayerTntCount(UUID playerUuid) {
        // Adds a zero entry if the player was not tracked, so reset players stay in the tracked
        // set.
        playerTntCounts.put(playerUuid, 0);
    }
}
