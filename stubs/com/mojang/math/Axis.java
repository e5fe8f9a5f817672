// Stand-in of the game's class, not its code (see README).
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis XP = rad -> new Quaternionf().rotationX(rad);
    Axis YP = rad -> new Quaternionf().rotationY(rad);
    Quaternionf rotation(float rad);
    default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
