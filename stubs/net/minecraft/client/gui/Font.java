// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;
    public int width(String text) { return text.length() * 6; }
}
