// Stand-in of the game's class, not its code (see README).
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new LinkedHashMap<>();
    private final ResourceLocation defaultKey;
    public DefaultedRegistry(String defaultKey) { this.defaultKey = ResourceLocation.withDefaultNamespace(defaultKey); }
    public T register(String path, T value) { byKey.put(ResourceLocation.withDefaultNamespace(path), value); keys.put(value, ResourceLocation.withDefaultNamespace(path)); return value; }
    public ResourceLocation getKey(T value) { return keys.getOrDefault(value, defaultKey); }
    public T get(ResourceLocation id) { T v = id == null ? null : byKey.get(id); return v != null ? v : byKey.get(defaultKey); }
    public Iterator<T> iterator() { return byKey.values().iterator(); }
}
