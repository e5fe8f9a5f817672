// Stand-in of JEI's class, not its code (see README).
package mezz.jei.api.helpers;

import mezz.jei.api.recipe.IFocusFactory;

public interface IJeiHelpers {
    IFocusFactory getFocusFactory();
}
