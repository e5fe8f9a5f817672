// Stand-in of the game's class, not its code (see README).
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    /** Line vertices drawn so far, so a run can observe the 3D passes. */
    public static long vertices;
    public static void drawWithShader(MeshData mesh) { vertices += mesh.vertexCount(); }
}
