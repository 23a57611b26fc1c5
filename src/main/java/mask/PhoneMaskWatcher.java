package mask;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

/**
 * Formats a phone field with the given mask as the user types.
 */
public class PhoneMaskWatcher extends MaskFormatWatcher {
    public PhoneMaskWatcher(MaskImpl mask) {
        super(mask);
    }
}
