/*
 * Looks up the discount screen's views in an inflated layout, stores them in the fragment's
 * fields, and clears those fields again on unbind. The constructor fills twenty-four fields of the
 * target in one pass. unbind must follow exactly once, because it nulls both its own target
 * reference and every field it set. Between the two calls the fragment can use the toolbar, the
 * progress, empty and content blocks, the banner views, and each product section's block and list.
 * Every section except the partner one also has an "all" button.
 */
package com.renrevia.sklad.ui.discount;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import butterknife.internal.Utils;

public class DiscountFragment_ViewBinding implements Unbinder {
  /**
   * Remembers which fragment to clear in unbind; a null value means the bindings have already been
   * released.
   */
  private DiscountFragment target;

  /**
   * Each findRequiredView call throws if its id is absent from the source layout, and the AsType
   * variants also fail when the view is not of the given class, so the layout must contain all
   * twenty-four ids with matching types.
   */
  public DiscountFragment_ViewBinding(DiscountFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Field and id names do not always match: progressBlock comes from R.id.progressBar and
    // bannerAdIv from R.id.bannerAdButton, so renaming either side must keep this pairing intact.
    target.progressBlock = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBlock'");
    target.emptyBlock = Utils.findRequiredView(source, R.id.emptyBlock, "field 'emptyBlock'");
    target.contentScreen = Utils.findRequiredView(source, R.id.contentScreen, "field 'contentScreen'");
    target.topBannerBlock = Utils.findRequiredView(source, R.id.topBannerBlock, "field 'topBannerBlock'");
    target.bannerPhoto = Utils.findRequiredViewAsType(source, R.id.bannerPhoto, "field 'bannerPhoto'", ImageView.class);
    target.bannerAdIv = Utils.findRequiredViewAsType(source, R.id.bannerAdButton, "field 'bannerAdIv'", ImageView.class);
    target.specialDiscountBlock = Utils.findRequiredView(source, R.id.specialDiscountBlock, "field 'specialDiscountBlock'");
    target.specialDiscountRecycler = Utils.findRequiredViewAsType(source, R.id.specialDiscountProducts, "field 'specialDiscountRecycler'", RecyclerView.class);
    target.allSpecialDiscountButton = Utils.findRequiredView(source, R.id.allSpecialDiscount, "field 'allSpecialDiscountButton'");
    target.discountByCouponBlock = Utils.findRequiredView(source, R.id.discountByCouponsBlock, "field 'discountByCouponBlock'");
    target.discountByCouponRecycler = Utils.findRequiredViewAsType(source, R.id.discountByCouponProducts, "field 'discountByCouponRecycler'", RecyclerView.class);
    target.allDiscountByCouponBlock = Utils.findRequiredView(source, R.id.allDiscountByCoupon, "field 'allDiscountByCouponBlock'");
    target.monthProductBlock = Utils.findRequiredView(source, R.id.monthProductBlock, "field 'monthProductBlock'");
    target.monthProductRecycler = Utils.findRequiredViewAsType(source, R.id.monthProducts, "field 'monthProductRecycler'", RecyclerView.class);
    target.allProductOfMonthButton = Utils.findRequiredView(source, R.id.allProductOfMonth, "field 'allProductOfMonthButton'");
    target.onlineDiscountBlock = Utils.findRequiredView(source, R.id.onlineDiscountBlock, "field 'onlineDiscountBlock'");
    target.onlineDiscountRecycler = Utils.findRequiredViewAsType(source, R.id.onlineDiscountProducts, "field 'onlineDiscountRecycler'", RecyclerView.class);
    target.allOnlineDiscountButton = Utils.findRequiredView(source, R.id.allOnlineDiscount, "field 'allOnlineDiscountButton'");
    // The partner section uses snake_case ids and binds only a block and a list, with no "all"
    // button, unlike the other product sections.
    target.partnerDiscountBlock = Utils.findRequiredView(source, R.id.partner_discount_block, "field 'partnerDiscountBlock'");
    target.partnerActionRv = Utils.findRequiredViewAsType(source, R.id.partner_discount_rv, "field 'partnerActionRv'", RecyclerView.class);
    target.allDiscountBlock = Utils.findRequiredView(source, R.id.allDiscountBlock, "field 'allDiscountBlock'");
    target.allDiscountRecycler = Utils.findRequiredViewAsType(source, R.id.allDiscountProducts, "field 'allDiscountRecycler'", RecyclerView.class);
    target.allDiscountButton = Utils.findRequiredView(source, R.id.allDiscount, "field 'allDiscountButton'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // second unbind call reaches the null check and throws instead of clearing twice.
    DiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views of a destroyed layout, since
    // the fragment object can outlive its view.
    target.toolbar = null;
    target.progressBlock = null;
    target.emptyBlock = null;
    target.contentScreen = null;
    target.topBannerBlock = null;
    target.bannerPhoto = null;
    target.bannerAdIv = null;
    target.specialDiscountBlock = null;
    target.specialDiscountRecycler = null;
    target.allSpecialDiscountButton = null;
    target.discountByCouponBlock = null;
    target.discountByCouponRecycler = null;
    target.allDiscountByCouponBlock = null;
    target.monthProductBlock = null;
    target.monthProductRecycler = null;
    target.allProductOfMonthButton = null;
    target.onlineDiscountBlock = null;
    target.onlineDiscountRecycler = null;
    target.allOnlineDiscountButton = null;
    target.partnerDiscountBlock = null;
    target.partnerActionRv = null;
    target.allDiscountBlock = null;
    target.allDiscountRecycler = null;
    target.allDiscountButton = null;
  }
}
