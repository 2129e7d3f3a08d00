package com.jalmevel.mxdiningv2.start

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.matching.streaming.Recordings
import catalogservice.CatalogServer
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.home.ui.TabbedHomeActivity
import com.jalmevel.mxdiningv2.permissions.AudioPermissionFragment
import com.jalmevel.mxdiningv2.tr.config.ui.TRConfigFragment
import com.zomato.commons.helpers.BasePreferencesManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import stubs.server.MxDiningServer

/** The app's other jobs from home, run as a signed-in user runs them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    companion object {
        private lateinit var server: MxDiningServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = MxDiningServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Before
    fun online() = OnlineNetwork.connect(RuntimeEnvironment.getApplication())

    @After
    fun signOut() {
        BasePreferencesManager.preferences?.edit()?.clear()?.commit()
        FreshApp.forgetImageLoads()
    }

    private fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
        val until = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Home for the restaurant, signed in through the server. */
    private fun home(resId: Int = 101): TabbedHomeActivity {
        signInThroughServer(server, "9876543210")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("example-dining-merchant://home?res_id=$resId"))
        return Robolectric.buildActivity(TabbedHomeActivity::class.java, intent).setup().get()
    }

    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap {
        val child = getChildAt(it)
        listOfNotNull(child.takeIf(type::isInstance)?.let(type::cast)) + ((child as? ViewGroup)?.all(type) ?: emptyList())
    }

    @Test
    fun reservationSettingsAreFetchedChangedSavedAndReadBack() {
        val home = home()
        waitFor("settings button") { home.findViewById<View>(R.id.fab_add_booking)?.isShown == true }

        fun openSettings(): TRConfigFragment {
            home.findViewById<View>(R.id.fab_add_booking).performClick()
            waitFor("settings form") {
                val sheet = home.supportFragmentManager.findFragmentByTag("GenericBottomSheet") as? TRConfigFragment
                (sheet?.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0
            }
            val sheet = home.supportFragmentManager.findFragmentByTag("GenericBottomSheet") as TRConfigFragment
            sheet.binding!!.recyclerView.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
            return sheet
        }

        fun fields(sheet: TRConfigFragment): List<EditText> = (sheet.binding!!.recyclerView as RecyclerView).all(EditText::class.java)

        var sheet = openSettings()
        assertEquals(listOf("8", "90"), fields(sheet).map { it.text.toString() })

        // A mistake first: a party of none is refused, and nothing is saved.
        fields(sheet)[0].setText("0")
        sheet.binding!!.submitButton.performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.failure) }
        assertEquals(8, server.jobs.settings[101]!!["max_party_size"])

        fields(sheet)[0].setText("12")
        fields(sheet)[1].setText("120")
        sheet.binding!!.submitButton.performClick()
        waitFor("success") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.success) }
        waitFor("the sheet to close") { home.supportFragmentManager.findFragmentByTag("GenericBottomSheet") == null }
        assertEquals(false, home.isFinishing)

        sheet = openSettings()
        assertEquals(listOf("12", "120"), fields(sheet).map { it.text.toString() })
    }

    @Test
    fun aReservationsTapDialsTheMaskedNumberTheServerGivesForIt() {
        val home = home()
        waitFor("reservations") { home.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // The card's content takes the tap, as a finger on the card would.
        (list.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        waitFor("dialler") { shadowOf(home).peekNextStartedActivity()?.action == Intent.ACTION_DIAL }

        val number = server.jobs.maskedNumbers[101 to 1]
        assertEquals(Uri.parse("tel:$number"), shadowOf(home).nextStartedActivity.data)
    }

    @Test
    fun musicPlayingInTheRestaurantIsRecognisedAndShown() {
        server.jobs.catalog.add(CatalogServer.Song("7", "Morning Run", "Solo Piano"), Recordings.melody(2, 20), Recordings.RATE)
        microphoneHears(Recordings.melody(2, 20))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        FreshApp.startWorkManager(RuntimeEnvironment.getApplication())
        val home = home(102)
        waitFor("microphone prompt") { home.supportFragmentManager.findFragmentByTag(AudioPermissionFragment.TAG)?.view != null }
        home.supportFragmentManager.findFragmentByTag(AudioPermissionFragment.TAG)!!.requireView().findViewById<View>(R.id.positive_button).performClick()

        waitFor("the song", seconds = 60) { ShadowToast.getTextOfLatestToast() == "Now playing: Morning Run by Solo Piano" }
        assertEquals(listOf("Morning Run by Solo Piano"), server.jobs.songsHeard[102])
    }

    /** The microphone plays [audio] and then silence, a second of it a second, as a room's would. */
    private fun microphoneHears(audio: ByteArray) {
        var played = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                Thread.sleep(1000L * size / (2 * Recordings.RATE))
                val n = minOf(size, maxOf(0, audio.size - played))
                System.arraycopy(audio, played, data, offset, n)
                data.fill(0, offset + n, offset + size)
                played += n
                return size
            }
        })
    }
}
