/*
 * Gives typed access to the onboarding layout: two guidelines, a tab layout, a ViewPager2 and
 * sign-in and skip buttons under a ConstraintLayout root. inflate builds fragment_onboarding and
 * delegates to bind. bind resolves each child id in a fixed order and either returns a fully
 * populated binding or throws, naming the first id it could not find. The guidelines are bound
 * like any other child, so the layout must keep them under these ids even though they only
 * position other views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renrevia.sklad.R;
import com.google.android.material.tabs.TabLayout;

public final class OnboardingBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final Guideline guidelineHorizontal15;

  public final Guideline guidelineHorizontal70;

  public final TabLayout pagerTabLayout;

  public final AppCompatButton signInButton;

  public final AppCompatButton skipButton;

  public final ViewPager2 viewPagerOnboarding;

  private OnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHorizontal15, @NonNull Guideline guidelineHorizontal70,
      @NonNull TabLayout pagerTabLayout, @NonNull AppCompatButton signInButton,
      @NonNull AppCompatButton skipButton, @NonNull ViewPager2 viewPagerOnboarding) {
    this.rootView = rootView;
    this.guidelineHorizontal15 = guidelineHorizontal15;
    this.guidelineHorizontal70 = guidelineHorizontal70;
    this.pagerTabLayout = pagerTabLayout;
    this.signInButton = signInButton;
    this.skipButton = skipButton;
    this.viewPagerOnboarding = viewPagerOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the root's layout params are not taken
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that bind always receives the inflated root itself. With
    // attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id then
    // still holds the id that was being searched.
    missingId: {
      id = R.id.guidelineHorizontal15;
      // Guideline is looked up like a normal child view. Its absence aborts binding just as a
      // missing button would.
      Guideline guidelineHorizontal15 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal15 == null) {
        break missingId;
      }

      id = R.id.guidelineHorizontal70;
      Guideline guidelineHorizontal70 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal70 == null) {
        break missingId;
      }

      id = R.id.pagerTabLayout;
      TabLayout pagerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerTabLayout == null) {
        break missingId;
      }

      id = R.id.signInButton;
      AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      AppCompatButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.viewPagerOnboarding;
      ViewPager2 viewPagerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboarding == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even though all six
      // children were found.
      return new OnboardingBinding((ConstraintLayout) rootView, guidelineHorizontal15,
          guidelineHorizontal70, pagerTabLayout, signInButton, skipButton, viewPagerOnboarding);
    }
    // Only reached through a break. getResourceName converts the id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
