/*
 * Binds the fragment's barcode view from its inflated layout and clears it on unbind; the
 * constructor throws if scanner_view is missing or has the wrong type.
 */
package com.evmeza.cool.ui.scanner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.evmeza.cool.R;

public class ScannerFragment_ViewBinding<T extends ScannerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScannerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBarcodeView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mBarcodeView'", CompoundBarcodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled below, a second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarcodeView = null;

    this.target = null;
  }
}
