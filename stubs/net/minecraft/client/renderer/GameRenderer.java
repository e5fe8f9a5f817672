// Stand-in of the game's class, not its code (see README).
package net.minecraft.client.renderer;

public class GameRenderer {
    /**
     * Returns null here; the game returns its position-colour shader.
     */
    public static ShaderInstance getPositionColorShader() { return null; }
}
