// Stand-in for ol.a_2, the plugins of the text-markup library that app.util.TextViewLoader renders
// answers and offers with (the library is not served): a plugin is taken and changes nothing.
package ol;

public final class a_2 {

    private a_2() {
    }

    public static a_2 n() {
        return new a_2();
    }

    public static a_2 o(int value) {
        return new a_2();
    }
}
