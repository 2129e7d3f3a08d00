/*
 * Checks ReviewUploader against a MockWebServer: the network layer is pointed at the server
 * through a NetworkConfig whose base url is the server's. Each test builds the review body with
 * buildReviewBody, sends it with postReview, and reads the returned values, the uploader's review
 * and the recorded request. Before each test the contexts, the preferences and a no-op event
 * communicator are set, then the server is started and its config is registered under the MxDining
 * tag before that tag's clients are reset. After each test the server stops and the configs are
 * cleared.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.library.zomato.commonskit.initializers.Communicator
import com.zomato.android.zcommons.data.SelectedPhoto
import com.zomato.android.zcommons.periodictasks.TaskFilter
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.commons.common.RenewTokenListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.NetworkTagConfig
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.zdatakit.userModals.UploadObject
import java.lang.reflect.Proxy
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.zomato.commons.helpers.ResourceUtils
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A review goes to the restaurant's review call; the review the server keeps is read back. */
@RunWith(RobolectricTestRunner::class)
class ReviewUploaderTest {
    private val server = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One upload shared by the tests: restaurant 101, the review text, a rating of 4 and the
     * dining experience.
     */
    private val upload = UploadObject().apply { resId = 101; review = "Great dosa"; rating = 4f; experience = "dining" }

    /**
     * Makes an interface instance with java.lang.reflect.Proxy: a method named in answers returns
     * that value, and any other method returns a default for its return type.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: when (method.returnType) {
                // A proxy method with a primitive return type can't return null, which would throw
                // a NullPointerException, so boolean, long and int methods get false, 0L and 0,
                // and other types get null.
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                Integer.TYPE -> 0
                else -> null
            }
        } as T

    @Before
    fun setUp() {
        NetworkContextHolder.context = context
        ResourceUtils.context = context
        BasePreferencesManager.preferences = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        // Each method of this communicator does nothing, so event calls made during an upload have
        // no effect.
        MeasurementEventKeyProvider.communicator = object : Communicator {
            override fun ensureInitialized() {}
            override fun onLogin() {}
            override fun onLogout() {}
            override fun logEvent(eventName: String?, properties: HashMap<String, Any>?) {}
            override fun getPendingEvents(): ArrayList<out TaskFilter> = ArrayList()
            override fun flushEvents() {}
            override fun clearSession() {}
            override fun stopServices() {}
            override fun startServices() {}
        }
        // The server is started first because server.url needs its port.
        server.start()
        // Only getBaseUrl is answered, with the server's root url; every other config method
        // returns its default.
        NetworkConfigHolder.configs["MxDining"] = NetworkTagConfig(fake<NetworkConfig>("getBaseUrl" to server.url("/").toString()))
        NetworkConfigHolder.initialize(fake<RenewTokenListener>())
        // Called after the config and the token listener are in place, and for the same MxDining
        // tag.
        RetrofitHelper.resetClients("MxDining")
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Clearing the configs keeps this test's server url out of later tests.
        NetworkConfigHolder.configs.clear()
    }

    @Test
    fun aPostedReviewComesBackAsTheServerKeepsIt() {
        server.enqueue(MockResponse().setBody("""{"response":{"status":"success","message":"Thanks","review":{"id":55}}}"""))
        val uploader = ReviewUploader(context, upload)

        // buildReviewBody gets 0 and an empty photo list, and its result goes straight to
        // postReview.
        val result = uploader.postReview(uploader.buildReviewBody(0, null, ArrayList()))

        // The first two values of the result are the status and the message from the server's
        // answer.
        assertEquals(listOf<Any?>("success", "Thanks"), result.take(2))
        // The uploader's review takes the id, 55, from the review object in the answer.
        assertEquals(55, uploader.review.reviewId)
        val request = server.takeRequest()
        // The query string is cut off, so only the path, ending in the restaurant id 101, is
        // compared.
        assertEquals("/reviews.json/101", request.path!!.substringBefore('?'))
        // The body is form encoded, so the space in the review text arrives as a plus.
        assertTrue(request.body.readUtf8().contains("Great+dosa"))
    }

    @Test
    fun anAnswerWithoutAResponseFailsAndKeepsTheReviewAsItWas() {
        server.enqueue(MockResponse().setBody("{}"))
        val uploader = ReviewUploader(context, upload)

        val result = uploader.postReview(uploader.buildReviewBody(0, null, ArrayList()))

        // An answer with no response object gives failed, and the review keeps its id of 0.
        assertEquals("failed", result[0])
        assertEquals(0, uploader.review.reviewId)
    }

    @Test
    fun aPhotoListEndingWithAnUploadedPhotoSendsWellFormedPhotoData() {
        server.enqueue(MockResponse().setBody("""{"response":{"status":"success","message":"Thanks","review":{"id":56}}}"""))
        val uploader = ReviewUploader(context, upload)
        // A device photo with a file uri and a caption, then an already uploaded photo known by id
        // 9, so the list ends with the uploaded kind.
        val photos = arrayListOf(SelectedPhoto("file:///nowhere.jpg", "TYPE_DEVICE", null, "a"), SelectedPhoto(null, "TYPE_ZOMATO", "9", null))

        // 2, the list's size, is passed where the other tests pass 0 with an empty list.
        uploader.postReview(uploader.buildReviewBody(2, null, photos))

        val body = server.takeRequest().body.readUtf8()
        // The photo data's closing bracket must not follow a comma; the body is the failure
        // message, so a bad body is printed.
        assertTrue(body, body.contains("]}") && !body.contains(",]}"))
    }
}
