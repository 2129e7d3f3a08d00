/*
 * Robolectric tests for the UPI verification screens. UPIVerificationActivity starts from an
 * InitModel holding a track id and a message. The test drives it by setting its presenter's
 * statusLive: 2 shows the progress view, and 0 finishes with RESULT_OK and a
 * PaymentVerificationCommModel under "comm_model". Pressing back on a recreated instance reports a
 * cancellation by the user. VPAVerificationActivity shows a PollingData header, a countdown and an
 * image. Tests that initialize PaymentsSdk reset globalCountryId at the end, because PaymentsSdk
 * keeps static state.
 */
package payments.zomato.paymentkit

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.zomato.ui.atomiclib.atom.ZTextView
import org.robolectric.shadows.ShadowLooper
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.common.TokenFetcher
import payments.zomato.paymentkit.upicollect.dto.model.PollingData
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel
import payments.zomato.paymentkit.verification.view.UPIVerificationActivity

@RunWith(RobolectricTestRunner::class)
class UpiVerificationTest {

    @Test
    fun aPendingPaymentShowsTheProgressAndAVerifiedOneClosesWithItsSuccess() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), UPIVerificationActivity::class.java)
            .putExtra("init_model", InitModel("track-7", "Approve the payment in your UPI app"))
        val activity = Robolectric.buildActivity(UPIVerificationActivity::class.java, intent).setup().get()
        // The activity observes this LiveData, so setting its value drives the screen directly.
        val status = activity.presenter.statusLive

        status.value = 2
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.renamedprogress_view).visibility)

        status.value = 0
        // Status 0 finishes the screen at once and reports success with the track id from the
        // InitModel.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val outcome = shadowOf(activity).resultIntent.getSerializableExtra("comm_model") as PaymentVerificationCommModel
        assertTrue(outcome.status)
        assertEquals("track-7", outcome.trackId)
    }

    @Test
    fun backAfterTheScreenIsRotatedClosesAsCancelledByTheUser() {
        // The kit is set up before the activity is created and recreated.
        PaymentsSdk.initialize(object : TokenFetcher {}, "1", "token", "DINING", null, null, null, "7")
        val intent = Intent(ApplicationProvider.getApplicationContext(), UPIVerificationActivity::class.java)
            .putExtra("init_model", InitModel("track-7", "Approve the payment in your UPI app"))
        // recreate destroys and rebuilds the activity as a configuration change would, so back is
        // pressed on the rebuilt instance.
        val activity = Robolectric.buildActivity(UPIVerificationActivity::class.java, intent).setup().recreate().get()

        activity.onBackPressed()
        // Back on the rebuilt screen still sets a result, and that result is marked as cancelled
        // by the user.
        val outcome = shadowOf(activity).resultIntent.getSerializableExtra("comm_model") as PaymentVerificationCommModel
        assertTrue(outcome.userManuallyCancelled)
        PaymentsSdk.globalCountryId = null
    }

    @Test
    fun theCollectRequestPageShowsItsHeaderAndCountsDownTheTimeToApprove() {
        PaymentsSdk.initialize(object : TokenFetcher {}, "1", "token", "DINING", null, null, null, "7")
        val intent = Intent(ApplicationProvider.getApplicationContext(), VPAVerificationActivity::class.java)
            .putExtra("polling_data", PollingData(header = "Approve on your UPI app", pollingInterval = 30, message = "Expires in XXXXX",
                image_url = "vector://" + android.R.drawable.ic_delete))
        val activity = Robolectric.buildActivity(VPAVerificationActivity::class.java, intent).setup().get()
        // This runs the queued main-thread work, so the timer text and image are set before the
        // checks.
        ShadowLooper.idleMainLooper()

        assertEquals("Approve on your UPI app", activity.findViewById<ZTextView>(R.id.VPAHeader).text.toString())
        assertTrue(activity.findViewById<ZTextView>(R.id.VPAVerificationTimer).text.startsWith("Expires in 0:"))
        assertNotNull(activity.findViewById<ImageView>(R.id.VPAImageView).drawable)
        PaymentsSdk.globalCountryId = null
    }
}
