// Stand-in of JEI's class, not its code (see README).
package mezz.jei.api.recipe;

public interface IFocus<V> {}
