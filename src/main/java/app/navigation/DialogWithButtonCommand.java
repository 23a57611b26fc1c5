/*
 * Carries two texts and a click listener from Router.showDialogWithButton to the navigator that
 * receives the command. Values are stored exactly as passed, null included. There are no setters,
 * so they never change after construction.
 */
package app.navigation;

import android.view.View;

import com.github.terrakok.cicerone.Command;

public class DialogWithButtonCommand implements Command {

    private View.OnClickListener listener;
    private String primaryText;
    private String secondaryText;

    public DialogWithButtonCommand(String primaryText, String secondaryText, View.OnClickListener listener) {
        this.listener = listener;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public String getPrimaryText() {
        return primaryText;
    }
}
