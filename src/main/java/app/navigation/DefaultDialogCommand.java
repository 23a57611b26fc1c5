package app.navigation;

import com.github.terrakok.cicerone.Command;

/**
 * Parameterless command sent by Router.showDefaultDialog; its index is always 0.
 */
public class DefaultDialogCommand implements Command {

    private int index = 0;

    public int getIndex() {
        return index;
    }

}
