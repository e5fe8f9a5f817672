// Stand-in of the game's class, not its code (see README).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class BufferBuilder implements VertexConsumer {
    public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) { return this; }
    public VertexConsumer setColor(int r, int g, int b, int a) { return this; }
    /**
     * Keeps no vertices, and an empty mesh comes back where the game throws.
     */
    public MeshData buildOrThrow() { return new MeshData(); }
}
