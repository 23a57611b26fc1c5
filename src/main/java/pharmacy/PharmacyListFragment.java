/*
 * Shows a scrollable list of PharmacyInfo entries handed in through newInstance and reports row
 * taps to a caller-supplied listener. newInstance stores the list in the fragment's arguments,
 * onCreate passes it to presenter.updatePharmacies, and showPharmacies later fills the adapter
 * that onViewCreated builds. The inner adapter keeps its own copy of the list and binds each
 * entry's work hours, name and optional distance into a row.
 */
package pharmacy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.ArrayList;
import java.util.List;

import app.pharmacies.PharmacyPresenter;
import app.pharmacies.PharmacyView;
import app.util.ViewUtils;
import moxy.MvpAppCompatFragment;

public class PharmacyListFragment extends MvpAppCompatFragment implements PharmacyView {

    PharmacyPresenter presenter;

    private PharmacyListAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private PharmacyClickListener listener;

    /**
     * The listener lives only in a field, not in the arguments Bundle, so only instances made here
     * have one; a null or empty list adds no "pharmacies" key, but arguments are always set, so
     * onCreate still finds a non-null Bundle.
     */
    public static PharmacyListFragment newInstance(List<PharmacyInfo> pharmacies, PharmacyClickListener listener) {
        PharmacyListFragment instance = new PharmacyListFragment();
        instance.listener = listener;
        Bundle args = new Bundle();
        if (pharmacies != null && !pharmacies.isEmpty()) {
            // Copied into a new ArrayList because putParcelableArrayList takes an ArrayList; later
            // additions or removals on the caller's list do not reach this copy.
            args.putParcelableArrayList("pharmacies", new ArrayList<>(pharmacies));
        }
        instance.setArguments(args);

        return instance;
    }


    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.pharmacies_recycler_view);
        progressBar = view.findViewById(R.id.progress_bar);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh adapter is made for each created view, so a recreated view shows nothing until
        // showPharmacies runs again.
        adapter = new PharmacyListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void showPharmacies(List<PharmacyInfo> pharmacies) {
        // Requires onViewCreated to have run, since adapter and recyclerView are assigned in
        // bindViews; a null list is accepted and empties the adapter.
        adapter.setPharmacies(pharmacies);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When newInstance got a null or empty list the key is absent, getParcelableArrayList
            // returns null, and that null is what updatePharmacies receives.
            presenter.updatePharmacies(getArguments().getParcelableArrayList("pharmacies"));
        }
    }

    public PharmacyPresenter providePresenter() {
        return AprilApp.getInstance().getRepository().providePharmacyPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pharmacies_list, container, false);
    }

    private class PharmacyListAdapter extends RecyclerView.Adapter<PharmacyListAdapter.PharmacyViewHolder> {

        private final List<PharmacyInfo> pharmacies = new ArrayList<>();

        private void onItemClick(PharmacyInfo item, View view) {
            // Taps are ignored while no listener is set.
            if (listener != null) {
                listener.onPharmacyClick(item);
            }
        }

        @Override
        public void onBindViewHolder(PharmacyViewHolder holder, int position) {
            final PharmacyInfo pharmacy = pharmacies.get(position);
            // A null entry is not bound, and no click listener is set on its holder in this pass.
            if (pharmacy == null) {
                return;
            }

            holder.workHoursView.setText(pharmacy.getWorkGraph());
            holder.addressView.setText(pharmacy.getName());

            String distance = pharmacy.getDistance();
            // A null or empty distance such as "" takes the else branch and hides both the text
            // and its icon; the VISIBLE calls are needed because holders are reused, so one that
            // hid distance for an earlier row would otherwise stay hidden.
            if (distance != null && !distance.isEmpty()) {
                holder.distanceView.setText(distance);
                holder.distanceView.setVisibility(View.VISIBLE);
                holder.distanceIconView.setVisibility(View.VISIBLE);
            } else {
                ViewUtils.setGone(holder.distanceView);
                ViewUtils.setGone(holder.distanceIconView);
            }

            // The click listener is replaced on every bind so a reused holder reports the pharmacy
            // it now shows, not the one it showed before.
            holder.itemView.setOnClickListener(view -> onItemClick(pharmacy, view));
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setPharmacies(List<PharmacyInfo> pharmacies) {
            // Clearing and then copying means the adapter never holds the caller's list itself; a
            // null argument leaves it empty.
            this.pharmacies.clear();
            if (pharmacies != null) {
                this.pharmacies.addAll(pharmacies);
            }
            // Every row is rebound because the change is not described item by item; the
            // SuppressLint annotation only silences the lint warning about this call.
            notifyDataSetChanged();
        }

        @Override
        public PharmacyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            // One row layout is inflated for every item; the int argument is not used.
            return new PharmacyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_item_pharmacy, parent, false));
        }

        @Override
        public int getItemCount() {
            return pharmacies.size();
        }

        class PharmacyViewHolder extends RecyclerView.ViewHolder {

            private final TextView distanceView;
            private final TextView addressView;
            private final TextView workHoursView;
            private final ImageView distanceIconView;

            /**
             * The four child views are looked up once per holder, so onBindViewHolder does not
             * search the row on each bind.
             */
            PharmacyViewHolder(View itemView) {
                super(itemView);
                distanceView = itemView.findViewById(R.id.distance_user);
                addressView = itemView.findViewById(R.id.address);
                workHoursView = itemView.findViewById(R.id.work_hours);
                distanceIconView = itemView.findViewById(R.id.distance_user_img);
            }
        }
    }

    public interface PharmacyClickListener {
        void onPharmacyClick(PharmacyInfo pharmacy);
    }
}
