// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat POSITION_COLOR = new VertexFormat();
}
