/*
 * Binds the fragment_partner_action layout, whose root is a CoordinatorLayout, to twenty child
 * views. These cover the content texts and image, a loading indicator, a list of other entries, an
 * app bar with a toolbar, two error views, several buttons and three plain background views. The
 * inflate overloads create the tree and hand it to bind. bind resolves every child in declaration
 * order and either returns a fully populated binding or throws on the first id it cannot find.
 * Callers read the public fields directly, and the root from getRoot is the view to display.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import ru.belrero.android.buttons.standard.aprilbutton.AprilButton;
import ru.belrero.android.buttons.standard.aprilbutton.AprilProgressBarButton;
import ru.belrero.android.buttons.standard.aprilbutton.AprilPromocodeButton;
import ru.belrero.android.errors.AprilErrorView;

public final class PartnerActionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView actionContentTv;

  @NonNull
  public final ConstraintLayout actionContentWrapper;

  @NonNull
  public final ShapeableImageView actionIv;

  @NonNull
  public final ProgressBar actionLoadingProgress;

  @NonNull
  public final TextView actionPeriodTv;

  @NonNull
  public final TextView actionTitleTv;

  @NonNull
  public final RecyclerView anotherActionsRv;

  @NonNull
  public final TextView anotherActionsTitleTv;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView authInfoTv;

  /**
   * A view from the ru.belrero library, held as a concrete type so that callers can use its own
   * methods without casting.
   */
  @NonNull
  public final AprilProgressBarButton getPromoBtn;

  /**
   * Two fields share the AprilErrorView type but are bound to separate ids: no_internet_error here
   * and server_error_view below.
   */
  @NonNull
  public final AprilErrorView noInternetError;

  /**
   * The three card background fields are typed as plain View, so the lookup accepts any view class
   * with these ids.
   */
  @NonNull
  public final View partnerFirstCardBg;

  @NonNull
  public final View partnerSecondCardBg;

  @NonNull
  public final View partnerThirdCardBg;

  @NonNull
  public final LinearLayout promoBlock;

  @NonNull
  public final AprilPromocodeButton promoCopyBtn;

  @NonNull
  public final AprilErrorView serverErrorView;

  @NonNull
  public final AprilButton toAuthBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The only constructor is private, so instances come only from bind, after every argument has
   * been found non-null.
   */
  private PartnerActionBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView actionContentTv,
      @NonNull ConstraintLayout actionContentWrapper, @NonNull ShapeableImageView actionIv,
      @NonNull ProgressBar actionLoadingProgress, @NonNull TextView actionPeriodTv,
      @NonNull TextView actionTitleTv, @NonNull RecyclerView anotherActionsRv,
      @NonNull TextView anotherActionsTitleTv, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView authInfoTv, @NonNull AprilProgressBarButton getPromoBtn,
      @NonNull AprilErrorView noInternetError, @NonNull View partnerFirstCardBg,
      @NonNull View partnerSecondCardBg, @NonNull View partnerThirdCardBg,
      @NonNull LinearLayout promoBlock, @NonNull AprilPromocodeButton promoCopyBtn,
      @NonNull AprilErrorView serverErrorView, @NonNull AprilButton toAuthBtn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionContentTv = actionContentTv;
    this.actionContentWrapper = actionContentWrapper;
    this.actionIv = actionIv;
    this.actionLoadingProgress = actionLoadingProgress;
    this.actionPeriodTv = actionPeriodTv;
    this.actionTitleTv = actionTitleTv;
    this.anotherActionsRv = anotherActionsRv;
    this.anotherActionsTitleTv = anotherActionsTitleTv;
    this.appBarLayout = appBarLayout;
    this.authInfoTv = authInfoTv;
    this.getPromoBtn = getPromoBtn;
    this.noInternetError = noInternetError;
    this.partnerFirstCardBg = partnerFirstCardBg;
    this.partnerSecondCardBg = partnerSecondCardBg;
    this.partnerThirdCardBg = partnerThirdCardBg;
    this.promoBlock = promoBlock;
    this.promoCopyBtn = promoCopyBtn;
    this.serverErrorView = serverErrorView;
    this.toAuthBtn = toAuthBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and is
    // not attached anywhere. This suits a caller that attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation so that the returned View is the CoordinatorLayout root
    // and not the parent. The addView call below then attaches it when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_partner_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerActionBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twenty steps sets id, searches below rootView and breaks on null. Lookups after
    // the first failure are skipped, so only one missing view is ever reported, even when several
    // are absent.
    missingId: {
      id = R.id.action_content_tv;
      TextView actionContentTv = ViewBindings.findChildViewById(rootView, id);
      if (actionContentTv == null) {
        break missingId;
      }

      id = R.id.action_content_wrapper;
      ConstraintLayout actionContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (actionContentWrapper == null) {
        break missingId;
      }

      id = R.id.action_iv;
      ShapeableImageView actionIv = ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = R.id.action_loading_progress;
      ProgressBar actionLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (actionLoadingProgress == null) {
        break missingId;
      }

      id = R.id.action_period_tv;
      TextView actionPeriodTv = ViewBindings.findChildViewById(rootView, id);
      if (actionPeriodTv == null) {
        break missingId;
      }

      id = R.id.action_title_tv;
      TextView actionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleTv == null) {
        break missingId;
      }

      id = R.id.another_actions_rv;
      RecyclerView anotherActionsRv = ViewBindings.findChildViewById(rootView, id);
      if (anotherActionsRv == null) {
        break missingId;
      }

      id = R.id.another_actions_title_tv;
      TextView anotherActionsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (anotherActionsTitleTv == null) {
        break missingId;
      }

      // The field is named appBarLayout, but the id looked up is R.id.appbar. The message on
      // failure uses the id's resource name, not the field name.
      id = R.id.appbar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.auth_info_tv;
      TextView authInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (authInfoTv == null) {
        break missingId;
      }

      id = R.id.get_promo_btn;
      AprilProgressBarButton getPromoBtn = ViewBindings.findChildViewById(rootView, id);
      if (getPromoBtn == null) {
        break missingId;
      }

      id = R.id.no_internet_error;
      AprilErrorView noInternetError = ViewBindings.findChildViewById(rootView, id);
      if (noInternetError == null) {
        break missingId;
      }

      // The lookup returns whatever type the variable declares. With View here, no class is
      // required of these three views.
      id = R.id.partner_first_card_bg;
      View partnerFirstCardBg = ViewBindings.findChildViewById(rootView, id);
      if (partnerFirstCardBg == null) {
        break missingId;
      }

      id = R.id.partner_second_card_bg;
      View partnerSecondCardBg = ViewBindings.findChildViewById(rootView, id);
      if (partnerSecondCardBg == null) {
        break missingId;
      }

      id = R.id.partner_third_card_bg;
      View partnerThirdCardBg = ViewBindings.findChildViewById(rootView, id);
      if (partnerThirdCardBg == null) {
        break missingId;
      }

      id = R.id.promo_block;
      LinearLayout promoBlock = ViewBindings.findChildViewById(rootView, id);
      if (promoBlock == null) {
        break missingId;
      }

      id = R.id.promo_copy_btn;
      AprilPromocodeButton promoCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (promoCopyBtn == null) {
        break missingId;
      }

      id = R.id.server_error_view;
      AprilErrorView serverErrorView = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorView == null) {
        break missingId;
      }

      id = R.id.to_auth_btn;
      AprilButton toAuthBtn = ViewBindings.findChildViewById(rootView, id);
      if (toAuthBtn == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor means that all twenty children were
      // found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root must really be a
      // CoordinatorLayout, or the cast throws ClassCastException instead of the missing-view
      // exception.
      return new PartnerActionBinding((CoordinatorLayout) rootView, actionContentTv,
          actionContentWrapper, actionIv, actionLoadingProgress, actionPeriodTv, actionTitleTv,
          anotherActionsRv, anotherActionsTitleTv, appBarLayout, authInfoTv, getPromoBtn,
          noInternetError, partnerFirstCardBg, partnerSecondCardBg, partnerThirdCardBg, promoBlock,
          promoCopyBtn, serverErrorView, toAuthBtn, toolbar);
    }
    // For example, if R.id.promo_block is absent, the fifteen earlier lookups succeed, the break
    // happens with id set to promo_block, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
