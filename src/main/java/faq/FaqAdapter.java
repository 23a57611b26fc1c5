/*
 * Lists question-and-answer items in a RecyclerView. Each row is a header with an icon and title,
 * above a collapsible answer that may include an image. setQuestions replaces the list and
 * refreshes every row. Binding resets each row to collapsed, and a tap on the header toggles it
 * and swaps the arrow icon.
 */
package faq;

import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.FormatUtils;
import app.util.ViewUtils;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.QuestionInfo;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    /**
     * Null until setQuestions receives a non-null list; getItemCount treats null as empty.
     */
    private List<QuestionInfo> questions;

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_loyalty_program_more_faq, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        QuestionInfo question = questions.get(holder.getBindingAdapterPosition());
        // Title and answer both pass through FormatUtils.fromHtml before display.
        holder.faqTitle.setText(FormatUtils.fromHtml(question.getTitle()));
        holder.faqContent.setText(FormatUtils.fromHtml(question.getText()));
        // Rows are reused, so every bind collapses the answer without animation and resets the
        // arrow. Otherwise a recycled row left open for one question would show another question
        // already open.
        holder.expandableLayout.collapse(false);
        holder.arrowIcon.setImageResource(R.drawable.ic_chevron_down);
        // The pair gives the header icon first and the answer image second. Without the pair, a
        // placeholder icon is used and the image is removed from the layout.
        Pair<Integer, Integer> p = question.getIconAndImage();
        if (p != null) {
            holder.faqIcon.setImageResource(p.first);
            holder.faqImage.setImageResource(p.second);
            ViewUtils.setVisible(holder.faqImage);
        } else {
            holder.faqIcon.setImageResource(R.drawable.ic_faq_placeholder);
            ViewUtils.setGone(holder.faqImage);
        }
    }

    /**
     * A null argument keeps the current list, yet the whole adapter is still redrawn.
     */
    public void setQuestions(List<QuestionInfo> questions) {
        if (questions != null) {
            this.questions = questions;
        }
        notifyDataSetChanged();
    }

    static class FaqViewHolder extends RecyclerView.ViewHolder {

        ExpandableLayout expandableLayout;
        ImageView arrowIcon;
        LinearLayout header;
        ImageView faqIcon;
        ImageView faqImage;
        TextView faqTitle;
        TextView faqContent;


        FaqViewHolder(View itemView) {
            super(itemView);
            faqIcon = itemView.findViewById(R.id.faq_icon_iv);
            faqImage = itemView.findViewById(R.id.expandable_faq_image_iv);
            faqTitle = itemView.findViewById(R.id.faq_title);
            faqContent = itemView.findViewById(R.id.expandableContent);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            arrowIcon = itemView.findViewById(R.id.arrowIcon);
            header = itemView.findViewById(R.id.header);
            // Lets links inside the HTML answer text respond to taps.
            faqContent.setMovementMethod(LinkMovementMethod.getInstance());

            // Only the header gets a click listener; the expandable answer itself has none here.
            header.setOnClickListener(this::onHeaderClick);
        }

        // Toggles the answer and flips the arrow to match
        private void onHeaderClick(View v) {
            expandableLayout.toggle();
            if (expandableLayout.isExpanded()) {
                arrowIcon.setImageResource(R.drawable.ic_chevron_up);
            } else {
                arrowIcon.setImageResource(R.drawable.ic_chevron_down);
            }
        }
    }
}
