// Stand-in of the game's class, not its code (see README).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener {
    /** What went to the server as commands and chat, also printed. */
    public final List<String> sent = new ArrayList<>();
    /** False on a server without the mod, which then has none of its channels. */
    public boolean serverHasMod = true;
    public boolean hasChannel(CustomPacketPayload.Type<?> type) { return serverHasMod && PayloadRegistrar.TO_SERVER.containsKey(type); }
    public void sendCommand(String command) { sent.add("/" + command); System.out.println("[to server] /" + command); }
    public void sendChat(String message) { sent.add(message); System.out.println("[to server] " + message); }
}
