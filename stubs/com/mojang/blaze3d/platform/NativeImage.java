// Stand-in of the game's class, not its code (see README).
package com.mojang.blaze3d.platform;

public class NativeImage {
    private final int width;
    private final int[] pixels;
    public NativeImage(int width, int height, boolean calloc) { this.width = width; pixels = new int[width * height]; }
    /**
     * No bounds check: an x past the width reads the next row, where the game throws.
     */
    public int getPixelRGBA(int x, int y) { return pixels[y * width + x]; }
    public void setPixelRGBA(int x, int y, int abgr) { pixels[y * width + x] = abgr; }
}
