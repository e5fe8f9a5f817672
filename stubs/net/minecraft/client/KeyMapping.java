// Stand-in of the game's class, not its code (see README).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name, category;
    private InputConstants.Key key;
    private int clickCount;
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) { this.name = name; this.category = category; key = type.getOrCreate(keyCode); ALL.add(this); }
    /**
     * Every mapping bound to the key counts the click here. The game's click lookup reaches only
     * one mapping per key.
     */
    public static void click(InputConstants.Key key) { for (KeyMapping m : ALL) if (m.key.equals(key)) m.clickCount++; }
    public boolean consumeClick() { if (clickCount == 0) return false; clickCount--; return true; }
    public void setKey(InputConstants.Key key) { this.key = key; }
    public String getName() { return name; }
    public String getCategory() { return category; }
}
