package app.navigation;

import app.navigation.core.Command;

/**
 * index has no setter here, so it is always 0.
 */
public class DefaultDialogCommand implements Command {

    private int index = 0;

    public int getIndex() {
        return index;
    }

}
