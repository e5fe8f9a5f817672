// Stand-in of NeoForge's class, not its code (see README).
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
