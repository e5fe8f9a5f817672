/*
 * Tests HologramManager's projects, anchors, rotation, display modes and completion counts,
 * through key presses on a StandInClient and through direct calls. HologramManager's state is
 * static, so client() clears projects, adds one two-block design at (0,64,2) and sets hologram off
 * and display mode ALL, whatever earlier tests left. H shows the hologram and J switches to
 * missing blocks only. G enters transform mode, where arrows, PAGE_UP and R move and rotate the
 * build, ESCAPE cancels and ENTER places it.
 */
package com.example.blockfinder.architect.hologram;

import static com.example.blockfinder.architect.hologram.HologramManager.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import com.example.blockfinder.architect.ArchitectStudioScreen;
import com.example.blockfinder.architect.model.VoxelVolume;
import com.example.blockfinder.architect.model.VoxelVolume.VoxelEntry;
import com.example.blockfinder.network.BuildPlacementPacket;
import io.netty.buffer.Unpooled;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInClient;

class HologramTest {
    @TempDir Path dir;

    // stone at the anchor (0,64,2), bricks east of it; hologram off, all blocks shown
    StandInClient client(boolean remote) throws Exception {
        var c = new StandInClient(dir.toFile(), false, remote);
        // Cleared after the client is built, so only the project added below exists when a test
        // begins.
        projects.clear();
        VoxelVolume v = new VoxelVolume(2, 1, 1);
        v.set(0, 0, 0, Blocks.STONE.defaultBlockState());
        v.set(1, 0, 0, Blocks.BRICKS.defaultBlockState());
        addProject(v, pos(0, 64, 2));
        // The toggles flip state, so each runs only when the current value differs from the wanted
        // one.
        if (isActive()) toggleActive();
        if (getDisplayMode() != DisplayMode.ALL) toggleDisplayMode();
        setTransformMode(false);
        return c;
    }

    static BlockPos pos(int x, int y, int z) { return new BlockPos(x, y, z); }

    static Block at(StandInClient c, int x, int y, int z) { return c.mc.level.getBlockState(pos(x, y, z)).getBlock(); }

    static long drawn(StandInClient c) {
        // blocksDrawn is a running static count, so its rise over one frame gives the blocks drawn
        // in it.
        long before = BlockRenderDispatcher.blocksDrawn;
        c.frame();
        return BlockRenderDispatcher.blocksDrawn - before;
    }

    @Test
    void studioButtonTurnsDesignIntoFocusedProject() throws Exception {
        // The pencil click lands in the shared studio volume, so the focused project is compared
        // with that volume's visible count rather than a fixed number.
        client(false).run("B", "click:60,45", "click:304,143", "click:60,185", "ESCAPE");
        assertEquals(2, projects.size());
        assertEquals(pos(0, 64, 0), getAnchorPos());
        assertFalse(focus().voxels.isEmpty());
        assertEquals(ArchitectStudioScreen.VOLUME.getVisibleVoxels().size(), focus().voxels.size());
    }

    @Test
    void hologramGhostsAndCompletion() throws Exception {
        var c = client(false).run("H", "tick:10");
        // Both ghosts are drawn while no world block matches.
        assertEquals(2, drawn(c));
        c.run("J", "set:0,64,2,minecraft:stone", "tick:10");
        assertEquals(List.of("Hologram shown", "Hologram mode: Missing blocks only"), c.mc.player.messages);
        // With stone at the anchor and only missing blocks shown, just the bricks ghost is drawn.
        assertEquals(1, drawn(c));
        assertEquals(List.of(1, 2), List.of(matched, total));
    }

    @Test
    void transformMovesCancelsSnapsCycles() throws Exception {
        var c = client(false).run("H", "G", "UP", "RIGHT", "PAGE_UP", "R");
        // From (0,64,2) the arrows moved one toward -x and one toward +z, PAGE_UP one up, and R
        // turned it 90 degrees.
        assertEquals(pos(-1, 65, 3), getAnchorPos());
        assertEquals(90, getRotationDeg());
        c.run("ESCAPE");
        // ESCAPE undoes both the move and the turn.
        assertEquals(pos(0, 64, 2), getAnchorPos());
        assertEquals(0, getRotationDeg());
        assertFalse(isTransformMode());
        c.run("G", "tick", "N");
        assertEquals(pos(0, 65, 2), getAnchorPos());
        addProject(new VoxelVolume(1, 1, 1), BlockPos.ZERO);
        c.run("shift+PAGE_DOWN");
        assertEquals(pos(0, 65, 2), getAnchorPos());
    }

    @Test
    void enterPlacesRotatedBuild() throws Exception {
        var c = client(false).run("H", "G", "R", "ENTER");
        // At 90 degrees the offset (x, z) becomes (-z, x), so the bricks' (1, 0) goes to (0, 1),
        // which is (0,64,3), and (1,64,2) stays air.
        assertEquals(List.of(Blocks.STONE, Blocks.BRICKS, Blocks.AIR), List.of(at(c, 0, 64, 2), at(c, 0, 64, 3), at(c, 1, 64, 2)));
        assertTrue(c.mc.player.messages.contains("Build sent to the server: 2 blocks"));
        assertFalse(isTransformMode());
    }

    @Test
    void serverWithoutModGetsNothing() throws Exception {
        var c = client(true).run("H", "G", "ENTER");
        // With remote true the world stays air, and chat explains why.
        assertEquals(Blocks.AIR, at(c, 0, 64, 2));
        assertTrue(c.mc.player.messages.contains("The server does not have Block Palette Studio: nothing was placed"));
    }

    @Test
    void middleClickPicksGhostBlock() throws Exception {
        // Pitch 30 looks down toward the ghosts; (240,135) is the centre of the 480 by 270 window.
        var c = client(false).run("H", "look:0,30", "tick");
        var inv = c.mc.player.getInventory();
        inv.items[4] = new ItemStack(Blocks.STONE);
        c.run("click:240,135,2");
        // Middle-clicking a ghost whose block is in hotbar slot 4 selects that slot.
        assertEquals(4, inv.selected);
        inv.items[4] = ItemStack.EMPTY;
        c.mc.player.getAbilities().instabuild = true;
        c.run("click:240,135,2");
        // With that slot empty and instabuild on, the middle click puts a stone item in the
        // selected slot instead.
        assertEquals(Blocks.STONE, inv.getSelected().getItem().block);
    }

    @Test
    void eyeRayMissingGhosts() throws Exception {
        var c = client(false).run("H", "look:180,0", "tick");
        assertNull(getTargetedGhostBlock());
        c.run("tp:0.5,63,-5", "look:0,0", "tick");
        assertNull(getTargetedGhostBlock());
    }

    @Test
    void rotationMovementCompletion() throws Exception {
        var c = client(false);
        VoxelEntry e = new VoxelEntry(1, 2, 3, null);
        // Each 90 degrees maps (x, z) to (-z, x): (1,3), (-3,1), (-1,-3), (3,-1).
        assertEquals(List.of(pos(1, 2, 3), pos(-3, 2, 1), pos(-1, 2, -3), pos(3, 2, -1)), List.of(rotate(e, 0), rotate(e, 90), rotate(e, 180), rotate(e, 270)));
        // forward 2 and right 3 facing north, south, west, east
        BlockPos[] moved = {pos(3, 0, -2), pos(-3, 0, 2), pos(-2, 0, -3), pos(2, 0, 3)};
        for (int i = 0; i < 4; i++) {
            focus().anchor = BlockPos.ZERO;
            // Direction values 2 to 5 are NORTH, SOUTH, WEST and EAST. Facing north, forward is -z
            // and right is +x, which gives (3,0,-2).
            nudgeRelative(Direction.values()[i + 2], 2, 3);
            assertEquals(moved[i], getAnchorPos());
        }
        focus().anchor = pos(0, 64, 2);
        // At 90 degrees the bricks belong at (0,64,3), where dirt is set, so only the stone counts
        // as matched.
        rotateHologram();
        c.run("set:0,64,2,minecraft:stone", "set:0,64,3,minecraft:dirt", "set:1,64,2,minecraft:bricks");
        updateWorldCompletion(c.mc.level, 20);
        assertEquals(List.of(1, 2), List.of(matched, total));
    }

    @Test
    void packetDecodeAndParseState() {
        // a position and a count of two entries, and no entries
        FriendlyByteBuf cut = new FriendlyByteBuf(Unpooled.buffer().writeLong(0).writeInt(2));
        // The buffer claims two entries but holds none, so decode reads past its end.
        assertThrows(IndexOutOfBoundsException.class, () -> BuildPlacementPacket.decode(cut));
        for (String id : List.of("minecraft:no_such_block", "Not an id!", "minecraft:air", "")) assertNull(BuildPlacementPacket.parseState(id));
        // An id without a namespace resolves in minecraft's.
        assertEquals(Blocks.STONE.defaultBlockState(), BuildPlacementPacket.parseState("stone"));
    }
}
