// Stand-in of the game's class, not its code (see README).
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

/** Records and prints what it is given; WorldEdit, which would run these, is another mod. */
public class Commands {
    public final List<String> performed = new ArrayList<>();
    public void performPrefixedCommand(CommandSourceStack source, String command) { performed.add(command); System.out.println("[server command] " + command); }
}
