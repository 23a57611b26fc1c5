package app.zaltalio;

/**
 * Moxy glue: Moxy looks the presenter's view state up under this name; OnboardingFactory makes it.
 */
public class ZaltaLioPresenter$$ViewStateProvider extends OnboardingFactory {
}
