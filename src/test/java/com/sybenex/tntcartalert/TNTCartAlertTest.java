/*
 * Starts the client mod once, then before each test builds a fresh world holding only the local
 * player Steve at the origin and fires the join event. Tests place TNT carts and other players on
 * the x axis at height 64, fire end-of-tick events, and check the chat, action-bar lines and
 * sounds recorded on Steve plus the counts kept by TNTCartAlert's tracker. The client is one
 * shared instance, so any state the mod keeps outside a world carries from one test to the next.
 */
package com.sybenex.tntcartalert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.HostExample;
import java.util.UUID;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1701;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Drives the mod through the stand-in loader, join and tick events.
 * The moving alert's 2 s cooldown is shared by the whole handler, so its test runs first.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TNTCartAlertTest {
    /**
     * The stub hands out one client, so each test swaps its world and player in place rather than
     * making a new client.
     */
    private static final class_310 client = class_310.method_1551();
    private class_638 world;
    private class_746 steve;

    @BeforeAll
    static void startMod() throws Exception {
        HostExample.startMod();
    }

    @BeforeEach
    void newWorld() {
        world = new class_638();
        steve = new class_746("Steve", new class_243(0, 64, 0));
        world.entities.add(steve);
        client.field_1687 = world;
        client.field_1724 = steve;
        // Join fires only after the world and player are installed, so the mod sees this test's
        // world.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
    }

    /**
     * Carts stay on the x axis and move only along x, so the distance from Steve is |x| and a
     * negative velocity points at him.
     */
    private class_1701 cart(double x, double velocityX) {
        class_1701 cart = new class_1701(new class_243(x, 64, 0));
        cart.velocity = new class_243(velocityX, 0, 0);
        world.entities.add(cart);
        return cart;
    }

    private class_1657 player(String name, double x) {
        class_1657 player = new class_1657(name, new class_243(x, 64, 0));
        world.entities.add(player);
        return player;
    }

    private void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private long shownCount(String line) {
        return steve.shown.stream().filter(shown -> shown.equals(line)).count();
    }

    @Test
    @Order(1)
    void startedMovingAlertsOnceWithinCooldown() {
        // Stopped, moving, stopped, moving over four ticks: the second start falls inside the
        // cooldown, so only one alert and one pling at pitch 1.0 are expected.
        class_1701 cart = cart(30, 0);
        tick();
        cart.velocity = new class_243(0.5, 0, 0);
        tick();
        cart.velocity = class_243.field_1353;
        tick();
        cart.velocity = new class_243(0.5, 0, 0);
        tick();
        assertEquals(1, shownCount("[chat] [red] TNT minecart is moving!"));
        assertEquals(1, steve.sounds.stream().filter(sound -> sound.equals("note_block.pling 1.0 1.0")).count());
    }

    @Test
    void cartWithNoPlayerNearHasNoPlacer() {
        // Alex is 10 blocks from the cart at 20, beyond the eight-block reach, and Steve is 20
        // away, so nobody is credited.
        player("Alex", 30);
        cart(20, 0);
        tick();
        tick();
        assertTrue(steve.shown.isEmpty());
        assertTrue(steve.sounds.isEmpty());
        assertEquals(0, TNTCartAlert.getPlayerTntTracker().getPlayerTntCount(steve.method_5667()));
    }

    @Test
    void newCartGoesToClosestPlayerWithinEightBlocks() {
        // Alex is 3 blocks from the cart and Far is 6, both within eight; the closer Alex gets it.
        class_1657 alex = player("Alex", 23);
        player("Far", 26);
        cart(20, 0);
        tick();
        assertEquals(1, shownCount("[chat] [yellow] Alex placed TNT 1x"));
        assertTrue(steve.sounds.contains("note_block.bell 1.0 1.0"));
        cart(21, 0);
        tick();
        assertEquals(1, shownCount("[chat] [yellow] Alex placed TNT 2x"));
        assertEquals(2, TNTCartAlert.getPlayerTntTracker().getPlayerTntCount(alex.method_5667()));
    }

    @Test
    void trackedCartShowsOwnerOnActionBar() {
        player("Alex", 20);
        cart(20, 0);
        tick();
        // The owner line appears on the tick after the cart is first counted, not on the same
        // tick.
        assertEquals(0, shownCount("[action bar] [gray] TNT Owner: Alex"));
        tick();
        assertEquals(1, shownCount("[action bar] [gray] TNT Owner: Alex"));
    }

    @Test
    void cartHeadingTowardLocalPlayerWarns() {
        // The cart at 30 rolls at -0.5 per tick toward Steve at 0.
        cart(30, -0.5);
        tick();
        assertEquals(1, shownCount("[chat] [red, bold] Warning! TNT minecart is moving toward you!"));
        assertTrue(steve.sounds.contains("note_block.pling 1.0 0.5"));
    }

    @Test
    void cartMovingAwayOrTooFarGivesNoWarning() {
        cart(30, 0.5);
        // This cart heads toward Steve but is 51 blocks away, so it is out of warning range.
        cart(51, -0.5);
        tick();
        assertFalse(steve.shown.stream().anyMatch(line -> line.contains("Warning!")));
        assertFalse(steve.sounds.contains("note_block.pling 1.0 0.5"));
    }

    @Test
    void removingLastCartResetsCounts() {
        class_1657 alex = player("Alex", 20);
        class_1701 first = cart(20, 0);
        class_1701 second = cart(21, 0);
        tick();
        world.entities.remove(first);
        tick();
        // One cart is still present, so Alex keeps the count of 2.
        assertEquals(2, TNTCartAlert.getPlayerTntTracker().getPlayerTntCount(alex.method_5667()));
        world.entities.remove(second);
        tick();
        assertEquals(0, TNTCartAlert.getPlayerTntTracker().getPlayerTntCount(alex.method_5667()));
    }

    @Test
    void joinClearsTrackingSoCartsAreCountedAgain() {
        // Steve is the only player within eight blocks of the cart at 5, so he is credited.
        cart(5, 0);
        tick();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
        tick();
        // The count reaches 2x: the rejoin made the same cart count again, while Steve's earlier
        // count of 1 remained.
        assertEquals(1, shownCount("[chat] [yellow] Steve placed TNT 2x"));
    }

    @Test
    void unknownUuidHasNoName() {
        assertEquals("Unknown Player", TNTCartAlert.getPlayerTntTracker().getPlayerName(UUID.randomUUID()));
    }
}
