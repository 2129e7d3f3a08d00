package com.jalmevel.mxdiningv2.testing

import android.app.Application
import com.jalmevel.mxdiningv2.app.communicators.CommonsKitCommunicatorImpl
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider

/**
 * The kits' tests run on a plain application. Like MxDiningApp, it sets the commons communicator
 * when it is constructed: the host creates the manifest's receivers before onCreate, and
 * UploadBroadcastReceiver reads the communicator when its class loads.
 */
class KitsTestApplication : Application() {
    init {
        MeasurementEventKeyProvider.communicator = CommonsKitCommunicatorImpl()
    }
}
