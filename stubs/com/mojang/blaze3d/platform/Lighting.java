// Stand-in of the game's class, not its code (see README).
package com.mojang.blaze3d.platform;

public class Lighting {
    /**
     * Does nothing here, unlike the game, which sets up the lights.
     */
    public static void setupForFlatItems() {}
}
