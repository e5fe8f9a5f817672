// Stand-in of the game's class, not its code (see README).
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    private static final SoundEvent CLICK = new SoundEvent("ui.button.click");
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = () -> CLICK;
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("entity.player.levelup");
}
