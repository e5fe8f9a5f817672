// Stand-in of the game's class, not its code (see README).
package net.minecraft.client.resources.language;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.neoforged.fml.ModList;

public class I18n {
    private static final Map<String, String> LANG = new HashMap<>();
    private static final Map<String, Boolean> LOADED = new HashMap<>();

    private static String lookup(String key) {
        for (String id : ModList.get().ids) LOADED.computeIfAbsent(id, I18n::load);
        return LANG.get(key);
    }
    private static Boolean load(String namespace) {
        // Only each mod's en_us file is read.
        InputStream in = I18n.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in != null) try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            LANG.putAll(new Gson().<Map<String, String>>fromJson(r, new TypeToken<Map<String, String>>(){}.getType()));
        } catch (Exception e) { throw new IllegalStateException(e); }
        return true;
    }
    public static boolean exists(String key) { return lookup(key) != null; }
    public static String get(String key, Object... args) {
        String v = lookup(key);
        if (v == null) return key;
        // A bad format gives the raw text here; the game's I18n prefixes it with "Format error: ".
        try { return String.format(v, args); } catch (Exception e) { return v; }
    }
}
