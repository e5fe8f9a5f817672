/*
 * Turns a mouse position in the studio viewport into the voxel under it by undoing the viewport
 * transform. A ray runs along the view direction from a point pushed back behind the design and
 * steps cell by cell, so the first non-air cell and the face it entered win. If no block is met,
 * the ray is cut with the horizontal layer gridY so empty grid cells can still be targeted.
 */
package com.example.blockfinder.architect.engine;

import com.example.blockfinder.architect.model.VoxelVolume;

import org.joml.Matrix4f;
import org.joml.Vector3f;

// The hit cell and the outward normal of the face the ray entered; normal (0,0,0) for a grid cell.
public record VoxelHitResult(boolean isHit, int x, int y, int z, int nx, int ny, int nz) {
    public static final VoxelHitResult MISS = new VoxelHitResult(false, 0, 0, 0, 0, 0, 0);

    // Inverts the transform of ArchitectRenderer.renderViewport; the viewer looks down the GUI's -Z.
    public static VoxelHitResult pick(VoxelVolume v, double mouseX, double mouseY, int centerX, int centerY, float yaw, float pitch, float zoom, float panX, float panY, int gridY) {
        int sizeX = v.getSizeX(), sizeZ = v.getSizeZ(), far = sizeX + v.getSizeY() + sizeZ;
        // Pixels per cell: a 16-cell design at zoom 1.5 gives 100 / 16 * 1.5 = 9.375.
        float s = 100.0f / Math.max(sizeX, Math.max(v.getSizeY(), sizeZ)) * zoom;
        Matrix4f inv = new Matrix4f().translate(centerX + panX, centerY + panY, 300.0f).scale(s, -s, s)
                .rotateX((float) Math.toRadians(pitch)).rotateY((float) Math.toRadians(yaw)).translate(-sizeX / 2.0f, 0, -sizeZ / 2.0f).invert();
        Vector3f d = inv.transformDirection(new Vector3f(0, 0, -1)).normalize();
        Vector3f o = inv.transformPosition(new Vector3f((float) mouseX, (float) mouseY, 300.0f)).fma(-far, d);
        int[] c = new int[3], step = new int[3], n = new int[3];
        float[] tMax = new float[3], tDelta = new float[3];
        for (int i = 0; i < 3; i++) {
            float di = d.get(i), oi = o.get(i);
            c[i] = (int) Math.floor(oi);
            step[i] = di > 0 ? 1 : -1;
            tDelta[i] = Math.abs(1 / di);
            // tMax is the ray distance to the first cell boundary on each axis; a zero component
            // gives infinity, so that axis is never stepped.
            tMax[i] = di == 0 ? Float.POSITIVE_INFINITY : (di > 0 ? c[i] + 1 - oi : oi - c[i]) * tDelta[i];
        }
        while (true) {
            int a = tMax[0] < tMax[1] ? (tMax[0] < tMax[2] ? 0 : 2) : (tMax[1] < tMax[2] ? 1 : 2);
            // After 2 * far the ray has passed the whole box, so the cell march stops.
            if (tMax[a] > 2 * far) break;
            c[a] += step[a];
            tMax[a] += tDelta[a];
            if (!v.get(c[0], c[1], c[2]).isAir()) {
                // The entered face points against the step, e.g. stepping +X gives normal
                // (-1,0,0).
                n[a] = -step[a];
                return new VoxelHitResult(true, c[0], c[1], c[2], n[0], n[1], n[2]);
            }
        }
        float t = (gridY - o.y) / d.y;
        int gx = (int) Math.floor(o.x + d.x * t), gz = (int) Math.floor(o.z + d.z * t);
        // A ray parallel to the grid layer (d.y == 0), or one meeting it outside the box, is a
        // miss.
        return new VoxelHitResult(d.y != 0 && v.isInside(gx, gridY, gz), gx, gridY, gz, 0, 0, 0);
    }
}
