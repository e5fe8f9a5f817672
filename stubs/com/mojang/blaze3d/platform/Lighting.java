// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void setupForFlatItems() {}
}
