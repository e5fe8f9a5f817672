// Stand-in of NeoForge's class for building and running the mod here (see README); not the real code.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
