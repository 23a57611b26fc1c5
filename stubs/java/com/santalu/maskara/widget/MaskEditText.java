// Stand-in for com.santalu.maskara.widget.MaskEditText (santalu Maskara, served only from JitPack,
// which this host cannot reach). An EditText that formats what is typed into the mask given by
// the layout attribute "mask" (slots are "maskCharacter", "_" by default; other characters are
// literals, written as the typing reaches them). masked is the text as shown, unMasked the
// typed characters alone. Without a mask both are the plain text.
package com.santalu.maskara.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaskEditText extends EditText {
    private String mask;
    private char maskCharacter = '_';
    private boolean formatting;

    public MaskEditText(Context context) {
        this(context, null);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                if ("mask".equals(name)) {
                    mask = value;
                } else if ("maskCharacter".equals(name) && value != null && !value.isEmpty()) {
                    maskCharacter = value.charAt(0);
                }
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mask == null || formatting) {
                    return;
                }
                String formatted = format(unmask(s.toString()));
                if (!formatted.contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    public String getMasked() {
        return String.valueOf(getText());
    }

    public String getUnMasked() {
        String text = String.valueOf(getText());
        return mask == null ? text : unmask(text);
    }

    /** The typed characters: those not standing on a literal of the mask at the same place. */
    private String unmask(String text) {
        StringBuilder typed = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            boolean literal = i < mask.length() && mask.charAt(i) != maskCharacter && mask.charAt(i) == text.charAt(i);
            if (!literal) {
                typed.append(text.charAt(i));
            }
        }
        return typed.toString();
    }

    /** Fills the mask's slots with the typed characters and stops after the last one. */
    private String format(String typed) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < typed.length(); i++) {
            if (mask.charAt(i) == maskCharacter) {
                out.append(typed.charAt(next++));
            } else {
                out.append(mask.charAt(i));
            }
        }
        return out.toString();
    }
}
