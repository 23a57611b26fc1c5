/*
 * Command that carries the URL passed to Router.openUrl, for a navigator that handles it.
 */
package app.navigation;

import com.github.terrakok.cicerone.Command;

public class UrlCommand implements Command {

    private String url;

    public UrlCommand(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
