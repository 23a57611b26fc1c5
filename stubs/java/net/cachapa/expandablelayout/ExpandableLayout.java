// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (cachapa ExpandableLayout): the
// library is not served by any registry. A FrameLayout with an expanded flag: collapsed it is
// gone, expanded it shows its content (without the height animation). The layout attribute
// el_expanded sets the starting state; the default is collapsed, as in the library.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean startExpanded = false;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("el_expanded".equals(attrs.getAttributeName(i))) {
                    startExpanded = attrs.getAttributeBooleanValue(i, false);
                }
            }
        }
        setExpanded(startExpanded);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setVisibility(expanded ? VISIBLE : GONE);
    }

    /** Without the animation either way, as the stand-in has none. */
    public void collapse(boolean animate) {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!expanded);
    }
}
