// Stand-in for il.e_2, the text-markup library that app.util.TextViewLoader renders answers and
// offers with (not served): built from a context with plugins, it shows a text's HTML markup in a
// TextView as the renderer stand-in text.TextRenderer does.
package il;

import android.content.Context;
import android.widget.TextView;

import ol.a_2;
import text.TextRenderer;

public final class e_2 {

    private e_2() {
    }

    public static e_2 a(Context context) {
        return new e_2();
    }

    public e_2 b(a_2 plugin) {
        return this;
    }

    public e_2 a() {
        return this;
    }

    public void c(TextView textView, String text) {
        TextRenderer.create(textView.getContext()).render(textView, text);
    }
}
