// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(Level level, UUID uuid) { super(level, uuid); }
}
