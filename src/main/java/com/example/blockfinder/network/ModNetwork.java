/*
 * Registers the build payload as client-to-server traffic under protocol version "1", with a
 * server handler that places each voxel. On the client, sendToServer sends a packet and
 * isServerModded reports whether the connection advertises this payload's channel.
 */
package com.example.blockfinder.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class ModNetwork {
    public static final ResourceLocation BUILD_PACKET_ID = ResourceLocation.fromNamespaceAndPath("blockpalettestudio", "build_placement");

    public static void register(RegisterPayloadHandlersEvent event) {
        // enqueueWork moves the block placement off the network thread onto the main server
        // thread, where changing the world is allowed.
        event.registrar("1").playToServer(BuildPlacementPacket.TYPE, BuildPlacementPacket.CODEC, (packet, context) -> context.enqueueWork(() -> {
            Level level = context.player().level();
            for (BuildPlacementPacket.VoxelData v : packet.getVoxels()) {
                BlockState state = BuildPlacementPacket.parseState(v.blockId);
                // Each offset is added to the anchor position; flag 3 combines the
                // neighbour-update and client-sync flags. Entries whose state cannot be parsed are
                // skipped while the rest are still placed.
                if (state != null) level.setBlock(packet.getTargetPos().offset(v.dx, v.dy, v.dz), state, 3);
            }
        }));
    }

    public static void sendToServer(BuildPlacementPacket packet) {
        PacketDistributor.sendToServer(packet);
    }
    
    public static boolean isServerModded() {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        // The connection is null when the client is not connected to a world, and that case gives
        // false.
        return connection != null && connection.hasChannel(BuildPlacementPacket.TYPE);
    }
}
