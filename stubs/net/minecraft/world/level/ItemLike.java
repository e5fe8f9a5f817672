// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
