// Stand-in of NeoForge's class for building and running the mod here (see README); not the real code.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {}
