package mvp;

import strategy.StateStrategy;

import base.BaseView;

/**
 * One recorded call on a view. Subclasses capture the arguments, and execute repeats the call on
 * the given view.
 */
public abstract class ViewCommand<View extends BaseView> {

    //Name of the view method this command replays
    private final String tag;

    //Strategy deciding how the command is kept in the queue
    private final Class<? extends StateStrategy> strategyClass;

    protected ViewCommand(String tag, Class<? extends StateStrategy> strategyClass) {
        this.tag = tag;
        this.strategyClass = strategyClass;
    }

    public abstract void execute(View view);

    public Class<? extends StateStrategy> getStrategyClass() {
        return strategyClass;
    }

}
