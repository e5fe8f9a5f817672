// Stand-in of the game's class, not its code (see README).
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
    private final ResourceLocation name;
    private final NativeImage[] byMipLevel;
    public SpriteContents(ResourceLocation name, NativeImage image) { this.name = name; byMipLevel = new NativeImage[]{image}; }
    public ResourceLocation name() { return name; }
    /**
     * Always 16, whatever size the image is.
     */
    public int width() { return 16; }
    public int height() { return 16; }
}
