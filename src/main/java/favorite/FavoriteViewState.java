package favorite;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Records the favorite toggle's state and forwards it to the attached views; the last state is
 * replayed to a view that attaches later.
 */
public class FavoriteViewState extends MvpViewState<FavoriteContract> implements FavoriteContract {

    @Override
    public void setFavorite(boolean isFavorite) {
        SetFavoriteCommand command = new SetFavoriteCommand(isFavorite);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (FavoriteContract view : views) {
            view.setFavorite(isFavorite);
        }
        viewCommands.afterApply(command);
    }

    private static final class SetFavoriteCommand extends ViewCommand<FavoriteContract> {
        private final boolean isFavorite;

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
