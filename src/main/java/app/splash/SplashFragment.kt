/*
 * Splash screen fragment: it injects itself, loads the splash animation, then collects three view
 * model flows that start the animation and toggle the progress view.
 */
package app.splash

import androidx.core.view.isVisible
import app.databinding.FragmentSplashScreenBinding
import app.presenter3.BaseFragment
import com.renrevia.sklad.R
import di.AppInjector

/**
 * Splash screen: plays the animation while the view model loads settings and the profile, then
 * the view model routes to the next screen.
 */
class SplashFragment : BaseFragment<SplashViewModel, FragmentSplashScreenBinding>() {

    override fun inflateBinding(): FragmentSplashScreenBinding =
        FragmentSplashScreenBinding.inflate(layoutInflater)

    override fun injectDependencies() {
        AppInjector.getAppComponent().inject(this)
    }

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun setupListeners() {
        // Only loads the animation resource; playback waits for a true showSplash event.
        getBinding().splashAnimationView.setAnimation(R.raw.splash_animation)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        doInScopeCreated {
            viewModel.showSplash.collect {
                it.consumeWith { show -> if (show) getBinding().splashAnimationView.playAnimation() }
            }
        }
        doInScopeCreated {
            viewModel.cityLoading.collect {
                it.consumeWith { loading -> getBinding().progress.isVisible = loading }
            }
        }
        // This collector and the cityLoading one both set the same progress view, so whichever
        // flow emits last decides whether it shows.
        doInScopeCreated {
            viewModel.errorVisible.collect {
                it.consumeWith { visible -> getBinding().progress.isVisible = visible }
            }
        }
    }
}
