/*
 * Fragment for onboarding. Once created, it collects the view model's pages, builds the pager
 * adapter from them and links the tab strip to the pager. Both buttons call onFinish.
 */
package simple

import app.databinding.OnboardingBinding
import app.presenter3.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import di.AppInjector

/**
 * Onboarding: swipes through the pages, the tabs mark the current one; skip and sign-in both go
 * on to the phone login.
 */
class SimpleFragment : BaseFragment<SimpleViewModel, OnboardingBinding>() {

    override fun inflateBinding(): OnboardingBinding = OnboardingBinding.inflate(layoutInflater)

    override fun injectDependencies() {
        AppInjector.getAppComponent().inject(this)
    }

    override fun getViewModelClass(): Class<SimpleViewModel> = SimpleViewModel::class.java

    override fun setupListeners() {
        getBinding().skipButton.setOnClickListener { viewModel.onFinish() }
        getBinding().signInButton.setOnClickListener { viewModel.onFinish() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        doInScopeCreated {
            // Each emission of the StateFlow rebuilds the adapter and the tab mediator.
            viewModel.pages.collect {
                it.peek().let { pages ->
                    getBinding().viewPagerOnboarding.adapter = OnboardingPagesAdapter(pages)
                    // The empty tab configuration leaves the tabs without text, so they only mark
                    // the position. attach() links the tabs to the pager.
                    TabLayoutMediator(getBinding().pagerTabLayout, getBinding().viewPagerOnboarding) { _, _ -> }
                        .attach()
                }
            }
        }
    }
}
