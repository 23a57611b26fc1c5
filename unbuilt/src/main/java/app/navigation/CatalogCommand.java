package app.navigation;

import app.navigation.core.Command;

/**
 * Carries no data; its type alone selects the action.
 */
public class CatalogCommand implements Command {

    public CatalogCommand() {
    }
}
