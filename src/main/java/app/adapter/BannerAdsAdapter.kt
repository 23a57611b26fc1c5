/*
 * Shows one advertising creative per CreativeQuery in a list, each row with its own progress bar.
 * Each bind registers a load listener with the AdsManager and configures the row's CreativeView
 * for its query. The first time a query is seen, the bind creates its banner and starts loading it
 * unless the user is ad-free. Failures and empty ads hide the progress and tell BannerAdsListener
 * the query is done, so the host can drop the slot with removeQuery.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.creative.listener.Creative
import app.creative.listener.CreativeViewListener
import app.eshop.ads.AdsManager
import app.ui.setGone
import app.ui.setVisibleOrGone
import com.renrevia.sklad.R
import java.util.ArrayList
import java.util.LinkedHashMap
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView

class BannerAdsAdapter(

	private val lifecycle: Lifecycle,
	private val eshopAdsManager : AdsManager,
	private val listener: BannerAdsListener?,

	) : RecyclerView.Adapter<BannerAdsAdapter.BannerViewHolder>() {

	private val queries: MutableList<CreativeQuery> = ArrayList()
	/**
	 * Keyed by query, not by adapter position, so a slot that moves up when an earlier one is removed
	 * keeps its own creative; stable ids (getItemId) give it back its own page.
	 */
	private val loadedViews: MutableMap<CreativeQuery, Creative?> = LinkedHashMap()

	init {
		setHasStableIds(true)
	}

	/**
	 * Ids come from the query's hash, so a slot keeps its id when rows before it are removed.
	 */
	override fun getItemId(position: Int): Long = queries[position].hashCode().toLong()

	override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
		val query = queries[position]

		// Only the failure and no-content callbacks report the query as done; a successful content
		// load just hides the progress.
		eshopAdsManager.setListener(object : CreativeViewListener {
			override fun onClose(creativeView: CreativeView) { }

			override fun onLoadDataFail(creativeView: CreativeView, error: Throwable) {
				holder.progressBar.setGone()
				listener?.onCreativeDone(query)
			}

			override fun onNoAdContent(creativeView: CreativeView) {
				holder.progressBar.setGone()
				listener?.onCreativeDone(query)
			}

			override fun onLoadContentFail(creativeView: CreativeView, error: Throwable) {
				holder.progressBar.setGone()
				listener?.onCreativeDone(query)
			}

			override fun onLoadDataSuccess(creativeView: CreativeView) { }

			override fun onLoadContentSuccess(creativeView: CreativeView) {
				holder.progressBar.setGone()
			}
		})

		val creativeView = eshopAdsManager.configureView(holder.creativeView, query)

		// A creative is created only once per query
		if (loadedViews[query] == null) {
			// If createBanner yields null, the entry stays null, so the next bind of this query
			// tries again.
			loadedViews[query] = eshopAdsManager.createBanner(lifecycle,creativeView)

			// When the user is ad-free, the banner is created but is neither loaded nor given a
			// progress state.
			if (eshopAdsManager.isAdFree().not()) {
				holder.progressBar.setVisibleOrGone()
				loadedViews[query]?.load()
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner_ads, parent, false)

		return BannerViewHolder(view)
	}

	/**
	 * position must be the item's current index, or the notified change disagrees with the list;
	 * the query's creative stays in loadedViews.
	 */
	fun removeQuery(item: CreativeQuery, position: Int) {
		queries.remove(item)
		notifyItemRemoved(position)
	}

	@SuppressLint("NotifyDataSetChanged")
	fun setQueries(items: List<CreativeQuery>) {
		queries.clear()
		queries.addAll(items)
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return queries.size
	}

	class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val creativeView = view.findViewById<CreativeView>(R.id.creativeView)!!
		private val placeholder = view.findViewById<ImageView>(R.id.placeholder)!!
		val progressBar = view.findViewById<ProgressBar>(R.id.progress)!!
	}
}
