// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final UUID uuid;
    public double x, y, z;
    public float yRot, xRot;
    public Entity(Level level, UUID uuid) { this.level = level; this.uuid = uuid; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public Vec3 getEyePosition() { return new Vec3(x, y + 1.62, z); }
    /**
     * partialTick is ignored here, unlike Minecraft, which interpolates the rotation with it.
     */
    public Vec3 getViewVector(float partialTick) {
        double p = Math.toRadians(xRot), r = Math.toRadians(yRot);
        return new Vec3(-Math.sin(r) * Math.cos(p), -Math.sin(p), Math.cos(r) * Math.cos(p));
    }
}
