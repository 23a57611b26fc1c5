/*
 * Tracks which views are attached and replays queued commands when a view attaches. Detaching
 * snapshots, per view, the commands queued at that moment; a later attach runs only commands added
 * after that snapshot, then forgets it. All view bookkeeping uses weak keys, so a view that is
 * garbage-collected drops out without a detach.
 */
package mvp;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import base.BaseView;

public abstract class BaseViewState<View extends BaseView> {
    protected ViewCommandQueue<View> commandQueue = new ViewCommandQueue<>();

    protected Set<View> attachedViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    protected Set<View> attachingViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /**
     * Per-view snapshot taken at detach; it is absent for a view never detached, which makes
     * attach replay the whole queue.
     */
    protected Map<View, Set<ViewCommand<View>>> viewStates = new WeakHashMap<>();

    public void detachView(View view) {
        //Remove view from attached views
        attachedViews.remove(view);

        attachingViews.remove(view);

        //Remember commands queued so far so they are not replayed when the view is attached again
        Set<ViewCommand<View>> newState = Collections.newSetFromMap(new WeakHashMap<ViewCommand<View>, Boolean>());

        newState.addAll(commandQueue.getCommands());

        viewStates.put(view, newState);
    }

    protected void applyPendingCommands(View view, Set<ViewCommand<View>> pendingCommands) {
        if (commandQueue.isEmpty())
            return;

        commandQueue.applyCommands(view, pendingCommands);
    }

    public void attachView(View view) {
        if (view == null)
            throw new IllegalArgumentException("Mvp view must be not null");

        // add returns false for a view already attached, so a second attachView is a no-op and
        // commands are not replayed twice.
        if (!attachedViews.add(view)) {
            return;
        }

        attachingViews.add(view);

        //Apply all stored commands
        Set<ViewCommand<View>> currentState = viewStates.get(view);

        if (currentState == null)
            currentState = Collections.emptySet();

        applyPendingCommands(view, currentState);

        //Remove state after applying commands

        viewStates.remove(view);
        attachingViews.remove(view);
    }

    public void discardViewState(View v) {
        viewStates.remove(v);
    }

    public Set<View> getAttachedViews() {
        return attachedViews;
    }

    protected Boolean hasNoAttachedViews() {
        return attachedViews == null || attachedViews.isEmpty();
    }
}
