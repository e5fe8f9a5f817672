// Stand-in of NeoForge's class, not its code (see README).
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Sends through the registered codec to the integrated server's player and runs the handler there. */
public class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Minecraft mc = Minecraft.getInstance();
        // The extra payloads are ignored here; NeoForge sends them too.
        PayloadRegistrar.Registered<CustomPacketPayload> reg = (PayloadRegistrar.Registered<CustomPacketPayload>) PayloadRegistrar.TO_SERVER.get(payload.type());
        if (reg == null || mc.getSingleplayerServer() == null) throw new IllegalStateException("no server channel for " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        reg.codec().encode(buf, payload);
        System.out.println("[packet] " + payload.type().id() + ", " + buf.readableBytes() + " bytes");
        CustomPacketPayload received = reg.codec().decode(buf);
        ServerPlayer sender = mc.getSingleplayerServer().getPlayerList().getPlayer(mc.player.getUUID());
        reg.handler().handle(received, new IPayloadContext() {
            public ServerPlayer player() { return sender; }
            // Runs the work at once here; NeoForge queues it on the main thread.
            public CompletableFuture<Void> enqueueWork(Runnable task) { task.run(); return CompletableFuture.completedFuture(null); }
        });
    }
}
