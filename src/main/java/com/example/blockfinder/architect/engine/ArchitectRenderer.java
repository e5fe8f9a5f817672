/*
 * Draws a 3D voxel-editing viewport inside a GUI screen using Minecraft's block and item
 * renderers. renderViewport builds one pose transform for the whole scene: it centres and pans,
 * scales to fit, flips Y, applies pitch and yaw, then recentres on the volume. In that transform
 * it draws, in order, the optional grid, the visible voxels, the optional per-voxel outlines, the
 * floating selection and its box, the marquee box and the tool preview. The line helpers each fill
 * a DEBUG_LINES position-colour buffer and issue it as a single draw. A static block-to-model
 * cache is shared by every call until clearModelCache empties it.
 */
package com.example.blockfinder.architect.engine;

import com.example.blockfinder.architect.model.VoxelVolume;
import com.example.blockfinder.architect.selection.CadSelectionManager;
import com.example.blockfinder.architect.tools.ToolManager;
import com.example.blockfinder.architect.tools.VoxelTool;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.lwjgl.opengl.GL11;

public class ArchitectRenderer {

    /**
     * Key and fill light directions passed to setShaderLights in renderViewport; they are
     * normalized so the shader receives unit vectors.
     */
    private static final Vector3f STUDIO_KEY_LIGHT = new Vector3f(-0.2f, -0.4f, 0.85f).normalize();
    private static final Vector3f STUDIO_FILL_LIGHT = new Vector3f(0.3f, -0.2f, 0.9f).normalize();

    /**
     * Keyed by Block rather than BlockState, so the first item model looked up for a block is
     * reused for all of its states. It is filled lazily through computeIfAbsent and lives until
     * clearModelCache is called.
     */
    private static final Map<Block, BakedModel> MODEL_CACHE = new HashMap<>();

    /**
     * Forces the next renderViewport call to look up every item model again.
     */
    public static void clearModelCache() {
        MODEL_CACHE.clear();
    }

    /**
     * Adds one segment as two vertices to a line buffer. The 0–1 float colours become 0–255 ints
     * by truncation, so an alpha of 0.45 gives 114.75 and becomes 114.
     */
    private static void drawGridLine(VertexConsumer buffer, Matrix4f mat, float x1, float y1, float z1, float x2, float y2, float z2, float r, float g, float b, float a) {
        int ir = (int)(r * 255f);
        int ig = (int)(g * 255f);
        int ib = (int)(b * 255f);
        int ia = (int)(a * 255f);
        buffer.addVertex(mat, x1, y1, z1).setColor(ir, ig, ib, ia);
        buffer.addVertex(mat, x2, y2, z2).setColor(ir, ig, ib, ia);
    }

    /**
     * Draws a floor grid at height gridElevationY across 0..sizeX by 0..sizeZ, plus a faint
     * 12-edge cage around the whole volume. The cage floor always sits at y 0, whatever the grid
     * elevation.
     */
    public static void renderBlenderGrid(PoseStack pose, int sizeX, int sizeY, int sizeZ, int gridElevationY) {
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        RenderSystem.enableDepthTest();
        // LEQUAL lets lines lying exactly on a block face pass the depth test. Enabling the depth
        // mask makes grid lines write depth, so they can hide geometry drawn later behind them.
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        RenderSystem.depthMask(true);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        Tesselator tesselator = Tesselator.getInstance();
        // Every line below goes into this one buffer and is drawn by a single drawWithShader call
        // at the end.
        BufferBuilder buffer = tesselator.begin(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.POSITION_COLOR);
        Matrix4f mat = pose.last().pose();

        float y0 = gridElevationY;

        float rGrid = 0.32f;
        float gGrid = 0.38f;
        float bGrid = 0.46f;
        float aGrid = 0.45f;

        float rAxisX = 0.90f;
        float gAxisX = 0.25f;
        float bAxisX = 0.25f;
        float aAxis = 0.90f;

        float rAxisZ = 0.20f;
        float gAxisZ = 0.75f;
        float bAxisZ = 0.95f;

        // The range includes sizeZ, so a 16-deep volume gets 17 lines running along X. The line at
        // z 0 takes the red axis colour and all others take the grid colour.
        for (int z = 0; z <= sizeZ; z++) {
            boolean isAxis = (z == 0);
            float r = isAxis ? rAxisX : rGrid;
            float g = isAxis ? gAxisX : gGrid;
            float b = isAxis ? bAxisX : bGrid;
            float a = isAxis ? aAxis : aGrid;
            drawGridLine(buffer, mat, 0, y0, z, sizeX, y0, z, r, g, b, a);
        }

        // Same pattern across X: sizeX+1 lines running along Z, with the line at x 0 in the cyan
        // axis colour.
        for (int x = 0; x <= sizeX; x++) {
            boolean isAxis = (x == 0);
            float r = isAxis ? rAxisZ : rGrid;
            float g = isAxis ? gAxisZ : gGrid;
            float b = isAxis ? bAxisZ : bGrid;
            float a = isAxis ? aAxis : aGrid;
            drawGridLine(buffer, mat, x, y0, 0, x, y0, sizeZ, r, g, b, a);
        }

        float rCage = 0.22f;
        float gCage = 0.26f;
        float bCage = 0.35f;
        float aCage = 0.25f;

        // Bottom rectangle of the cage at y 0.
        drawGridLine(buffer, mat, 0, 0, 0, sizeX, 0, 0, rCage, gCage, bCage, aCage);
        drawGridLine(buffer, mat, sizeX, 0, 0, sizeX, 0, sizeZ, rCage, gCage, bCage, aCage);
        drawGridLine(buffer, mat, sizeX, 0, sizeZ, 0, 0, sizeZ, rCage, gCage, bCage, aCage);
        drawGridLine(buffer, mat, 0, 0, sizeZ, 0, 0, 0, rCage, gCage, bCage, aCage);

        // Top rectangle at sizeY.
        drawGridLine(buffer, mat, 0, sizeY, 0, sizeX, sizeY, 0, rCage, gCage, bCage, aCage);
        drawGridLine(buffer, mat, sizeX, sizeY, 0, sizeX, sizeY, sizeZ, rCage, gCage, bCage, aCage);
        drawGridLine(buffer, mat, sizeX, sizeY, sizeZ, 0, sizeY, sizeZ, rCage, gCage, bCage, aCage);
        drawGridLine(buffer, mat, 0, sizeY, sizeZ, 0, sizeY, 0, rCage, gCage, bCage, aCage);

        // Four vertical edges joining the two rectangles.
        drawGridLine(buffer, mat, 0, 0, 0, 0, sizeY, 0, rCage, gCage, bCage, aCage);
        drawGridLine(buffer, mat, sizeX, 0, 0, sizeX, sizeY, 0, rCage, gCage, bCage, aCage);
        drawGridLine(buffer, mat, sizeX, 0, sizeZ, sizeX, sizeY, sizeZ, rCage, gCage, bCage, aCage);
        drawGridLine(buffer, mat, 0, 0, sizeZ, 0, sizeY, sizeZ, rCage, gCage, bCage, aCage);

        // The cage always adds twelve lines, so the buffer is never empty when it is built.
        BufferUploader.drawWithShader(buffer.buildOrThrow());
    }

    /**
     * Outlines an axis-aligned box between two corners as its 12 edges. Callers pass the max
     * corner plus one so that whole voxel cells are enclosed. The depth mask is left in whatever
     * state it already has.
     */
    public static void renderBoxWireframe(PoseStack pose, float x1, float y1, float z1, float x2, float y2, float z2, float r, float g, float b, float a) {
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        RenderSystem.enableDepthTest();
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        Tesselator tesselator = Tesselator.getInstance();
        BufferBuilder buffer = tesselator.begin(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.POSITION_COLOR);
        Matrix4f mat = pose.last().pose();

        drawGridLine(buffer, mat, x1, y1, z1, x2, y1, z1, r, g, b, a);
        drawGridLine(buffer, mat, x2, y1, z1, x2, y1, z2, r, g, b, a);
        drawGridLine(buffer, mat, x2, y1, z2, x1, y1, z2, r, g, b, a);
        drawGridLine(buffer, mat, x1, y1, z2, x1, y1, z1, r, g, b, a);

        drawGridLine(buffer, mat, x1, y2, z1, x2, y2, z1, r, g, b, a);
        drawGridLine(buffer, mat, x2, y2, z1, x2, y2, z2, r, g, b, a);
        drawGridLine(buffer, mat, x2, y2, z2, x1, y2, z2, r, g, b, a);
        drawGridLine(buffer, mat, x1, y2, z2, x1, y2, z1, r, g, b, a);

        drawGridLine(buffer, mat, x1, y1, z1, x1, y2, z1, r, g, b, a);
        drawGridLine(buffer, mat, x2, y1, z1, x2, y2, z1, r, g, b, a);
        drawGridLine(buffer, mat, x2, y1, z2, x2, y2, z2, r, g, b, a);
        drawGridLine(buffer, mat, x1, y1, z2, x1, y2, z2, r, g, b, a);

        BufferUploader.drawWithShader(buffer.buildOrThrow());
    }

    public static void renderBatchBlockWireframes(PoseStack pose, List<VoxelVolume.VoxelEntry> voxels, float r, float g, float b, float a) {
        // Returning early means buildOrThrow never receives a buffer with no vertices.
        if (voxels == null || voxels.isEmpty()) return;

        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        RenderSystem.enableDepthTest();
        RenderSystem.depthFunc(GL11.GL_LEQUAL);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        Tesselator tesselator = Tesselator.getInstance();
        BufferBuilder buffer = tesselator.begin(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.POSITION_COLOR);
        Matrix4f mat = pose.last().pose();

        // Each entry adds 12 edges, which is 24 vertices, around its unit cell. All entries go
        // into one draw, so 1000 voxels give 24000 vertices.
        for (VoxelVolume.VoxelEntry entry : voxels) {
            float x1 = entry.x;
            float y1 = entry.y;
            float z1 = entry.z;
            float x2 = x1 + 1.0f;
            float y2 = y1 + 1.0f;
            float z2 = z1 + 1.0f;

            drawGridLine(buffer, mat, x1, y1, z1, x2, y1, z1, r, g, b, a);
            drawGridLine(buffer, mat, x2, y1, z1, x2, y1, z2, r, g, b, a);
            drawGridLine(buffer, mat, x2, y1, z2, x1, y1, z2, r, g, b, a);
            drawGridLine(buffer, mat, x1, y1, z2, x1, y1, z1, r, g, b, a);

            drawGridLine(buffer, mat, x1, y2, z1, x2, y2, z1, r, g, b, a);
            drawGridLine(buffer, mat, x2, y2, z1, x2, y2, z2, r, g, b, a);
            drawGridLine(buffer, mat, x2, y2, z2, x1, y2, z2, r, g, b, a);
            drawGridLine(buffer, mat, x1, y2, z2, x1, y2, z1, r, g, b, a);

            drawGridLine(buffer, mat, x1, y1, z1, x1, y2, z1, r, g, b, a);
            drawGridLine(buffer, mat, x2, y1, z1, x2, y2, z1, r, g, b, a);
            drawGridLine(buffer, mat, x2, y1, z2, x2, y2, z2, r, g, b, a);
            drawGridLine(buffer, mat, x1, y1, z2, x1, y2, z2, r, g, b, a);
        }

        BufferUploader.drawWithShader(buffer.buildOrThrow());
    }

    /**
     * Renders the volume centred at (centerX, centerY) on the GUI pose stack. It leaves the stack
     * balanced and turns depth testing off before returning.
     */
    public static void renderViewport(GuiGraphics guiGraphics, VoxelVolume volume, ToolManager toolManager, CadSelectionManager selectionManager, VoxelHitResult hitResult,
                                     int centerX, int centerY, float yaw, float pitch, float zoom, float panX, float panY,
                                     boolean showGrid, int gridElevationY, BlockState activeBrushState, boolean blockWireframe) {
        // A null volume draws nothing and leaves the pose stack untouched.
        if (volume == null) return;

        int sizeX = volume.getSizeX();
        int sizeY = volume.getSizeY();
        int sizeZ = volume.getSizeZ();
        int maxDim = Math.max(sizeX, Math.max(sizeY, sizeZ));

        Minecraft mc = Minecraft.getInstance();
        ItemRenderer itemRenderer = mc.getItemRenderer();
        MultiBufferSource.BufferSource bufferSource = mc.renderBuffers().bufferSource();

        PoseStack pose = guiGraphics.pose();
        pose.pushPose();

        pose.translate(centerX + panX, centerY + panY, 300.0f);

        // At zoom 1 the largest dimension spans 100 GUI units: a 32-wide volume gets 3.125 units
        // per block, or 6.25 at zoom 2. The negative Y scale flips GUI coordinates, where y grows
        // downward, so that higher voxels appear higher on screen.
        float baseScale = 100.0f / maxDim;
        float scale = baseScale * zoom;
        pose.scale(scale, -scale, scale);

        // Pitch is multiplied before yaw, so the model spins about its own vertical axis and the
        // result is then tilted. Swapping the two would change how the view orbits.
        pose.mulPose(Axis.XP.rotationDegrees(pitch));
        pose.mulPose(Axis.YP.rotationDegrees(yaw));

        RenderSystem.enableDepthTest();
        RenderSystem.setShaderLights(STUDIO_KEY_LIGHT, STUDIO_FILL_LIGHT);

        // Only X and Z are centred; cy stays 0, so the rotation pivots on the floor of the volume
        // rather than its middle.
        float cx = sizeX / 2.0f;
        float cy = 0.0f;
        float cz = sizeZ / 2.0f;
        pose.translate(-cx, -cy, -cz);

        if (showGrid) {
            renderBlenderGrid(pose, sizeX, sizeY, sizeZ, gridElevationY);
        }

        List<VoxelVolume.VoxelEntry> visibleList = volume.getVisibleVoxels();
        BlockRenderDispatcher blockRenderer = mc.getBlockRenderer();

        // Air is skipped. Blocks with the MODEL render shape go through the block renderer at the
        // cell's corner. All other shapes are drawn as item models at the cell's centre, because
        // the item renderer offsets itself by half a block.
        for (VoxelVolume.VoxelEntry entry : visibleList) {
            Block block = entry.state.getBlock();
            if (block == Blocks.AIR) continue;

            if (entry.state.getRenderShape() == RenderShape.MODEL) {
                pose.pushPose();
                pose.translate(entry.x, entry.y, entry.z);
                try {
                    blockRenderer.renderSingleBlock(entry.state, pose, bufferSource, 15728880, OverlayTexture.NO_OVERLAY);
                } catch (Throwable ignored) {}
                pose.popPose();
            } else {
                pose.pushPose();
                pose.translate(entry.x + 0.5f, entry.y + 0.5f, entry.z + 0.5f);

                ItemStack stack = new ItemStack(block);
                // The stack is built on every pass, but its model is resolved only the first time
                // this block is seen.
                BakedModel model = MODEL_CACHE.computeIfAbsent(block, b -> itemRenderer.getModel(stack, null, null, 0));

                try {
                    itemRenderer.render(stack, ItemDisplayContext.NONE, false, pose, bufferSource, 15728880, OverlayTexture.NO_OVERLAY, model);
                } catch (Throwable ignored) {}

                pose.popPose();
            }
        }

        if (blockWireframe) {
            try {
                // Flushes the queued block geometry before the outlines are drawn directly. The
                // outline list is the same visibleList, so any air entries in it are outlined too.
                bufferSource.endBatch();
            } catch (Throwable ignored) {}
            renderBatchBlockWireframes(pose, visibleList, 0.95f, 0.72f, 0.22f, 0.75f);
        }

        // Floating selection voxels are stored under packed keys. Each key is unpacked and shifted
        // by the current offset, so the preview follows a drag. A cell draws its own block, then a
        // yellow stained glass overlay in the same cell.
        if (selectionManager != null && selectionManager.hasSelection()) {
            ItemStack selStack = new ItemStack(Blocks.YELLOW_STAINED_GLASS);
            BakedModel selModel = MODEL_CACHE.computeIfAbsent(Blocks.YELLOW_STAINED_GLASS, b -> itemRenderer.getModel(selStack, null, null, 0));

            int offX = selectionManager.getOffsetX();
            int offY = selectionManager.getOffsetY();
            int offZ = selectionManager.getOffsetZ();

            Map<Long, BlockState> floating = selectionManager.getFloatingVoxels();
            for (Map.Entry<Long, BlockState> entry : floating.entrySet()) {
                int sx = CadSelectionManager.unpackX(entry.getKey()) + offX;
                int sy = CadSelectionManager.unpackY(entry.getKey()) + offY;
                int sz = CadSelectionManager.unpackZ(entry.getKey()) + offZ;

                Block blk = entry.getValue().getBlock();
                if (blk != Blocks.AIR) {
                    if (entry.getValue().getRenderShape() == RenderShape.MODEL) {
                        pose.pushPose();
                        pose.translate(sx, sy, sz);
                        try {
                            blockRenderer.renderSingleBlock(entry.getValue(), pose, bufferSource, 15728880, OverlayTexture.NO_OVERLAY);
                        } catch (Throwable ignored) {}
                        pose.popPose();
                    } else {
                        pose.pushPose();
                        pose.translate(sx + 0.5f, sy + 0.5f, sz + 0.5f);

                        ItemStack bStack = new ItemStack(blk);
                        BakedModel bModel = MODEL_CACHE.computeIfAbsent(blk, b -> itemRenderer.getModel(bStack, null, null, 0));

                        try {
                            itemRenderer.render(bStack, ItemDisplayContext.NONE, false, pose, bufferSource, 15728880, OverlayTexture.NO_OVERLAY, bModel);
                        } catch (Throwable ignored) {}

                        pose.popPose();
                    }
                }

                // The overlay is drawn for every floating entry, including those whose state is
                // air.
                pose.pushPose();
                pose.translate(sx + 0.5f, sy + 0.5f, sz + 0.5f);
                try {
                    itemRenderer.render(selStack, ItemDisplayContext.NONE, false, pose, bufferSource, 15728880, OverlayTexture.NO_OVERLAY, selModel);
                } catch (Throwable ignored) {}
                pose.popPose();
            }

            // The six ints are read as min x, y, z then max x, y, z, with the max inclusive;
            // adding 1 reaches the far faces. For example [2,0,2,4,1,4] gives a box from (2,0,2)
            // to (5,2,5).
            int[] sb = selectionManager.getBoundingBox();
            if (sb != null) {
                renderBoxWireframe(pose, sb[0], sb[1], sb[2], sb[3] + 1f, sb[4] + 1f, sb[5] + 1f, 1.0f, 0.85f, 0.2f, 0.95f);
            }
        }

        // The marquee box is drawn while a 3D drag is in progress, independent of whether a
        // selection exists.
        if (selectionManager != null && selectionManager.isMarquee3DDragging()) {
            int[] mb = selectionManager.getMarquee3DBounds();
            if (mb != null) {
                renderBoxWireframe(pose, mb[0], mb[1], mb[2], mb[3] + 1f, mb[4] + 1f, mb[5] + 1f, 1.0f, 0.85f, 0.2f, 0.95f);
            }
        }

        // Preview positions come from the tool manager for the hovered voxel. Nothing is previewed
        // when there is no hit or while the SELECT tool is active.
        if (hitResult != null && hitResult.isHit() && toolManager.getActiveTool() != VoxelTool.SELECT) {
            List<int[]> previewVoxels = toolManager.getPreviewVoxels(hitResult, volume);
            if (!previewVoxels.isEmpty()) {
                Block previewBlock;
                // Ghost block per tool: red glass for ERASER, yellow for BRUSH, and cyan for any
                // other non-PENCIL tool. PENCIL shows the brush block, or white glass when no
                // brush state is set.
                if (toolManager.getActiveTool() == VoxelTool.ERASER) {
                    previewBlock = Blocks.RED_STAINED_GLASS;
                } else if (toolManager.getActiveTool() == VoxelTool.PENCIL) {
                    previewBlock = activeBrushState != null ? activeBrushState.getBlock() : Blocks.WHITE_STAINED_GLASS;
                } else if (toolManager.getActiveTool() == VoxelTool.BRUSH) {
                    previewBlock = Blocks.YELLOW_STAINED_GLASS;
                } else {
                    previewBlock = Blocks.CYAN_STAINED_GLASS;
                }

                // A PENCIL brush with MODEL shape is previewed as the real block state. Every
                // other case falls through to the item model of previewBlock.
                if (toolManager.getActiveTool() == VoxelTool.PENCIL && activeBrushState != null && activeBrushState.getRenderShape() == RenderShape.MODEL) {
                    for (int[] pos : previewVoxels) {
                        // Preview positions outside the volume are dropped here and again in the
                        // later loops.
                        if (volume.isInside(pos[0], pos[1], pos[2])) {
                            pose.pushPose();
                            pose.translate(pos[0], pos[1], pos[2]);
                            try {
                                blockRenderer.renderSingleBlock(activeBrushState, pose, bufferSource, 15728880, OverlayTexture.NO_OVERLAY);
                            } catch (Throwable ignored) {}
                            pose.popPose();
                        }
                    }
                } else {
                    ItemStack previewStack = new ItemStack(previewBlock);
                    BakedModel previewModel = MODEL_CACHE.computeIfAbsent(previewBlock, b -> itemRenderer.getModel(previewStack, null, null, 0));

                    for (int[] pos : previewVoxels) {
                        if (volume.isInside(pos[0], pos[1], pos[2])) {
                            pose.pushPose();
                            pose.translate(pos[0] + 0.5f, pos[1] + 0.5f, pos[2] + 0.5f);
                            try {
                                itemRenderer.render(previewStack, ItemDisplayContext.NONE, false, pose, bufferSource, 15728880, OverlayTexture.NO_OVERLAY, previewModel);
                            } catch (Throwable ignored) {}
                            pose.popPose();
                        }
                    }
                }

                try {
                    // Flushes the ghost blocks before the outline lines are drawn directly on top
                    // of them.
                    bufferSource.endBatch();
                } catch (Throwable ignored) {}

                // Eraser outlines are red; every other tool's are cyan.
                boolean isEraser = toolManager.getActiveTool() == VoxelTool.ERASER;
                float wr = isEraser ? 1.0f : 0.0f;
                float wg = isEraser ? 0.2f : 0.95f;
                float wb = isEraser ? 0.2f : 1.0f;
                for (int[] pos : previewVoxels) {
                    if (volume.isInside(pos[0], pos[1], pos[2])) {
                        renderBoxWireframe(pose, pos[0], pos[1], pos[2], pos[0] + 1f, pos[1] + 1f, pos[2] + 1f, wr, wg, wb, 0.95f);
                    }
                }
            }
        }

        try {
            // Final flush for whatever is still queued. When neither the wireframe nor the preview
            // step flushed earlier, this draws all batched geometry.
            bufferSource.endBatch();
        } catch (Throwable ignored) {}

        // Restores flat item lighting and turns depth testing off so later GUI drawing is not
        // affected. The pop matches the push at the start of the method.
        Lighting.setupForFlatItems();
        RenderSystem.disableDepthTest();

        pose.popPose();
    }
}
