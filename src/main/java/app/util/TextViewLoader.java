/*
 * Renders Markdown, including inline HTML and auto-detected links, into a TextView; a new Markwon
 * instance is built on every call.
 */
package app.util;

import android.widget.TextView;

import io.noties.markwon.Markwon;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;

public class TextViewLoader {

    public static void setMarkdown(TextView textView, String markdown) {

        Markwon.builder(textView.getContext())
                .usePlugin(HtmlPlugin.create())
                .usePlugin(LinkifyPlugin.create(7))
                .build()
                .setMarkdown(textView, markdown);
    }
}
