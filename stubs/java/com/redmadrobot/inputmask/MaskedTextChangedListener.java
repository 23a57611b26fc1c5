// Stand-in for com.redmadrobot.inputmask.MaskedTextChangedListener (RedMadRobot's input-mask,
// not served by Maven Central). A TextWatcher that formats an EditText's text into a mask such as
// "[00].[00].[0000]": inside brackets 0 is a required digit, 9 an optional digit, A a letter,
// _ a letter or digit; characters outside brackets are literals, written as the typing reaches
// them. The listener hears whether every required slot is filled, the typed characters alone
// and the text as shown.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher {

    public static final Companion Companion = new Companion();

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    public static final class Companion {
        public MaskedTextChangedListener installOn(EditText editText, String format, ValueListener valueListener) {
            MaskedTextChangedListener listener = new MaskedTextChangedListener(format, valueListener);
            editText.addTextChangedListener(listener);
            return listener;
        }
    }

    private final String format;
    private final ValueListener valueListener;
    private boolean formatting;

    public MaskedTextChangedListener(String format, ValueListener valueListener) {
        this.format = format;
        this.valueListener = valueListener;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable editable) {
        if (formatting) {
            return;
        }
        String input = editable.toString();
        StringBuilder shown = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int next = 0;
        boolean filled = true;
        boolean inBrackets = false;
        for (int i = 0; i < format.length(); i++) {
            char slot = format.charAt(i);
            if (slot == '[' || slot == ']') {
                inBrackets = slot == '[';
                continue;
            }
            if (!inBrackets) {
                if (next >= input.length()) {
                    break;
                }
                shown.append(slot);
                if (input.charAt(next) == slot) {
                    next++;
                }
                continue;
            }
            while (next < input.length() && !accepts(slot, input.charAt(next))) {
                next++;
            }
            if (next >= input.length()) {
                if (slot != '9') {
                    filled = false;
                }
                continue;
            }
            shown.append(input.charAt(next));
            extracted.append(input.charAt(next));
            next++;
        }
        if (!shown.toString().equals(input)) {
            formatting = true;
            editable.replace(0, editable.length(), shown);
            formatting = false;
        }
        if (valueListener != null) {
            valueListener.onTextChanged(filled, extracted.toString(), shown.toString());
        }
    }

    private static boolean accepts(char slot, char c) {
        switch (slot) {
            case '0':
            case '9':
                return Character.isDigit(c);
            case 'A':
            case 'a':
                return Character.isLetter(c);
            default:
                return Character.isLetterOrDigit(c);
        }
    }
}
