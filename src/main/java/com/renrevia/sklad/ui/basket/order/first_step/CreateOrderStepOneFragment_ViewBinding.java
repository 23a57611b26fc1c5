/*
 * Finds the widgets of the first order step's layout inside a source view and stores each one in a
 * field of the given fragment, then clears those fields again on unbind. All lookups run in the
 * constructor, so the fragment can use its fields as soon as the binding is built. A missing id,
 * or a view of a different class than the field expects, makes ButterKnife throw. Each binding
 * must be unbound exactly once; after that the fragment holds none of these views, and a second
 * call throws.
 */
package com.renrevia.sklad.ui.basket.order.first_step;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;
import com.renrevia.sklad.ui.views.ProductionView;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.mapkit.mapview.MapView;

public class CreateOrderStepOneFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value here is how unbind tells that
   * the bindings were already cleared.
   */
  private CreateOrderStepOneFragment target;

  /**
   * Every lookup below runs eagerly and in order, so the source view must already contain the
   * whole layout. If one id is absent, the exception stops binding midway, leaving the earlier
   * fields set and the later ones unset.
   */
  public CreateOrderStepOneFragment_ViewBinding(CreateOrderStepOneFragment target, View source) {
    this.target = target;

    // The untyped lookup returns a plain View without a cast, so this field accepts whatever
    // widget class the layout uses for that id.
    target.globalView = Utils.findRequiredView(source, R.id.globalView, "field 'globalView'");
    // The typed lookup also casts the found view. If the layout put, for example, a LinearLayout
    // under root_layout, the cast would fail and binding would throw rather than hand back the
    // wrong type. The quoted field name is used only in that exception's message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.countStepTitle = Utils.findRequiredViewAsType(source, R.id.step_count, "field 'countStepTitle'", TextView.class);
    target.pickupBlock = Utils.findRequiredViewAsType(source, R.id.pickupBlock, "field 'pickupBlock'", ProductionView.class);
    target.deliveryBlock = Utils.findRequiredViewAsType(source, R.id.deliveryBlock, "field 'deliveryBlock'", ProductionView.class);
    target.helpInfoBlock = Utils.findRequiredView(source, R.id.helpInfoBlock, "field 'helpInfoBlock'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorLoadText = Utils.findRequiredViewAsType(source, R.id.errorLoadData, "field 'errorLoadText'", TextView.class);
    // The field name and the id differ here, as they also do for warningBlock, chevronBlock and
    // cleatText. Renaming one does not rename the other, so search by the R.id value when changing
    // the layout.
    target.contentBlock = Utils.findRequiredView(source, R.id.content_screen, "field 'contentBlock'");
    target.warningBlock = Utils.findRequiredView(source, R.id.infoBlock, "field 'warningBlock'");
    target.warningText = Utils.findRequiredViewAsType(source, R.id.textInfoBlock, "field 'warningText'", TextView.class);
    // The phone input is bound as AppCompatEditText, while the apartment, porch and comment inputs
    // below are plain EditText. The layout must declare a compatible class for each id.
    target.clientPhone = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'clientPhone'", AppCompatEditText.class);
    target.clientPhoneWrapper = Utils.findRequiredViewAsType(source, R.id.phone_input_layout, "field 'clientPhoneWrapper'", TextInputLayout.class);
    target.progressBarCenter = Utils.findRequiredViewAsType(source, R.id.progress_bar_center, "field 'progressBarCenter'", ProgressBar.class);
    // The legend is bound as a wrapper plus three icon and text pairs. A fourth pair in the layout
    // would need both a new field and a new line here.
    target.availabilityLegendWrapper = Utils.findRequiredView(source, R.id.availability_legend_wrapper, "field 'availabilityLegendWrapper'");
    target.availabilityLegendFirstIv = Utils.findRequiredViewAsType(source, R.id.availability_legend_first_iv, "field 'availabilityLegendFirstIv'", ImageView.class);
    target.availabilityLegendFirstTv = Utils.findRequiredViewAsType(source, R.id.availability_legend_first_tv, "field 'availabilityLegendFirstTv'", TextView.class);
    target.availabilityLegendSecondIv = Utils.findRequiredViewAsType(source, R.id.availability_legend_second_iv, "field 'availabilityLegendSecondIv'", ImageView.class);
    target.availabilityLegendSecondTv = Utils.findRequiredViewAsType(source, R.id.availability_legend_second_tv, "field 'availabilityLegendSecondTv'", TextView.class);
    target.availabilityLegendThirdIv = Utils.findRequiredViewAsType(source, R.id.availability_legend_third_iv, "field 'availabilityLegendThirdIv'", ImageView.class);
    target.availabilityLegendThirdTv = Utils.findRequiredViewAsType(source, R.id.availability_legend_third_tv, "field 'availabilityLegendThirdTv'", TextView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.cityContainer = Utils.findRequiredViewAsType(source, R.id.city_container, "field 'cityContainer'", RelativeLayout.class);
    target.pharmaciesRecycler = Utils.findRequiredViewAsType(source, R.id.pharmacies_recycler, "field 'pharmaciesRecycler'", RecyclerView.class);
    target.noPharmacyFound = Utils.findRequiredViewAsType(source, R.id.no_pharmacy_found, "field 'noPharmacyFound'", TextView.class);
    target.pickupPropertyBlock = Utils.findRequiredViewAsType(source, R.id.pickup_property_block, "field 'pickupPropertyBlock'", CoordinatorLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.workHours = Utils.findRequiredViewAsType(source, R.id.work_hours, "field 'workHours'", TextView.class);
    target.pharmacyBottomSheet = Utils.findRequiredViewAsType(source, R.id.pharmacy_bottom_sheet, "field 'pharmacyBottomSheet'", FrameLayout.class);
    target.chooseButton = Utils.findRequiredViewAsType(source, R.id.choose_button, "field 'chooseButton'", Button.class);
    target.distanceImage = Utils.findRequiredViewAsType(source, R.id.distance_user_img, "field 'distanceImage'", ImageView.class);
    target.distanceToUserTv = Utils.findRequiredViewAsType(source, R.id.distance_user, "field 'distanceToUserTv'", TextView.class);
    target.availabilityRv = Utils.findRequiredViewAsType(source, R.id.color_indicator_rv, "field 'availabilityRv'", RecyclerView.class);
    // The Yandex MapKit view is bound under the id map_view. Binding only stores the reference and
    // makes no lifecycle call on the map.
    target.mapViewDelivery = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapViewDelivery'", MapView.class);
    target.upDownFormBlock = Utils.findRequiredViewAsType(source, R.id.up_down_button, "field 'upDownFormBlock'", ImageView.class);
    target.chevronBlock = Utils.findRequiredView(source, R.id.dragBlock, "field 'chevronBlock'");
    target.formBlock = Utils.findRequiredView(source, R.id.form_block, "field 'formBlock'");
    target.addressInput = Utils.findRequiredViewAsType(source, R.id.address_input, "field 'addressInput'", AutoCompleteTextView.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
    target.apartmentInput = Utils.findRequiredViewAsType(source, R.id.apartment_input, "field 'apartmentInput'", EditText.class);
    target.porchInput = Utils.findRequiredViewAsType(source, R.id.porch_input, "field 'porchInput'", EditText.class);
    target.commentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'commentInput'", EditText.class);
    target.animatorBlock = Utils.findRequiredViewAsType(source, R.id.animator_block, "field 'animatorBlock'", RelativeLayout.class);
    target.cleatText = Utils.findRequiredViewAsType(source, R.id.clear_text, "field 'cleatText'", ImageView.class);
    target.deliveryContinueBlock = Utils.findRequiredViewAsType(source, R.id.delivery_continue_block, "field 'deliveryContinueBlock'", FrameLayout.class);
    target.bottomBlock = Utils.findRequiredViewAsType(source, R.id.bottomBlock, "field 'bottomBlock'", LinearLayout.class);
    target.topBlock = Utils.findRequiredViewAsType(source, R.id.topBlock, "field 'topBlock'", LinearLayout.class);
    target.stepInfoBlock = Utils.findRequiredViewAsType(source, R.id.step_info_block, "field 'stepInfoBlock'", RelativeLayout.class);
    target.deliveryTimeSlotsWrapper = Utils.findRequiredView(source, R.id.delivery_time_slots_wrapper, "field 'deliveryTimeSlotsWrapper'");
    // The date spinner and the time-slot spinner are bound independently; nothing here links one's
    // selection to the other.
    target.timeSlotsDateSpinner = Utils.findRequiredViewAsType(source, R.id.time_slots_date_spinner, "field 'timeSlotsDateSpinner'", Spinner.class);
    target.timeSlotSpinner = Utils.findRequiredViewAsType(source, R.id.time_slot_spinner, "field 'timeSlotSpinner'", Spinner.class);
    target.deliverySoonCb = Utils.findRequiredViewAsType(source, R.id.delivery_time_soon, "field 'deliverySoonCb'", CheckBox.class);
    // After this last lookup returns without an exception, every field assigned above holds a view
    // from source.
    target.deliveryTomorrowTv = Utils.findRequiredViewAsType(source, R.id.delivery_tomorrow_tv, "field 'deliveryTomorrowTv'", TextView.class);
  }

  /**
   * Drops the fragment's references to the bound views, so that views of a discarded layout are
   * not kept reachable through the fragment.
   */
  @Override
  public void unbind() {
    // The field is read into a local so that the null check and the clearing below both use one
    // reference.
    CreateOrderStepOneFragment target = this.target;
    // A second call finds target already null and fails here, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so that from this point the binding itself no longer
    // references the fragment.
    this.target = null;

    // Each field the constructor set is reset here. A field added to the constructor but not here
    // would keep its view after unbind.
    target.globalView = null;
    target.rootLayout = null;
    target.countStepTitle = null;
    target.pickupBlock = null;
    target.deliveryBlock = null;
    target.helpInfoBlock = null;
    target.progressBar = null;
    target.errorLoadText = null;
    target.contentBlock = null;
    target.warningBlock = null;
    target.warningText = null;
    target.clientPhone = null;
    target.clientPhoneWrapper = null;
    target.progressBarCenter = null;
    target.availabilityLegendWrapper = null;
    target.availabilityLegendFirstIv = null;
    target.availabilityLegendFirstTv = null;
    target.availabilityLegendSecondIv = null;
    target.availabilityLegendSecondTv = null;
    target.availabilityLegendThirdIv = null;
    target.availabilityLegendThirdTv = null;
    target.cityName = null;
    target.cityContainer = null;
    target.pharmaciesRecycler = null;
    target.noPharmacyFound = null;
    target.pickupPropertyBlock = null;
    target.address = null;
    target.workHours = null;
    target.pharmacyBottomSheet = null;
    target.chooseButton = null;
    target.distanceImage = null;
    target.distanceToUserTv = null;
    target.availabilityRv = null;
    target.mapViewDelivery = null;
    target.upDownFormBlock = null;
    target.chevronBlock = null;
    target.formBlock = null;
    target.addressInput = null;
    target.continueButton = null;
    target.apartmentInput = null;
    target.porchInput = null;
    target.commentInput = null;
    target.animatorBlock = null;
    target.cleatText = null;
    target.deliveryContinueBlock = null;
    target.bottomBlock = null;
    target.topBlock = null;
    target.stepInfoBlock = null;
    target.deliveryTimeSlotsWrapper = null;
    target.timeSlotsDateSpinner = null;
    target.timeSlotSpinner = null;
    target.deliverySoonCb = null;
    // From here on, fragment code that reads these fields gets null instead of a view.
    target.deliveryTomorrowTv = null;
  }
}
