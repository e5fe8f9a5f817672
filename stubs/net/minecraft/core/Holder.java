// Stand-in of the game's class, not its code (see README).
package net.minecraft.core;

public interface Holder<T> {
    T value();
}
