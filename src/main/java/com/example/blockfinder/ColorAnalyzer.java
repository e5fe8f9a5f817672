/*
 * Works out one average RGB color per block from the particle texture of its default-state model,
 * and provides HSB helpers for comparing colors and building color schemes. buildColorCache walks
 * the block registry. For each block, calculateAverageColor reads the full-size pixels through a
 * SpriteContents field found once by reflection, and the results fill the static
 * BLOCK_COLOR_CACHE. The remaining methods only compute new Color values from their arguments.
 */
package com.example.blockfinder;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public class ColorAnalyzer {
    /**
     * Set at most once, by the static initializer. If it stays null, every average comes back null
     * and the cache ends up empty.
     */
    private static Field mipLevelField = null;

    static {
        try {
            // The field is matched by its type, a NativeImage array, and not by its name; the
            // first match wins.
            for (Field f : SpriteContents.class.getDeclaredFields()) {
                if (f.getType().isArray() && f.getType().getComponentType() == NativeImage.class) {
                    f.setAccessible(true);
                    mipLevelField = f;
                    break;
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Returns element 0 of that array, or null when the field wasn't found, the array is null or
     * empty, or reading it throws.
     */
    private static NativeImage getMipImage(SpriteContents contents) {
        if (mipLevelField == null) return null;
        try {
            NativeImage[] arr = (NativeImage[]) mipLevelField.get(contents);
            if (arr != null && arr.length > 0) {
                return arr[0];
            }
        } catch (Exception ignored) {}
        return null;
    }
    /**
     * Keyed by Block. Only blocks that have an item and a readable, non-missing texture with at
     * least one visible pixel get an entry.
     */
    public static final Map<Block, Color> BLOCK_COLOR_CACHE = new HashMap<>();

    public static void buildColorCache() {
        // Cleared first so a rebuild starts from nothing instead of adding to old results.
        BLOCK_COLOR_CACHE.clear();
        for (Block block : BuiltInRegistries.BLOCK) {
            // Blocks whose item is AIR are skipped, and air itself is one of them.
            if (block.asItem() == Items.AIR) continue;
            Color avgColor = calculateAverageColor(block);
            if (avgColor != null) {
                BLOCK_COLOR_CACHE.put(block, avgColor);
            }
        }
        BlockFinder.LOGGER.info("BlockFinder: Color cache initialized. Block count: {}", BLOCK_COLOR_CACHE.size());
    }

    private static Color calculateAverageColor(Block block) {
        try {
            TextureAtlasSprite sprite = Minecraft.getInstance()
                    .getBlockRenderer()
                    .getBlockModel(block.defaultBlockState())
                    .getParticleIcon();

            // A sprite whose path is missingno is the missing texture, so the block gets no color.
            if (sprite == null || sprite.contents() == null || sprite.contents().name().getPath().equals("missingno")) {
                return null;
            }

            long totalR = 0, totalG = 0, totalB = 0;
            int pixelCount = 0;
            int width = sprite.contents().width();
            int height = sprite.contents().height();

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // Pixel okumak icin ilk mip katmanini kullan
                    NativeImage img = getMipImage(sprite.contents());
                    if (img == null) return null;
                    // The int is packed with alpha in the top byte, then blue, then green, with
                    // red in the low byte. For example, 0xFF3366CC gives alpha 255, red 204, green
                    // 102 and blue 51.
                    int pixelColor = img.getPixelRGBA(x, y); // ABGR format
                    
                    int alpha = (pixelColor >> 24) & 0xFF;
                    // On the 0–255 scale, pixels with alpha of 50 or less are left out so mostly
                    // transparent areas don't drag the average toward black.
                    if (alpha > 50) {
                        totalR += (pixelColor & 0xFF);
                        totalG += ((pixelColor >> 8) & 0xFF);
                        totalB += ((pixelColor >> 16) & 0xFF);
                        pixelCount++;
                    }
                }
            }

            // A sprite with no counted pixels returns null instead of dividing by zero.
            if (pixelCount == 0) return null;

            // Integer division truncates; for example, a red total of 411 over 2 pixels gives 205.
            return new Color((int) (totalR / pixelCount), (int) (totalG / pixelCount), (int) (totalB / pixelCount));
        } catch (Exception e) {
            // Any failure while reading the model or pixels leaves the block out of the cache.
            return null;
        }
    }

    /**
     * Returns a weighted HSB distance: hue difference ×3, saturation ×1, brightness ×1.5. It is 0
     * for equal colors and at most 4.0. Hues 0.9 and 0.1 differ by 0.8, which wraps to 0.2 and
     * adds 0.6.
     */
    public static float hsbDistance(Color c1, Color c2) {
        float[] hsb1 = Color.RGBtoHSB(c1.getRed(), c1.getGreen(), c1.getBlue(), null);
        float[] hsb2 = Color.RGBtoHSB(c2.getRed(), c2.getGreen(), c2.getBlue(), null);

        float hueDiff = Math.abs(hsb1[0] - hsb2[0]);
        // Hue is circular, so a gap larger than half the wheel is measured the short way round.
        if (hueDiff > 0.5f) hueDiff = 1.0f - hueDiff;

        float satDiff = Math.abs(hsb1[1] - hsb2[1]);
        float briDiff = Math.abs(hsb1[2] - hsb2[2]);

        return (hueDiff * 3.0f) + (satDiff * 1.0f) + (briDiff * 1.5f);
    }

    // --- RENK TEORİSİ (COLOR THEORY) HESAPLAYICILARI ---

    public static Color getComplementaryColor(Color color) {
        float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        // A half turn of hue, wrapped into [0,1); for example, 0.8 becomes 0.3.
        float h = (hsb[0] + 0.5f) % 1.0f;
        return new Color(Color.HSBtoRGB(h, hsb[1], hsb[2]));
    }

    public static Color[] getAnalogousColors(Color color) {
        float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        // The two neighbors are 30° away on either side, since 330° is −30° modulo 360.
        float h1 = (hsb[0] + (30f / 360f)) % 1.0f;
        float h2 = (hsb[0] + (330f / 360f)) % 1.0f;
        return new Color[]{
                new Color(Color.HSBtoRGB(h1, hsb[1], hsb[2])),
                new Color(Color.HSBtoRGB(h2, hsb[1], hsb[2]))
        };
    }

    public static Color[] getTriadicColors(Color color) {
        float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        // The other two corners of an equilateral triangle on the hue wheel.
        float h1 = (hsb[0] + (120f / 360f)) % 1.0f;
        float h2 = (hsb[0] + (240f / 360f)) % 1.0f;
        return new Color[]{
                new Color(Color.HSBtoRGB(h1, hsb[1], hsb[2])),
                new Color(Color.HSBtoRGB(h2, hsb[1], hsb[2]))
        };
    }

    public static Color[] getSplitComplementaryColors(Color color) {
        float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        // The complement's hue, 180°, shifted ±30°.
        float h1 = (hsb[0] + (150f / 360f)) % 1.0f;
        float h2 = (hsb[0] + (210f / 360f)) % 1.0f;
        return new Color[]{
                new Color(Color.HSBtoRGB(h1, hsb[1], hsb[2])),
                new Color(Color.HSBtoRGB(h2, hsb[1], hsb[2]))
        };
    }

    public static Color[] getMonochromaticVariations(Color color) {
        float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        // Aynı Hue, farklı Saturation ve Brightness değerleriyle kontrast tonlar
        float bLight = Math.min(1.0f, hsb[2] + 0.3f);
        // The light variant adds 0.3 brightness and removes 0.2 saturation; the dark variant does
        // the opposite. Each value is clamped to [0,1].
        float sLight = Math.max(0.0f, hsb[1] - 0.2f);
        float bDark = Math.max(0.0f, hsb[2] - 0.3f);
        float sDark = Math.min(1.0f, hsb[1] + 0.2f);
        return new Color[]{
                new Color(Color.HSBtoRGB(hsb[0], sLight, bLight)),
                new Color(Color.HSBtoRGB(hsb[0], sDark, bDark))
        };
    }

    /**
     * Gradyen Renk Algoritması
     * İki renk arasındaki HSB ekseninde (dönerek en yakın açıdan) lineer geçiş yapar.
     */
    public static Color[] getGradientColors(Color start, Color end, int steps) {
        // A step count of zero or less returns an empty array, not null.
        if (steps <= 0) return new Color[]{};
        Color[] gradient = new Color[steps];

        float[] hsbStart = Color.RGBtoHSB(start.getRed(), start.getGreen(), start.getBlue(), null);
        float[] hsbEnd = Color.RGBtoHSB(end.getRed(), end.getGreen(), end.getBlue(), null);

        float hueDiff = hsbEnd[0] - hsbStart[0];
        // Renk tekerleğinde en yakın rotayı hesapla (örneğin 0.9 ile 0.1 arası 0.8 yerine 0.2 olmalı)
        if (hueDiff > 0.5f) hueDiff -= 1.0f;
        else if (hueDiff < -0.5f) hueDiff += 1.0f;

        for (int i = 0; i < steps; i++) {
            // The endpoints are excluded. With steps = 3 the ratios are 0.25, 0.5 and 0.75, so
            // neither start nor end appears in the result.
            float ratio = (float) (i + 1) / (steps + 1);
            // For example, going from 0.9 to 0.1, the difference of −0.8 becomes +0.2. At ratio
            // 0.5, 0.9 + 0.1 = 1.0, and % makes it 0.0.
            float h = (hsbStart[0] + hueDiff * ratio) % 1.0f;
            // Java's % keeps the sign. Going from 0.1 to 0.9, the difference is −0.2; at ratio
            // 0.75 the hue is −0.05, which becomes 0.95.
            if (h < 0.0f) h += 1.0f;
            // Saturation and brightness are not circular, so they move in a straight line with no
            // wrapping.
            float s = hsbStart[1] + (hsbEnd[1] - hsbStart[1]) * ratio;
            float b = hsbStart[2] + (hsbEnd[2] - hsbStart[2]) * ratio;

            gradient[i] = new Color(Color.HSBtoRGB(h, s, b));
        }
        return gradient;
    }
}
