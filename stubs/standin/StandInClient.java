// Stand-in of the host: starts the stand-in game with the mod loaded as FML would, then plays
// what a player does (keys, mouse, ticks, frames). Not the real launcher; see README.
package standin;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusFactory;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.api.runtime.IRecipesGui;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.lwjgl.glfw.GLFW;

public class StandInClient {
    public final Minecraft mc;
    public final List<IFocus<?>> jeiShown = new ArrayList<>();
    private final IEventBus modBus = BusBuilder.builder().build();
    private double mouseX, mouseY;

    /** Starts the client in gameDir; remote joins a server without the mod instead of singleplayer. */
    public StandInClient(File gameDir, boolean jei, boolean remote) throws Exception {
        mc = new Minecraft(gameDir);
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        ModList.get().ids.clear();
        ModList.get().ids.addAll(jei ? List.of("minecraft", "neoforge", "jei") : List.of("minecraft", "neoforge"));
        PayloadRegistrar.TO_SERVER.clear();
        List<Class<?>> classes = new ArrayList<>();
        Path root = Path.of(StandInClient.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (var files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(p).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, StandInClient.class.getClassLoader()));
            }
        }
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) {
                ModList.get().ids.add(c.getAnnotation(Mod.class).value());
                // The mod class needs a constructor taking only IEventBus here; FML also accepts
                // constructors that take the ModContainer or the Dist.
                c.getConstructor(IEventBus.class).newInstance(modBus);
            }
        }
        for (Class<?> c : classes) {
            // modid is ignored here; FML uses it to tie each subscriber to its mod.
            EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
            if (s != null && Arrays.asList(s.value()).contains(Dist.CLIENT)) (s.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent(mc.options));
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new ModelEvent.BakingCompleted());
        // Only onRuntimeAvailable is called here; JEI calls the plugin's registration methods
        // before it.
        if (jei) for (Class<?> c : classes) if (c.isAnnotationPresent(JeiPlugin.class)) ((IModPlugin) c.getConstructor().newInstance()).onRuntimeAvailable(new JeiRuntime());
        System.out.println("[host] mods " + ModList.get().ids + ", " + mc.options.keyMappings.size() + " key mappings, payloads " + PayloadRegistrar.TO_SERVER.keySet());

        Map<BlockPos, BlockState> blocks = new HashMap<>();
        ClientPacketListener connection = new ClientPacketListener();
        connection.serverHasMod = !remote;
        mc.level = new ClientLevel(blocks);
        UUID id = UUID.randomUUID();
        mc.player = new LocalPlayer(mc.level, id, connection);
        mc.player.x = 0.5;
        mc.player.y = 64;
        mc.player.z = 0.5;
        if (!remote) {
            mc.singleplayerServer = new IntegratedServer();
            // Client and server levels share one block map, so a server-side change is seen by the
            // client at once; in the game the server sends it by packet.
            mc.singleplayerServer.getPlayerList().players.put(id, new ServerPlayer(new Level(blocks), id));
        }
        // A floor, and a red wool block straight ahead of the player's eyes (the player faces south, +Z).
        for (int x = -4; x <= 4; x++) for (int z = -4; z <= 8; z++) blocks.put(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState());
        blocks.put(new BlockPos(0, 65, 3), Blocks.RED_WOOL.defaultBlockState());
        blocks.put(new BlockPos(1, 65, 3), Blocks.STONE.defaultBlockState());
    }

    public static void main(String[] args) throws Exception {
        List<String> steps = new ArrayList<>(Arrays.asList(args));
        boolean jei = !steps.remove("--no-jei"), remote = steps.remove("--remote");
        new StandInClient(new File("target/standin"), jei, remote).run(steps.toArray(new String[0]));
    }

    /**
     * Steps: a GLFW key name (C, V, PAGE_UP, shift+PAGE_UP, ...), tick[:N], frame, shot:FILE.png,
     * move:X,Y, click:X,Y[,BUTTON], shift+click:X,Y, drag:X1,Y1,X2,Y2[,BUTTON], scroll:X,Y,AMOUNT, type:TEXT,
     * look:YAW,PITCH, tp:X,Y,Z, set:X,Y,Z,BLOCK_ID, bind:KEY_MAPPING_NAME,KEY.
     */
    public StandInClient run(String... steps) throws Exception {
        for (String step : steps) {
            System.out.println("[host] " + step);
            String[] s = step.split(":", 2), a = s.length > 1 ? s[1].split(",") : new String[0];
            double[] n = Arrays.stream(a).mapToDouble(v -> v.matches("-?[0-9.]+") ? Double.parseDouble(v) : 0).toArray();
            switch (s[0]) {
                case "tick" -> { for (int i = 0; i < (a.length > 0 ? n[0] : 1); i++) tick(); }
                case "frame" -> frame();
                case "shot" -> ImageIO.write(frame().image, "png", new File(a[0]));
                case "move" -> { mouseX = n[0]; mouseY = n[1]; if (mc.screen != null) mc.screen.mouseMoved(mouseX, mouseY); }
                case "click" -> mouse(n[0], n[1], n[0], n[1], a.length > 2 ? (int) n[2] : 0);
                case "shift+click" -> { InputConstants.HELD.add(GLFW.GLFW_KEY_LEFT_SHIFT); mouse(n[0], n[1], n[0], n[1], 0); InputConstants.HELD.remove(GLFW.GLFW_KEY_LEFT_SHIFT); }
                case "drag" -> mouse(n[0], n[1], n[2], n[3], a.length > 4 ? (int) n[4] : 0);
                case "scroll" -> { if (mc.screen != null) mc.screen.mouseScrolled(n[0], n[1], 0, n[2]); }
                case "type" -> { for (char c : s[1].toCharArray()) if (mc.screen != null) mc.screen.charTyped(c, 0); }
                case "look" -> { mc.player.yRot = (float) n[0]; mc.player.xRot = (float) n[1]; }
                case "tp" -> { mc.player.x = n[0]; mc.player.y = n[1]; mc.player.z = n[2]; }
                case "set" -> mc.level.setBlock(new BlockPos((int) n[0], (int) n[1], (int) n[2]), BuiltInRegistries.BLOCK.get(ResourceLocation.tryParse(a[3])).defaultBlockState(), 3);
                case "bind" -> mc.options.keyMappings.stream().filter(k -> k.getName().equals(a[0])).forEach(k -> k.setKey(InputConstants.Type.KEYSYM.getOrCreate(keyCode(a[1]))));
                default -> key(step);
            }
        }
        return this;
    }

    private static final Map<String, Integer> NAMED_KEYS = Map.of("ESCAPE", GLFW.GLFW_KEY_ESCAPE, "ENTER", GLFW.GLFW_KEY_ENTER, "BACKSPACE", GLFW.GLFW_KEY_BACKSPACE,
        "DELETE", GLFW.GLFW_KEY_DELETE, "RIGHT", GLFW.GLFW_KEY_RIGHT, "LEFT", GLFW.GLFW_KEY_LEFT, "DOWN", GLFW.GLFW_KEY_DOWN, "UP", GLFW.GLFW_KEY_UP,
        "PAGE_UP", GLFW.GLFW_KEY_PAGE_UP, "PAGE_DOWN", GLFW.GLFW_KEY_PAGE_DOWN);

    /** GLFW's code for a letter, a digit or a named key (GLFW itself is not loaded: it needs natives). */
    private static int keyCode(String name) {
        String k = name.toUpperCase();
        if (k.matches("[A-Z0-9]")) return k.charAt(0);
        if (!NAMED_KEYS.containsKey(k)) throw new IllegalArgumentException("unknown step or key: " + name);
        return NAMED_KEYS.get(k);
    }

    /** A key press as the keyboard handler gives it: to the open screen, else to the key mappings; then InputEvent.Key. */
    public void key(String name) {
        boolean shift = name.startsWith("shift+");
        int code = keyCode(shift ? name.substring(6) : name), mods = shift ? GLFW.GLFW_MOD_SHIFT : 0;
        if (shift) InputConstants.HELD.add(GLFW.GLFW_KEY_LEFT_SHIFT);
        try {
            if (mc.screen != null) mc.screen.keyPressed(code, 0, mods);
            else KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(code));
            // Only a press is posted; no release follows, unlike a real key stroke, which also
            // posts a release event.
            NeoForge.EVENT_BUS.post(new InputEvent.Key(code, 0, GLFW.GLFW_PRESS, mods));
        } finally {
            InputConstants.HELD.remove(GLFW.GLFW_KEY_LEFT_SHIFT);
        }
    }

    /** Press at one point, drag in four steps to another, release; InputEvent.MouseButton.Pre comes first and may cancel. */
    private void mouse(double x1, double y1, double x2, double y2, int button) {
        mouseX = x2;
        mouseY = y2;
        // Only the Pre event is posted and nothing happens without a screen, whereas NeoForge also
        // posts MouseButton.Post and the game uses a press with no screen for attacking or using.
        if (NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, GLFW.GLFW_PRESS, 0)).isCanceled() || mc.screen == null) return;
        mc.screen.mouseClicked(x1, y1, button);
        for (int i = 1; i <= 4 && (x1 != x2 || y1 != y2); i++) {
            if (mc.screen != null) mc.screen.mouseDragged(x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, button, (x2 - x1) / 4, (y2 - y1) / 4);
        }
        if (mc.screen != null) mc.screen.mouseReleased(x2, y2, button);
    }

    /** One client tick: the crosshair target is picked along the eye ray (reach 5), then ClientTickEvent.Post. */
    public void tick() {
        mc.level.gameTime++;
        Vec3 eye = mc.player.getEyePosition(), view = mc.player.getViewVector(1f);
        BlockPos prev = BlockPos.containing(eye.x, eye.y, eye.z);
        mc.hitResult = BlockHitResult.miss(eye.add(view.x * 5, view.y * 5, view.z * 5), Direction.UP, prev);
        // The ray is sampled every 0.01 blocks; Minecraft clips it against block shapes exactly.
        for (double t = 0; t <= 5; t += 0.01) {
            Vec3 at = eye.add(view.x * t, view.y * t, view.z * t);
            BlockPos cell = BlockPos.containing(at.x, at.y, at.z);
            if (!mc.level.getBlockState(cell).isAir()) {
                Direction face = Direction.fromDelta(prev.getX() - cell.getX(), prev.getY() - cell.getY(), prev.getZ() - cell.getZ());
                mc.hitResult = new BlockHitResult(at, face == null ? Direction.UP : face, cell, false);
                break;
            }
            prev = cell;
        }
        if (mc.screen != null) mc.screen.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** One frame: the level stage, the HUD, then the open screen, drawn into a 480x270 image. */
    public GuiGraphics frame() {
        GuiGraphics g = new GuiGraphics();
        // The world's blocks are not drawn, only this sky fill and what event handlers draw.
        g.fill(0, 0, 480, 270, 0xFF7FA6D8);
        // The partial tick is always 1 here; in the game it varies within each tick.
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), new Camera(mc.player.getEyePosition()), running -> 1f));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g));
        if (mc.screen != null) mc.screen.render(g, (int) mouseX, (int) mouseY, 1f);
        return g;
    }

    /** JEI's runtime: show(focus) prints and records the focus. */
    private class JeiRuntime implements IJeiRuntime, IJeiHelpers, IFocusFactory, IRecipesGui {
        record Focus<V>(RecipeIngredientRole role, V ingredient) implements IFocus<V> {}
        public IRecipesGui getRecipesGui() { return this; }
        public IJeiHelpers getJeiHelpers() { return this; }
        public IFocusFactory getFocusFactory() { return this; }
        public <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> type, V ingredient) { return new Focus<>(role, ingredient); }
        public <V> void show(IFocus<V> focus) { jeiShown.add(focus); System.out.println("[jei] " + focus); }
    }
}
