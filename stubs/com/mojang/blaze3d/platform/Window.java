// Stand-in of the game's class, not its code (see README).
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Always 480 by 270, unlike the game, where window size and GUI scale decide.
     */
    public int getGuiScaledWidth() { return 480; }
    public int getGuiScaledHeight() { return 270; }
}
