/*
 * Drives the app's location and media screens under Robolectric against one server that the whole
 * class shares, each screen opened with the intent its caller in the app would send. Covered are
 * photo albums, the photo picker, preview, editing and camera, location search with and without
 * the map step, the device's location, the aero bars, addresses and reviews with their photos and
 * tags. Every test signs in before it runs. Screens are opened through open(), which records their
 * controllers so that signOut() destroys them. Checks read what is shown, through views() and
 * texts(), and what the server kept under server.locationMedia. The location manager's single
 * event and cached location are reset before each test, so nothing from an earlier test's app
 * reaches the next one.
 */
package com.jalmevel.mxdiningv2.start

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.PhotoPicker
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.PhotoItemView
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.aerobar.V2AeroBarItemViewWrapper
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.library.locations.search.ConsumerLocationSearchActivity
import com.zomato.library.locations.search.ui.LocationSearchFragment
import com.zomato.library.locations.share.SaveSharedAddressActivity
import com.zomato.library.locations.address.activity.AddressFormActivity
import com.zomato.library.locations.address.init.AddressFormInitModel
import com.zomato.library.locations.address.init.AddressFormSource
import com.zomato.library.locations.address.ui.UserAddressesActivity
import com.zomato.library.locations.address.ui.viewholder.UserAddressViewHolder
import com.zomato.library.locations.address.ui.items.UserAddressItem
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.library.locations.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1View
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton
import com.zomato.library.mediakit.photos.photos.view.EditPhotoActivity
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.UploadService
import com.application.zomato.partner.dining.R
import java.io.File
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.server.LocationMediaRoutes
import stubs.server.MxDiningServer

/**
 * The media kit's jobs on MxDiningApp against the stand-in server, each screen opened as its caller
 * opens it, online and signed in through the server.
 */
@RunWith(RobolectricTestRunner::class)
class LocationMediaJobsTest {
    /**
     * The server is started once for the class, so addresses, photos and reviews kept by one test
     * are still on the server for the later tests; the tests that count compare against a count
     * taken first or clear the user's list.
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

    /**
     * JUnit makes a new instance of the class for every test, so this field, userId and opened all
     * start fresh for each test.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The server's id for the user signed in before this test; addresses are kept on the server
     * under it.
     */
    private var userId = 0

    /** Online, as a device would be, and signed in with a code the server sent. */
    @Before
    fun signIn() {
        OnlineNetwork.connect(app)
        // Another class's server may have stood on this port: its kept-alive connections go, as a
        // device's would when the server closed them (the clients do not retry a dead connection).
        FreshApp.dropOldConnections()
        // The sign-in returns a session, and the server's sessions map gives that session's user
        // id; the !! throws if the server knows no such session.
        userId = server.sessions[signInThroughServer(server, "9811122233")]!!
        // The location manager is one object for the JVM: a location an earlier test's app made its own
        // (a shared address saved) would still wait, unheard, for the next search screen to observe it,
        // and it would still hold that location, where a new app reads its own from its preferences.
        com.zomato.library.locations.ZomatoLocationManager.locationEvent.pending.set(false)
        com.zomato.library.locations.ZomatoLocationManager.mCachedLocation = null
    }

    @After
    fun signOut() {
        // As a device destroys a screen once it is finished.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        // Clearing the preferences also drops the location the app kept, so the next test's app
        // reads none; commit writes synchronously.
        BasePreferencesManager.preferences?.edit()?.clear()?.commit()
        // The Glide flag is reset after every test, including failing ones, so the next app
        // start-up sets its view tag id again.
        FreshApp.forgetImageLoads()
    }

    /**
     * Unlike the home tests' wait, each round moves the main looper's clock 100 ms on, so tasks
     * the screens post with a delay (search typing, map animations) come due after a few rounds;
     * the whole wait is capped at 10 s of wall time.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            // The message names what was awaited and the last toast, which is where most of these
            // screens report a failure.
            check(System.currentTimeMillis() < until) { "no $what; last toast: ${ShadowToast.getTextOfLatestToast()}" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Lists the view and all its descendants in pre-order: the view first, then each child's
     * subtree in child order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Only shown TextViews count, so text in hidden or gone views (a dismissed row or a collapsed
     * sheet) does not satisfy a check. EditTexts are TextViews too, so typed text is listed as
     * well.
     */
    private fun texts(activity: Activity) =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The screens a test opened: Robolectric never destroys them, and a live search screen would still observe the location manager's one-shot event in the next test. */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * The controller is recorded before setup(), so a screen whose start-up throws is still
     * destroyed afterwards. The idle afterwards runs what onCreate and onResume posted, so the
     * screen has started its first loads when this returns.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theRestaurantsPhotosPageListsItsAlbumsAndTheirPhotos() {
        // As the restaurant page opens it (RestaurantNavigatorImpl.openReviewScreen).
        val photos = open(PhotosActivity::class.java, Intent(app, PhotosActivity::class.java).putExtras(Bundle().apply {
            // These extras are what the photos page reads for the restaurant; an empty thumbnail
            // and a null query parameter are what it is given here.
            putInt("res_id", 101)
            putString("res_name", "The Corner Table")
            putString("res_locality_verbose", "Connaught Place")
            putString("res_thumb_image", "")
            putInt("position", 0)
            putString("query_param", null)
        }))
        // The album names come from the server's data for restaurant 101.
        waitFor("the albums") { texts(photos).containsAll(listOf("Food", "Ambience")) }
        // One page an album, each listing the album's photos.
        waitFor("the albums' photos") {
            // Only grid RecyclerViews are taken, as the album pages use grids. Their item counts
            // are sorted, so the check holds whatever order the pages are in: one album has one
            // photo and the other two.
            views(photos.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
                .filter { it.layoutManager is androidx.recyclerview.widget.GridLayoutManager }.mapNotNull { it.adapter?.itemCount }.sorted() == listOf(1, 2)
        }
    }

    @Test
    fun aPreviewedPhotoIsRotatedAndSavedInPlaceOfTheOriginal() {
        PhotoPicker.instance = null
        // Two 40×20 JPEGs are written to the app's files, marked selected as the picker would have
        // left them. An ArrayList is used because the intent takes it as a single Serializable
        // extra.
        val picked = ArrayList(listOf("first", "second").map { name ->
            val file = File(app.filesDir, "$name.jpg")
            file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Photo(Uri.fromFile(file).toString()).apply { isSelected = true }
        })
        // As the write-review form's photo row opens it (WriteReviewViewBridge.setPhotoList).
        val preview = open(MediaPreviewActivity::class.java, Intent(app, MediaPreviewActivity::class.java)
            .putExtra("source", SelectMediaSource.WRITE_REVIEW_PHOTO_ROW)
            .putExtra("selected_media_photo_list", picked)
            .putExtra("scroll_index", 0))
        // One NitroTextView is counted per photo shown, so two of them means both pages of the
        // preview are bound.
        waitFor("the two photos") { views(preview.binding.recyclerView).count { it is NitroTextView } == 2 }

        // The first photo's text view is its edit control; the tap starts the editor for a result.
        views(preview.binding.recyclerView).filterIsInstance<NitroTextView>().first().performClick()
        val edit = shadowOf(preview).nextStartedActivityForResult
        // The editor is handed the first photo's URI unchanged as its original.
        assertEquals(picked[0].imageUri, edit.intent.getStringExtra("original_path"))
        val editor = open(EditPhotoActivity::class.java, edit.intent)
        // Rotate and then Done: the editor writes the turned image to a new file and finishes with
        // that path.
        editor.findViewById<View>(R.id.edit_photo_rotate).performClick()
        editor.findViewById<View>(R.id.edit_photo_done).performClick()
        // The editor's result is handed to the preview by hand, as Robolectric delivers no results
        // between the activities it builds.
        shadowOf(preview).receiveResult(edit.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        val newPath = shadowOf(editor).resultIntent.getStringExtra("new_path")!!
        val selected = preview.viewModel.getPhotoPicker().selectedPhotos!!
        // The picker's selection is keyed by path: the first photo's entry is replaced by the
        // rotated file, and the second keeps its own URI.
        assertEquals(setOf(picked[1].imageUri, newPath), selected.keys)
        val rotated = BitmapFactory.decodeFile(newPath)
        // A quarter turn swaps the sides, so the 40×20 original decodes as 20 wide and 40 high.
        assertEquals(20 to 40, rotated.width to rotated.height)
    }

    /** The phone's gallery: eleven photos in its camera folder, as the media store lists them. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                (1..11).forEach { id -> addRow(projection!!.map { mapOf("_id" to id, "media_type" to 1, "mime_type" to "image/jpeg", "bucket_display_name" to "Camera")[it] }) }
            }
        /**
         * Unlike the home tests' gallery, no type is given; the rows carry their own mime_type.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun photosArePickedUpToTheLimitAndPreviewed() {
        // The shared picker is dropped, so no photo from an earlier test counts toward the limit
        // of ten.
        PhotoPicker.instance = null
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        // As the restaurant's photos page's Add opens it (PhotosActivity), with the page's extras.
        val picker = open(SelectMediaActivity::class.java, Intent(app, SelectMediaActivity::class.java)
            .putExtra("res_id", 101).putExtra("res_name", "The Corner Table")
            .putExtra("source", SelectMediaSource.PHOTO_UPLOAD))
        fun cells() = views(picker.binding.recyclerView).filterIsInstance<PhotoItemView>()
        waitFor("the gallery") { cells().isNotEmpty() }
        // Every photo tapped: ten are taken, the eleventh is refused.
        for (position in 0 until picker.viewModel.adapter.itemCount) {
            picker.binding.recyclerView.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            cells().firstOrNull { it.photo?.isSelected == false }?.performClick()
        }
        // Ten taps succeed; the eleventh photo's tap is refused and leaves the count at ten.
        assertEquals(10, picker.viewModel.mediaLoader.getSelectedCount())
        // The refusal shows its limit as a toast.
        assertEquals("You can select up to 10 items", ShadowToast.getTextOfLatestToast())

        // For the upload source the done button reads Preview, not Done as it does in the settings
        // form's picker.
        assertEquals("Preview", picker.binding.doneButton.text.toString())
        picker.binding.doneButton.performClick()
        // The preview lists a header, then each photo picked.
        val preview = open(MediaPreviewActivity::class.java, shadowOf(picker).nextStartedActivity)
        assertEquals(true, "Preview" in texts(preview))
        // Eleven items: a header and the ten photos picked.
        assertEquals(11, preview.binding.recyclerView.adapter?.itemCount)
    }

    @Test
    fun thePickersCameraCellOpensTheBackCameraWhoseCaptureRunsToTheHostsCamera() {
        PhotoPicker.instance = null
        // Installed before the picker opens, so the camera screen finds a back camera when it
        // starts.
        BackCamera.install(app)
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val picker = open(SelectMediaActivity::class.java, Intent(app, SelectMediaActivity::class.java)
            .putExtra("res_id", 101).putExtra("res_name", "The Corner Table")
            .putExtra("source", SelectMediaSource.PHOTO_UPLOAD))
        waitFor("the gallery") { views(picker.binding.recyclerView).any { it is PhotoItemView } }
        // The grid's first cell is the camera's (CameraOpenListener), which starts it for its result.
        fun openCamera(): Pair<Intent, CameraActivity> {
            // Position 0 is the camera's cell; findViewHolderForAdapterPosition returns null until
            // the grid has bound it, and the !! would then throw.
            picker.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // The camera is started for a result; its intent is kept so the result can be handed
            // back to the picker under the same request.
            val started = shadowOf(picker).nextStartedActivityForResult.intent
            return started to open(CameraActivity::class.java, started)
        }
        val (intent, camera) = openCamera()
        val capture = camera.cameraButton!!
        // The capture control may show before CameraX's provider is ready; a capture then is refused as not initialized.
        waitFor("the capture control") { capture.isShown && capture.background != null && capture.hasOnClickListeners() &&
            camera.cameraController?.cameraController?.initializationFuture?.isDone == true }
        // Before any capture, the action text is hidden.
        assertEquals(false, camera.actionTextView!!.isShown)
        // The capture reaches CameraX and the host's camera, which gives no picture: the screen says so.
        capture.performClick()
        // captureResult is set when a capture ends, on success or on failure, so a non-null value
        // means the capture has finished either way.
        waitFor("the capture's end") { camera.viewModel!!.captureResult.value != null }
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast())
        // A failed capture adds no path to the selection.
        assertEquals(0, camera.viewModel!!.selectedPaths.size)
        // Back, once, as a harmless mistake: the camera closes, hands nothing back, and opens again.
        camera.onBackPressed()
        assertTrue(camera.isFinishing)
        // The camera's result is delivered by hand; handling it is what lets the picker open the
        // camera again.
        shadowOf(picker).receiveResult(intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        // The picker allows the camera again and has selected nothing from the failed capture.
        assertTrue(picker.canOpenCamera)
        assertEquals(0, picker.viewModel.mediaLoader.getSelectedCount())
        // The second open throws if the cell starts no activity, so reaching its end shows the
        // camera opens again.
        openCamera()
    }

    @Test
    fun theLocationSearchFindsThePlacesOfEachQuery() {
        // As a location row opens it (LocationFragment.openLocationSearch): no map, the search itself.
        val search = open(ConsumerLocationSearchActivity::class.java, ConsumerLocationSearchActivity.createIntent(app,
            LocationSearchActivityStarterConfig(searchType = SearchType.DEFAULT, source = LocationSearchSource.ADDRESS_BOOK)))
        // Stays null until the fragment tagged "SelectLocationFragment" is the search fragment and
        // its view is bound.
        fun bar() = (search.supportFragmentManager.findFragmentByTag("SelectLocationFragment") as? LocationSearchFragment)?.binding?.searchBar
        waitFor("the search bar") { bar()?.isShown == true }
        // The server's places for this query are two, and both must show.
        bar()!!.editText.setText("connaught")
        waitFor("two places") { texts(search).containsAll(listOf("Connaught Place", "Connaught Circus")) }
        bar()!!.editText.setText("market")
        // A new query replaces the list, so a place from the last query must be gone as well as
        // the new one shown.
        waitFor("one place") { "Khan Market" in texts(search) && "Connaught Place" !in texts(search) }
        bar()!!.editText.setText("qqq")
        // With a query that matches nothing, the wait is only for the last result to go; whatever
        // else the screen then shows is not checked.
        waitFor("no place") { "Khan Market" !in texts(search) }
    }

    /** The location search opened as a location row opens it (LocationFragment.openLocationSearch), for its result, and a place picked. */
    private fun pick(config: LocationSearchActivityStarterConfig, query: String, place: String): ConsumerLocationSearchActivity {
        val search = open(ConsumerLocationSearchActivity::class.java, ConsumerLocationSearchActivity.createIntent(app, config))
        fun bar() = (search.supportFragmentManager.findFragmentByTag("SelectLocationFragment") as? LocationSearchFragment)?.binding?.searchBar
        waitFor("the search bar") { bar()?.isShown == true }
        bar()!!.editText.setText(query)
        // The place's own name is the wait's description, so a timeout names the place that never
        // showed.
        waitFor(place) { place in texts(search) }
        // The row is the one whose subtree holds a TextView with exactly the place's text; its
        // view with id parent takes the tap. first() throws if no row matches.
        views(search.window.decorView).filterIsInstance<com.zomato.library.locations.search.recyclerview.views.LocationItemView>()
            .first { row -> views(row).any { (it as? TextView)?.text?.toString() == place } }.findViewById<View>(R.id.parent).performClick()
        // Runs what the tap posted, so the screen has handled the pick, or begun its map step,
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle()
        return search
    }

    /**
     * Gives the name of the location the screen handed back, or null when no result was set or the
     * extra is not a location.
     */
    private fun handedBack(search: Activity) =
        (shadowOf(search).resultIntent?.getSerializableExtra("extra_zomato_location") as? com.zomato.android.locationkit.data.ZomatoLocation)?.entityName

    @Test
    fun aPlacePickedWithoutTheMapStepIsHandedBackAtOnce() {
        val search = pick(LocationSearchActivityStarterConfig(searchType = SearchType.DEFAULT, source = LocationSearchSource.ADDRESS_BOOK,
            isSkipMapOnConfirmLocationEnabled = true), "market", "Khan Market")
        // With the map step skipped, the pick alone finishes the screen with its result.
        waitFor("the search closed") { search.isFinishing }
        assertEquals("Khan Market", handedBack(search))
    }

    @Test
    fun aPlacePickedWithTheMapStepIsSnappedAndHandedBackOnceConfirmed() {
        val search = pick(LocationSearchActivityStarterConfig(searchType = SearchType.DEFAULT, source = LocationSearchSource.ADDRESS_BOOK),
            "circus", "Connaught Circus")
        // The map step shows the place the server snaps the pick to, and waits for the confirm.
        waitFor("the confirm button") { "Confirm location" in texts(search) }
        assertEquals(false, search.isFinishing)
        // The confirm is found by id, by whether it is shown, and by its label, since the same id
        // can also stand on views that are hidden or labelled otherwise.
        views(search.window.decorView).first { it.id == R.id.button_save_address && it.isShown && (it as? TextView)?.text?.toString() == "Confirm location" }.performClick()
        waitFor("the search closed") { search.isFinishing }
        assertEquals("Connaught Circus", handedBack(search))
    }

    @Test
    fun aPlaceConfirmedOnTheMapIsKeptAndTheNextStartShowsItsCitysAeroBars() {
        // The server answers on its own threads while the test reads the list, so a copy-on-write
        // list keeps both sides from clashing.
        val citiesAsked = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Every answer of the aero bar route passes unchanged, and the city asked for is recorded;
        // a request without city_id is recorded as an empty string.
        server.extend("v2/aerobar") { request, answer -> answer.also { citiesAsked += request.query["city_id"].orEmpty() } }
        /** The place confirmed on the map becomes the app's location; the app starts again and its dining search opens. */
        fun pickThenStartAgain(query: String, place: String, city: String, bars: List<String>): ViewGroup {
            val search = pick(LocationSearchActivityStarterConfig(searchType = SearchType.DEFAULT, source = LocationSearchSource.ADDRESS_BOOK), query, place)
            waitFor("the confirm button") { "Confirm location" in texts(search) }
            views(search.window.decorView).first { it.id == R.id.button_save_address && it.isShown && (it as? TextView)?.text?.toString() == "Confirm location" }.performClick()
            waitFor("the search closed") { search.isFinishing }
            // The app starts again: its screens are gone, its location set-up runs.
            opened.forEach { it.pause().stop().destroy() }
            opened.clear()
            // Cleared just before the restart, so only the cities the new set-up asks for count.
            citiesAsked.clear()
            // Re-runs the location manager's start-up, which reads the location just kept and
            // fetches that city's bars.
            FreshApp.startLocationSetUpAgain()
            // The bars' ids must equal the list in order; the empty list matches only once the
            // earlier start's bars are gone.
            waitFor("the bars of city $city") { city in citiesAsked && AeroBarManager.getAeroBarDataList().map { it.id } == bars }
            // The fetch's answer reaches the bars on the main thread.
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            // A dining search opened after the restart shows the bars the manager now holds.
            return open(DiningSearchV14Activity::class.java, Intent(app, DiningSearchV14Activity::class.java)
                .putExtra("KEY_CONFIG", DiningSearchV14Activity.InitModel(searchKeyword = "Corner"))).findViewById(R.id.dining_search_aerobar_container)
        }
        // City 1 has the two bars of restaurant 101, in this order.
        val bar = pickThenStartAgain("circus", "Connaught Circus", "1", listOf("reviews-101", "qr-101"))
        assertEquals(View.VISIBLE, bar.visibility)
        // The first bar's title is the one the server gives it.
        assertEquals("Check diners in", (bar.getChildAt(0) as V2AeroBarItemViewWrapper).itemView!!.titleView.text.toString())
        // A city with no bars: the next start shows none.
        assertEquals(View.GONE, pickThenStartAgain("koramangala", "Koramangala", "4", emptyList()).visibility)
    }

    /** The location search opened as a location row opens it (no map step), and its current-location row tapped. */
    private fun tapCurrentLocation(): ConsumerLocationSearchActivity {
        // The map step is skipped, so the snapped place is handed back as soon as it is found.
        val search = open(ConsumerLocationSearchActivity::class.java, ConsumerLocationSearchActivity.createIntent(app,
            LocationSearchActivityStarterConfig(searchType = SearchType.DEFAULT, source = LocationSearchSource.ADDRESS_BOOK,
                isSkipMapOnConfirmLocationEnabled = true)))
        waitFor("the current-location row") { views(search.window.decorView).any { it is com.zomato.library.locations.search.recyclerview.views.CurrentLocationItemView && it.isShown } }
        // The tap goes to the row's container, which carries the listener.
        search.findViewById<View>(R.id.current_location_parent_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return search
    }

    @Test
    fun theDevicesLocationIsSnappedToTheNearestPlaceOrItsPermissionAskedFor() {
        // Location on and allowed: the fix the host reports is snapped to the nearest place and handed back.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(android.location.LocationManager::class.java)
        // Location mode is set in secure settings as well as on the shadow service, so the screen
        // finds location on whichever of the two it reads.
        android.provider.Settings.Secure.putInt(app.contentResolver, android.provider.Settings.Secure.LOCATION_MODE, android.provider.Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        shadowOf(locations).setLocationEnabled(true)
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        var search = tapCurrentLocation()
        // While the fix is awaited the row says so, then names the place found.
        waitFor("the row detecting") { "Detecting location…" in texts(search) }
        // A fresh GPS fix 12 m accurate and stamped now, so it is not dropped as stale; the server
        // snaps this point to the nearest place it knows.
        shadowOf(locations).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            latitude = 28.6010; longitude = 77.2262; accuracy = 12f; time = System.currentTimeMillis()
        })
        waitFor("the place in the row") { "Khan Market" in texts(search) }
        waitFor("the search closed") { search.isFinishing }
        assertEquals("Khan Market", handedBack(search))

        // Denied: the tap asks for the permission; refused, the row says so and nothing is handed back.
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        search = tapCurrentLocation()
        // The screen asked the system for fine location as its row was tapped.
        assertTrue(android.Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(search).lastRequestedPermission.requestedPermissions)
        waitFor("the row detecting") { "Detecting location…" in texts(search) }
        // The refusal is handed to the activity directly, as the system would after the user
        // declined.
        search.onRequestPermissionsResult(3, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        waitFor("the row's refusal") { texts(search).containsAll(listOf("Location permission not enabled", "Tap here to enable permission for a better experience")) }
        // A refusal hands no location back, so the screen stays open.
        assertEquals(false, search.isFinishing)
    }

    @Test
    fun anAnswerThatTurnsTheGatewayOffIsAskedForOnceMoreAndThenHandedOn() {
        // Counts the answers altered by the handler, one per request made while the flag was set.
        val asked = java.util.concurrent.atomic.AtomicInteger()
        var gatewayOff = true
        // While gatewayOff holds, each answer of the route is extended with
        // disable_gateway_tabbed_location set to true, and counted; after that, answers pass
        // unchanged.
        server.extend("tabbed/location") { _, answer ->
            if (!gatewayOff) answer else (answer as Map<*, *>) + ("disable_gateway_tabbed_location" to true).also { asked.incrementAndGet() }
        }
        val answers = mutableListOf<com.zomato.library.locations.address.v2.network.AddressRequest>()
        try {
            // The fetcher is driven directly, without a screen, so the test sees only its requests
            // and what it delivers.
            com.zomato.library.locations.address.v2.network.LocationFetcherImpl().fetchLocation(com.zomato.commons.ZLatLng(28.6010, 77.2262),
                callback = object : com.zomato.commons.network.ResponseCallback<com.zomato.library.locations.address.v2.network.AddressRequest> {
                    override fun onSuccess(response: com.zomato.library.locations.address.v2.network.AddressRequest) { answers += response }
                    // A failure is ignored here; the wait below then times out with no place.
                    override fun onFailure(t: Throwable?) {}
                })
            waitFor("the place") { answers.isNotEmpty() }
        } finally {
            // Reset in finally, so later requests to this route on the class's server are answered
            // unchanged even if the wait failed.
            gatewayOff = false
        }
        // Two flagged answers: the first request and a single retry. The second answer still asks
        // to turn the gateway off, so it is handed on rather than asked for a third time.
        assertEquals(2, asked.get())
        // single() asserts the callback ran exactly once, with the place the server snapped the
        // point to.
        assertEquals("Khan Market", answers.single().response?.location?.entityName)
    }

    @Test
    fun anAddressSharedByLinkIsSavedUnderTheTagPicked() {
        // As a shared address's link opens it, with the link's hash.
        val hash = server.locationMedia.sharedLinks.keys.first()
        val page = open(SaveSharedAddressActivity::class.java, Intent(app, SaveSharedAddressActivity::class.java).putExtra("address_hash", hash))
        waitFor("the shared address") { "Shop 14, Middle Lane, Khan Market" in texts(page) }
        fun saved() = server.locationMedia.addresses[userId].orEmpty()
        // The count before saving, since addresses from earlier tests may already be kept for this
        // user.
        val before = saved().size
        // Saved with no tag picked: the tag is asked for and nothing is kept.
        page.findViewById<View>(R.id.btn_save_address).performClick()
        // The refusal is shown at once without reaching the server, so an idle is enough here
        // instead of a wait.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, "Pick a tag" in texts(page))
        assertEquals(before, saved().size)

        // The toggle is the one whose subtree holds the text Work; first() throws if no toggle
        // carries it.
        views(page.window.decorView).filterIsInstance<ZUKToggleButton>().first { toggle -> views(toggle).any { (it as? TextView)?.text?.toString() == "Work" } }.performClick()
        page.findViewById<View>(R.id.btn_save_address).performClick()
        waitFor("the saved address") { saved().size == before + 1 }
        // The new address is the last one kept and carries the tag picked.
        assertEquals("Work", saved().last().tag)
        waitFor("the saved message") { ShadowToast.getTextOfLatestToast() == "Saved as Work" }
    }

    @Test
    fun theAddressFormSavesAnAddressAndFlagsAnEmptyHouseNumber() {
        // The user's list is created if missing and emptied, so the two addresses this test adds
        // are the only ones and in order.
        server.locationMedia.addresses.getOrPut(userId) { mutableListOf() }.clear()
        fun saved() = server.locationMedia.addresses[userId].orEmpty()
        /** As the location search opens it (LocationSearchFragment's open-address filter), at the app's location. */
        fun add(house: String, landmark: String, tag: String) {
            val form = open(AddressFormActivity::class.java, Intent(app, AddressFormActivity::class.java)
                .putExtra("extra_init_model", AddressFormInitModel(source = AddressFormSource.ADDRESS_BOOK)))
            waitFor("the form") { "Add address" in texts(form) }
            // Fields are found by the id in their snippet data, not by position in the form.
            fun field(id: String) = views(form.binding.recyclerContent).filterIsInstance<LocationSnippetInputType1View>().first { it.data?.id == id }
            val before = saved().size
            // The house number left empty: the field is flagged and nothing is kept.
            form.findViewById<View>(R.id.submit_button_with_loader).performClick()
            waitFor("the house number flagged") { "Enter House / flat no." in texts(form) }
            assertEquals(before, saved().size)

            // The snippet's text box wraps an editor that wraps the EditText, so the text is set
            // two levels down.
            field("house").textBox.editText.editText.setText(house)
            field("landmark").textBox.editText.editText.setText(landmark)
            // The tag is a pill whose label is not itself clickable: the walk starts at the label
            // and goes up its parents to the first view with a click listener. It throws if no
            // such ancestor exists.
            views(form.binding.recyclerContent).first { (it as? TextView)?.text?.toString() == tag }.let { pill ->
                generateSequence(pill) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            }
            // The button's label changes to Save address once the form is complete; the wait makes
            // sure the tag took before submitting.
            waitFor("the save button") { form.binding.submitButton.button.text.toString() == "Save address" }
            form.findViewById<View>(R.id.submit_button_with_loader).performClick()
            waitFor("the saved address") { saved().size == before + 1 }
            // A kept address also closes the form.
            waitFor("the form closed") { form.isFinishing }
        }
        add("Flat 4B", "Near the metro", "Work")
        // A place picked and confirmed in the search becomes the app's location, where the next address stands.
        val search = pick(LocationSearchActivityStarterConfig(searchType = SearchType.DEFAULT, source = LocationSearchSource.ADDRESS_BOOK), "circus", "Connaught Circus")
        waitFor("the confirm button") { "Confirm location" in texts(search) }
        views(search.window.decorView).first { it.id == R.id.button_save_address && it.isShown && (it as? TextView)?.text?.toString() == "Confirm location" }.performClick()
        waitFor("the search closed") { search.isFinishing }
        add("House 12", "Opposite the park", "Home")
        // Each address kept its details, landmark and tag, in the order they were added.
        assertEquals(listOf("Flat 4B|Near the metro|Work", "House 12|Opposite the park|Home"), saved().map { "${it.details}|${it.landmark}|${it.tag}" })
        // The second address stands at the place confirmed between the two adds, not at the first
        // one's place.
        assertEquals("Connaught Circus", saved().last().place.title)
        // The address book lists both, with their tags and landmarks.
        val book = open(UserAddressesActivity::class.java, Intent(app, UserAddressesActivity::class.java))
        // Each address shows its details with its place's name, then its landmark with the area
        // and city lines the server gives, and its tag.
        waitFor("the addresses") { texts(book).containsAll(listOf("Flat 4B, Connaught Place", "Near the metro, Central Delhi, New Delhi", "Work",
            "House 12, Connaught Circus", "Opposite the park, Rajiv Chowk, New Delhi", "Home")) }
    }

    @Test
    fun theAddressBookListsTheSavedAddressesAndDeletesOneConfirmed() {
        // This is the server's own list for the user, so the deletes below show up in it directly.
        val kept = server.locationMedia.addresses.getOrPut(userId) { mutableListOf() }
        kept.clear()
        // Two addresses with fixed ids: 9001 at the first of the server's places and 9002 at the
        // third.
        kept += listOf(LocationMediaRoutes.Address(9001, server.locationMedia.places[0], "Flat 4B", "Home"),
            LocationMediaRoutes.Address(9002, server.locationMedia.places[2], "House 12", "Work"))
        val book = open(UserAddressesActivity::class.java, Intent(app, UserAddressesActivity::class.java))
        waitFor("the addresses") { texts(book).containsAll(listOf("Flat 4B, Connaught Place", "House 12, Hauz Khas Village")) }
        // Taps the first row's icon to open its menu, then runs the chosen item through the menu's
        // listener, as Robolectric's popup is not laid out to be tapped.
        fun pickOnFirst(item: Int) {
            views(book.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first().let { list ->
                (list.findViewHolderForAdapterPosition(0) as UserAddressViewHolder).listItem.binding.primaryIcon.performClick()
            }
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        }
        fun deleteFirst(confirm: Boolean) {
            pickOnFirst(R.id.action_delete)
            // The confirm dialog is the latest alert shown; the positive button confirms, the
            // negative one declines.
            ShadowAlertDialog.getLatestAlertDialog().getButton(if (confirm) android.content.DialogInterface.BUTTON_POSITIVE else android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Asked, then declined: nothing goes.
        deleteFirst(false)
        // Declined: both addresses are still on the server.
        assertEquals(2, kept.size)
        deleteFirst(true)
        waitFor("the list without it") { "Flat 4B, Connaught Place" !in texts(book) && "House 12, Hauz Khas Village" in texts(book) }
        // Confirmed: only the second address is left, and it has moved up to the first row.
        assertEquals(listOf(9002), kept.map { it.id })
        // Edit opens the location search with the address.
        pickOnFirst(R.id.action_edit)
        // Edit starts the location search for a result.
        assertEquals(ConsumerLocationSearchActivity::class.java.name, shadowOf(book).nextStartedActivityForResult.intent.component?.className)
        // The row bound again to an address without tags shows none of the last one's.
        val row = views(book.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first().findViewHolderForAdapterPosition(0) as UserAddressViewHolder
        // The row is now bound to an address that has a tag, so its tag area shows.
        assertEquals(View.VISIBLE, row.listItem.binding.frameLayout.visibility)
        // The item is swapped for an address parsed from JSON with only an id and a title; fields
        // the JSON lacks keep whatever the object was built with, so it has no tags.
        book.items[0] = UserAddressItem(com.google.gson.Gson().fromJson("""{"id": 9003, "display_title": "Flat 9, Khan Market"}""", UserAddress::class.java), false, false)
        // Binding the same holder again is what shows whether the row clears the tag area of the
        // address it held before.
        book.adapter.onBindViewHolder(row, 0)
        // The tag area is hidden for the address without tags, instead of keeping the last
        // address's tags.
        assertEquals(View.GONE, row.listItem.binding.frameLayout.visibility)
    }

    @Test
    fun theAlbumPageListsTheRestaurantsAlbumsAndOpensOneWithItsPhotos() {
        // Opened by its class with the restaurant (no page of the app opens it), as its starter reads it.
        fun albums(resId: Int, name: String) = open(com.zomato.library.mediakit.photos.album.PhotoAlbumsActivity::class.java,
            Intent(app, com.zomato.library.mediakit.photos.album.PhotoAlbumsActivity::class.java).putExtra("REST_COMPACT",
                com.google.gson.Gson().fromJson("{\"id\":$resId,\"name\":\"$name\"}", com.zomato.zdatakit.restaurantModals.RestaurantCompact::class.java)))
        val page = albums(101, "The Corner Table")
        // The counts show singular and plural forms: 2 albums, 2 PHOTOS for Food and 1 PHOTO for
        // Ambience.
        waitFor("the albums") { texts(page).containsAll(listOf("The Corner Table", "2 albums", "Food", "2 PHOTOS", "Ambience", "1 PHOTO")) }
        // An album tapped opens its photos.
        views(page.window.decorView).first { (it as? TextView)?.text?.toString() == "Food" }.let { title ->
            generateSequence(title.parent as? View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(com.zomato.library.mediakit.photos.photo.MerchantPhotosActivity::class.java.name, opened.component?.className)
        val album = open(com.zomato.library.mediakit.photos.photo.MerchantPhotosActivity::class.java, opened)
        // The Food album's page lists its two photos.
        waitFor("the album's photos") { views(album.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().any { it.adapter?.itemCount == 2 } }
        // A restaurant with no photos: its name, and no album.
        val empty = albums(999, "Nowhere Cafe")
        waitFor("the empty page") { "Nowhere Cafe" in texts(empty) }
        assertEquals(false, "Food" in texts(empty))
    }

    @Test
    fun photosAddedFromThePhotosPageAreUploadedAndShownAfter() {
        PhotoPicker.instance = null
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        // The count before, since other tests may already have kept photos for restaurant 102 on
        // the class's server.
        val uploadedBefore = server.locationMedia.photos.count { it.resId == 102 }
        val page = open(PhotosActivity::class.java, Intent(app, PhotosActivity::class.java).putExtras(Bundle().apply {
            putInt("res_id", 102); putString("res_name", "Spice Route") }))
        waitFor("the albums") { "Food" in texts(page) }
        // Add opens the picker with the page's restaurant; two photos of the gallery picked, its Preview opens the preview.
        page.findViewById<View>(R.id.right_action_container).performClick()
        val picker = open(SelectMediaActivity::class.java, shadowOf(page).nextStartedActivity)
        fun cells() = views(picker.binding.recyclerView).filterIsInstance<PhotoItemView>()
        waitFor("the gallery") { cells().isNotEmpty() }
        // Each round takes the first cell not yet selected, so the two rounds pick two different
        // photos.
        repeat(2) {
            val cell = cells().first { it.photo?.isSelected == false }
            // The photo's contents, as the media store opens them.
            shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse(cell.photo!!.imageUri)) {
                val jpeg = java.io.ByteArrayOutputStream()
                Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
                jpeg.toByteArray().inputStream()
            }
            cell.performClick()
        }
        picker.binding.doneButton.performClick()
        val preview = open(MediaPreviewActivity::class.java, shadowOf(picker).nextStartedActivity)
        // Three items: the header and the two photos.
        assertEquals(3, preview.binding.recyclerView.adapter?.itemCount)
        // The preview's button starts the upload and closes the preview at once, before the upload
        // runs.
        preview.binding.button.performClick()
        assertTrue(preview.isFinishing)
        // The system runs the upload service that the app starts.
        val upload = shadowOf(app).nextStartedService
        assertEquals(UploadService::class.java.name, upload.component?.className)
        // startCommand with flags 0 and start id 1 runs the upload, and the photos reach the
        // server.
        Robolectric.buildService(UploadService::class.java, upload).create().startCommand(0, 1)
        // Two more photos are kept for restaurant 102 than before.
        waitFor("the photos kept") { server.locationMedia.photos.count { it.resId == 102 } == uploadedBefore + 2 }
        // Once uploaded, the photos page loads again and shows them in their album.
        var reopened: Intent? = null
        // nextStartedActivity takes the intent off the queue, so once found it is kept in reopened
        // and the queue is not read again.
        waitFor("the photos page again") { (reopened ?: shadowOf(app).nextStartedActivity?.also { reopened = it }) != null }
        assertEquals(PhotosActivity::class.java.name, reopened!!.component?.className)
        val again = open(PhotosActivity::class.java, reopened!!)
        // The uploaded photos show under the album User.
        waitFor("the uploaded photos' album") { "User" in texts(again) }
    }

    @Test
    fun thePhotosPageOpenedFromTheRestaurantPageListsThatRestaurantsAlbums() {
        // A plain activity serves as the caller whose context builds the restaurant intent.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val restaurant = open(com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity::class.java,
            com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser.communicator.getRestaurantIntent(caller, Bundle(), 101))
        // The restaurant page must have loaded its restaurant before its taps can build intents.
        waitFor("the restaurant") { restaurant.getRepository2()?.restaurant != null }
        // Its rating tap, then its photo tap.
        restaurant.adapterInteraction!!.onRatingClicked("res_page_star", 4.0)
        val fromRating = shadowOf(restaurant).nextStartedActivity
        restaurant.adapterInteraction!!.onPhotoClicked(1, "res_page_photo", false)
        val fromPhoto = shadowOf(restaurant).nextStartedActivity
        // Both intents carry the restaurant's name and open a photos page listing its albums.
        for (intent in listOf(fromRating, fromPhoto)) {
            assertEquals("The Corner Table", intent.getStringExtra("res_name"))
            val photos = open(PhotosActivity::class.java, intent)
            waitFor("the albums") { texts(photos).containsAll(listOf("Food", "Ambience")) }
        }
    }

    @Test
    fun aReviewIsWrittenWithARatingAndTextAndReachesTheServerButNotUnrated() {
        // As the restaurant picker's row opens it for a review (ChooseRestaurantView, TARGET_REVIEW).
        val page = open(WriteReviewActivity::class.java, Intent(app, WriteReviewActivity::class.java)
            .putExtra("res_id", 101).putExtra("user_review", null as java.io.Serializable?).putExtra("user_rating", 0.0)
            .putExtra("user_review_id", 0).putExtra("trigger_page", "restaurant_list_page"))
        waitFor("the form") { "Your review" in texts(page) }
        val form = page.fragment!!.binding!!
        fun post(text: String) {
            form.reviewEditText.setText(text)
            form.submitButton.performClick()
            // The system runs the upload service that the app starts.
            val upload = shadowOf(app).nextStartedService
            // Each submit starts the upload service, which is run here so the review reaches the
            // server.
            Robolectric.buildService(UploadService::class.java, upload).create().startCommand(0, 1)
        }
        val reviews = server.locationMedia.reviews
        // Unrated: no submit button, so nothing can be posted.
        assertEquals(false, form.submitButton.isShown)
        // The fourth star is the rating bar's child at index 3, so tapping it gives the rating 4
        // checked below.
        form.ratingBar.getChildAt(3).performClick()
        waitFor("the submit button") { form.submitButton.isShown && form.submitButton.isEnabled }
        assertEquals(4, form.ratingBar.rating)
        // The photo row's add opens the picker, which hands back a photo of the device.
        form.photoRow.findViewById<View>(R.id.add_photo_container).performClick()
        val picker = shadowOf(page).nextStartedActivityForResult
        assertEquals(SelectMediaActivity::class.java.name, picker.intent.component?.className)
        val file = File(app.filesDir, "dal.jpg")
        file.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The picker's result is handed back by hand with one selected photo, a 60×40 JPEG in the
        // app's files.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
            .putExtra("selected_media_photo_list", arrayListOf(Photo(Uri.fromFile(file).toString()).apply { isSelected = true })))
        // Runs what the result posted, so the photo row holds the photo before the first post.
        shadowOf(Looper.getMainLooper()).idle()
        post("Lovely dal makhani and quick service.")
        waitFor("the review kept") { reviews.size == 1 }
        // Posted again from the same form, which keeps its rating and photo.
        post("Came back: the naan was even better.")
        waitFor("the second review kept") { reviews.size == 2 }
        // Both reviews arrive in order, each with its text and the rating of 4.
        assertEquals(listOf("Lovely dal makhani and quick service." to 4f, "Came back: the naan was even better." to 4f),
            reviews.map { it.text to it.rating })
        assertEquals(listOf(101, 101), reviews.map { it.resId })
        // Each carries the photo the form holds (re-encoded by the uploader).
        assertEquals(listOf(1, 1), reviews.map { it.photos.size })
        assertTrue(reviews[0].photos.single().second > 0)
    }

    @Test
    fun theReviewFormsCloseFirstHidesItsTagListThenClosesIt() {
        val page = open(WriteReviewActivity::class.java, Intent(app, WriteReviewActivity::class.java)
            .putExtra("res_id", 101).putExtra("user_review", null as java.io.Serializable?).putExtra("user_rating", 0.0)
            .putExtra("user_review_id", 0).putExtra("trigger_page", "restaurant_list_page"))
        waitFor("the form") { "Your review" in texts(page) }
        val form = page.fragment!!.binding!!
        form.ratingBar.getChildAt(3).performClick()
        waitFor("the submit button") { form.submitButton.isShown && form.submitButton.isEnabled }
        // Typed one character at a time, so the form's text watcher sees the @ and the query grow
        // as with a keyboard.
        form.reviewEditText.setText("Dinner with ")
        "@Ar".forEach { form.reviewEditText.text!!.append(it) }
        waitFor("the users found") { form.tagsRecyclerView!!.isShown }
        // The close runs the locations' dispatcher (its case 5), which posts the back press: the shown
        // tag list takes it, and the page stays; the second closes the form.
        form.closeIcon!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first close only hides the tag list and leaves the form open.
        assertEquals(View.GONE, form.tagsRecyclerView!!.visibility)
        assertEquals(false, page.isFinishing)
        form.closeIcon!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aTagSearchedInTheReviewIsPickedAndSentWithIt() {
        val page = open(WriteReviewActivity::class.java, Intent(app, WriteReviewActivity::class.java)
            .putExtra("res_id", 101).putExtra("user_review", null as java.io.Serializable?).putExtra("user_rating", 0.0)
            .putExtra("user_review_id", 0).putExtra("trigger_page", "restaurant_list_page"))
        waitFor("the form") { "Your review" in texts(page) }
        val form = page.fragment!!.binding!!
        val reviews = server.locationMedia.reviews
        val before = reviews.size
        // The fifth star gives the highest rating, after which the form asks what the user liked.
        form.ratingBar.getChildAt(4).performClick()
        waitFor("the tag question") { "What did you like?" in texts(page) }
        val question = views(page.window.decorView).filterIsInstance<com.zomato.library.mediakit.reviews.writereview.view.ReviewTagSelectionView>().single()
        // Suggestions are the shown views tagged with a tag item, read in tree order as the texts
        // of those items.
        fun suggestions() = views(question.binding.clickableTagsLayout).filter { it.tag is com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData && it.isShown }
            .map { (it.tag as com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData).text }
        // Before a search, the question offers its first dishes.
        assertEquals(listOf("Dal makhani", "Butter naan", "Biryani"), suggestions())
        // A word no dish holds finds none; "na" finds the dishes that hold it.
        question.binding.tagInputLayout.setText("zq")
        // A query no dish holds leaves no suggestion shown.
        waitFor("no suggestions") { suggestions().isEmpty() }
        question.binding.tagInputLayout.setText("na")
        // Of the dishes, only Butter naan holds the letters na.
        waitFor("the dishes found") { suggestions() == listOf("Butter naan") }
        views(question.binding.clickableTagsLayout).first { (it.tag as? com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData)?.text == "Butter naan" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tag picked stays in the question's box.
        assertEquals(listOf("Butter naan"), question.getSelectedTags().map { it.text })
        assertTrue(views(question.binding.tagInputLayout.tagContainer).any { it.isShown && (it as? TextView)?.text?.toString() == "Butter naan" })
        form.reviewEditText.setText("The naan was soft and warm.")
        form.submitButton.performClick()
        // Submitting starts the upload service; it is run here so the review reaches the server.
        Robolectric.buildService(UploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitFor("the review kept") { reviews.size == before + 1 }
        // The review reaches the server with the dish picked as its tag.
        assertEquals(listOf("Butter naan"), reviews.last().tags)
    }

    @Test
    fun aDinerTaggedInTheReviewIsListedPickedAndSentWithIt() {
        val page = open(WriteReviewActivity::class.java, Intent(app, WriteReviewActivity::class.java)
            .putExtra("res_id", 101).putExtra("user_review", null as java.io.Serializable?).putExtra("user_rating", 0.0)
            .putExtra("user_review_id", 0).putExtra("trigger_page", "restaurant_list_page"))
        waitFor("the form") { "Your review" in texts(page) }
        val form = page.fragment!!.binding!!
        form.ratingBar.getChildAt(3).performClick()
        waitFor("the submit button") { form.submitButton.isShown && form.submitButton.isEnabled }
        // The tag list's shown texts, in tree order: the names found, or the empty-list message.
        fun rows() = views(form.tagsRecyclerView!!).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        val text = form.reviewEditText
        // Each character goes in through its own append, so the mention search runs as it does
        // while typing.
        text.setText("Dinner with ")
        text.text!!.append("@")
        text.text!!.append("z")
        text.text!!.append("q")
        // For a query matching no user, the list shows a single row saying so.
        waitFor("no users found") { rows() == listOf("No users found") }
        text.setText("Dinner with ")
        text.text!!.append("@")
        text.text!!.append("A")
        text.text!!.append("r")
        // The two users whose names match the query are listed.
        waitFor("the users found") { rows().containsAll(listOf("Arjun Mehta", "Ravi Kumar")) }
        // A user the query does not match is left out.
        assertTrue("Asha Rao" !in rows())
        // The one tapped takes the tag's place and goes with the review as its id.
        views(form.tagsRecyclerView!!).first { (it as? TextView)?.text?.toString() == "Arjun Mehta" }.let { it.parent as View }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The @ and the query are replaced by the name and a space, and the list hides.
        assertEquals("Dinner with Arjun Mehta ", text.text.toString())
        assertEquals(false, form.tagsRecyclerView!!.isShown)
        text.text!!.append("was lovely.")
        val reviews = server.locationMedia.reviews
        val before = reviews.size
        form.submitButton.performClick()
        Robolectric.buildService(UploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitFor("the review kept") { reviews.size == before + 1 }
        // The review reaches the server with the name replaced by a uid marker for the tagged
        // user's id, and the rest of the text kept.
        assertEquals("Dinner with {uid:602} was lovely.", reviews.last().text)
    }

    @Test
    fun aDinerTaggedInTheMiddleOfTheTextTakesOnlyTheTagsPlace() {
        val page = open(WriteReviewActivity::class.java, Intent(app, WriteReviewActivity::class.java)
            .putExtra("res_id", 101).putExtra("user_review", null as java.io.Serializable?).putExtra("user_rating", 0.0)
            .putExtra("user_review_id", 0).putExtra("trigger_page", "restaurant_list_page"))
        waitFor("the form") { "Your review" in texts(page) }
        val form = page.fragment!!.binding!!
        form.ratingBar.getChildAt(3).performClick()
        waitFor("the submit button") { form.submitButton.isShown && form.submitButton.isEnabled }
        val text = form.reviewEditText
        // Two spaces are left between with and was, to leave a gap for the mention.
        text.setText("Dinner with  was lovely.")
        // "Dinner with " is 12 characters, so the cursor sits between the two spaces.
        text.setSelection(12)
        // Typed at the cursor, as a keyboard types.
        "@Ar".forEach { text.text!!.insert(text.selectionEnd, it.toString()) }
        fun rows() = views(form.tagsRecyclerView!!).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        waitFor("the users found") { "Arjun Mehta" in rows() }
        views(form.tagsRecyclerView!!).first { (it as? TextView)?.text?.toString() == "Arjun Mehta" }.let { it.parent as View }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only @Ar is replaced, by the name and a space; the space that was already there stays,
        // so two spaces come before was.
        assertEquals("Dinner with Arjun Mehta  was lovely.", text.text.toString())
    }
}
