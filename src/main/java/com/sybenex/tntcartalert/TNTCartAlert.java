package com.sybenex.tntcartalert;

import com.sybenex.tntcartalert.event.TntMinecartEventHandler;
import com.sybenex.tntcartalert.managers.PlayerTntTracker;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;

/**
 * Main class for the TNT Cart Alert mod.
 * This mod tracks TNT minecarts placed by players and notifies when carts start moving.
 */
public class TNTCartAlert implements ClientModInitializer {
	/**
	 * Minecraft client instance for easy access
	 */
	public static class_310 client = class_310.method_1551();

	/**
	 * Tracks TNT minecart placement by players
	 */
	private static PlayerTntTracker playerTntTracker;

	/**
	 * Event handler for TNT minecart related events
	 */
	private static TntMinecartEventHandler eventHandler;

	@Override
	public void onInitializeClient() {
		// Initialize components
		playerTntTracker = new PlayerTntTracker();
		// The handler shares this tracker instance, so counts it records are the ones the getter
		// exposes.
		eventHandler = new TntMinecartEventHandler(playerTntTracker);

		// Register event handlers
		eventHandler.registerEvents();
	}

	/**
	 * Gets the player TNT tracker instance
	 */
	public static PlayerTntTracker getPlayerTntTracker() {
		// Null until onInitializeClient has run.
		return playerTntTracker;
	}
}
