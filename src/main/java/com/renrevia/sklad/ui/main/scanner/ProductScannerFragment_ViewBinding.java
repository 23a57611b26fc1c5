/*
 * Connects the scanner fragment's three view fields to views in an inflated layout and clears them
 * again. The constructor looks up each view by id and fails if one is missing or has the wrong
 * type. unbind nulls the fields and may be called only once; a second call throws.
 */
package com.renrevia.sklad.ui.main.scanner;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import butterknife.internal.Utils;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ProductScannerFragment_ViewBinding implements Unbinder {
  private ProductScannerFragment target;

  public ProductScannerFragment_ViewBinding(ProductScannerFragment target, View source) {
    this.target = target;

    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", ZXingScannerView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProductScannerFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so a repeated unbind fails at the
    // check above.
    this.target = null;

    target.cameraView = null;
    target.cancelButton = null;
    target.progressBar = null;
  }
}
