package app.navigation;

import com.github.terrakok.cicerone.Command;

/**
 * Carries no data; its type alone asks for the "update the app" dialog.
 */
public class UpdateCommand implements Command {

    public UpdateCommand() {
    }
}
