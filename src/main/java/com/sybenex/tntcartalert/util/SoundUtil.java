package com.sybenex.tntcartalert.util;

import com.sybenex.tntcartalert.TNTCartAlert;

import net.minecraft.class_3417;
import net.minecraft.class_746;

/**
 * Each method re-reads the player and does nothing while it is null, so callers need no check of
 * their own.
 */
public class SoundUtil {

    // Looked up on every call so the current client player is used
    private static class_746 currentPlayer () {
        return TNTCartAlert.client.field_1724;
    }

    /**
     * Play the moving sound at normal pitch
     */
    public static void playTntMovingSound () {
        class_746 player = currentPlayer();
        if (player != null) {
            player.method_5783(class_3417.field_14622, 1, 1);
        }
    }

    /**
     * Play the same sound as the moving sound at half pitch
     */
    public static void playTntWarningSound () {
        class_746 player = currentPlayer();
        if (player != null) {
            // Only the 0.5 pitch tells this apart from the moving sound, which uses the same sound
            // at the same volume.
            player.method_5783(class_3417.field_14622, 1, 0.5F);
        }
    }

    /**
     * Play the alert sound at normal pitch
     */
    public static void playAlertSound () {
        class_746 player = currentPlayer();
        if (player != null) {
            player.method_5783(class_3417.field_14793, 1, 1);
        }
    }
}
