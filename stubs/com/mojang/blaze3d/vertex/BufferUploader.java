// Stand-in of the game's class, not its code (see README).
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    /**
     * Draws nothing, unlike the game.
     */
    public static void drawWithShader(MeshData mesh) {}
}
