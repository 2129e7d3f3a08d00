package com.jalmevel.mxdiningv2.qrScanner

/**
 * Holds the QRResolutionApi instance passed in by the caller.
 */
class QRScannerServiceWrapper (
    private val service: QRResolutionApi
) {

    companion object {

    }
}
