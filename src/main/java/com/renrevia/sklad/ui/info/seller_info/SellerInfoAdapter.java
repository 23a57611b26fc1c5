/*
 * Shows a seller's information as one RecyclerView with three row kinds: company details, FAQ
 * entries and work-time lists. The fragment hands over the whole list through setItems.
 * getItemViewType picks a row kind from each item's runtime class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the item back and fills the row. Link taps from
 * company rows and their nested licence list go to the one LinkClickListener given to the
 * constructor. Each row kind can expand or collapse a section from a title tap, which also swaps
 * the arrow icon.
 */
package com.renrevia.sklad.ui.info.seller_info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.data.entity.companies.BaseDistancesSaleWithList;
import com.renrevia.sklad.data.entity.companies.CompaniesInfo;
import com.renrevia.sklad.data.entity.companies.DistanceSale;

import app.util.CollectionUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import io.noties.markwon.Markwon;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SellerInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setItems runs. Until then getItemCount reports zero, so no row is bound.
     */
    private List<DistanceSale> items;
    /**
     * May be null. Both link paths check for it and drop the tap.
     */
    private LinkClickListener listener;

    public SellerInfoAdapter(LinkClickListener linkClickListener) {
        this.listener = linkClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 3 (FAQ) has no branch of its own, so it falls through to the distance-sale layout,
        // and the bind code treats that holder as an FAQ row.
        if (viewType == ITEM_TYPE_LEGAL_ENTITY) {
            return new LegalEntityViewHolder(inflater.inflate(R.layout.recycler_item_legal_entity, parent, false));
        }
        if (viewType == ITEM_TYPE_WORK_TIME) {
            return new WorkTimeViewHolder(inflater.inflate(R.layout.recycler_item_wok_time, parent, false));
        }
        return new DistanceSaleViewHolder(inflater.inflate(R.layout.recycler_item_distance_sale, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, decides which cast is made. Each branch therefore
        // relies on getItemViewType having matched that class to the item at this position.
        if (holder instanceof DistanceSaleViewHolder) {
            DistanceSaleViewHolder distanceSaleViewHolder = (DistanceSaleViewHolder) holder;


            QuestionInfo questionInfo = (QuestionInfo) items.get(position);
            if (questionInfo != null) {

                distanceSaleViewHolder.title.setText(questionInfo.getTitle());
                distanceSaleViewHolder.title.setOnClickListener(v -> toggleDistanceSaleSection(distanceSaleViewHolder, v));
                // Renders the text as Markdown into the TextView instead of setting it as plain
                // text.
                Markwon.create(distanceSaleViewHolder.text.getContext()).setMarkdown(distanceSaleViewHolder.text, questionInfo.getText());

            }
        } else if (holder instanceof LegalEntityViewHolder) {
            LegalEntityViewHolder legalEntityViewHolder = (LegalEntityViewHolder) holder;


            CompaniesInfo companiesInfo = (CompaniesInfo) items.get(position);
            if (companiesInfo != null) {


                legalEntityViewHolder.fullName.setText(companiesInfo.getFullName());
                legalEntityViewHolder.ogrn.setText(companiesInfo.getOgrn());
                legalEntityViewHolder.inn.setText(companiesInfo.getInn());
                legalEntityViewHolder.legalAddress.setText(companiesInfo.getAddress());

                // Holders are reused across positions, so the empty case must hide the block.
                // Otherwise it would stay as an earlier bind left it.
                if (CollectionUtils.isNotEmpty(companiesInfo.getLicenses())) {
                    ViewUtils.setVisible(legalEntityViewHolder.licensesBlock);
                    // A new nested adapter is built on every bind. Licence link taps go through
                    // dispatchLinkClick, which filters out null URLs before calling the listener.
                    LicensesAdapter adapter = new LicensesAdapter(companiesInfo.getLicenses(), this::dispatchLinkClick);
                    legalEntityViewHolder.licensesList.setLayoutManager(new LinearLayoutManager(legalEntityViewHolder.licensesList.getContext()));
                    // setHasFixedSize tells the nested list that its own size does not change with
                    // its adapter contents.
                    legalEntityViewHolder.licensesList.setHasFixedSize(true);
                    legalEntityViewHolder.licensesList.setAdapter(adapter);
                    legalEntityViewHolder.licensesTitle.setOnClickListener(v -> toggleLicensesSection(legalEntityViewHolder, v));
                } else {
                    ViewUtils.setVisibleIf(legalEntityViewHolder.licensesBlock, false);
                }

                // The permit link shows only when the resolution URL has text. A tap passes the
                // company to onResolutionClick, which reads the URL again at tap time.
                if (StringUtils.hasText(companiesInfo.getResolutionURL())) {
                    ViewUtils.setVisible(legalEntityViewHolder.permitTitle);
                    legalEntityViewHolder.permitTitle.setOnClickListener(v -> onResolutionClick(companiesInfo, v));
                } else {
                    ViewUtils.setVisibleIf(legalEntityViewHolder.permitTitle, false);
                }
            }
        } else if (holder instanceof WorkTimeViewHolder) {
            WorkTimeViewHolder workTimeViewHolder = (WorkTimeViewHolder) holder;


            BaseDistancesSaleWithList distancesSaleWithList = (BaseDistancesSaleWithList) items.get(position);
            if (distancesSaleWithList != null) {


                // An empty or missing list hides the whole block, and in that case the title is
                // not set either.
                if (CollectionUtils.isNotEmpty(distancesSaleWithList.getListItems())) {
                    ViewUtils.setVisible(workTimeViewHolder.workTimeBlock);
                    WorkTimeAdapter adapter = new WorkTimeAdapter(distancesSaleWithList.getListItems());
                    workTimeViewHolder.listWorkTime.setLayoutManager(new LinearLayoutManager(workTimeViewHolder.listWorkTime.getContext()));
                    workTimeViewHolder.listWorkTime.setHasFixedSize(true);
                    workTimeViewHolder.listWorkTime.setAdapter(adapter);
                    workTimeViewHolder.title.setText(distancesSaleWithList.getTitle());
                    workTimeViewHolder.title.setOnClickListener(v -> toggleWorkTimeSection(workTimeViewHolder, v));
                } else {
                    ViewUtils.setVisibleIf(workTimeViewHolder.workTimeBlock, false);
                }
            }
        }
    }

    /**
     * Flips the section, then picks the arrow from isExpanded: the up arrow when expanded, the
     * grey down arrow when collapsed. The arrow goes in the right-hand drawable slot, and passing
     * 0 for the other three slots clears any drawable there.
     */
    private static void toggleDistanceSaleSection(DistanceSaleViewHolder holder, View view) {
        holder.expandableLayout.toggle();
        if (holder.expandableLayout.isExpanded()) {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_arrow_up, 0);
        } else {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_arrow_down_gray, 0);
        }

    }

    /**
     * Same flip-then-pick-arrow steps as the FAQ toggle, applied to the licences section and its
     * title.
     */
    private static void toggleLicensesSection(LegalEntityViewHolder holder, View view) {
        holder.expandableSection.toggle();
        if (holder.expandableSection.isExpanded()) {
            holder.licensesTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_arrow_up, 0);
        } else {
            holder.licensesTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_arrow_down_gray, 0);
        }

    }

    /**
     * Work-time counterpart of the two toggles above, acting on the work-time section and title.
     */
    private static void toggleWorkTimeSection(WorkTimeViewHolder holder, View view) {
        holder.expandableSection.toggle();
        if (holder.expandableSection.isExpanded()) {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_arrow_up, 0);
        } else {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_arrow_down_gray, 0);
        }

    }


    @Override
    public int getItemCount() {
        // Returning zero for a null list keeps RecyclerView from calling getItemViewType or the
        // bind code before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only CompaniesInfo and QuestionInfo are tested. Any other item, including null, gets the
        // work-time type and is later cast to BaseDistancesSaleWithList, where a null item skips
        // the null check's body.
        if (items.get(position) instanceof CompaniesInfo) {
            return ITEM_TYPE_LEGAL_ENTITY;
        }
        if (items.get(position) instanceof QuestionInfo) {
            return ITEM_TYPE_FAQ;
        }
        return ITEM_TYPE_WORK_TIME;
    }

    /**
     * The values only need to differ from each other. onCreateViewHolder compares against 1 and 2
     * and sends every other type to the FAQ layout.
     */
    private static final int ITEM_TYPE_LEGAL_ENTITY = 1;
    private static final int ITEM_TYPE_FAQ = 3;
    private static final int ITEM_TYPE_WORK_TIME = 2;

    /**
     * Keeps the caller's list reference itself and redraws every row. Later changes to that list
     * appear only after another notify.
     */
    public void setItems(List<DistanceSale> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Reads the URL at tap time. The bind code wires this only when the URL had text, and the
     * fragment's handler also drops a null URL.
     */
    private void onResolutionClick(CompaniesInfo item, View v) {
        if (this.listener != null) {
            this.listener.onLinkClick(item.getResolutionURL());
        }
    }

    /**
     * Used by the nested licence adapter. A null URL or a missing listener ends the call with no
     * effect.
     */
    private void dispatchLinkClick(String url) {
        if (listener != null && url != null) {
            listener.onLinkClick(url);
        }
    }

    /**
     * Implemented by the fragment, which opens the URL in a browser.
     */
    public interface LinkClickListener {
        void onLinkClick(String url);
    }


    /**
     * Holder for FAQ rows. Its three fields are filled by the matching binder class when
     * ButterKnife.bind runs in the constructor.
     */
    static class DistanceSaleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_1)
        TextView title;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.expandable_section)
        ExpandableLayout expandableLayout;


        DistanceSaleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a company row: four text fields for company details, the licences block with its
     * nested list and collapsible section, and the permit link title.
     */
    static class LegalEntityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.seller_information_full_name)
        TextView fullName;
        @BindView(R.id.seller_information_ogrn)
        TextView ogrn;
        @BindView(R.id.seller_information_inn)
        TextView inn;
        @BindView(R.id.seller_information_legal_address)
        TextView legalAddress;
        @BindView(R.id.licenses_expandable_section)
        ExpandableLayout expandableSection;
        @BindView(R.id.licenses_title)
        TextView licensesTitle;
        @BindView(R.id.permit_title)
        TextView permitTitle;
        @BindView(R.id.licenses_block)
        RelativeLayout licensesBlock;
        @BindView(R.id.list_licenses)
        RecyclerView licensesList;


        LegalEntityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a work-time row. Its nested list shows one line per entry of the item's list.
     */
    static class WorkTimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_work_time)
        RecyclerView listWorkTime;
        @BindView(R.id.work_time_title)
        TextView title;
        @BindView(R.id.work_time_block)
        RelativeLayout workTimeBlock;
        @BindView(R.id.expandable_section)
        ExpandableLayout expandableSection;

        WorkTimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
