/*
 * Shows a camera barcode preview and decodes a single barcode. Its text goes to the
 * ScannerController found through getComponent, or a scan error is reported when the text is
 * empty. Decoding starts when the view is created, while the preview follows onResume and onPause.
 */
package com.evmeza.cool.ui.scanner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseFragment;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import java.util.List;

/**
 * Camera preview that decodes one barcode and hands its text to the ScannerController host.
 */
public class ScannerFragment extends BaseFragment implements ScannerView {

    @BindView(R.id.scanner_view)
    CompoundBarcodeView mBarcodeView;

    /**
     * Takes no parameters; the empty arguments bundle is set so getArguments() returns a bundle
     * for fragments made this way.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        ScannerFragment frag = new ScannerFragment();
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scanner_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first decoded barcode is delivered.
        mBarcodeView.decodeSingle(mBarcodeCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview runs only while the fragment is resumed; pause() in onPause stops it when
        // the fragment leaves the foreground.
        mBarcodeView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBarcodeView.pause();
    }

    /**
     * Null and empty text are both rejected because TextUtils.isEmpty treats them alike, while a
     * single space " " passes.
     */
    @Override
    public boolean validateContent(String content) {
        return !TextUtils.isEmpty(content);
    }

    private final BarcodeCallback mBarcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // The result may arrive after the fragment has left its activity.
            if (!isReallyAdded()) return;
            ScannerController controller = getComponent(ScannerController.class);
            String content = result.getText();
            if (validateContent(content)) {
                controller.onScanCompleted(content);
            } else {
                // Because decoding was started with decodeSingle, an empty result still ends this
                // scan.
                controller.onScanError();
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };
}
