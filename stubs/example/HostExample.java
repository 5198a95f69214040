// Example that plays Fabric Loader and the game loop over the stand-ins: it starts the mod
// from fabric.mod.json, sets up a world with a TNT minecart, joins and runs client ticks.
package example;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1701;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Starts the mod as the loader does and drives it as the game does.
 */
public class HostExample {
    /**
     * Reads the client entrypoint from fabric.mod.json, creates it and calls onInitializeClient().
     * @throws Exception When the mod cannot be found or created
     */
    public static void startMod() throws Exception {
        String modJson;
        try (InputStream in = HostExample.class.getResourceAsStream("/fabric.mod.json")) {
            if (in == null) throw new IOException("fabric.mod.json is not on the classpath");
            modJson = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Only the first string in the "client" array is read, so an entry written as an object or
        // a second entrypoint is never started; Fabric Loader starts each one.
        Matcher entrypoint = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(modJson);
        if (!entrypoint.find()) throw new IOException("fabric.mod.json names no client entrypoint");
        ClientModInitializer mod = (ClientModInitializer) Class.forName(entrypoint.group(1))
                .getDeclaredConstructor().newInstance();
        mod.onInitializeClient();
    }

    /**
     * Runs the example.
     * @param args Not used
     * @throws Exception When the mod cannot be started
     */
    public static void main(String[] args) throws Exception {
        startMod();

        class_310 client = class_310.method_1551();
        class_638 world = new class_638();
        class_746 localPlayer = new class_746("Steve", new class_243(0, 64, 0));
        class_1657 otherPlayer = new class_1657("Alex", new class_243(20, 64, 0));
        class_1701 cart = new class_1701(new class_243(22, 64, 0));
        world.entities.add(localPlayer);
        world.entities.add(otherPlayer);
        world.entities.add(cart);
        client.field_1687 = world;
        client.field_1724 = localPlayer;
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);

        System.out.println("-- tick: the cart stands next to Alex");
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);

        System.out.println("-- tick: the cart rolls toward Steve");
        cart.velocity = new class_243(-0.5, 0, 0);
        cart.position = new class_243(21.5, 64, 0);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);

        System.out.println("-- tick: the cart is gone");
        world.entities.remove(cart);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }
}
