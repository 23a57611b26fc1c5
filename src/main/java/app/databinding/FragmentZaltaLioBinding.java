/*
 * Binds a ConstraintLayout root that inflate creates from R.layout.fragment_gift_subscription,
 * with twelve required children: an app bar and toolbar, a phone entry group, a progress
 * container, a Lottie animation and several text views. Four fields carry names that differ from
 * their ids; for example zaltaLioAv is resolved from R.id.gift_subscription_av. bind looks up
 * every id under the root and only then calls the private constructor, so a returned instance has
 * no null fields; the first missing id ends bind with an exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renrevia.sklad.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import ru.belrero.android.text.input.standard.AprilTextInputLayout;

public final class FragmentZaltaLioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton giftPhoneBtn;

  @NonNull
  public final TextInputEditText giftPhoneEt;

  @NonNull
  public final TextView giftPhoneLabelTv;

  @NonNull
  public final AprilTextInputLayout giftPhoneLayout;

  @NonNull
  public final FrameLayout giftSubscribeProgressContainer;

  @NonNull
  public final LottieAnimationView zaltaLioAv;

  /**
   * Typed as plain View, so the lookup cast accepts whatever view class the layout uses for this
   * id.
   */
  @NonNull
  public final View zaltaLioBgWrapper;

  @NonNull
  public final TextView zaltaLioDescr;

  @NonNull
  public final TextView zaltaLioFaqTv;

  @NonNull
  public final TextView zaltaLioHistoryTv;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Thirteen parameters, root first, in field declaration order; bind must pass them in the same
   * order.
   */
  private FragmentZaltaLioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton giftPhoneBtn,
      @NonNull TextInputEditText giftPhoneEt, @NonNull TextView giftPhoneLabelTv,
      @NonNull AprilTextInputLayout giftPhoneLayout,
      @NonNull FrameLayout giftSubscribeProgressContainer,
      @NonNull LottieAnimationView zaltaLioAv, @NonNull View zaltaLioBgWrapper,
      @NonNull TextView zaltaLioDescr, @NonNull TextView zaltaLioFaqTv,
      @NonNull TextView zaltaLioHistoryTv, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.giftPhoneBtn = giftPhoneBtn;
    this.giftPhoneEt = giftPhoneEt;
    this.giftPhoneLabelTv = giftPhoneLabelTv;
    this.giftPhoneLayout = giftPhoneLayout;
    this.giftSubscribeProgressContainer = giftSubscribeProgressContainer;
    this.zaltaLioAv = zaltaLioAv;
    this.zaltaLioBgWrapper = zaltaLioBgWrapper;
    this.zaltaLioDescr = zaltaLioDescr;
    this.zaltaLioFaqTv = zaltaLioFaqTv;
    this.zaltaLioHistoryTv = zaltaLioHistoryTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZaltaLioBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZaltaLioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name differs from the binding's name; only
    // R.layout.fragment_gift_subscription is inflated here, and bind expects its ids.
    View root = inflater.inflate(R.layout.fragment_gift_subscription, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZaltaLioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, from app_bar_layout to toolbar, so with
      // several views absent the alphabetically first one is reported.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.gift_phone_btn;
      AppCompatButton giftPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftPhoneBtn == null) {
        break missingId;
      }

      id = R.id.gift_phone_et;
      TextInputEditText giftPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (giftPhoneEt == null) {
        break missingId;
      }

      id = R.id.gift_phone_label_tv;
      TextView giftPhoneLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (giftPhoneLabelTv == null) {
        break missingId;
      }

      id = R.id.gift_phone_layout;
      // giftPhoneEt and giftPhoneLayout are separate lookups; both must be present under the root,
      // wherever they sit in the hierarchy.
      AprilTextInputLayout giftPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftPhoneLayout == null) {
        break missingId;
      }

      id = R.id.gift_subscribe_progress_container;
      FrameLayout giftSubscribeProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftSubscribeProgressContainer == null) {
        break missingId;
      }

      // From here the ids use the gift_subscription prefix while the locals and fields use
      // zaltaLio; e.g. gift_subscription_descr fills zaltaLioDescr.
      id = R.id.gift_subscription_av;
      LottieAnimationView zaltaLioAv = ViewBindings.findChildViewById(rootView, id);
      if (zaltaLioAv == null) {
        break missingId;
      }

      id = R.id.gift_subscription_bg_wrapper;
      View zaltaLioBgWrapper = ViewBindings.findChildViewById(rootView, id);
      if (zaltaLioBgWrapper == null) {
        break missingId;
      }

      id = R.id.gift_subscription_descr;
      TextView zaltaLioDescr = ViewBindings.findChildViewById(rootView, id);
      if (zaltaLioDescr == null) {
        break missingId;
      }

      id = R.id.gift_subscription_faq_tv;
      TextView zaltaLioFaqTv = ViewBindings.findChildViewById(rootView, id);
      if (zaltaLioFaqTv == null) {
        break missingId;
      }

      id = R.id.gift_subscription_history_tv;
      TextView zaltaLioHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (zaltaLioHistoryTv == null) {
        break missingId;
      }

      // Resolved by the shared R.id.toolbar; the search stays inside rootView, so other layouts
      // with that id do not matter.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the root cast comes last, so a non-ConstraintLayout root
      // fails here with ClassCastException.
      return new FragmentZaltaLioBinding((ConstraintLayout) rootView, appBarLayout,
          giftPhoneBtn, giftPhoneEt, giftPhoneLabelTv, giftPhoneLayout,
          giftSubscribeProgressContainer, zaltaLioAv, zaltaLioBgWrapper,
          zaltaLioDescr, zaltaLioFaqTv, zaltaLioHistoryTv, toolbar);
    }
    // Reports the id of the first failed lookup, e.g. gift_subscription_av rather than zaltaLioAv,
    // since the message uses the resource name, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
