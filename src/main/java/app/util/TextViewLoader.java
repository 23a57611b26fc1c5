package app.util;

import android.widget.TextView;

import ol.a_2;

public class TextViewLoader {

    public static void loadImageInto(TextView textView, String url) {

        // A null textView throws before anything is loaded.
        il.e_2.a(textView.getContext())
                .b(a_2.n())
                .b(a_2.o(7))
                .a()
                .c(textView, url);
    }
}
