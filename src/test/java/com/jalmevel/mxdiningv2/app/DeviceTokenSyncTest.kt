/*
 * Checks that syncing a push token registers it on a stub app server under the device's uuid. The
 * test sets up by hand the globals the network layer reads: both contexts, the preferences holding
 * uuid device-1, the app's network tag config and a RenewTokenListener. It then drops the tag's
 * cached clients before making the call.
 */
package com.jalmevel.mxdiningv2.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jalmevel.mxdiningv2.network.NetworkPreferencesImpl
import com.zomato.commons.common.RenewTokenListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.NetworkTagConfig
import com.zomato.commons.network.retrofit.RetrofitHelper
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.MxDiningServer

/** The push token sync (the notifications kit's token sync callback) adds the device on the app's server. */
@RunWith(RobolectricTestRunner::class)
class DeviceTokenSyncTest {
    private val server = MxDiningServer.startForApp()

    @After
    fun tearDown() {
        server.stop()
        // The tag configs and the base URL property are global, so both are cleared before the
        // next test class runs.
        NetworkConfigHolder.configs.clear()
        System.clearProperty(MxDiningServer.BASE_URL_SETTING)
    }

    @Test
    fun theTokenGoesToTheServerUnderTheDevicesUuid() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        NetworkContextHolder.context = context
        ResourceUtils.context = context
        BasePreferencesManager.preferences = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        BasePreferencesManager.putString("uuid", "device-1")
        // The "MxDining" tag as MxDiningApp sets it up.
        NetworkConfigHolder.configs["MxDining"] = NetworkTagConfig(NetworkPreferencesImpl())
        // This is a do-nothing RenewTokenListener built as a dynamic proxy. Methods returning
        // boolean give false, methods returning int give 0, and all others give null, because a
        // null returned for a primitive return type would throw.
        NetworkConfigHolder.initialize(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RenewTokenListener::class.java)) { _, m, _ ->
            if (m.returnType == java.lang.Boolean.TYPE) false else if (m.returnType == Integer.TYPE) 0 else null
        } as RenewTokenListener)
        RetrofitHelper.resetClients("MxDining") // another test class may have built this tag against its own server

        assertTrue(AddDeviceNetworkCallImpl.syncToken("push-token-1"))
        // The server keys devices by uuid, so device-1 must map to the synced token.
        assertEquals("push-token-1", server.data.devices["device-1"])
    }
}
