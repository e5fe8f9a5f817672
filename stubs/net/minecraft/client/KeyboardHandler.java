// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package net.minecraft.client;

public class KeyboardHandler {
    private String clipboard = "";
    public void setClipboard(String text) { clipboard = text; }
    public String getClipboard() { return clipboard; }
}
