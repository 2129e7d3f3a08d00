/*
 * Declares the single no-argument injection call that Hilt_QRScannerFragment makes on its
 * component.
 */
package com.jalmevel.mxdiningv2.qrScanner;

public interface QRScannerFragmentInjector {
    void injectQRScannerFragment();
}
