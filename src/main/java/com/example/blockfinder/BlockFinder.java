/*
 * Connects the mod's client-side features to NeoForge events. The constructor adds the network
 * registration listener to the mod bus. ClientModEvents handles one-time loading work: it loads
 * palettes at setup, clears the architect model cache after each model bake, and registers the
 * seven key mappings. ClientGameEvents handles play-time events. It turns key and mouse input into
 * screen opens and HologramManager calls, draws holograms after translucent blocks, and draws two
 * HUD overlays each frame. Each tick it lazily builds the color cache and updates hologram state.
 * State is shared through static members: HudPaletteOverlay.enabled,
 * BlockFinderScreen.targetBlockOverride and HologramManager.
 */
package com.example.blockfinder;

import com.example.blockfinder.architect.ArchitectStudioScreen;
import com.example.blockfinder.architect.engine.ArchitectRenderer;
import com.example.blockfinder.architect.hologram.HologramHudOverlay;
import com.example.blockfinder.architect.hologram.HologramManager;
import com.example.blockfinder.architect.hologram.HologramRenderer;
import com.example.blockfinder.hud.HudPaletteOverlay;
import com.example.blockfinder.network.ModNetwork;
import com.example.blockfinder.screen.BlockFinderScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The id in the annotation is the same string as MODID, which both nested subscribers pass as
 * their modid.
 */
@Mod("blockpalettestudio")
public class BlockFinder {
    public static final String MODID = "blockpalettestudio";
    /**
     * The shared logger for the mod, named after the mod id; ColorAnalyzer reports the size of its
     * cache through it.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    /**
     * NeoForge hands the mod event bus to this constructor. ModNetwork::register runs when the bus
     * posts the event type that method accepts.
     */
    public BlockFinder(IEventBus modEventBus) {
        modEventBus.addListener(ModNetwork::register);
    }

    /**
     * Mod bus and client dist only: these handlers run while the game loads, never during play.
     */
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Palettes load once at client setup, before any screen from this mod can be opened.
            PaletteManager.loadPalettes();
        }

        @SubscribeEvent
        public static void onModelBake(ModelEvent.BakingCompleted event) {
            // Baking completes again after a resource reload, so the architect renderer's model
            // cache is emptied after every bake, not just the first.
            ArchitectRenderer.clearModelCache();
        }

        /**
         * onKeyInput polls all seven of these mappings with consumeClick.
         */
        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            // register içindekiler: OPEN_GUI, EYEDROPPER, TOGGLE_HUD, OPEN_ARCHITECT, TOGGLE_HOLOGRAM, CYCLE_HOLOGRAM, TRANSFORM_HOLOGRAM
            event.register(KeyBindings.OPEN_GUI_KEY);
            event.register(KeyBindings.EYEDROPPER_KEY);
            event.register(KeyBindings.TOGGLE_HUD_KEY);
            event.register(KeyBindings.OPEN_ARCHITECT_KEY);
            event.register(KeyBindings.TOGGLE_HOLOGRAM_KEY);
            event.register(KeyBindings.CYCLE_HOLOGRAM_MODE_KEY);
            event.register(KeyBindings.TRANSFORM_HOLOGRAM_KEY);
        }
    }

    /**
     * Game bus and client dist only: these fire per input event, per render stage, per frame and
     * per tick.
     */
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
    public static class ClientGameEvents {

        @SubscribeEvent
        public static void onMouseButton(InputEvent.MouseButton.Pre event) {
            Minecraft mc = Minecraft.getInstance();
            // Clicks are ignored while any screen is open or before a player exists, so the middle
            // button only acts in the world.
            if (mc.screen != null || mc.player == null) return;

            // Orta tuş ile hayalet bloğu seçme
            if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_MIDDLE // Orta Tuş
                    && event.getAction() == GLFW.GLFW_PRESS
                    && HologramManager.isActive() 
                    && HologramManager.getTargetedGhostBlock() != null) {
                
                // The event is canceled only when a ghost block was actually picked. Otherwise the
                // middle click goes on to the game's own handling.
                boolean picked = HologramManager.tryPickGhostBlock(mc);
                if (picked) {
                    event.setCanceled(true);
                }
            }
        }

        /**
         * Runs for every key event of any key: press, repeat or release. Each consumeClick drains
         * the clicks one mapping has stored, so several of the checks below can fire in the same
         * event, in this order.
         */
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            Minecraft mc = Minecraft.getInstance();

            // GUI Açma Modu
            if (KeyBindings.OPEN_GUI_KEY.consumeClick()) {
                mc.setScreen(new BlockFinderScreen());
            }

            // Architect Studio açma
            if (KeyBindings.OPEN_ARCHITECT_KEY.consumeClick()) {
                // If both mappings were clicked in the same event, this later setScreen replaces
                // the BlockFinderScreen opened just above.
                mc.setScreen(new ArchitectStudioScreen());
            }

            // Eyedropper (V Tuşu)
            if (KeyBindings.EYEDROPPER_KEY.consumeClick()) {
                // The type check for BLOCK is what makes the cast to BlockHitResult below valid. A
                // null level also skips the pick.
                if (mc.hitResult != null && mc.hitResult.getType() == HitResult.Type.BLOCK && mc.level != null) {
                    BlockHitResult blockHit = (BlockHitResult) mc.hitResult;
                    Block block = mc.level.getBlockState(blockHit.getBlockPos()).getBlock();
                    // Aiming at air opens nothing and sends no message.
                    if (block != Blocks.AIR) {
                        // The picked block goes into the screen's static field before the new
                        // BlockFinderScreen is constructed.
                        BlockFinderScreen.targetBlockOverride = block;
                        if (mc.player != null) {
                            mc.player.sendSystemMessage(Component.translatable("gui.blockfinder.eyedropper_picked", block.getName()));
                        }
                        mc.setScreen(new BlockFinderScreen());
                    }
                }
            }

            // HUD Aç/Kapa
            if (KeyBindings.TOGGLE_HUD_KEY.consumeClick()) {
                // Only the flag flips. HudPaletteOverlay.render is still called every frame from
                // onRenderGui.
                HudPaletteOverlay.enabled = !HudPaletteOverlay.enabled;
                if (mc.player != null) {
                    String stateKey = HudPaletteOverlay.enabled ? "gui.blockfinder.hud_enabled" : "gui.blockfinder.hud_disabled";
                    mc.player.sendSystemMessage(Component.translatable(stateKey));
                }
            }

            // Hologram Aç/Kapa (H Tuşu)
            if (KeyBindings.TOGGLE_HOLOGRAM_KEY.consumeClick()) {
                // isActive is read after the toggle, so the chat message reports the new state.
                HologramManager.toggleActive();
                if (mc.player != null) {
                    boolean active = HologramManager.isActive();
                    mc.player.sendSystemMessage(Component.translatable(
                        active ? "architect.key.hologram_on" : "architect.key.hologram_off"));
                }
            }

            // Hologram Modu Değiştir (J Tuşu)
            if (KeyBindings.CYCLE_HOLOGRAM_MODE_KEY.consumeClick()) {
                HologramManager.toggleDisplayMode();
                if (mc.player != null) {
                    // The label is read after cycling, so the message names the mode now in
                    // effect.
                    String modeName = HologramManager.getDisplayMode().getLabel();
                    mc.player.sendSystemMessage(Component.translatable("architect.key.hologram_mode", modeName));
                }
            }

            // Transform Moduna Giriş/Çıkış (G Tuşu)
            if (KeyBindings.TRANSFORM_HOLOGRAM_KEY.consumeClick()) {
                // G is ignored while the hologram is inactive, so transform mode can only be
                // switched with a hologram shown.
                if (HologramManager.isActive()) {
                    boolean transform = !HologramManager.isTransformMode();
                    HologramManager.setTransformMode(transform);
                    if (mc.player != null) {
                        mc.player.sendSystemMessage(Component.translatable(
                            transform ? "architect.key.transform_on" : "architect.key.transform_off"));
                    }
                }
            }

            // Normal oyun akışında (Ekran Kapalı), aktif projeyi yukarı/aşağı kaydır (Shift + Page Up/Page Down)
            if (mc.screen == null && mc.player != null && HologramManager.isActive() && event.getAction() == GLFW.GLFW_PRESS) {
                // Shift counts if either the event's modifier bits or the live keyboard state
                // report it.
                boolean shiftActive = (event.getModifiers() & GLFW.GLFW_MOD_SHIFT) != 0 || Screen.hasShiftDown();

                if (shiftActive) {
                    if (event.getKey() == GLFW.GLFW_KEY_PAGE_UP) {
                        // Shift+Page Up moves the focus to the previous project and Shift+Page
                        // Down to the next. The return keeps the transform block below from also
                        // nudging Y for the same key press.
                        HologramManager.cycleFocusedProject(-1);
                        return;
                    } else if (event.getKey() == GLFW.GLFW_KEY_PAGE_DOWN) {
                        HologramManager.cycleFocusedProject(1);
                        return;
                    }
                }
            }

            // Oyun akışında Transform modu
            if (mc.screen == null && mc.player != null && HologramManager.isActive() && HologramManager.isTransformMode()) {
                // Keys here are raw GLFW codes, not KeyMappings, so they can't be rebound. They
                // only act while transform mode is on and no screen is open.
                int key = event.getKey();
                int action = event.getAction();
                // Arrows and Page Up/Down act on both press and auto-repeat, so holding a key
                // keeps moving the hologram.
                boolean isActive = action == GLFW.GLFW_PRESS || action == GLFW.GLFW_REPEAT;

                if (isActive) {
                    if (key == GLFW.GLFW_KEY_UP) { // Yukarı Ok
                        // The player's facing is passed along with a pair of offsets. Up and Down
                        // put ±1 in the first offset, Left and Right put ±1 in the second.
                        HologramManager.nudgeRelative(mc.player.getDirection(), 1, 0);
                        // Each direction uses the same volume of 0.35 but its own pitch, so moves
                        // can be told apart by ear.
                        mc.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.35F, 1.6F);
                    } else if (key == GLFW.GLFW_KEY_DOWN) { // Aşağı Ok
                        HologramManager.nudgeRelative(mc.player.getDirection(), -1, 0);
                        mc.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.35F, 1.4F);
                    } else if (key == GLFW.GLFW_KEY_LEFT) { // Sol Ok
                        HologramManager.nudgeRelative(mc.player.getDirection(), 0, -1);
                        mc.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.35F, 1.5F);
                    } else if (key == GLFW.GLFW_KEY_RIGHT) { // Sağ Ok
                        HologramManager.nudgeRelative(mc.player.getDirection(), 0, 1);
                        mc.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.35F, 1.5F);
                    } else if (key == GLFW.GLFW_KEY_PAGE_UP) { // +Y
                        // Without Shift, Page Up/Down reach this point; with Shift they returned
                        // earlier to cycle projects.
                        HologramManager.nudgeY(1);
                        mc.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.35F, 1.8F);
                    } else if (key == GLFW.GLFW_KEY_PAGE_DOWN) { // -Y
                        HologramManager.nudgeY(-1);
                        mc.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.35F, 1.2F);
                    }
                }

                // Tuşlara basıldığında tek seferlik çalışacaklar
                if (action == GLFW.GLFW_PRESS) {
                    // R, N, Enter and Backspace/Escape act only on the first press, never on
                    // auto-repeat.
                    if (key == GLFW.GLFW_KEY_R) {
                        HologramManager.rotateHologram();
                        mc.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.5F, 1.8F);
                        // The true flag shows the rotation in degrees above the hotbar instead of
                        // in chat.
                        mc.player.displayClientMessage(Component.literal(
                            "\u00a7b[3D Architect] \u00a7fY\u00f6n: \u00a7e" + HologramManager.getRotationDeg() + "\u00b0"), true);
                    } else if (key == GLFW.GLFW_KEY_N) {
                        HologramManager.snapToLook(mc);
                        mc.player.playSound(SoundEvents.PLAYER_LEVELUP, 0.5F, 1.8F);
                        // getAnchorPos is read after snapToLook, so the message shows the new
                        // position.
                        mc.player.displayClientMessage(Component.literal(
                            "\u00a7a\u2714 Bakt\u0131\u011f\u0131n\u0131z blo\u011fa yap\u0131\u015ft\u0131r\u0131ld\u0131: \u00a7b" + HologramManager.getAnchorPos().toShortString()), true);
                    } else if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
                        HologramManager.confirmPlacement(mc);
                    } else if (key == GLFW.GLFW_KEY_BACKSPACE || key == GLFW.GLFW_KEY_ESCAPE) {
                        HologramManager.cancelPlacement(mc);
                    }
                }
            }
        }

        // Dünya render aşaması — 3D hologram blokları
        @SubscribeEvent
        public static void onRenderLevelStage(RenderLevelStageEvent event) {
            // The event fires once per render stage. Filtering to AFTER_TRANSLUCENT_BLOCKS draws
            // the holograms once per frame, after translucent terrain.
            if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
                if (HologramManager.isActive()) {
                    Minecraft mc = Minecraft.getInstance();
                    // Camera position and partial tick are passed so hologram positions can be
                    // placed relative to the camera between ticks.
                    HologramRenderer.renderHolograms(
                        event.getPoseStack(),
                        event.getCamera().getPosition(),
                        mc.renderBuffers().bufferSource(),
                        event.getPartialTick().getGameTimeDeltaPartialTick(false)
                    );
                }
            }
        }

        @SubscribeEvent
        public static void onRenderGui(RenderGuiEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            // Nothing is drawn while the GUI is hidden or no world is loaded.
            if (mc.options.hideGui || mc.level == null) return;
            
            // Scaled sizes are in GUI units, matching the coordinate space GuiGraphics draws in.
            int w = mc.getWindow().getGuiScaledWidth();
            int h = mc.getWindow().getGuiScaledHeight();
            
            // The palette overlay is drawn first and the hologram HUD second, so the hologram HUD
            // lands on top where they overlap.
            HudPaletteOverlay.render(event.getGuiGraphics(), w, h);
            HologramHudOverlay.render(event.getGuiGraphics(), w, h);
        }

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            Minecraft mc = Minecraft.getInstance();
            // Everything below needs a loaded level. The color cache also depends on block models,
            // which are ready by then.
            if (mc.level != null) {
                // The cache is built on the first tick with a world rather than at setup. Once it
                // holds entries, this check stops further rebuilds.
                if (ColorAnalyzer.BLOCK_COLOR_CACHE.isEmpty()) {
                    ColorAnalyzer.buildColorCache();
                }

                // Hologram dogruluk hesaplamasi
                HologramManager.updateWorldCompletion(mc.level, mc.level.getGameTime());

                // Nisan alinan vokseli her tick guncelle
                HologramManager.updateTargetedVoxel(mc);
            }
        }
    }
}
