// Stand-in of the game's class, not its code (see README).
package net.minecraft.sounds;

public record SoundEvent(String location) {}
