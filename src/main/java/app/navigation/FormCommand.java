/*
 * Holds the six strings of a form screen as a Cicerone Command. They are set once in the
 * constructor and, with no setters, are only read back afterward through the getters.
 */
package app.navigation;

import com.github.terrakok.cicerone.Command;

/**
 * Carries the texts of a FormException's form screen.
 */
public class FormCommand implements Command {

    private String title;
    private String message;
    private String placeholder;
    private String okText;
    private String cancelText;
    private String extra;

    /**
     * Each argument is stored as given with no null check, so any getter can return null.
     */
    public FormCommand(String title, String message, String placeholder, String okText, String cancelText, String extra) {
        this.title = title;
        this.message = message;
        this.placeholder = placeholder;
        this.okText = okText;
        this.cancelText = cancelText;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getOkText() {
        return okText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getExtra() {
        return extra;
    }
}
