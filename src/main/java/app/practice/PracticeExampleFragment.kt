/*
 * Shows a fixed practice example screen; both the close icon and back handling pop the parent
 * fragment manager's back stack.
 */
package app.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.PracticeExampleBinding
import app.navigation.BackHandler

class PracticeExampleFragment : Fragment(), BackHandler {

    /**
     * Set in onCreateView, which runs before onViewCreated wires the click listener.
     */
    lateinit var binding: PracticeExampleBinding

    companion object {
        fun newInstance(): PracticeExampleFragment = PracticeExampleFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PracticeExampleBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    private fun setupClickListeners() {
        binding.closeIcon.setOnClickListener {
            handleBack()
        }
    }

    /**
     * Returns true after requesting the pop; the close icon also goes through here.
     */
    override fun handleBack(): Boolean {
        getParentFragmentManager().popBackStack()

        return true
    }
}
