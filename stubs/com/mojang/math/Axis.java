// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis XP = rad -> new Quaternionf().rotationX(rad);
    Axis YP = rad -> new Quaternionf().rotationY(rad);
    Quaternionf rotation(float rad);
    default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
