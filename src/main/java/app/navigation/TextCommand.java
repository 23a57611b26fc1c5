/*
 * Command that carries one string, used by Router.openSimpleScreen and read as the tab key by
 * FragmentNavigator.switchTab.
 */
package app.navigation;

import com.github.terrakok.cicerone.Command;

public class TextCommand implements Command {

    private String text;

    public TextCommand(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
