// Stand-in of the game's class, not its code (see README).
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface BakedModel {
    TextureAtlasSprite getParticleIcon();
}
