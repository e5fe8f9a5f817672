// Stand-in of the game's class, not its code (see README).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.File;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;
    public final Options options = new Options();
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    private final Window window = new Window();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    public Screen screen;
    public ClientLevel level;
    public LocalPlayer player;
    public HitResult hitResult;
    /** The integrated server in singleplayer, null on a remote server (set by the stand-in host). */
    public IntegratedServer singleplayerServer;

    public Minecraft(File gameDirectory) { this.gameDirectory = gameDirectory; instance = this; }
    public static Minecraft getInstance() { return instance; }
    /**
     * Closing with null leaves no screen at all here. The game's setScreen instead opens the title
     * screen when no level is loaded, or a death screen for a dead player.
     */
    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) next.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }
    public Window getWindow() { return window; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
    public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }
    public boolean isSingleplayer() { return singleplayerServer != null; }
    public IntegratedServer getSingleplayerServer() { return singleplayerServer; }
    public ClientPacketListener getConnection() { return player == null ? null : player.connection; }
}
