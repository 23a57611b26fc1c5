/*
 * Command that carries one click listener, sent by Router.showListenerScreen; the listener is
 * stored as passed and never replaced.
 */
package app.navigation;

import android.view.View;

import com.github.terrakok.cicerone.Command;

public class ListenerCommand implements Command {

    private View.OnClickListener listener;

    public ListenerCommand(View.OnClickListener listener) {
        this.listener = listener;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
