// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /** Chat and action-bar lines shown to this player, also printed to stdout. */
    public final List<String> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public Player(Level level, UUID uuid) { super(level, uuid); }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public void sendSystemMessage(Component message) { messages.add(message.getString()); System.out.println("[chat] " + message.getString()); }
    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message.getString()); System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString()); }
    /**
     * Plays nothing here, unlike Minecraft, which plays the sound to the player.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {}
}
