// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static ShaderInstance getPositionColorShader() { return null; }
}
