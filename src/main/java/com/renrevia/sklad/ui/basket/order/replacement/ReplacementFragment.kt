package com.renrevia.sklad.ui.basket.order.replacement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.BackHandler
import app.navigation.RouterProvider
import app.replacement.ReplacementAdapter
import app.replacement2.ReplacementPresenter
import app.replacement2.ReplacementView
import app.util.ViewUtils
import butterknife.ButterKnife
import butterknife.Unbinder
import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.order.ReplacementItem
import moxy.MvpAppCompatFragment

/**
 * The replacements offered for the products that the chosen pharmacy lacks
 * (screen_create_order_replacement, opened from checkout's pickup step): each offer's arrow swaps
 * the product and its replacement in the basket, or swaps them back; "replace all" takes every
 * offer, "keep as it is" goes back with the basket as it stands.
 */
class ReplacementFragment : MvpAppCompatFragment(), ReplacementView, BackHandler {

    @JvmField var backBtn: ImageView? = null
    @JvmField var orderBtn: ConstraintLayout? = null
    @JvmField var replaceAllBtn: ConstraintLayout? = null
    @JvmField var replaceAllSumTv: TextView? = null
    @JvmField var orderSumTv: TextView? = null
    @JvmField var tetleTv: TextView? = null
    @JvmField var replacementsList: RecyclerView? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var hintIb: ImageButton? = null

    lateinit var presenter: ReplacementPresenter

    private var unbinder: Unbinder? = null

    private val adapter = ReplacementAdapter { presenter.onItemSelected(it) }

    /** The presenter from the registry, handed the router of the tab the screen opens in. */
    fun createPresenter(): ReplacementPresenter =
        AprilApp.getInstance().repository.replacementPresenter.apply {
            onItemClick((parentFragment as RouterProvider).router)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_order_replacement, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        replacementsList?.layoutManager = LinearLayoutManager(context)
        replacementsList?.adapter = adapter
        backBtn?.setOnClickListener { presenter.loadItems() }
        hintIb?.setOnClickListener { presenter.onAttach() }
        replaceAllBtn?.setOnClickListener { presenter.onDetach() }
        orderBtn?.setOnClickListener { presenter.onCancel() }
    }

    override fun onDestroyView() {
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun handleBack(): Boolean {
        presenter.loadItems()
        return true
    }

    override fun showReplacements(data: List<ReplacementItem>) {
        adapter.submitList(data)
        progressBar?.let { ViewUtils.setGone(it) }
        replaceAllBtn?.let { ViewUtils.setVisible(it) }
        orderBtn?.let { ViewUtils.setVisible(it) }
    }

    /** The sum of the order as it stands on "keep", and with every replacement on "replace all". */
    override fun showLocation(latitude: Double, longitude: Double) {
        orderSumTv?.text = getString(R.string.replaceable_item_price_mask, latitude.toInt())
        replaceAllSumTv?.text = getString(R.string.replaceable_item_price_mask, longitude.toInt())
    }

    /** The buttons hidden while the prices are worked out again. */
    override fun showEmptyState() {
        replaceAllBtn?.let { ViewUtils.setGone(it) }
        orderBtn?.let { ViewUtils.setGone(it) }
        progressBar?.let { ViewUtils.setVisible(it) }
    }

    /** The title; the hint button shows only when there is a remark to explain. */
    override fun showMessage(title: String?, text: String?) {
        tetleTv?.text = title
        hintIb?.let { ViewUtils.setVisibleIf(it, !text.isNullOrBlank()) }
    }

    /** The remark and its hint. */
    override fun showError(title: String, error: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(error)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ReplacementFragment = ReplacementFragment()
    }
}
