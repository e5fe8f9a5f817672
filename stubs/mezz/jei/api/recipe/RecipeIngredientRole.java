// Stand-in of JEI's class, not its code (see README).
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT, OUTPUT }
