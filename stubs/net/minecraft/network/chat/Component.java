// Stand-in of the game's class, not its code (see README).
package net.minecraft.network.chat;

import net.minecraft.client.resources.language.I18n;

public class Component {
    private final String key;
    private final Object[] args;
    private final boolean literal;
    private Component(String key, Object[] args, boolean literal) { this.key = key; this.args = args; this.literal = literal; }
    public static Component translatable(String key, Object... args) { return new Component(key, args, false); }
    public static Component literal(String text) { return new Component(text, new Object[0], true); }
    public String getString() {
        if (literal) return key;
        Object[] a = new Object[args.length];
        for (int i = 0; i < a.length; i++) a[i] = args[i] instanceof Component c ? c.getString() : args[i];
        // String.format accepts any specifier here; the game's translatable text handles only %s
        // forms and %%.
        return I18n.get(key, a);
    }
    @Override public String toString() { return getString(); }
}
