/*
 * Tests BaseGenericFormViewModel over a real BaseGenericFormRepo whose GenericFormService is an
 * in-test object that returns, or throws, whatever the answer lambda does. Each test calls
 * fetchFormData and then idles the main looper so that queued work has run before the overlay
 * LiveData and the submit button data are read.
 */
package com.zomato.android.zcommons.genericForm

import android.os.Looper
import com.zomato.android.zcommons.otpBottomSheet.BottomButtonData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The generic form page loads its form, offers a retry when the load fails, and keeps the values typed. */
@RunWith(RobolectricTestRunner::class)
class BaseGenericFormViewModelTest {

    @Before
    fun setUp() {
        // The overlays read their colours through the UI kit's application.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
    }

    private fun viewModel(answer: () -> GenericFormResponse): BaseGenericFormViewModel =
        BaseGenericFormViewModel(BaseGenericFormRepo(object : GenericFormService {
            // Each service call runs answer again, so a throwing lambda fails every fetch and can
            // count the calls.
            override suspend fun fetchForm(url: String, queryParams: Map<String, String>) = answer()
        }))

    @Test
    fun aLoadedFormGivesTheSubmitButtonAndHidesTheOverlay() {
        val button = ButtonData(text = "Verify")
        val vm = viewModel { GenericFormResponse(GenericFormData(bottomButton = BottomButtonData(buttonData = button)), "success") }
        vm.fetchFormData()
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame checks that the view model hands back the very ButtonData from the response.
        assertSame(button, vm.getSubmitButtonData())
        assertEquals(0, vm.overlayLiveData.value?.overlayType)
    }

    @Test
    fun aFailedLoadShowsTheRetryOverlayWhoseRetryLoadsAgain() {
        var calls = 0
        // calls counts the service calls, so the retry shows up as a second one.
        val vm = viewModel { calls++; throw IOException("offline") }
        vm.fetchFormData()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, vm.overlayLiveData.value?.overlayType)
        assertNull(vm.getSubmitButtonData())
        // The retry listener is called directly with a throwaway View, since only the click
        // matters.
        vm.overlayLiveData.value?.ncvRefreshClickListener?.onClick(android.view.View(org.robolectric.RuntimeEnvironment.getApplication()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, calls)
    }
}
