/*
 * Drives the app's jobs from its home screen under Robolectric, as a signed-in user would, against
 * one server that the whole class shares: reservation settings, photo uploads, dialling a masked
 * number, recognising music and checking diners in. Each test signs in through the server, opens
 * TabbedHomeActivity by its deep link and taps its views. It then polls with waitFor, which runs
 * the main looper while the app's network and background threads answer. Checks go both to what
 * the screen shows (toasts, fields, started intents) and to what the server recorded under
 * server.jobs. Before each test the network is marked online and pooled connections are dropped;
 * after it, preferences are cleared and Glide's static flag is reset, so the next test's app
 * starts as on a fresh process.
 */
package com.jalmevel.mxdiningv2.start

import android.Manifest
import android.content.Intent
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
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
import com.jalmevel.mxdiningv2.qrScanner.QRScannerFragment
import com.jalmevel.mxdiningv2.tr.config.ui.TRConfigFragment
import com.zomato.android.zmediakit.photos.photos.model.PhotoPicker
import com.zomato.android.zmediakit.photos.photos.view.PhotoItemView
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetView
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
import java.time.Duration
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import stubs.server.MxDiningServer
import stubs.server.Routes

/** The app's other jobs from home, run as a signed-in user runs them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * The server lives for the whole class and is started before any test, so its recorded state
     * (settings, uploads, songs heard, diners arrived) is shared by every test of the class, in
     * whatever order JUnit runs them.
     */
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
    fun online() {
        // Runs before the connection drop below and before any test body, so the sign-in that each
        // test starts with finds the app online.
        OnlineNetwork.connect(RuntimeEnvironment.getApplication())
        // A previous class's server may have stood on this port: its kept-alive connections go.
        FreshApp.dropOldConnections()
    }

    @After
    fun signOut() {
        // Clearing the preferences drops this test's session, and the next test signs in afresh
        // through home(). commit() writes synchronously, so nothing of the session is left for the
        // next test to read; a null preferences object skips the clear.
        BasePreferencesManager.preferences?.edit()?.clear()?.commit()
        // This is in @After, so it runs even when the test failed; otherwise Glide's flag from
        // this test's image loads would stop the next app start-up from setting its view tag id.
        FreshApp.forgetImageLoads()
    }

    /**
     * Polls done() until it holds or the time is up. The wait needs no async hooks into the app:
     * every round runs whatever the main looper holds and then lets other threads run.
     */
    private fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
        // The deadline is an absolute wall-clock time: the default 10 s gives now + 10000 ms, and
        // the 60 s used for song recognition gives now + 60000 ms.
        val until = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            // On timeout, check throws IllegalStateException naming what was awaited. The latest
            // toast is added because these flows report both success and failure by toast, so it
            // usually tells why the wait failed.
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            // Runs every task already posted to the main looper, which is where the app's answers
            // from its background threads arrive.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the app's network and worker threads real time to answer;
            // without it the loop would keep the CPU busy between rounds.
            Thread.sleep(20)
        }
    }

    /** Home for the restaurant, signed in through the server. */
    private fun home(resId: Int = 101): TabbedHomeActivity {
        // Signs in with this phone number through the server's own sign-in flow, so the app holds
        // a real session before home opens.
        signInThroughServer(server, "9876543210")
        // Home is opened by its deep link, which carries the restaurant id; 101 unless a test asks
        // for another (the music test uses 102).
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("example-dining-merchant://home?res_id=$resId"))
        // setup() takes the activity through create, start, resume and becomes visible, as a
        // launch on a device would.
        return Robolectric.buildActivity(TabbedHomeActivity::class.java, intent).setup().get()
    }

    /**
     * Walks the view tree depth first and returns every view of the type, each one before its own
     * descendants. A matching ViewGroup is still searched inside, so a RecyclerView nested in a
     * RecyclerView yields both. An empty group yields an empty list.
     */
    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap {
        val child = getChildAt(it)
        listOfNotNull(child.takeIf(type::isInstance)?.let(type::cast)) + ((child as? ViewGroup)?.all(type) ?: emptyList())
    }

    /** The reservations tab's settings sheet, opened from its fab, laid out as on a phone. */
    private fun openSettings(home: TabbedHomeActivity): TRConfigFragment {
        // isShown holds only when the fab and every ancestor are visible; the fab appears once
        // home's data has loaded, so tapping it earlier would miss.
        waitFor("settings button") { home.findViewById<View>(R.id.fab_add_booking)?.isShown == true }
        home.findViewById<View>(R.id.fab_add_booking).performClick()
        // Before the settings fetch answers, the tagged fragment may be missing, of another type,
        // or hold an empty adapter; each of these counts as zero items, and the wait goes on.
        waitFor("settings form") {
            val sheet = home.supportFragmentManager.findFragmentByTag("GenericBottomSheet") as? TRConfigFragment
            (sheet?.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0
        }
        val sheet = home.supportFragmentManager.findFragmentByTag("GenericBottomSheet") as TRConfigFragment
        // Robolectric lays out no RecyclerView by itself: until it is measured and laid out at a
        // phone's 1080×1920 pixels it binds no rows, and the EditText search would find nothing.
        sheet.binding!!.recyclerView.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
        return sheet
    }

    @Test
    fun reservationSettingsAreFetchedChangedSavedAndReadBack() {
        val home = home()

        // The fields come in adapter order: the first is the party size the server keeps as
        // max_party_size, and the second is the value shown as 90 at first.
        fun fields(sheet: TRConfigFragment): List<EditText> = (sheet.binding!!.recyclerView as RecyclerView).all(EditText::class.java)

        var sheet = openSettings(home)
        // The sheet shows what the server holds for restaurant 101 before any change.
        assertEquals(listOf("8", "90"), fields(sheet).map { it.text.toString() })

        // A mistake first: a party of none is refused, and nothing is saved.
        fields(sheet)[0].setText("0")
        // With a party size of 0 the save is refused; the failure toast is awaited, and then the
        // server is checked to still hold 8.
        sheet.binding!!.submitButton.performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.failure) }
        assertEquals(8, server.jobs.settings[101]!!["max_party_size"])

        // Both fields are changed before the one submit, so the save has to carry both of them.
        fields(sheet)[0].setText("12")
        fields(sheet)[1].setText("120")
        sheet.binding!!.submitButton.performClick()
        waitFor("success") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.success) }
        // After a successful save the sheet closes, but home stays; the isFinishing check guards
        // against the save ending the whole activity.
        waitFor("the sheet to close") { home.supportFragmentManager.findFragmentByTag("GenericBottomSheet") == null }
        assertEquals(false, home.isFinishing)

        // Opening the sheet again fetches the settings anew, so reading 12 and 120 shows they were
        // saved on the server and are not just left in the old form.
        sheet = openSettings(home)
        assertEquals(listOf("12", "120"), fields(sheet).map { it.text.toString() })
    }

    /** The phone's gallery: two photos in its camera folder, as the media store lists them. */
    class Gallery : ContentProvider() {
        /**
         * The provider is created under the "media" authority below, so the media store queries
         * the picker makes reach it.
         */
        override fun onCreate() = true
        /**
         * Any query returns two image rows with ids 1 and 2 in the folder "Camera". Each column
         * asked for in the projection takes its value from the map, and any other column is null.
         * The ids match the content URIs whose bytes the test registers.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                (1..2).forEach { id -> addRow(projection!!.map { mapOf("_id" to id, "media_type" to 1, "mime_type" to "image/jpeg", "bucket_display_name" to "Camera")[it] }) }
            }
        /**
         * Every URI is reported as a JPEG, matching the mime_type column of the rows.
         */
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun photosPickedInTheSettingsAreUploadedShownAndSavedWithThem() {
        // The picker's shared instance is dropped, so photos picked in an earlier test are not
        // still selected when this test's picker opens.
        PhotoPicker.instance = null
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        (1..2).forEach { id ->  // the photos' contents, as the media store opens them
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(Uri.parse("content://media/external/images/media/$id")) {
                val jpeg = java.io.ByteArrayOutputStream()
                // Each photo gets its own size, 40×40 for id 1 and 80×80 for id 2, encoded as a
                // JPEG at quality 90; the supplier runs on every open, so each read gets a fresh
                // stream.
                Bitmap.createBitmap(40 * id, 40 * id, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
                jpeg.toByteArray().inputStream()
            }
        }
        // The permission is granted at the system level, so the picker lists the gallery instead
        // of asking for access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val home = home()
        val sheet = openSettings(home)
        val list = sheet.binding!!.recyclerView as RecyclerView
        // The form's photo button opens the phone's gallery; the photo picked there is uploaded on Done.
        fun pick(photo: Int) {
            // single() asserts the form holds exactly one text button, the photo button; it throws
            // if there is none or more than one.
            list.all(TextButtonSnippetView::class.java).single().performClick()
            // The photo button starts the picker for a result; that intent is taken here, and the
            // same intent is later used to deliver the result.
            val started = shadowOf(home).nextStartedActivityForResult
            // The picker is built from the very intent home started, so it gets home's extras and
            // source.
            val screen = Robolectric.buildActivity(SelectMediaActivity::class.java, started.intent).setup()
            val picker = screen.get()
            fun cells() = (picker.binding.recyclerView as ViewGroup).all(PhotoItemView::class.java)
            waitFor("the gallery") { cells().size == 2 }
            // Tapping a cell selects that photo, which the next pick's cell index relies on:
            // pick(0) takes the first photo and pick(1) the second.
            cells()[photo].performClick()
            assertEquals("Done", picker.binding.doneButton.text.toString())
            picker.binding.doneButton.performClick()
            // Robolectric does not pass results between activities it built separately, so the
            // picker's result code and intent are handed to home by hand, as the system would on
            // finishing.
            shadowOf(home).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            // The picker is torn down before the next pick, so the second pick opens a new screen
            // and not this one again.
            screen.pause().stop().destroy()
        }
        pick(0)
        pick(1)

        // Both uploads answered, and their addresses held for the save (the answers come on the main looper).
        waitFor("the uploads") { server.jobs.uploads[101]?.size == 2 && sheet.viewModel.proofImages.size == 2 }
        // Each upload that reached the server has a non-empty body and a file name.
        assertEquals(listOf(true, true), server.jobs.uploads[101]!!.map { it.size > 0 && it.name.isNotEmpty() })
        // The picked photos show in one row of the form.
        waitFor("the photos row") { list.measure(1080, 1920); list.layout(0, 0, 1080, 1920); list.all(RecyclerView::class.java).any { it.adapter?.itemCount == 2 } }

        sheet.binding!!.submitButton.performClick()
        waitFor("success") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.success) }
        // The save carries the addresses of both uploaded photos, and the server keeps them with
        // restaurant 101's settings.
        assertEquals(2, server.jobs.settingsPhotos[101]?.size)
    }

    @Test
    fun aReservationsTapDialsTheMaskedNumberTheServerGivesForIt() {
        val home = home()
        // Elvis binds tighter than the comparison, so this reads (itemCount ?: 0) > 0: a missing
        // list or adapter counts as no reservations yet.
        waitFor("reservations") { home.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        // Measured and laid out by hand, as Robolectric does not, so the first card exists as a
        // child view to tap.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // The card's content takes the tap, as a finger on the card would.
        (list.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Waits until the next started activity is a dial intent; peek leaves the intent in place
        // for the check below.
        waitFor("dialler") { shadowOf(home).peekNextStartedActivity()?.action == Intent.ACTION_DIAL }

        // Whatever number the server handed out under 101 to 1 is what the dialler must get, so
        // the test fixes no digits of its own.
        val number = server.jobs.maskedNumbers[101 to 1]
        assertEquals(Uri.parse("tel:$number"), shadowOf(home).nextStartedActivity.data)
    }

    @Test
    fun musicPlayingInTheRestaurantIsRecognisedAndShown() {
        // The catalog gets a song whose recording is the same melody the microphone plays next, so
        // the fingerprints match; Recordings.RATE tells the catalog the recording's sample rate.
        server.jobs.catalog.add(CatalogServer.Song("7", "Morning Run", "Solo Piano"), Recordings.melody(2, 20), Recordings.RATE)
        // The microphone source is set before home starts, so the first read the app makes already
        // returns the melody.
        microphoneHears(Recordings.melody(2, 20))
        // Only the system grant is given here; the app still shows its own prompt fragment, and
        // that prompt is accepted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // WorkManager is started for this test's app, since its statics may still be bound to an
        // earlier test's app.
        FreshApp.startWorkManager(RuntimeEnvironment.getApplication())
        val home = home(102)
        waitFor("microphone prompt") { home.supportFragmentManager.findFragmentByTag(AudioPermissionFragment.TAG)?.view != null }
        home.supportFragmentManager.findFragmentByTag(AudioPermissionFragment.TAG)!!.requireView().findViewById<View>(R.id.positive_button).performClick()

        // Sixty seconds, because the microphone is paced in real time and recognition waits for
        // enough audio to be read.
        waitFor("the song", seconds = 60) { ShadowToast.getTextOfLatestToast() == "Now playing: Morning Run by Solo Piano" }
        // The server records the song once for restaurant 102, under its title and artist.
        assertEquals(listOf("Morning Run by Solo Piano"), server.jobs.songsHeard[102])

        // Another tune, which the catalog does not hold, is no match.
        microphoneHears(Recordings.melody(9, 20))
        // A second home start brings up the prompt and a new recognition run for the new audio.
        val again = home(102)
        waitFor("microphone prompt") { again.supportFragmentManager.findFragmentByTag(AudioPermissionFragment.TAG)?.view != null }
        again.supportFragmentManager.findFragmentByTag(AudioPermissionFragment.TAG)!!.requireView().findViewById<View>(R.id.positive_button).performClick()
        waitFor("no match", seconds = 60) { ShadowToast.getTextOfLatestToast() == "No song recognised" }
        // The heard list is unchanged, so an unmatched recording adds nothing on the server.
        assertEquals(listOf("Morning Run by Solo Piano"), server.jobs.songsHeard[102])
    }

    @Test
    fun aDinersPassScannedOrTypedIsCheckedInByTheServerAndAnUnknownOneRefused() {
        BackCamera.install(RuntimeEnvironment.getApplication())
        val home = home()
        // The header stands empty until home's answer sets its icons and their taps.
        waitFor("scanner icon") { home.binding?.headerType2?.rightIcon?.let { it.isShown && it.hasOnClickListeners() } == true }
        home.binding!!.headerType2.rightIcon.performClick()
        // The scanner opens as another TabbedHomeActivity, built here from the intent home
        // started.
        val scanner = Robolectric.buildActivity(TabbedHomeActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val fragment = scanner.supportFragmentManager.findFragmentById(R.id.container) as QRScannerFragment
        // The destructuring takes the first two reservations of restaurant 101 and throws if fewer
        // than two exist.
        val (first, second) = server.data.reservations.filter { it.resId == 101 }
        // The expected toast is built from the reservation's own fields, so it follows the server
        // data and fixes no name or time of its own.
        fun checkedIn(guest: Routes.Reservation) = "${guest.guest}, ${guest.guests} guests at ${guest.time}: checked in"

        // ML Kit's decoder is native: the code is handed on as the analyser hands a decoded one.
        fragment.viewModel.resolveQR(server.jobs.bookingCode(first.id))
        waitFor("check-in") { ShadowToast.getTextOfLatestToast() == checkedIn(first) }
        // The main looper's clock is moved one second on, so tasks the check-in posted with a
        // delay run before the next pass is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A pass typed in the sheet, sent with Continue.
        fragment.binding.otpEditText.setText(server.jobs.bookingCode(second.id))
        // Continue sends the typed code through the same check-in as a scanned one.
        fragment.binding.bottomButton.performClick()
        waitFor("check-in") { ShadowToast.getTextOfLatestToast() == checkedIn(second) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A code the server gave to no booking; it is refused with the invalid QR message.
        fragment.binding.otpEditText.setText("00000000")
        fragment.binding.bottomButton.performClick()
        waitFor("refusal") { ShadowToast.getTextOfLatestToast() == scanner.getString(R.string.invaild_qr) }
        // Only the two real passes reached the server as arrivals; toSet ignores the order of
        // arrival.
        assertEquals(setOf(first.id, second.id), server.jobs.arrived.toSet())
    }

    /** The microphone plays [audio] and then silence, a second of it a second, as a room's would. */
    private fun microphoneHears(audio: ByteArray) {
        // Counts the bytes of audio handed out over all reads, so each read goes on where the last
        // one stopped.
        var played = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // Each read sleeps for as long as its bytes last in real time, with 2 *
                // Recordings.RATE bytes counted as one second: at a rate of 16000, a read of 3200
                // bytes sleeps 100 ms.
                Thread.sleep(1000L * size / (2 * Recordings.RATE))
                // n is what is left of the audio, capped at the request and never negative. With
                // 1000 bytes of audio, 900 played and a request of 200, n is 100; the next read
                // gets n = 0.
                val n = minOf(size, maxOf(0, audio.size - played))
                System.arraycopy(audio, played, data, offset, n)
                // The rest of the request is zeroed, which is silence, so the read is always full.
                data.fill(0, offset + n, offset + size)
                played += n
                // The full size is always reported, as a live microphone never runs dry; the
                // recording simply goes silent after the audio ends.
                return size
            }
        })
    }
}
