/*
 * Wraps a form the server sends back as an IOException, so it moves along the same failure path as
 * network errors. The constructor stores the form's texts and each getter returns its own text
 * unchanged.
 */
package app.error2;

import java.io.IOException;

/**
 * An error the server answers with a form to fill in; ErrorHandler opens it as a form screen.
 */
public class FormException extends IOException {

    private final String title;
    private final String placeholder;
    private final String okText;
    private final String cancelText;
    private final String extra;

    public FormException(String title, String message, String placeholder, String okText,
                         String cancelText, String extra) {
        // The message goes to IOException, so getMessage() returns it; it is the only one of the
        // six values not kept in a field here.
        super(message);
        this.title = title;
        this.placeholder = placeholder;
        this.okText = okText;
        this.cancelText = cancelText;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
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
