/*
 * Shows a bottom sheet about a replacement app, with its title and body text, an animation, a
 * close button, a details button that opens a fixed store page, and a flexbox list of store links.
 * Each link opens its URL through the router. The router is injected in onCreate and the layout is
 * bound in onCreateView. onViewCreated then wires the clicks and fills the list. The animation
 * plays in onStart and is cancelled in onDestroyView, and onCreateDialog sets up the sheet's
 * expand behavior.
 */
package app.binding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.AnimatedDialogBinding
import di.AppInjector
import app.navigation.Router
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.settings.ReplaceApp
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * app may be null; title and body then show empty and no links are listed. It is kept in the
 * arguments, so a sheet made again after a turn shows it too.
 */
class ReplaceAppDialog() : BottomSheetDialogFragment() {

    /**
     * The key here must match the one the app getter reads.
     */
    constructor(app: ReplaceApp?) : this() {
        arguments = Bundle().apply { putSerializable("arg_app", app) }
    }

    /**
     * This is read from the arguments again on each access rather than cached, and it yields null
     * when the key is absent.
     */
    private val app: ReplaceApp? get() = arguments?.getSerializable("arg_app") as ReplaceApp?

    companion object {}

    /**
     * The injector sets router in onCreate, so a click handler that fires before then would throw;
     * binding is set in onCreateView.
     */
    lateinit var router: Router
    lateinit var binding: AnimatedDialogBinding

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding still points at the old view here, so the animation can be stopped after
        // super returns.
        binding.animation.cancelAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.title.text = app?.title
        binding.text.text = app?.body
        binding.detailsButton.setOnClickListener {
            router.openUrl("https://store.example/mobile")
        }
        // This runs only while attached to an activity, which serves as the layout manager's
        // context; without one the list gets no adapter or items.
        activity?.let {
            val linksAdapter = StoreLinksAdapter(object : StoreLinkListener {
                override fun onLinkClick(link: String) {
                    router.openUrl(link)
                }
            })
            val layoutManager = FlexboxLayoutManager(it)
            layoutManager.setFlexDirection(0)
            layoutManager.setJustifyContent(2)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.recyclerView.adapter = linksAdapter
            linksAdapter.setItems(app?.storeLinks)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // Only a BottomSheetDialog has a behavior to adjust; with skipCollapsed, dragging the
            // sheet down hides it instead of stopping at a collapsed height.
            dialog.getBehavior().setSkipCollapsed(true)
            dialog.getBehavior().setState(3)
        }

        return dialog
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInjector.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = AnimatedDialogBinding.bind(inflater.inflate(R.layout.dialog_replace_app, container))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the animation plays again each time the sheet returns to
        // the foreground.
        binding.animation.playAnimation()
    }
}
