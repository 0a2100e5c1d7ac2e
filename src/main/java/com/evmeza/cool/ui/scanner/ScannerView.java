package com.evmeza.cool.ui.scanner;

/**
 * Contract between presenter and view to allow loose coupling and better correctness control
 */
public interface ScannerView {

    /**
     * Implemented by the view; returns the result of checking the given scanned content.
     */
    boolean validateContent(String content);

}
