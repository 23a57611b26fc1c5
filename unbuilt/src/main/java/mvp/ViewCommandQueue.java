/*
 * Holds the ordered list of pending view commands and delegates every insert and removal to the
 * StateStrategy named by each command, so the strategy decides whether a command stays, replaces
 * others or leaves. applyCommands replays the list onto a view and hands each executed command
 * back to its strategy.
 */
package mvp;

import strategy.StateStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import base.BaseView;
import base.InstanceCache;

/**
 * Queue for screen commands.
 */
public class ViewCommandQueue<View extends BaseView> {
    private List<ViewCommand<View>> commands = new ArrayList<>();
    private Map<Class<? extends StateStrategy>, StateStrategy> strategies = new HashMap<>();


    private StateStrategy getStrategy(ViewCommand<View> command) {
        // The shared InstanceCache is checked first; otherwise the strategy class is instantiated
        // reflectively, which needs an accessible no-arg constructor, and either failure surfaces
        // as IllegalArgumentException with the command's toString in the message.
        StateStrategy strategy = InstanceCache.get(command.getStrategyClass());

        if (strategy == null) {
            try {
                strategy = command.getStrategyClass().newInstance();
            } catch (InstantiationException e) {
                throw new IllegalArgumentException("Unable to create state strategy: " + command.toString());
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Unable to create state strategy: " + command.toString());
            }
            strategies.put(command.getStrategyClass(), strategy);
        }

        return strategy;
    }

    public void add(ViewCommand<View> command) {
        getStrategy(command).add(commands, command);
    }

    public void remove(ViewCommand<View> command) {
        getStrategy(command).remove(commands, command);
    }

    public void applyCommands(View view, Set<ViewCommand<View>> pendingCommands) {
        // Iterates a copy because remove, through the strategy, may modify commands during the
        // loop.
        List<ViewCommand<View>> commandsForPending = new ArrayList<>(commands);

        for (ViewCommand viewCommand : commandsForPending) {
            if (pendingCommands.contains(viewCommand))
                continue;

            viewCommand.execute(view);

            remove(viewCommand);
        }
    }

    public List<ViewCommand<View>> getCommands() {
        return commands;
    }

    public boolean isEmpty() {
        return commands.isEmpty();
    }
}
