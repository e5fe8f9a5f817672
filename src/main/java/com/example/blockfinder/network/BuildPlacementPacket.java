/*
 * Carries a build request from client to server: an anchor position plus a list of voxels, each a
 * 16-bit signed offset and a block id string. encode and decode must agree field for field, in
 * this order: position, entry count as an int, then dx, dy, dz and id for each entry. CODEC binds
 * the two, and TYPE takes its id from ModNetwork. parseState turns each id into a block state for
 * the receiving handler.
 */
package com.example.blockfinder.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BuildPlacementPacket implements CustomPacketPayload {
    public static final Type<BuildPlacementPacket> TYPE = new Type<>(ModNetwork.BUILD_PACKET_ID);
    public static final StreamCodec<FriendlyByteBuf, BuildPlacementPacket> CODEC = StreamCodec.ofMember(BuildPlacementPacket::encode, BuildPlacementPacket::decode);

    private final BlockPos targetPos;
    private final List<VoxelData> voxels;

    /**
     * Offsets are shorts, so each axis can reach only -32768 to 32767 blocks from targetPos.
     */
    public static class VoxelData {
        public final short dx;
        public final short dy;
        public final short dz;
        public final String blockId;

        public VoxelData(short dx, short dy, short dz, String blockId) {
            this.dx = dx;
            this.dy = dy;
            this.dz = dz;
            this.blockId = blockId;
        }
    }

    public BuildPlacementPacket(BlockPos targetPos, List<VoxelData> voxels) {
        this.targetPos = targetPos;
        this.voxels = voxels;
    }

    public static void encode(BuildPlacementPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBlockPos(packet.targetPos);
        // The count is written before the entries because decode needs it to know how many entries
        // to read.
        buffer.writeInt(packet.voxels.size());
        for (VoxelData v : packet.voxels) {
            buffer.writeShort(v.dx);
            buffer.writeShort(v.dy);
            buffer.writeShort(v.dz);
            buffer.writeUtf(v.blockId);
        }
    }

    public static BuildPlacementPacket decode(FriendlyByteBuf buffer) {
        BlockPos pos = buffer.readBlockPos();
        int count = buffer.readInt();
        // Each entry takes at least three shorts plus a one-byte string length
        int capacity = Math.max(0, Math.min(count, buffer.readableBytes() / 7));
        List<VoxelData> list = new ArrayList<>(capacity);
        // The loop runs for the count taken from the buffer, not for the computed capacity.
        for (int i = 0; i < count; i++) {
            short dx = buffer.readShort();
            short dy = buffer.readShort();
            short dz = buffer.readShort();
            String id = buffer.readUtf();
            list.add(new VoxelData(dx, dy, dz, id));
        }
        return new BuildPlacementPacket(pos, list);
    }

    // Resolves a plain block id to its default state; block state properties are not parsed
    public static BlockState parseState(String blockId) {
        if (blockId == null || blockId.isEmpty()) return null;
        try {
            // ResourceLocation.tryParse gives null for a malformed id; that case, air, and any
            // exception from the lookup all return null, so callers need only a null check.
            Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.tryParse(blockId));
            if (block == null || block == Blocks.AIR) return null;

            return block.defaultBlockState();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Type<BuildPlacementPacket> type() {
        return TYPE;
    }

    public BlockPos getTargetPos() {
        return targetPos;
    }

    /**
     * Returns the list passed to the constructor itself, not a copy.
     */
    public List<VoxelData> getVoxels() {
        return voxels;
    }
}
