/*
 * Wires a LoyalCardFragment's view fields to the views of an inflated layout and later clears them
 * again. The constructor looks up each id in the source view tree, casts the view to the field's
 * declared type and writes it straight into the fragment's fields, so those fields must be
 * reachable from this package. unbind undoes this by nulling the same fields and dropping its own
 * reference to the fragment. The fragment may use its view fields only between the two calls, and
 * unbind may run just once per binding object.
 */
package com.renrevia.sklad.ui.loyal.card;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.renrevia.sklad.R;

import butterknife.internal.Utils;

public class LoyalCardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; set by the constructor and nulled by unbind, and it doubles
   * as the flag that says whether the bindings are still live.
   */
  private LoyalCardFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view is of another class, and the
   * quoted field name goes into that error so the broken field can be found. The lookups run in
   * order, so a failure partway leaves the earlier fields assigned and the later ones untouched.
   * Every id listed here must exist in the layout that source was inflated from.
   */
  public LoyalCardFragment_ViewBinding(LoyalCardFragment target, View source) {
    this.target = target;

    // Image views for the online and offline QR codes, each with its own container layout.
    target.onlineQRCodeImage = Utils.findRequiredViewAsType(source, R.id.online_qr_code_image, "field 'onlineQRCodeImage'", ImageView.class);
    target.offlineQRCodeImage = Utils.findRequiredViewAsType(source, R.id.offline_qr_code_image, "field 'offlineQRCodeImage'", ImageView.class);
    target.offlineQRCodeView = Utils.findRequiredViewAsType(source, R.id.offline_qr_code_view, "field 'offlineQRCodeView'", LinearLayout.class);
    // State panels for the unauthorized, empty, blocked and error cases; this class only binds
    // them and sets no visibility.
    target.unauthorizedView = Utils.findRequiredViewAsType(source, R.id.unauthorized_view, "field 'unauthorizedView'", ConstraintLayout.class);
    target.onlineQRCodeView = Utils.findRequiredViewAsType(source, R.id.online_qr_code_view, "field 'onlineQRCodeView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.blockView = Utils.findRequiredViewAsType(source, R.id.block_view, "field 'blockView'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    // The update overlays are bound as RelativeLayout while most panels are LinearLayout; the
    // fragment's field types and the layout's view classes must agree with these casts or binding
    // fails.
    target.onlineQrCodeUpdateView = Utils.findRequiredViewAsType(source, R.id.online_qr_code_update_view, "field 'onlineQrCodeUpdateView'", RelativeLayout.class);
    target.offlineQrCodeUpdateErrorView = Utils.findRequiredViewAsType(source, R.id.offline_qr_code_update_error_view, "field 'offlineQrCodeUpdateErrorView'", RelativeLayout.class);
    target.offlineQrCodeUpdateView = Utils.findRequiredViewAsType(source, R.id.offline_qr_code_update_view, "field 'offlineQrCodeUpdateView'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Buttons are bound as AppCompatButton, so each matching layout view must resolve to that
    // class or a subclass of it.
    target.loyalEmptyButton = Utils.findRequiredViewAsType(source, R.id.loyal_empty_button, "field 'loyalEmptyButton'", AppCompatButton.class);
    target.loyalBlockButton = Utils.findRequiredViewAsType(source, R.id.loyal_block_button, "field 'loyalBlockButton'", AppCompatButton.class);
    target.feedbackButton = Utils.findRequiredViewAsType(source, R.id.feedback_button, "field 'feedbackButton'", AppCompatButton.class);
    target.pharmaciesButton = Utils.findRequiredViewAsType(source, R.id.pharmacies_button, "field 'pharmaciesButton'", AppCompatButton.class);
    target.authButton = Utils.findRequiredViewAsType(source, R.id.auth_button, "field 'authButton'", AppCompatButton.class);
    target.offlineQrCodeGetButton = Utils.findRequiredViewAsType(source, R.id.offline_qr_code_get_button, "field 'offlineQrCodeGetButton'", AppCompatButton.class);
    target.offlineQrCodeShowButton = Utils.findRequiredViewAsType(source, R.id.offline_qr_code_show_button, "field 'offlineQrCodeShowButton'", AppCompatButton.class);
    // Only the reference is assigned here; no animation is started.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
    target.offlineQrCodeCountWarningDescription = Utils.findRequiredViewAsType(source, R.id.offline_qr_code_count_warning_description, "field 'offlineQrCodeCountWarningDescription'", TextView.class);
    target.offlineQrCodeCountWarningText = Utils.findRequiredViewAsType(source, R.id.offline_qr_code_count_warning_text, "field 'offlineQrCodeCountWarningText'", TextView.class);
    target.offlineQRCodeLeft = Utils.findRequiredViewAsType(source, R.id.offline_qr_code_left, "field 'offlineQRCodeLeft'", TextView.class);
    // The count warning container is a CardView, unlike the other containers.
    target.offlineQrCodeCountWarningView = Utils.findRequiredViewAsType(source, R.id.offline_qr_code_count_warning_view, "field 'offlineQrCodeCountWarningView'", CardView.class);
    target.loyalBlockTooltip = Utils.findRequiredViewAsType(source, R.id.loyal_block_tooltip, "field 'loyalBlockTooltip'", ImageButton.class);
    // Views for the period section: background, the period and no-period containers, expiry date,
    // the renew and buy buttons and their savings texts. Both containers are bound at once, so
    // both must be in the same layout.
    target.periodBg = Utils.findRequiredViewAsType(source, R.id.period_bg, "field 'periodBg'", ImageView.class);
    target.periodView = Utils.findRequiredViewAsType(source, R.id.period_view, "field 'periodView'", LinearLayout.class);
    target.periodExpiresDate = Utils.findRequiredViewAsType(source, R.id.period_expires_date, "field 'periodExpiresDate'", TextView.class);
    target.renewPeriodButton = Utils.findRequiredViewAsType(source, R.id.renew_period_button, "field 'renewPeriodButton'", AppCompatButton.class);
    target.noPeriodView = Utils.findRequiredViewAsType(source, R.id.no_period_view, "field 'noPeriodView'", LinearLayout.class);
    target.buyPeriodButton = Utils.findRequiredViewAsType(source, R.id.buy_period_button, "field 'buyPeriodButton'", AppCompatButton.class);
    target.noPeriodSaveDescription = Utils.findRequiredViewAsType(source, R.id.no_period_save_description, "field 'noPeriodSaveDescription'", TextView.class);
    target.periodSaveDescription = Utils.findRequiredViewAsType(source, R.id.period_save_description, "field 'periodSaveDescription'", TextView.class);
    // Progress bars for the online and offline codes, separate from the general progressBar.
    target.progressBarOnlineQRCode = Utils.findRequiredViewAsType(source, R.id.progress_bar_online_qr_code, "field 'progressBarOnlineQRCode'", ProgressBar.class);
    target.progressBarOfflineQRCode = Utils.findRequiredViewAsType(source, R.id.progress_bar_offline_qr_code, "field 'progressBarOfflineQRCode'", ProgressBar.class);
    // Title and text pairs for the blocked, empty and auth cards.
    target.blockCardTitle = Utils.findRequiredViewAsType(source, R.id.block_card_title, "field 'blockCardTitle'", TextView.class);
    target.blockCardText = Utils.findRequiredViewAsType(source, R.id.block_card_text, "field 'blockCardText'", TextView.class);
    target.emptyCardTitle = Utils.findRequiredViewAsType(source, R.id.empty_card_title, "field 'emptyCardTitle'", TextView.class);
    target.emptyCardText = Utils.findRequiredViewAsType(source, R.id.empty_card_text, "field 'emptyCardText'", TextView.class);
    target.authCardTitle = Utils.findRequiredViewAsType(source, R.id.auth_card_title, "field 'authCardTitle'", TextView.class);
    target.authCardText = Utils.findRequiredViewAsType(source, R.id.auth_card_text, "field 'authCardText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local first so the fields can still be cleared through it after this.target is
    // nulled.
    LoyalCardFragment target = this.target;
    // A second call finds null here and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before the fields are cleared marks the binding as spent right away.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no view references
    // once its view is gone; a field added to the constructor needs a matching line here, or it
    // keeps the old view alive.
    target.onlineQRCodeImage = null;
    target.offlineQRCodeImage = null;
    target.offlineQRCodeView = null;
    target.unauthorizedView = null;
    target.onlineQRCodeView = null;
    target.emptyView = null;
    target.blockView = null;
    target.errorView = null;
    target.onlineQrCodeUpdateView = null;
    target.offlineQrCodeUpdateErrorView = null;
    target.offlineQrCodeUpdateView = null;
    target.progressBar = null;
    target.loyalEmptyButton = null;
    target.loyalBlockButton = null;
    target.feedbackButton = null;
    target.pharmaciesButton = null;
    target.authButton = null;
    target.offlineQrCodeGetButton = null;
    target.offlineQrCodeShowButton = null;
    target.animationView = null;
    target.errorTitle = null;
    target.offlineQrCodeCountWarningDescription = null;
    target.offlineQrCodeCountWarningText = null;
    target.offlineQRCodeLeft = null;
    target.offlineQrCodeCountWarningView = null;
    target.loyalBlockTooltip = null;
    target.periodBg = null;
    target.periodView = null;
    target.periodExpiresDate = null;
    target.renewPeriodButton = null;
    target.noPeriodView = null;
    target.buyPeriodButton = null;
    target.noPeriodSaveDescription = null;
    target.periodSaveDescription = null;
    target.progressBarOnlineQRCode = null;
    target.progressBarOfflineQRCode = null;
    target.blockCardTitle = null;
    target.blockCardText = null;
    target.emptyCardTitle = null;
    target.emptyCardText = null;
    target.authCardTitle = null;
    target.authCardText = null;
  }
}
