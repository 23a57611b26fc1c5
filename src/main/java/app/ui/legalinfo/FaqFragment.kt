/*
 * Hosts the FAQ list screen and serves as the view for a presenter. The binding is inflated in
 * onCreateView and the adapter is wired in onViewCreated. After that, presenter callbacks toggle
 * the progress bar and fill the list. Row taps and back presses go straight to the presenter.
 */
package app.ui.legalinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.databinding.LegalInfoBinding
import app.ui.setVisibleOrGone
import app.util.attachToolbar
import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.data.remote.dto.FaqDto
import app.navigation.BackHandler
import app.navigation.RouterProvider as ExtendedRouterProvider
import faq2.BasePresenter
import faq2.FaqView

open class FaqFragment : BaseFragment(), FaqView, BackHandler {
    private lateinit var binding: LegalInfoBinding


    /**
     * Nothing here assigns it, so it must be set before any tap or back press.
     */
    lateinit var presenter: BasePresenter

    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: FaqAdapter

    private fun initViews() {
        progressBar = binding.progressBar
        recyclerView = binding.recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachToolbar(binding.toolbar)
        initViews()
        // Created here, so calling showFaqs before onViewCreated would hit an uninitialized
        // adapter.
        adapter = FaqAdapter { presenter.onFaqClicked(it) }
        recyclerView.adapter = adapter
    }

    fun createPresenter(): BasePresenter =
        AprilApp.getApplication().presenterComponent.provideFaqPresenter()
            .apply {
                // The cast fails unless the parent fragment is a RouterProvider.
                setRouter((parentFragment as ExtendedRouterProvider).router)
            }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LegalInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun handleBack(): Boolean {
        presenter.onBackPressed()
        // Always reports the back press as consumed; the presenter decides what happens.
        return true
    }

    override fun showProgress(show: Boolean) {
        progressBar.setVisibleOrGone(show)
    }

    override fun showFaqs(items: List<FaqDto>) {
        adapter.setItems(items)
    }

    companion object {

        fun newInstance() = FaqFragment()
    }
}
