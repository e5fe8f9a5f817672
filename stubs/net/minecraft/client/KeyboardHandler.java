// Stand-in of the game's class, not its code (see README).
package net.minecraft.client;

public class KeyboardHandler {
    private String clipboard = "";
    public void setClipboard(String text) { clipboard = text; }
    public String getClipboard() { return clipboard; }
}
