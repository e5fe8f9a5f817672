// Stand-in of the game's class, not its code (see README).
package net.minecraft.client.gui;

public class Font {
    /**
     * Every character counts six pixels here; the game adds each glyph's own width.
     */
    public int width(String text) { return text.length() * 6; }
}
