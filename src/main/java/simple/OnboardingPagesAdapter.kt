/*
 * RecyclerView adapter for the onboarding pager. It inflates one OnboardingItemBinding per holder
 * and fills it from the page list it was given, which fixes the item count.
 */
package simple

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OnboardingItemBinding

/**
 * One onboarding page per item: its picture and its title.
 */
class OnboardingPagesAdapter(private val pages: List<SimpleViewModel.Page>) :
    RecyclerView.Adapter<OnboardingPagesAdapter.PageHolder>() {

    class PageHolder(val binding: OnboardingItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(OnboardingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        /**
         * image and title are resource ids: a drawable for the picture and a string that setText
         * resolves.
         */
        holder.binding.imageView.setImageResource(pages[position].image)
        holder.binding.titleTv.setText(pages[position].title)
    }

    override fun getItemCount(): Int = pages.size
}
