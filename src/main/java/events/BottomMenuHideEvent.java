package events;

/**
 * Carries whether the bottom bar is to stay hidden.
 */
public class BottomMenuHideEvent {

    public final boolean hidden;

    public BottomMenuHideEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
