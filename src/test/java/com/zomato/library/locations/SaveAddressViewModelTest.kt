/*
 * Exercises two save-address view models through reflective doubles. The first test builds the
 * search state from a dynamic proxy that records every method called and answers by return type.
 * It then taps save on an empty form and expects a dialog event without the request being prepared
 * or the map path reported. The second test builds the shared-address fetcher without its
 * constructor and places a proxy API in its service field, so every createAddress request is
 * captured. It then saves twice with an optional tag: once unselected, once selected.
 */
package com.zomato.library.locations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import android.location.Location
import androidx.fragment.app.FragmentActivity
import com.zomato.android.locationkit.data.Field
import com.zomato.android.locationkit.data.LocationTag
import com.zomato.android.locationkit.data.Tag
import com.zomato.android.locationkit.fetcher.BaseLocationManager
import com.zomato.android.locationkit.fetcher.LocationProvider
import com.zomato.android.locationkit.fetcher.communicators.LocationStateListener
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.library.locations.share.SaveSharedAddressDataFetcher
import com.zomato.library.locations.share.SaveSharedAddressFieldResponse
import com.zomato.library.locations.share.SaveSharedAddressViewModel
import com.zomato.library.locations.share.SharedAddressApi
import com.zomato.library.locations.share.SharedAddressSavedRequest
import com.zomato.library.locations.share.SharedAddressViewModel
import com.zomato.ui.atomiclib.data.text.TextData
import org.junit.Assert.assertEquals
import retrofit2.Call
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.repo.LocationSearchState
import com.zomato.library.locations.address.v2.viewmodels.SaveAddressViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The save-address screens: a save the form does not allow yet, a shared address whose tag is optional. */
@RunWith(RobolectricTestRunner::class)
class SaveAddressViewModelTest {

    @Test
    fun aSaveThatTheFormDoesNotAllowSendsNothingAndAsksToFinishTheAddress() {
        ResourceUtils.context = ApplicationProvider.getApplicationContext()
        // Every repository method the view model calls, in order and with duplicates. Only the
        // absence of two names is checked.
        val calls = mutableListOf<String>()
        // Keyed by method name so repeated calls to one getter return the same live data. The view
        // model's posts and observers then meet on one object.
        val states = HashMap<String, LiveData<*>>()
        // The repository's state: empty live values (the save button's is unset), no pin moved.
        val repo = Proxy.newProxyInstance(
            LocationSearchState::class.java.classLoader, arrayOf(LocationSearchState::class.java)
        ) { _, method, _ ->
            calls += method.name
            // Checked first, so a getter typed as SingleLiveEvent always receives a
            // SingleLiveEvent, which the LiveData branch below would not give it.
            when {
                SingleLiveEvent::class.java.isAssignableFrom(method.returnType) ->
                    states.getOrPut(method.name) { SingleLiveEvent<Any>() }
                LiveData::class.java.isAssignableFrom(method.returnType) ->
                    states.getOrPut(method.name) { MutableLiveData<Any>() }
                // Every Boolean getter reads false, so no flag such as a moved pin is ever set.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                // Map-returning methods get an empty map. Anything else, including methods with no
                // result, gets null.
                method.returnType == HashMap::class.java -> HashMap<String, Any>()
                else -> null
            }
        } as LocationSearchState
        val viewModel = SaveAddressViewModel(repo)
        var asked = false
        // Any dialog event sets the flag; observeForever needs no lifecycle owner.
        viewModel.dialogEvent.observeForever { asked = true }

        // Tapped with nothing in the form filled and the save button's live value unset.
        viewModel.onSaveAddressClicked()

        assertTrue(asked)
        // Neither the request parameters nor the map path are touched, so the save stopped before
        // building a request.
        assertFalse("applyRequestParams" in calls)
        assertFalse("onReachedThroughMap" in calls)
    }

    @Test
    fun aSharedAddressWhoseTagIsOptionalIsSavedWithOrWithoutATag() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocationService.instance = LocationService(object : LocationProvider {
            override val diningApp: Application = app
            override val locationManager: BaseLocationManager = object : BaseLocationManager() {
                override fun onLocationResolved(location: Location, listener: LocationStateListener) {}
                override fun startLocationRequest(activity: FragmentActivity, forceRequest: Boolean) {}
            }
        })
        // Every request handed to createAddress, in call order.
        val sent = ArrayList<SharedAddressSavedRequest>()
        // Every method of this call answers null, so no response ever comes back to the fetcher.
        val call = Proxy.newProxyInstance(Call::class.java.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null }
        // Captures the first argument of createAddress and returns the same inert call for any
        // method.
        val service = Proxy.newProxyInstance(SharedAddressApi::class.java.classLoader, arrayOf(SharedAddressApi::class.java)) { _, method, args ->
            if (method.name == "createAddress") sent += args[0] as SharedAddressSavedRequest
            call
        } as SharedAddressApi
        // The fetcher's service is the stand-in above, in place of the network's.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val fetcher = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, SaveSharedAddressDataFetcher::class.java) as SaveSharedAddressDataFetcher
        SaveSharedAddressDataFetcher::class.java.getDeclaredField("service").apply { isAccessible = true }.set(fetcher, service)
        val repo = SharedAddressViewModel(fetcher)
        val home = Tag(tagText = TextData("Home"))
        // The tag is marked optional and offers a single option, Home, which starts unselected.
        repo.fieldResponse = SaveSharedAddressFieldResponse(field = Field(locationTag = LocationTag(isOptional = true, options = listOf(home))))
        val viewModel = SaveSharedAddressViewModel(repo)
        // The hash sent as the first field of every request below.
        viewModel.onAddressHashReceived("hash-1")

        // The first save has no tag selected and the second follows selecting Home. Both must be
        // sent: first with a null tag, then with the option's text.
        viewModel.onSaveAddrButtonClicked()
        home.isSelected = true
        viewModel.onSaveAddrButtonClicked()

        assertEquals(listOf(SharedAddressSavedRequest("hash-1", null), SharedAddressSavedRequest("hash-1", "Home")), sent)
    }
}
