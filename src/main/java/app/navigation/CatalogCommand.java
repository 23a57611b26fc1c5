/*
 * Data-free command sent by Router.openCatalogScreen; the base FragmentNavigator.dispatch has no
 * branch for it.
 */
package app.navigation;

import com.github.terrakok.cicerone.Command;

public class CatalogCommand implements Command {

    public CatalogCommand() {
    }
}
