// Stand-in of JEI's class, not its code (see README).
package mezz.jei.api.runtime;

import mezz.jei.api.helpers.IJeiHelpers;

public interface IJeiRuntime {
    IRecipesGui getRecipesGui();
    IJeiHelpers getJeiHelpers();
}
