/*
 * RecyclerView adapter for question-and-answer rows. setQuestions stores the given list by
 * reference and redraws, getItemCount reports its size, and each bound row shows a title and an
 * answer converted from HTML.
 */
package app.payperiod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.QuestionInfo;

import java.util.List;

import app.util.FormatUtils;
import app.util.TextViewLoader;

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder> {

    private List<QuestionInfo> questions;

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        // The answer is first set from HTML, then TextViewLoader.setMarkdown is given the raw text
        // for the same view.
        QuestionInfo question = questions.get(holder.getBindingAdapterPosition());
        holder.questionTitle.setText(FormatUtils.fromHtml(question.getTitle()));
        holder.answerText.setText(FormatUtils.fromHtml(question.getText()));
        TextViewLoader.setMarkdown(holder.answerText,question.getText());
    }

    public void setQuestions(List<QuestionInfo> questionInfos) {
        // A null list keeps the previous questions but still triggers a full redraw.
        if (questionInfos != null) {
            questions = questionInfos;
        }
        notifyDataSetChanged();
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_pay_period_qa, parent, false));
    }

    @Override
    public int getItemCount() {
        // Zero until the first non-null setQuestions call.
        return questions == null ? 0 : questions.size();
    }

    static class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView questionTitle;
        TextView answerText;

        QuestionViewHolder(View v) {
            super(v);
            questionTitle = v.findViewById(R.id.question);
            answerText = v.findViewById(R.id.answer);
        }
    }
}
