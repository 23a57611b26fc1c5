/*
 * RecyclerView adapter that lists saved payment cards followed by one trailing "add card" item,
 * and reports user actions through CardListener. setCards replaces the list and appends a
 * placeholder whose id is -1. getItemViewType maps that id to type 2, and onCreateViewHolder
 * inflates the add-card layout for type 2 and the card layout otherwise. onBindViewHolder fills
 * each card row with a logo, a title and a default-state label, and wires the delete and
 * set-default clicks to the listener with the card's id.
 */
package app.cards;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.GlideHelper;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.BindingsModel;

import java.util.ArrayList;
import java.util.List;

public class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; every click handler checks it first, so clicks are ignored when no listener was
     * given.
     */
    private final CardListener listener;

    private final List<BindingsModel> cards = new ArrayList<>();

    CardsAdapter(CardListener listener) {
        this.listener = listener;
    }

    // The trailing item with id -1 is shown as the "add card" button.
    private BindingsModel createAddPlaceholder() {
        BindingsModel card = new BindingsModel();
        card.setId(-1L);
        return card;
    }

    private void onDeleteClicked(BindingsModel model, View view) {
        if (listener != null) {
            listener.onDeleteCard(model.getId());
        }
    }

    private void onSetDefaultClicked(BindingsModel model, View view) {
        if (listener != null) {
            listener.onSetDefaultCard(model.getId());
        }
    }

    private void onAddCardClicked(View view) {
        if (listener != null) {
            listener.onAddCardClick();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCards(List<BindingsModel> cards) {
        // A null list leaves the adapter empty with no add button. A non-null list, even an empty
        // one, gets the placeholder: two cards give three items, with the add button at position
        // 2.
        this.cards.clear();
        if (cards != null) {
            this.cards.addAll(cards);
            this.cards.add(createAddPlaceholder());
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CardViewHolder) {
            CardViewHolder cardHolder = ((CardViewHolder) holder);
            // The card is read from cards at the holder's binding adapter position; the position
            // argument is not used.
            BindingsModel model = cards.get(cardHolder.getBindingAdapterPosition());
            if (model != null) {
                GlideHelper.withView(cardHolder.logoView)
                        .load(model.getLogo())
                        .centerCrop()
                        .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fade_in))
                        .into(cardHolder.logoView);
                // The title joins the card name and the masked PAN through the card_title format
                // string.
                cardHolder.titleView.setText(
                        cardHolder.titleView.getContext().getString(
                                R.string.card_title, model.getName(), model.getMaskedPAN())
                );
                // The lambda captures this row's model, so a recycled holder gets a listener for
                // its new card on each bind.
                cardHolder.deleteButton.setOnClickListener(view -> onDeleteClicked(model, view));
                if (model.isDefault()) {
                    cardHolder.defaultLabel.setText(cardHolder.defaultLabel.getContext().getString(R.string.card_is_default));
                    cardHolder.defaultLabel.setTextColor(ContextCompat.getColor(cardHolder.defaultLabel.getContext(), R.color.description_barcode_color));
                    // Clearing the listener matters because holders are recycled: a holder last
                    // bound to a non-default card would otherwise keep its set-default click.
                    cardHolder.defaultLabel.setOnClickListener(null);
                } else {
                    cardHolder.defaultLabel.setText(cardHolder.defaultLabel.getContext().getString(R.string.card_is_not_default));
                    cardHolder.defaultLabel.setTextColor(ContextCompat.getColor(cardHolder.defaultLabel.getContext(), R.color.colorAccent));
                    cardHolder.defaultLabel.setOnClickListener(view -> onSetDefaultClicked(model, view));
                }
            }
        } else if (holder instanceof AddCardViewHolder) {
            ((AddCardViewHolder) holder).addCardBlock.setOnClickListener(this::onAddCardClicked);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 2) {
            return new AddCardViewHolder(inflater.inflate(R.layout.item_add_card_layout, parent, false));
        } else {
            return new CardViewHolder(inflater.inflate(R.layout.item_card_info_layout, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item with id -1 is drawn as the add-card button, so a real card id must not equal
        // the placeholder id.
        if (cards.get(position).getId() == -1L) {
            return 2;
        } else {
            return 1;
        }
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {

        ImageView deleteButton;
        ImageView logoView;
        TextView titleView;
        TextView defaultLabel;

        CardViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.cardTitle);
            defaultLabel = itemView.findViewById(R.id.isDefaultCard);
            deleteButton = itemView.findViewById(R.id.cardDeleteButton);
            logoView = itemView.findViewById(R.id.logoCard);
        }
    }

    static class AddCardViewHolder extends RecyclerView.ViewHolder {

        View addCardBlock;

        AddCardViewHolder(View v) {
            super(v);
            addCardBlock = v.findViewById(R.id.addCardBlock);
        }
    }

    /**
     * The delete and set-default callbacks receive the id from BindingsModel.getId();
     * onAddCardClick carries no id.
     */
    interface CardListener {

        void onAddCardClick();

        void onDeleteCard(long id);

        void onSetDefaultCard(long id);
    }
}
