// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
