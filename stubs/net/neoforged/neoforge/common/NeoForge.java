// Stand-in of NeoForge's class, not its code (see README).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game bus; the stand-in host makes a new one for each start. */
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();
}
