/*
 * Moxy view state for SearchHintView. Each of the four calls is wrapped in a command, queued by
 * its tag's strategy, then forwarded to every attached view. Two tags cover the four commands, one
 * for hint visibility and one for the hint list, so the queue holds at most one command for each
 * tag.
 */
package searchmvp;

import com.renrevia.sklad.data.entity.search.Search;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

/**
 * Replays SearchHintView calls to the attached views. Commands sharing a tag keep only the latest
 * call, so a view attached later gets the current hint list and its visibility.
 */
public class SearchViewState extends MvpViewState<SearchHintView> implements SearchHintView {

    @Override
    public void showEmpty() {
        ShowEmptyCommand command = new ShowEmptyCommand();
        // The command is queued before the view check, so a call made while no view is attached is
        // still replayed when a view attaches.
        viewCommands.beforeApply(command);
        // With no views, afterApply is skipped and the queued command waits for the next attach.
        if (hasNotView()) return;
        for (SearchHintView view : views) {
            view.showEmpty();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchHintView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setListHint(List<Search> searchList) {
        SetListHintCommand command = new SetListHintCommand(searchList);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchHintView view : views) {
            view.setListHint(searchList);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setListHintWithoutTopScroll(List<Search> searchList) {
        SetListHintWithoutTopScrollCommand command = new SetListHintWithoutTopScrollCommand(searchList);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (SearchHintView view : views) {
            view.setListHintWithoutTopScroll(searchList);
        }
        viewCommands.afterApply(command);
    }

    // showEmpty and showContent share a tag, so only the latest of the two is replayed.
    public class ShowEmptyCommand extends ViewCommand<SearchHintView> {
        ShowEmptyCommand() {
            // The tag is matched as plain text, so ShowContentCommand must use the identical
            // string for the two commands to replace each other.
            super("hintsVisibility", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SearchHintView view) {
            view.showEmpty();
        }
    }

    public class ShowContentCommand extends ViewCommand<SearchHintView> {
        ShowContentCommand() {
            super("hintsVisibility", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(SearchHintView view) {
            view.showContent();
        }
    }

    public class SetListHintCommand extends ViewCommand<SearchHintView> {
        public final List<Search> searchList;

        SetListHintCommand(List<Search> searchList) {
            // Both list setters share the listHint tag, so a later view receives only the newest
            // list, through whichever setter was called last.
            super("listHint", AddToEndSingleTagStrategy.class);
            this.searchList = searchList;
        }

        @Override
        public void apply(SearchHintView view) {
            // Replay passes the list held since the command was created, not a newer result.
            view.setListHint(searchList);
        }
    }

    public class SetListHintWithoutTopScrollCommand extends ViewCommand<SearchHintView> {
        public final List<Search> searchList;

        SetListHintWithoutTopScrollCommand(List<Search> searchList) {
            super("listHint", AddToEndSingleTagStrategy.class);
            this.searchList = searchList;
        }

        @Override
        public void apply(SearchHintView view) {
            view.setListHintWithoutTopScroll(searchList);
        }
    }
}
