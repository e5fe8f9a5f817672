// Stand-in of the game's class, not its code (see README).
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Vector3f;

public class BlockRenderDispatcher {
    /** Blocks drawn so far, so a run can observe the 3D passes. */
    public static long blocksDrawn;

    /** A 16x16 texture of the block's colour, ABGR packed as the game's images are. */
    public BakedModel getBlockModel(BlockState state) {
        int c = state.getBlock().color, a = (c >>> 24) == 0 ? 0xFF : c >>> 24;
        NativeImage image = new NativeImage(16, 16, false);
        for (int i = 0; i < 256; i++) image.setPixelRGBA(i % 16, i / 16, a << 24 | (c & 0xFF) << 16 | (c & 0xFF00) | (c >> 16 & 0xFF));
        TextureAtlasSprite sprite = new TextureAtlasSprite(new SpriteContents(BuiltInRegistries.BLOCK.getKey(state.getBlock()), image));
        return () -> sprite;
    }
    /** Counts; a block drawn in a screen's pose also shows as a square of its colour in the frame. */
    public void renderSingleBlock(BlockState state, PoseStack pose, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        blocksDrawn++;
        if (GuiGraphics.drawing == null || pose != GuiGraphics.drawing.pose()) return;
        Vector3f c = pose.last().pose().transformPosition(new Vector3f(0.5f, 0.5f, 0.5f)), x = pose.last().pose().transformPosition(new Vector3f(1.5f, 0.5f, 0.5f));
        int r = Math.max(1, (int) (c.distance(x) / 2));
        GuiGraphics.drawing.fill((int) c.x - r, (int) c.y - r, (int) c.x + r, (int) c.y + r, state.getBlock().color | 0xFF000000);
    }
}
