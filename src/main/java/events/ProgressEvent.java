package events;

/**
 * Carries whether the bottom bar should be visible.
 */
public class ProgressEvent {

    public final boolean visible;

    public ProgressEvent(boolean visible) {
        this.visible = visible;
    }
}
