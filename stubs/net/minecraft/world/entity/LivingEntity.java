// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(Level level, UUID uuid) { super(level, uuid); }
}
