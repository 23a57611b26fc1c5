// Stand-in for text.TextRenderer, the formatted-text renderer that the seller information screen's
// question rows (SellerInfoAdapter) put an answer's text through; the library is not served, so the
// answer's HTML markup is rendered with the platform's Html.
package text;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public final class TextRenderer {

    private TextRenderer() {
    }

    public static TextRenderer create(Context context) {
        return new TextRenderer();
    }

    public void render(TextView textView, String text) {
        textView.setText(text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }
}
