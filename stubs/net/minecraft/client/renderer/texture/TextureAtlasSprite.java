// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final SpriteContents contents;
    public TextureAtlasSprite(SpriteContents contents) { this.contents = contents; }
    public SpriteContents contents() { return contents; }
}
