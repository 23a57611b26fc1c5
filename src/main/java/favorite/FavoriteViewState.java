/*
 * setFavorite records a SetFavoriteCommand with the queue before delivering it. A view that
 * attaches later receives the value through apply, and with no view attached the call is only
 * recorded.
 */
package favorite;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Queues each FavoriteContract call as a command and forwards it to every attached view.
 */
public class FavoriteViewState extends MvpViewState<FavoriteContract> implements FavoriteContract {

    @Override
    public void setFavorite(boolean isFavorite) {
        SetFavoriteCommand command = new SetFavoriteCommand(isFavorite);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FavoriteContract view : views) {
            view.setFavorite(isFavorite);
        }
        // Reached only when at least one view received the value.
        viewCommands.afterApply(command);
    }

    public class SetFavoriteCommand extends ViewCommand<FavoriteContract> {
        public final boolean isFavorite;

        SetFavoriteCommand(boolean isFavorite) {
            super("setFavorite", AddToEndSingleStrategy.class);
            this.isFavorite = isFavorite;
        }

        @Override
        public void apply(FavoriteContract view) {
            view.setFavorite(isFavorite);
        }
    }
}
