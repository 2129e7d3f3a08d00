package com.zomato.library.locations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.repo.LocationSearchState
import com.zomato.library.locations.address.v2.viewmodels.SaveAddressViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The save-address screen: a save the form does not allow yet. */
@RunWith(RobolectricTestRunner::class)
class SaveAddressViewModelTest {

    @Test
    fun aSaveThatTheFormDoesNotAllowSendsNothingAndAsksToFinishTheAddress() {
        ResourceUtils.context = ApplicationProvider.getApplicationContext()
        val calls = mutableListOf<String>()
        val states = HashMap<String, LiveData<*>>()
        // The repository's state: empty live values (the save button's is unset), no pin moved.
        val repo = Proxy.newProxyInstance(
            LocationSearchState::class.java.classLoader, arrayOf(LocationSearchState::class.java)
        ) { _, method, _ ->
            calls += method.name
            when {
                SingleLiveEvent::class.java.isAssignableFrom(method.returnType) ->
                    states.getOrPut(method.name) { SingleLiveEvent<Any>() }
                LiveData::class.java.isAssignableFrom(method.returnType) ->
                    states.getOrPut(method.name) { MutableLiveData<Any>() }
                method.returnType == Boolean::class.javaPrimitiveType -> false
                method.returnType == HashMap::class.java -> HashMap<String, Any>()
                else -> null
            }
        } as LocationSearchState
        val viewModel = SaveAddressViewModel(repo)
        var asked = false
        viewModel.dialogEvent.observeForever { asked = true }

        viewModel.onSaveAddressClicked()

        assertTrue(asked)
        assertFalse("applyRequestParams" in calls)
        assertFalse("onReachedThroughMap" in calls)
    }
}
