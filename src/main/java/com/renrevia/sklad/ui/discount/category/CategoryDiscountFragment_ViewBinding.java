/*
 * Binds the category screen's toolbar and its eleven category views from the inflated layout into
 * the fragment's fields, and nulls them all again on unbind.
 */
package com.renrevia.sklad.ui.discount.category;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.renrevia.sklad.R;
import com.renrevia.sklad.ui.views.category_product.CategoryProductView;

import butterknife.internal.Utils;

public class CategoryDiscountFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are cleared on unbind; it is set to null there so that a
   * repeated unbind can be detected.
   */
  private CategoryDiscountFragment target;

  /**
   * Every lookup throws if its id is missing from the source layout or the view has the wrong
   * class, so the layout must provide a Toolbar and eleven CategoryProductView instances under
   * these ids.
   */
  public CategoryDiscountFragment_ViewBinding(CategoryDiscountFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.categoryProductBad = Utils.findRequiredViewAsType(source, R.id.categoryProductBad, "field 'categoryProductBad'", CategoryProductView.class);
    target.categoryMedicalDevice = Utils.findRequiredViewAsType(source, R.id.categoryMedicalDevice, "field 'categoryMedicalDevice'", CategoryProductView.class);
    target.categoryMedicalEquipment = Utils.findRequiredViewAsType(source, R.id.categoryMedicalEquipment, "field 'categoryMedicalEquipment'", CategoryProductView.class);
    target.categoryHygieneAndCare = Utils.findRequiredViewAsType(source, R.id.categoryHygieneAndCare, "field 'categoryHygieneAndCare'", CategoryProductView.class);
    target.categoryHealthAndBeauty = Utils.findRequiredViewAsType(source, R.id.categoryHealthAndBeauty, "field 'categoryHealthAndBeauty'", CategoryProductView.class);
    target.categoryOptics = Utils.findRequiredViewAsType(source, R.id.categoryOptics, "field 'categoryOptics'", CategoryProductView.class);
    target.categoryBabyFood = Utils.findRequiredViewAsType(source, R.id.categoryBabyFood, "field 'categoryBabyFood'", CategoryProductView.class);
    target.categoryBabyDevice = Utils.findRequiredViewAsType(source, R.id.categoryBabyDevice, "field 'categoryBabyDevice'", CategoryProductView.class);
    target.categoryOrthopedic = Utils.findRequiredViewAsType(source, R.id.categoryOrthopedic, "field 'categoryOrthopedic'", CategoryProductView.class);
    target.categoryFood = Utils.findRequiredViewAsType(source, R.id.categoryFood, "field 'categoryFood'", CategoryProductView.class);
    target.categoryClothes = Utils.findRequiredViewAsType(source, R.id.categoryClothes, "field 'categoryClothes'", CategoryProductView.class);
  }

  @Override
  public void unbind() {
    // Taking the target into a local and nulling the field first makes a second unbind call throw
    // at the null check.
    CategoryDiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the destroyed layout's views while the fragment itself may
    // still be kept alive.
    target.toolbar = null;
    target.categoryProductBad = null;
    target.categoryMedicalDevice = null;
    target.categoryMedicalEquipment = null;
    target.categoryHygieneAndCare = null;
    target.categoryHealthAndBeauty = null;
    target.categoryOptics = null;
    target.categoryBabyFood = null;
    target.categoryBabyDevice = null;
    target.categoryOrthopedic = null;
    target.categoryFood = null;
    target.categoryClothes = null;
  }
}
