// Stand-in of JEI's class, not its code (see README).
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {}
