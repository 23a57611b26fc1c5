/*
 * Screen that shows one FAQ entry. newInstance stores the entry in the arguments, onCreateView
 * inflates the binding, and onViewCreated puts the question in the toolbar and the markdown answer
 * in the body. Back navigation goes through the router taken from the parent fragment.
 */
package app.faq2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.databinding.LegalInfoItemBinding2
import app.navigation.Router
import app.navigation.RouterProvider
import app.util.FragmentUtils
import app.util.TextViewLoader
import com.renrevia.sklad.data.remote.dto.FaqDto

class FaqFragment : BaseFragment() {
    
    private var listener: Router? = null
    /**
     * Read from the arguments that newInstance sets, so it outlives a recreation. While it is null
     * the title and answer are left unset.
     */
    private val faq: FaqDto? get() = arguments?.getSerializable("arg_faq") as FaqDto?
    private lateinit var binding: LegalInfoItemBinding2
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LegalInfoItemBinding2.inflate(inflater)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // A null parent gives a null router, but a parent that is not a RouterProvider throws
        // ClassCastException.
        val routerProvider = getParentFragment() as RouterProvider?
        listener = routerProvider?.router
        
        FragmentUtils.attachToolbar(this, binding.toolbar)
        FragmentUtils.setupBackButton(this, binding.toolbar)
        // Toolbar keeps a single navigation listener, so this one, set last, replaces any set
        // before it, and without a router the tap does nothing.
        binding.toolbar.setNavigationOnClickListener {
            listener?.goBack()
        }
        
        // Загружаем данные FAQ
        faq?.let { faq ->
            binding.toolbar.title = faq.question
            
            faq.answer?.let { answer ->
                TextViewLoader.setMarkdown(binding.answer, answer)
            }
        }
    }
    
    companion object {
        fun newInstance(dto: FaqDto): FaqFragment {
            val fragment = FaqFragment()
            // The key must match the one the faq getter reads.
            fragment.arguments = Bundle().apply { putSerializable("arg_faq", dto) }
            return fragment
        }
    }
}
