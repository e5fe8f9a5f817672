// Stand-in of the game's class, not its code (see README).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final SpriteContents contents;
    public TextureAtlasSprite(SpriteContents contents) { this.contents = contents; }
    public SpriteContents contents() { return contents; }
}
