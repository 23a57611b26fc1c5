/*
 * Shows notifications in a RecyclerView whose adapter reads the same items list that newInstance
 * and setItems fill. Whenever the fragment resumes, or setItems runs while it is resumed,
 * reportUnread collects the unread items and passes them to the parent fragment if that parent
 * implements ItemsListener. Taps reach the parent the same way. Without such a parent, reports and
 * taps are dropped.
 */
package notificationitems;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.notification.NotificationItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the notifications screen: its notifications, the unread ones in bold. The unread
 * ones the user sees (the tab shown, or new items arriving while it is shown) go to the
 * listener to be marked read; a tap on a notification goes to the listener to open its screen.
 */
public class NotificationItemsFragment extends Fragment {
    private final List<NotificationItemModel> items = new ArrayList<>();
    private final ItemsAdapter adapter = new ItemsAdapter();

    /**
     * Copies the items in before any view exists; a null list throws NullPointerException from
     * addAll, whereas setItems treats null as empty.
     */
    public static NotificationItemsFragment newInstance(List<NotificationItemModel> items) {
        NotificationItemsFragment fragment = new NotificationItemsFragment();
        fragment.items.addAll(items);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, or this cast throws ClassCastException.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_notification_items, container, false);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Items whose isRead has not changed are reported again on every resume.
        reportUnread();
    }

    /**
     * Replaces the contents in place so the adapter, which reads this same list, sees them; null
     * leaves the list empty.
     */
    public void setItems(List<NotificationItemModel> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // A whole-list refresh, since old and new items are not compared.
        adapter.notifyDataSetChanged();
        // A tab that is not resumed reports nothing now and reports its unread items on its next
        // onResume instead.
        if (isResumed()) {
            reportUnread();
        }
    }

    /**
     * For three items with one unread, the listener gets a list of one; if all are read or no
     * listener is found, nothing is sent.
     */
    private void reportUnread() {
        List<NotificationItemModel> unread = new ArrayList<>();
        for (NotificationItemModel item : items) {
            if (!item.isRead()) {
                unread.add(item);
            }
        }
        ItemsListener listener = listener();
        if (!unread.isEmpty() && listener != null) {
            listener.showNotifications(unread);
        }
    }

    private ItemsListener listener() {
        // Looked up on each call rather than stored, so it follows the current parent fragment.
        return getParentFragment() instanceof ItemsListener ? (ItemsListener) getParentFragment() : null;
    }

    private void onItemClick(NotificationItemModel item) {
        ItemsListener listener = listener();
        if (listener != null) {
            listener.showNewNotification(item);
        }
    }

    /**
     * The screen holding the tabs: it marks the shown notifications read and opens a tapped one.
     */
    public interface ItemsListener {
        void showNotifications(List<NotificationItemModel> notifications);

        void showNewNotification(NotificationItemModel notification);
    }

    private class ItemsAdapter extends RecyclerView.Adapter<ItemHolder> {
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            NotificationItemModel item = items.get(position);
            holder.title.setText(item.getTitle());
            // A null typeface keeps the current font family and changes only the style: bold for
            // unread, normal for read.
            holder.title.setTypeface(null, item.isRead() ? Typeface.NORMAL : Typeface.BOLD);
            holder.body.setText(item.getBody());
            // The lambda captures this position's item; rebinding the holder replaces the
            // listener.
            holder.itemView.setOnClickListener(view -> onItemClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView body;

        ItemHolder(View view) {
            super(view);
            title = view.findViewById(R.id.notificationTitle);
            body = view.findViewById(R.id.notificationBody);
        }
    }
}
