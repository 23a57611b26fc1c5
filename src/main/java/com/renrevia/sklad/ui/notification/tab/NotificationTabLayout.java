/*
 * Shows notification tabs that each carry the custom_tab view with a title text and a count text.
 * newTab attaches that view, and addTab fills it from the NotificationTabType matching the tab's
 * tag before TabLayout takes the tab. A listener registered in the constructor colours both texts
 * white when a tab is selected and black when it is deselected. A tab therefore needs that custom
 * view, with both ids, before it is selected.
 */
package com.renrevia.sklad.ui.notification.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renrevia.sklad.R;
import com.google.android.material.tabs.TabLayout;

import notification.NotificationTabType;

public class NotificationTabLayout extends TabLayout {

    /**
     * Reselecting a tab leaves its colours alone, so it keeps the white it got on selection.
     */
    OnTabSelectedListener tabSelectedListener =  new OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            updateTabColor(tab, true);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            updateTabColor(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    public NotificationTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Writes the title every time but the count only when it is nonzero. With a count of 0, the
     * count text keeps the text from the layout.
     */
    private void bindTabLabel(TabLayout.Tab tab, String title, int count) {
        TextView textView;
        textView = tab.getCustomView().findViewById(R.id.titleTab);
        if (textView != null) {
            textView.setText(title);
        }
        if (count != 0) {
            textView = tab.getCustomView().findViewById(R.id.tabCountInfo);
            if (textView != null) {
                textView.setText(String.valueOf(count));
            }
        }
    }

    @Override
    public Tab newTab() {
        Tab tab = super.newTab();
        // Every tab gets the custom_tab layout here, and bindTabLabel and updateTabColor later
        // look up its texts by id.
        tab.setCustomView(R.layout.custom_tab);
        return tab;
    }

    public void updateTabColor(TabLayout.Tab tab, boolean itemSelected) {
        TextView tabTitleTextView = tab.getCustomView().findViewById(R.id.titleTab);
        TextView tabCountTextView = tab.getCustomView().findViewById(R.id.tabCountInfo);
        if (itemSelected){
            tabTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tabCountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            tabTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            tabCountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        Context context = getContext();
        // A tab with no tag, or whose tag maps to no type, is added with the layout's default
        // texts.
        if (tab.getTag() != null && context != null) {
            NotificationTabType tabType = NotificationTabType.fromValue(tab.getTag().toString());
            if (tabType != null) {
                bindTabLabel(tab, context.getString(tabType.getTitleRes()), tabType.getCount());
            }
        }
        super.addTab(tab, position, setSelected);
    }

}
