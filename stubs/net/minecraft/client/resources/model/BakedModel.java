// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface BakedModel {
    TextureAtlasSprite getParticleIcon();
}
