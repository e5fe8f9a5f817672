// Stand-in of NeoForge's class, not its code (see README).
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /** The loaded mods' ids, filled by the stand-in host. */
    public final List<String> ids = new ArrayList<>();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return ids.contains(modId); }
}
