package com.jalmevel.mxdiningv2.start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.commons.network.NetworkClients
import com.zomato.dining.resPageV2.ResPageV2Activity
import com.zomato.dining.resPageV2.ResPageV2InitModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.MxDiningServer
import java.time.Duration

/** The dining pages a signed-in diner opens: the restaurant page (v2) for a restaurant id. */
@RunWith(RobolectricTestRunner::class)
class DiningPagesJobTest {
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
        OnlineNetwork.connect(ApplicationProvider.getApplicationContext())
        listOf("MxDining", "DiningSdk").forEach { NetworkClients.getClient(it).connectionPool.evictAll() }
    }

    @After
    fun forgetImageLoads() = FreshApp.forgetImageLoads()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The restaurant page opened for [resId] as its activity's extra carries it, once answered: the
     * texts its list and its bottom bar show (or whether its overlay shows, when it has none).
     */
    private fun resPage(resId: String): List<String> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ResPageV2Activity::class.java)
            .putExtra("init_model", ResPageV2InitModel(resId))
        val page = Robolectric.buildActivity(ResPageV2Activity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_res_page)
        val overlay = page.findViewById<BaseNitroOverlay<*>>(R.id.nitroOverlay)
        val until = System.currentTimeMillis() + 10_000
        // The overlay gets its state once the answer (or the failure) has landed.
        while (overlay.data == null || list.childCount == 0 && !overlay.isShown) {
            check(System.currentTimeMillis() < until) { "no page for $resId: ${texts(page.findViewById(android.R.id.content))}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return (texts(list) + texts(page.findViewById(R.id.bottom_container))).ifEmpty { listOf("overlay shown: ${overlay.isShown}") }
    }

    @Test
    fun aRestaurantIdShowsThatRestaurantsPageAndAnUnknownOneNone() {
        signInThroughServer(server, "9811122255")
        assertEquals(listOf("The Corner Table", "Connaught Place", "Jazz night", "Sat 20 Dec: 28 seats left",
            "Book a table", "The Corner Table, Connaught Place"), resPage("101"))
        assertEquals(listOf("Spice Route", "Hauz Khas", "Chef's table", "Sun 21 Dec: sold out",
            "Book a table", "Spice Route, Hauz Khas"), resPage("102"))
        assertEquals(listOf("overlay shown: true"), resPage("999"))
    }
}
