/*
 * Binds the purchase history layout to typed view references. inflate creates the layout, and bind
 * looks up each required child by id and binds the included ad block through AdCreativeBinding. If
 * an id is not found, bind fails with the resource name of the first missing one. The root is
 * exposed through getRoot as a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The constructor is private and bind is its only caller, so an instance exists only when every
 * required view was found.
 */
public final class FragmentPurchaseHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView historyMessageTv;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final Button mainScreenButton;

  @NonNull
  public final ImageView noPurchasesImage;

  @NonNull
  public final LinearLayout noPurchasesLayout;

  @NonNull
  public final ImageView offlinePurchasesInfo;

  @NonNull
  public final CheckBox offlinePurchasesSwitch;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Binding for the included ad layout, built from the view found under view_ads rather than
   * holding that view directly.
   */
  @NonNull
  public final AdCreativeBinding viewAds;

  private FragmentPurchaseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView historyMessageTv,
      @NonNull FrameLayout progressContainer, @NonNull RecyclerView historyRecyclerView,
      @NonNull Button mainScreenButton, @NonNull ImageView noPurchasesImage,
      @NonNull LinearLayout noPurchasesLayout, @NonNull ImageView offlinePurchasesInfo,
      @NonNull CheckBox offlinePurchasesSwitch, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialToolbar toolbar, @NonNull AdCreativeBinding viewAds) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.historyMessageTv = historyMessageTv;
    this.progressContainer = progressContainer;
    this.historyRecyclerView = historyRecyclerView;
    this.mainScreenButton = mainScreenButton;
    this.noPurchasesImage = noPurchasesImage;
    this.noPurchasesLayout = noPurchasesLayout;
    this.offlinePurchasesInfo = offlinePurchasesInfo;
    this.offlinePurchasesSwitch = offlinePurchasesSwitch;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.viewAds = viewAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root itself afterwards; passing true
   * with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the twelve child ids in a fixed order, and that order decides which id is reported when
   * several are missing.
   */
  @NonNull
  public static FragmentPurchaseHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported by name.
    int id;
    missingId: {
      id = R.id.history_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.history_message_tv;
      TextView historyMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (historyMessageTv == null) {
        break missingId;
      }

      id = R.id.history_progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.history_rv;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_screen_button;
      Button mainScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (mainScreenButton == null) {
        break missingId;
      }

      id = R.id.no_purchases_yet_image;
      ImageView noPurchasesImage = ViewBindings.findChildViewById(rootView, id);
      if (noPurchasesImage == null) {
        break missingId;
      }

      id = R.id.no_purchases_yet_viewGroup;
      LinearLayout noPurchasesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPurchasesLayout == null) {
        break missingId;
      }

      id = R.id.offline_purchases_info;
      ImageView offlinePurchasesInfo = ViewBindings.findChildViewById(rootView, id);
      if (offlinePurchasesInfo == null) {
        break missingId;
      }

      id = R.id.offline_purchases_switch;
      CheckBox offlinePurchasesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (offlinePurchasesSwitch == null) {
        break missingId;
      }

      id = R.id.purchases_history_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_ads;
      // Found as a plain View and then handed to AdCreativeBinding.bind.
      View viewAds = ViewBindings.findChildViewById(rootView, id);
      if (viewAds == null) {
        break missingId;
      }
      AdCreativeBinding binding_viewAds = AdCreativeBinding.bind(viewAds);

      // Reached only when every lookup succeeded; rootView is cast to ConstraintLayout without a
      // check.
      return new FragmentPurchaseHistoryBinding((ConstraintLayout) rootView, appBar,
          historyMessageTv, progressContainer, historyRecyclerView, mainScreenButton,
          noPurchasesImage, noPurchasesLayout, offlinePurchasesInfo, offlinePurchasesSwitch,
          swipeRefresh, toolbar, binding_viewAds);
    }
    // id still holds the id whose lookup returned null; getResourceName turns it into the readable
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
