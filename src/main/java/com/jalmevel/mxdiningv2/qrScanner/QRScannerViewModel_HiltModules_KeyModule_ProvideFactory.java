/*
 * Returns the fully qualified QRScannerViewModel class name as a constant string on each call.
 */
package com.jalmevel.mxdiningv2.qrScanner;

import javax.inject.Provider;

public final class QRScannerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    @Override
    public final Object get() {
        return "com.jalmevel.mxdiningv2.qrScanner.QRScannerViewModel";
    }
}
