/*
 * Shows a fixed list of gift questions. newInstance stores them in the arguments, onViewCreated
 * reads them back through the questions property and hands them to a QuestionsAdapter, and back
 * navigation asks the parent fragment's router to go back.
 */
package app.giftfaq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.GiftFaqFragmentBinding
import app.navigation.BackHandler
import app.navigation.RouterProvider
import app.payperiod.QuestionsAdapter
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.QuestionInfo

/**
 * The gift's questions and answers (screen_gift_faq), as the gift screen loaded them; the toolbar's
 * arrow and the back press go back.
 */
class GiftFaqFragment : Fragment(), BackHandler {

    /** Kept in the arguments, so a recreated screen lists them too. */
    @Suppress("UNCHECKED_CAST")
    private val questions: List<QuestionInfo>
        get() = arguments?.getSerializable("arg_questions") as? List<QuestionInfo> ?: emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GiftFaqFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = GiftFaqFragmentBinding.bind(view)
        binding.toolbar.setTitle(R.string.gift_faq_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back)
        binding.toolbar.setNavigationOnClickListener { handleBack() }
        binding.giftFaqList.layoutManager = LinearLayoutManager(view.context)
        // The list is read once per created view; a missing argument, or one that is not a list,
        // gives an empty list rather than a crash.
        binding.giftFaqList.adapter = QuestionsAdapter().apply { setQuestions(questions) }
    }

    /**
     * Always returns true, so the back press counts as handled even when the parent is not a
     * RouterProvider and nothing moves.
     */
    override fun handleBack(): Boolean {
        (parentFragment as? RouterProvider)?.router?.goBack()
        return true
    }

    companion object {
        /**
         * A null list is stored as an empty ArrayList, which is Serializable, so the getter's cast
         * succeeds.
         */
        fun newInstance(questions: List<QuestionInfo>?): GiftFaqFragment =
            GiftFaqFragment().apply { arguments = Bundle().apply { putSerializable("arg_questions", ArrayList(questions.orEmpty())) } }
    }
}
