// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { DEBUG_LINES }
}
