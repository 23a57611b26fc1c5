/*
 * Implements CreativesView as a Moxy view state that both forwards calls and remembers them. Each
 * view method wraps its arguments in a matching command and passes it to the command queue through
 * beforeApply. It then calls the same method on every attached view and finishes with afterApply.
 * When no view is attached, the method returns right after queuing. The command then waits in the
 * queue, and its apply method replays it when a view attaches.
 */
package advertising;

import com.renrevia.sklad.data.entity.CategoryInfo;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;


import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

// Queues every view call as a command and forwards it to the attached views
public class CreativesViewProxy extends MvpViewState<CreativesView> implements CreativesView {

    /**
     * Queuing comes before the view check, so the categories are kept for later replay even when
     * no view is attached. afterApply runs only after the call has reached the attached views.
     */
    @Override
    public void showCategories(List<CategoryInfo> categories) {
        ShowCategoriesCommand command = new ShowCategoriesCommand(categories);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        // The raw Iterator needs the cast, and each attached view receives the same list
        // reference.
        for (Iterator viewIterator = this.views.iterator(); viewIterator.hasNext(); ) {
            CreativesView place = (CreativesView) viewIterator.next();
            place.showCategories(categories);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean loading) {
        // Under AddToEndSingleStrategy a new command replaces a queued one with the same tag. For
        // example, showLoading(true) followed by showLoading(false) leaves only false to replay to
        // a view that attaches later.
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (Iterator viewIterator = this.views.iterator(); viewIterator.hasNext(); ) {
            CreativesView place = (CreativesView) viewIterator.next();
            place.showLoading(loading);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setCreatives(List<CreativeQuery> creatives) {
        // The command constructor stores the list reference rather than a copy, so later changes
        // to that list also appear when the command is replayed.
        SetCreativesCommand command = new SetCreativesCommand(creatives);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (Iterator viewIterator = this.views.iterator(); viewIterator.hasNext(); ) {
            CreativesView place = (CreativesView) viewIterator.next();
            place.setCreatives(creatives);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showNothingFound(boolean b) {
        ShowNothingFoundCommand command = new ShowNothingFoundCommand(b);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (Iterator viewIterator = this.views.iterator(); viewIterator.hasNext(); ) {
            CreativesView place = (CreativesView) viewIterator.next();
            place.showNothingFound(b);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void removeCreative(CreativeQuery creative, int position, boolean forced) {
        // The position is stored with the command, so a replay passes the view the same index that
        // was given here.
        RemoveCreativeCommand command = new RemoveCreativeCommand(creative, position, forced);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (Iterator viewIterator = this.views.iterator(); viewIterator.hasNext(); ) {
            CreativesView place = (CreativesView) viewIterator.next();
            place.removeCreative(creative, position, forced);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Each command keeps its call's arguments so execute can repeat the call on a view. All
     * commands use AddToEndSingleStrategy and are tagged with the method name.
     */
    public class ShowCategoriesCommand extends ViewCommand<CreativesView> {
        public final List<CategoryInfo> categories;
        ShowCategoriesCommand(List<CategoryInfo> categories) {
            super("showCategories", AddToEndSingleStrategy.class);
            this.categories = categories;
        }

        @Override
        public void apply(CreativesView viewAft) {
            viewAft.showCategories(this.categories);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CreativesView> {
        public final boolean loading;
        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(CreativesView viewAft) {
            viewAft.showLoading(this.loading);
        }
    }

    public class SetCreativesCommand extends ViewCommand<CreativesView> {
        public final List<CreativeQuery> creatives;
        SetCreativesCommand(List<CreativeQuery> creatives) {
            super("setCreatives", AddToEndSingleStrategy.class);
            this.creatives = creatives;
        }

        @Override
        public void apply(CreativesView viewAft) {
            viewAft.setCreatives(this.creatives);
        }
    }

    public class ShowNothingFoundCommand extends ViewCommand<CreativesView> {
        public final boolean nothingFound;
        ShowNothingFoundCommand(boolean b) {
            super("showNothingFound", AddToEndSingleStrategy.class);
            this.nothingFound = b;
        }

        @Override
        public void apply(CreativesView viewAft) {
            viewAft.showNothingFound(this.nothingFound);
        }
    }

    public class RemoveCreativeCommand extends ViewCommand<CreativesView> {
        public final CreativeQuery creative;
        public final int position;
        public final boolean forced;
        RemoveCreativeCommand(CreativeQuery creative, int position, boolean forced) {
            super("removeCreative", AddToEndSingleStrategy.class);
            this.creative = creative;
            this.position = position;
            this.forced = forced;
        }

        @Override
        public void apply(CreativesView viewAft) {
            viewAft.removeCreative(this.creative, this.position, this.forced);
        }
    }
}
