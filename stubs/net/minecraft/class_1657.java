// Stand-in for Minecraft's PlayerEntity (class_1657).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A player.
 */
public class class_1657 extends class_1297 {
    /**
     * Lines shown to this player, as printed.
     */
    public final List<String> shown = new ArrayList<>();

    /**
     * Constructor.
     * @param name Name
     * @param position Position
     */
    public class_1657(String name, class_243 position) {
        super(name, position);
    }

    /**
     * Shows a line in chat or on the action bar: prints it and keeps it.
     * @param text Line
     * @param overlay True for the action bar
     */
    public void method_7353(class_2561 text, boolean overlay) {
        String line = (overlay ? "[action bar] " : "[chat] ") + text.formatting + " " + text.getString();
        System.out.println(line);
        shown.add(line);
    }
}
