/*
 * Binds the fragment_info_loyalty_program_more layout: a ConstraintLayout root with 26 required
 * children, among them text views, two RecyclerViews that each have their own AprilErrorView, a
 * progress bar, tab buttons, pay buttons and an app bar with a toolbar. Callers get an instance
 * from either inflate overload or by handing an existing root to bind. bind resolves all 26 ids
 * under that root and passes them with the root to the private constructor, the only place the
 * public final fields are set. Any missing id aborts the whole bind with an exception, so a partly
 * bound object is never returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.belrero.android.buttons.standard.AprilGradientButton;
import ru.belrero.android.buttons.standard.outlinedbutton.AprilOutlinedButton;
import ru.belrero.android.errors.AprilErrorView;

public final class FragmentInfoLoyaltyProgramMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activationPriceTitleTv;

  @NonNull
  public final TextView asteriskFootnoteTv;

  /**
   * A nested ConstraintLayout distinct from rootView; getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout bottomButtonsLayout;

  @NonNull
  public final ImageView clubCardBanner;

  /**
   * faqError and faqRv, like priceError and priceRv, are resolved independently, so the layout
   * must contain both views of each pair at all times; a view that is merely hidden is still found
   * by id.
   */
  @NonNull
  public final AprilErrorView faqError;

  @NonNull
  public final RecyclerView faqRv;

  @NonNull
  public final TextView faqTitleTv;

  @NonNull
  public final AppBarLayout infoLoyaltyProgramMoreAppbar;

  @NonNull
  public final TextView periodDurationBenefitsTv;

  @NonNull
  public final TextView periodExplanationTv1;

  @NonNull
  public final TextView periodExplanationTv2;

  @NonNull
  public final TextView periodExplanationTv3;

  @NonNull
  public final TextView periodExplanationTv4;

  @NonNull
  public final AprilOutlinedButton periodPayButton;

  @NonNull
  public final LinearLayout periodSubscriptionTab;

  @NonNull
  public final FrameLayout practiceExampleBanner;

  @NonNull
  public final AprilErrorView priceError;

  @NonNull
  public final RecyclerView priceRv;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AprilGradientButton subscribePayButton;

  @NonNull
  public final LinearLayout systemPharmacyClubDescription1;

  @NonNull
  public final LinearLayout systemPharmacyClubDescription2;

  /**
   * tabPeriod and tabSubscription are typed as Button, so any Button subclass the layout uses
   * under these ids passes the lookup cast.
   */
  @NonNull
  public final Button tabPeriod;

  @NonNull
  public final Button tabSubscription;

  @NonNull
  public final TextView titleWhatIsPeriodsTv;

  /**
   * Found through the generic R.id.toolbar; because the lookup is confined to the given root,
   * other layouts reusing that id do not clash.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters follow the field declaration order, 27 in all counting the root; the call in bind
   * must keep that order, and since many neighbours share a type, such as the four explanation
   * TextViews, a swapped pair would still compile and bind the wrong view.
   */
  private FragmentInfoLoyaltyProgramMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activationPriceTitleTv, @NonNull TextView asteriskFootnoteTv,
      @NonNull ConstraintLayout bottomButtonsLayout, @NonNull ImageView clubCardBanner,
      @NonNull AprilErrorView faqError, @NonNull RecyclerView faqRv, @NonNull TextView faqTitleTv,
      @NonNull AppBarLayout infoLoyaltyProgramMoreAppbar,
      @NonNull TextView periodDurationBenefitsTv, @NonNull TextView periodExplanationTv1,
      @NonNull TextView periodExplanationTv2, @NonNull TextView periodExplanationTv3,
      @NonNull TextView periodExplanationTv4, @NonNull AprilOutlinedButton periodPayButton,
      @NonNull LinearLayout periodSubscriptionTab, @NonNull FrameLayout practiceExampleBanner,
      @NonNull AprilErrorView priceError, @NonNull RecyclerView priceRv,
      @NonNull ProgressBar progress, @NonNull AprilGradientButton subscribePayButton,
      @NonNull LinearLayout systemPharmacyClubDescription1,
      @NonNull LinearLayout systemPharmacyClubDescription2, @NonNull Button tabPeriod,
      @NonNull Button tabSubscription, @NonNull TextView titleWhatIsPeriodsTv,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.activationPriceTitleTv = activationPriceTitleTv;
    this.asteriskFootnoteTv = asteriskFootnoteTv;
    this.bottomButtonsLayout = bottomButtonsLayout;
    this.clubCardBanner = clubCardBanner;
    this.faqError = faqError;
    this.faqRv = faqRv;
    this.faqTitleTv = faqTitleTv;
    this.infoLoyaltyProgramMoreAppbar = infoLoyaltyProgramMoreAppbar;
    this.periodDurationBenefitsTv = periodDurationBenefitsTv;
    this.periodExplanationTv1 = periodExplanationTv1;
    this.periodExplanationTv2 = periodExplanationTv2;
    this.periodExplanationTv3 = periodExplanationTv3;
    this.periodExplanationTv4 = periodExplanationTv4;
    this.periodPayButton = periodPayButton;
    this.periodSubscriptionTab = periodSubscriptionTab;
    this.practiceExampleBanner = practiceExampleBanner;
    this.priceError = priceError;
    this.priceRv = priceRv;
    this.progress = progress;
    this.subscribePayButton = subscribePayButton;
    this.systemPharmacyClubDescription1 = systemPharmacyClubDescription1;
    this.systemPharmacyClubDescription2 = systemPharmacyClubDescription2;
    this.tabPeriod = tabPeriod;
    this.tabSubscription = tabSubscription;
    this.titleWhatIsPeriodsTv = titleWhatIsPeriodsTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentInfoLoyaltyProgramMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is created detached and without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoLoyaltyProgramMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses the parent to create the root's layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_info_loyalty_program_more, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoLoyaltyProgramMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in alphabetical order of id name, from activation_price_title_tv to toolbar, so
      // when several views are missing the alphabetically first one is reported. Each lookup
      // result is cast to the declared type at its assignment, so a view of the wrong class under
      // a correct id throws ClassCastException rather than taking the missing-view path.
      id = R.id.activation_price_title_tv;
      TextView activationPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (activationPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.asterisk_footnote_tv;
      TextView asteriskFootnoteTv = ViewBindings.findChildViewById(rootView, id);
      if (asteriskFootnoteTv == null) {
        break missingId;
      }

      // The search descends into nested groups, so views inside this layout, or inside any other
      // nested group, resolve directly against rootView.
      id = R.id.bottom_buttons_layout;
      ConstraintLayout bottomButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsLayout == null) {
        break missingId;
      }

      id = R.id.club_card_banner;
      ImageView clubCardBanner = ViewBindings.findChildViewById(rootView, id);
      if (clubCardBanner == null) {
        break missingId;
      }

      id = R.id.faq_error;
      AprilErrorView faqError = ViewBindings.findChildViewById(rootView, id);
      if (faqError == null) {
        break missingId;
      }

      id = R.id.faq_rv;
      RecyclerView faqRv = ViewBindings.findChildViewById(rootView, id);
      if (faqRv == null) {
        break missingId;
      }

      id = R.id.faq_title_tv;
      TextView faqTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (faqTitleTv == null) {
        break missingId;
      }

      id = R.id.info_loyalty_program_more_appbar;
      AppBarLayout infoLoyaltyProgramMoreAppbar = ViewBindings.findChildViewById(rootView, id);
      if (infoLoyaltyProgramMoreAppbar == null) {
        break missingId;
      }

      id = R.id.period_duration_benefits_tv;
      TextView periodDurationBenefitsTv = ViewBindings.findChildViewById(rootView, id);
      if (periodDurationBenefitsTv == null) {
        break missingId;
      }

      // The four explanation ids differ only by a trailing digit, and each maps to the field with
      // the same digit, e.g. period_explanation_tv3 to periodExplanationTv3.
      id = R.id.period_explanation_tv1;
      TextView periodExplanationTv1 = ViewBindings.findChildViewById(rootView, id);
      if (periodExplanationTv1 == null) {
        break missingId;
      }

      id = R.id.period_explanation_tv2;
      TextView periodExplanationTv2 = ViewBindings.findChildViewById(rootView, id);
      if (periodExplanationTv2 == null) {
        break missingId;
      }

      id = R.id.period_explanation_tv3;
      TextView periodExplanationTv3 = ViewBindings.findChildViewById(rootView, id);
      if (periodExplanationTv3 == null) {
        break missingId;
      }

      id = R.id.period_explanation_tv4;
      TextView periodExplanationTv4 = ViewBindings.findChildViewById(rootView, id);
      if (periodExplanationTv4 == null) {
        break missingId;
      }

      id = R.id.period_pay_button;
      AprilOutlinedButton periodPayButton = ViewBindings.findChildViewById(rootView, id);
      if (periodPayButton == null) {
        break missingId;
      }

      id = R.id.period_subscription_tab;
      LinearLayout periodSubscriptionTab = ViewBindings.findChildViewById(rootView, id);
      if (periodSubscriptionTab == null) {
        break missingId;
      }

      id = R.id.practice_example_banner;
      FrameLayout practiceExampleBanner = ViewBindings.findChildViewById(rootView, id);
      if (practiceExampleBanner == null) {
        break missingId;
      }

      id = R.id.price_error;
      AprilErrorView priceError = ViewBindings.findChildViewById(rootView, id);
      if (priceError == null) {
        break missingId;
      }

      id = R.id.price_rv;
      RecyclerView priceRv = ViewBindings.findChildViewById(rootView, id);
      if (priceRv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subscribe_pay_button;
      AprilGradientButton subscribePayButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribePayButton == null) {
        break missingId;
      }

      id = R.id.system_pharmacy_club_description1;
      LinearLayout systemPharmacyClubDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (systemPharmacyClubDescription1 == null) {
        break missingId;
      }

      id = R.id.system_pharmacy_club_description2;
      LinearLayout systemPharmacyClubDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (systemPharmacyClubDescription2 == null) {
        break missingId;
      }

      id = R.id.tab_period;
      Button tabPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tabPeriod == null) {
        break missingId;
      }

      id = R.id.tab_subscription;
      Button tabSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tabSubscription == null) {
        break missingId;
      }

      id = R.id.title_what_is_periods_tv;
      TextView titleWhatIsPeriodsTv = ViewBindings.findChildViewById(rootView, id);
      if (titleWhatIsPeriodsTv == null) {
        break missingId;
      }

      // Last check; if only the toolbar is missing, the first 25 lookups succeed and their results
      // are simply discarded when the break leaves the block.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all 26 locals non-null; the root cast is the last step, so a root of the
      // wrong class with every id present throws ClassCastException here.
      return new FragmentInfoLoyaltyProgramMoreBinding((ConstraintLayout) rootView,
          activationPriceTitleTv, asteriskFootnoteTv, bottomButtonsLayout, clubCardBanner, faqError,
          faqRv, faqTitleTv, infoLoyaltyProgramMoreAppbar, periodDurationBenefitsTv,
          periodExplanationTv1, periodExplanationTv2, periodExplanationTv3, periodExplanationTv4,
          periodPayButton, periodSubscriptionTab, practiceExampleBanner, priceError, priceRv,
          progress, subscribePayButton, systemPharmacyClubDescription1, systemPharmacyClubDescription2,
          tabPeriod, tabSubscription, titleWhatIsPeriodsTv, toolbar);
    }
    // id still holds the value set just before the failed lookup; getResourceName renders it as
    // package:type/entry, e.g. ending in id/faq_rv, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
