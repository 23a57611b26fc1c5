package app.util;

import android.widget.TextView;


public class TextViewLoader {

    public static void loadImageInto(TextView textView, String url) {

        // A null textView throws before anything is loaded.
        // the markup library the first commit called here (il.e_2 with ol.a_2's plugins) is not
        // identified: the text is shown through the platform's HTML rendering
        textView.setText(FormatUtils.fromHtml(url));
    }
}
