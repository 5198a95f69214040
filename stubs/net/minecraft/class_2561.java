// Stand-in for Minecraft's Text (class_2561).
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line of text with its formatting.
 */
public class class_2561 {
    private final String string;

    /**
     * Formatting applied to the text.
     */
    public final List<class_124> formatting = new ArrayList<>();

    private class_2561(String string) {
        this.string = string;
    }

    /**
     * Creates a literal text.
     * @param string Content
     */
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    /**
     * Gets the plain content.
     */
    public String getString() {
        return string;
    }

    /**
     * Adds a formatting.
     */
    public class_2561 method_27692(class_124 formatting) {
        // This keeps every color; Minecraft's style keeps only the last color.
        this.formatting.add(formatting);
        return this;
    }

    /**
     * Adds several formattings.
     */
    public class_2561 method_27695(class_124... formattings) {
        this.formatting.addAll(Arrays.asList(formattings));
        return this;
    }
}
