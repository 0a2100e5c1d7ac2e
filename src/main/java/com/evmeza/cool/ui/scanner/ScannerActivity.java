/*
 * Hosts the barcode scanning screen: on first creation it asks for camera permission, shows the
 * scanner fragment once permission is granted and leaves when it is denied. The fragment reports
 * back through the controller methods, which set this activity's result before navigating up. The
 * launching screen therefore receives the barcode text under BARCODE_CONTENT with RESULT_OK, or
 * RESULT_CANCELED on error.
 */
package com.evmeza.cool.ui.scanner;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.evmeza.cool.R;
import com.evmeza.cool.ui.common.BaseActivity;
import com.evmeza.cool.ui.common.PermissionListener;

public class ScannerActivity extends BaseActivity implements ScannerController {

    public static final String BARCODE_CONTENT = "com.evmeza.cool.ScannerActivity.BARCODE_CONTENT";


    @Override
    protected void onCreate(final Bundle savedState) {
        setContentView(R.layout.navigation_layout);
        super.onCreate(savedState);
        // A fragment already in the frame means the activity is being recreated with restored
        // state, so the permission flow is not repeated.
        if (getCurrentFragment(R.id.navigation_content_frame) == null) {
            checkPermission();
        }
    }


    private void checkPermission() {
        checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Posting to the UI thread makes the fragment setup run there, whichever thread
                // delivers the grant.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initFragment();
                    }
                });
            }

            @Override
            public void onPermissionDenied() {
                navigateUp();
            }

            @Override
            public void onPermissionRationaleShouldBeShown() {

            }
        }, Manifest.permission.CAMERA);
    }


    private void initFragment() {
        navigateToRootSection(ScannerFragment.newInstance(), null);
    }




    @Override
    public void onScanCompleted(String barcodeValue) {
        Intent intent = new Intent();
        intent.putExtra(BARCODE_CONTENT, barcodeValue);
        setResult(RESULT_OK, intent);
        navigateUp();

    }

    @Override
    public void onScanError() {
        setResult(RESULT_CANCELED);
        navigateUp();
    }

}
