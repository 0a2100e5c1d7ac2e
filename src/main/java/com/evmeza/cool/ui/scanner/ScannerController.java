package com.evmeza.cool.ui.scanner;

/**
 * Communication contract between View and Activity
 */
public interface ScannerController {

    /**
     * Called by the scanner fragment with the decoded barcode text.
     */
    void onScanCompleted(String barcodeValue);

    void onScanError();

}
