// Stand-in of the game's class, not its code (see README).
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    public static final Set<Integer> HELD = new HashSet<>();
    /**
     * Ignores the window and reads HELD, unlike the game, which asks GLFW.
     */
    public static boolean isKeyDown(long window, int key) { return HELD.contains(key); }
    public enum Type { KEYSYM; public Key getOrCreate(int code) { return new Key(code); } }
    public record Key(int getValue) {}
}
