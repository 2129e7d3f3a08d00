/*
 * Feeds ADCBTouchPointsViewModel a points balance of 23 AED with a minimum of 10 against a payment
 * of 100. It then checks the redeem slider's step count, the payable text and the enabled flag as
 * savedProgress moves.
 */
package payments.zomato.paymentkit

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointData
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointRepository
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.ADCBTouchPointsViewModel
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

@RunWith(RobolectricTestRunner::class)
class TouchPointsPageTest {

    @Test
    fun theLastSliderStepRedeemsWhatTheBalanceCovers() {
        // ResourceUtils is given the application context before the view model is built.
        ResourceUtils.context = ApplicationProvider.getApplicationContext()
        val request = PaymentRequest(amount = "100")
        val viewModel = ADCBTouchPointsViewModel(SavedStateHandle(), request, ZCard(), TouchPointRepository(null))
        // Observing keeps touchPointsResult active while the repository's value is set.
        viewModel.touchPointsResult.observeForever { }

        // The balance is 23, the currency AED and the minimum limit 10, matching the field order
        // of the JSON in the points call test.
        viewModel.repository.touchPointLiveData.value = Resource.success(TouchPointData("23", "AED", "10"))

        // steps of 5 up to 20, then the whole balance
        assertEquals(5, viewModel.progress.value)
        // Step 5 is the last one, which redeems the whole balance of 23, so 100 − 23 = 77.0 is
        // left to pay.
        viewModel.savedProgress.value = 5
        assertEquals("AED 77.0", viewModel.payableText.value)
        assertEquals(true, viewModel.enabled.value)
        // 5 redeemed is below the least that can be redeemed at once
        viewModel.savedProgress.value = 1
        assertEquals(false, viewModel.enabled.value)
    }
}
