// Stand-in for Minecraft's Formatting (class_124).
package net.minecraft;

/**
 * Text formatting.
 */
public enum class_124 {
    field_1054("yellow"),
    field_1061("red"),
    field_1067("bold"),
    field_1080("gray");

    private final String name;

    class_124(String name) {
        this.name = name;
    }

    /**
     * toString gives a plain name such as "yellow" in this stub, unlike Minecraft, where it gives
     * the section-sign formatting code.
     */
    @Override
    public String toString() {
        return name;
    }
}
