/*
 * Acts as a Moxy view state for ConfigView: showProduct records a command and forwards the product
 * to every attached view. With AddToEndStrategy, the command stays queued and is replayed to views
 * that attach later.
 */
package product.config;

import com.renrevia.sklad.data.entity.product.GroupProduct;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

public class ConfigPresenterImpl extends MvpViewState<ConfigView> implements ConfigView {

    @Override
    public void showProduct(GroupProduct product) {
        ConfigNotification view = new ConfigNotification(product);
        // beforeApply runs before the check for views, so the command is queued even when no view
        // is attached.
        viewCommands.beforeApply(view);
        if (hasNotView()) {
            return;
        }
        for (ConfigView Configview : views) {
            Configview.showProduct(product);
        }
        viewCommands.afterApply(view);
    }


    public class ConfigNotification extends ViewCommand<ConfigView> {
        public final GroupProduct product;

        ConfigNotification(GroupProduct product) {
            // The tag "configScreen" identifies this command, and AddToEndStrategy.class is passed with it.
            super("configScreen", AddToEndStrategy.class);
            this.product = product;
        }

        @Override
        public void apply(ConfigView view) {
            view.showProduct(product);
        }
    }
}
