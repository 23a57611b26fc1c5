/*
 * Turns Cicerone navigation commands into FragmentManager transactions on one container view.
 * applyCommands first flushes pending transactions and rebuilds screenKeys from the back-stack
 * entry names, then dispatches each command in order. Forward, back, replace, backTo, tab switch
 * and init-if-empty each update both the real back stack and screenKeys so the two stay in step
 * within one batch. Subclasses supply fragment creation, exit, tab switching and unknown back-to
 * targets, and can adjust each forward or replace transaction.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.terrakok.cicerone.Back;
import com.github.terrakok.cicerone.Command;
import com.github.terrakok.cicerone.Navigator;
import app.navigation2.BackToCommand;
import app.navigation2.ForwardCommand;
import app.navigation2.InitContainerCommand;
import app.navigation2.ReplaceCommand;

import java.util.LinkedList;

public abstract class FragmentNavigator implements Navigator {

    private FragmentManager fragmentManager;
    private int containerId;

    /**
     * Mirrors back-stack entry names, bottom first. It is null until applyCommands runs
     * loadScreenKeys, so the command methods must only be reached through applyCommands.
     */
    protected LinkedList<String> screenKeys;

    public FragmentNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry; the key list is
     * emptied to match.
     */
    private void clearBackStack() {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        screenKeys.clear();
    }

    private void loadScreenKeys() {
        screenKeys = new LinkedList<>();
        // The list is rebuilt from scratch on every batch, so changes made to the back stack
        // outside this class are picked up before the next commands run.
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            screenKeys.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
    }

    private void replaceIfEmpty(InitContainerCommand command) {
        if (screenKeys.isEmpty()) {
            replace(new ReplaceCommand(command.getScreenKey(), command.getObjectData()));
        }
    }

    @Override
    public void applyCommands(Command[] commands) {
        // commit is asynchronous, so earlier transactions are forced through here so that
        // getBackStackEntryCount reflects them before the keys are read.
        fragmentManager.executePendingTransactions();
        loadScreenKeys();
        for (Command command : commands) {
            dispatch(command);
        }
    }

    /**
     * Types not listed here, such as CatalogCommand, UrlCommand or ResetCommand, fall through with
     * no effect unless a subclass overrides this method.
     */
    protected void dispatch(Command command) {
        if (command instanceof ForwardCommand) {
            forward((ForwardCommand) command);
        } else if (command instanceof Back) {
            back();
        } else if (command instanceof ReplaceCommand) {
            replace((ReplaceCommand) command);
        } else if (command instanceof BackToCommand) {
            backTo((BackToCommand) command);
        } else if (command instanceof TextCommand) {
            switchTab(((TextCommand) command).getText());
        } else if (command instanceof InitContainerCommand) {
            replaceIfEmpty((InitContainerCommand) command);
        }
    }

    protected void back() {
        // With no entries left there is nothing to pop, so the subclass decides how to leave
        // through exit.
        if (screenKeys.size() > 0) {
            fragmentManager.popBackStack();
            screenKeys.removeLast();
        } else {
            exit();
        }
    }

    protected void backTo(BackToCommand command) {
        String screenKey = command.getScreenKey();
        // A null key means back to the root: every entry is popped.
        if (screenKey == null) {
            clearBackStack();
        } else {
            int index = screenKeys.indexOf(screenKey);
            int size = screenKeys.size();

            if (index != -1) {
                // The loop removes size - index - 1 keys, leaving screenKey on top. For example,
                // keys [A, B, C, D] with backTo B give index 1 and size 4, so i runs 1..2 and
                // removes D and C, leaving [A, B].
                for (int i = 1; i < size - index; i++) {
                    screenKeys.removeLast();
                }
                // Flag 0 pops the entries above the named one but keeps that entry, matching the
                // key list trimmed above.
                fragmentManager.popBackStack(screenKey, 0);
            } else {
                // The key is not on the stack, so the subclass chooses what to show instead of
                // popping anything.
                showNewScreen(command.getScreenKey());
            }
        }
    }

    protected void forward(ForwardCommand command) {
        Fragment fragment = createFragment(command.getScreenKey(), command.getObjectData());

        // When createFragment returns null, nothing is committed and screenKeys is left as is
        // before onUnknownScreen runs.
        if (fragment == null) {
            onUnknownScreen(command);
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The hook receives the transaction before replace is added, so a subclass can configure
        // it for the current and next fragment.
        setupTransaction(
                command,
                fragmentManager.findFragmentById(containerId),
                fragment,
                transaction
        );

        transaction
                .replace(containerId, fragment)
                .addToBackStack(command.getScreenKey())
                .commit();

        // The key is recorded right after commit, even though the transaction may not have
        // executed yet, so later commands in the same batch see the new top.
        screenKeys.add(command.getScreenKey());
    }

    protected void replace(ReplaceCommand command) {
        Fragment fragment = createFragment(command.getScreenKey(), command.getObjectData());

        if (fragment == null) {
            onUnknownScreen(command);
            return;
        }

        // With entries present, the top entry is popped and a new one is pushed under the new key,
        // so the depth stays the same. For example, [A, B] replacing with C becomes [A, C].
        if (screenKeys.size() > 0) {
            fragmentManager.popBackStack();
            screenKeys.removeLast();


            FragmentTransaction transaction = fragmentManager.beginTransaction();

            setupTransaction(
                    command,
                    fragmentManager.findFragmentById(containerId),
                    fragment,
                    transaction
            );

            transaction
                    .replace(containerId, fragment)
                    .addToBackStack(command.getScreenKey())
                    .commit();

            screenKeys.add(command.getScreenKey());
        } else {
            // On an empty stack the fragment replaces the container content without
            // addToBackStack, so screenKeys stays empty and a later back calls exit.
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            setupTransaction(
                    command,
                    fragmentManager.findFragmentById(containerId),
                    fragment,
                    transaction
            );

            transaction
                    .replace(containerId, fragment)
                    .commit();
        }
    }


    // Will be called on each forward and replace transaction.
    protected void setupTransaction(Command command,
                                    Fragment currentFragment,
                                    Fragment nextFragment,
                                    FragmentTransaction fragmentTransaction) {
    }

    // Will be called, when there is no fragment in backStack anymore.
    protected abstract void exit();

    // Will be called, when the screen of a backTo command is not in the stack.
    protected abstract void showNewScreen(String screenKey);

    // Create fragment by screenKey and data.
    protected abstract Fragment createFragment(String screenKey, Object data);

    // Will be called for a TextCommand with its screen key.
    protected abstract void switchTab(String screenKey);

    // Will be called, there was no screen for forward or replace with passed screenKey.
    protected void onUnknownScreen(Command command) {
        // The default fails loudly; subclasses can override to ignore or report unknown keys.
        throw new RuntimeException("Can't create a screen for passed screenKey.");
    }
}
