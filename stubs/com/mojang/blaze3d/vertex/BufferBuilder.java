// Stand-in of the game's class, not its code (see README).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class BufferBuilder implements VertexConsumer {
    private int vertices;
    public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) { vertices++; return this; }
    public VertexConsumer setColor(int r, int g, int b, int a) { return this; }
    public MeshData buildOrThrow() { return new MeshData(vertices); }
}
