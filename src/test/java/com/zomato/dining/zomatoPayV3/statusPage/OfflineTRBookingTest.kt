/*
 * Covers offline table-reservation booking rows and the local booking store. The first test binds
 * OfflineTRBookingItemData through OfflineTRBookingItemVR, clicks the row, and reads the
 * serialized ZPayDiningStatusInitModel from the started activity's intent. That model's source,
 * map entries and parsed page data are expected to come from the item. The second test fills
 * ActiveDiningBookingStore directly and expects deleteDiningBookingFromDB to remove the last entry
 * with the booking id while keeping the first.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import com.zomato.dining.zomatoPayV3.statusPage.database.ActiveDiningBookingDataHelper
import com.zomato.dining.zomatoPayV3.statusPage.database.ActiveDiningBookingStore
import com.zomato.dining.zomatoPayV3.statusPage.database.ActiveDiningBookingTable
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusInitModel
import com.zomato.dining.zomatoPayV3.statusPage.offlineItem.OfflineTRBookingItemData
import com.zomato.dining.zomatoPayV3.statusPage.offlineItem.OfflineTRBookingItemVR
import com.zomato.ui.atomiclib.init.AtomicLibHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfflineTRBookingTest {

    @Test
    fun anOfflineBookingRowShowsItsBookingAndOpensItsStatusPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Both hosts are set before the renderer creates any view.
        ResourceUtils.context = activity.application
        AtomicLibHost.application = activity.application
        val renderer = OfflineTRBookingItemVR()
        // A FrameLayout serves as the parent for creating the holder.
        val holder = renderer.createViewHolder(FrameLayout(activity))
        // The first positional value is expected in title, the fourth in rightSubtitle and the
        // fifth as order_id. data is a JSON page whose status should reach the init model.
        val item = OfflineTRBookingItemData("Cafe Ola", "MG Road", "8:30 PM", "Fri, 18 Dec", "b42", data = """{"status":"success"}""")

        renderer.bindItem(item, holder)
        // The click is what starts the status activity; Robolectric records the intent instead of
        // launching anything.
        holder.root.performClick()

        assertEquals("Cafe Ola", holder.title.text.toString())
        assertEquals("Fri, 18 Dec", holder.rightSubtitle.text.toString())
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ZPayDiningStatusActivity::class.java.name, intent.component?.className)
        // The model travels as a Serializable extra under "init_model".
        val model = intent.getSerializableExtra("init_model") as ZPayDiningStatusInitModel
        assertEquals("offline", model.source)
        assertEquals("b42", model.map?.get("order_id"))
        // The item carries no service type, so "DINING" is expected to be added when the model is
        // built.
        assertEquals("DINING", model.map?.get("service_type"))
        assertEquals("success", model.pageData?.status)
    }

    @Test
    fun aFinishedBookingLeavesTheStoreButOnlyItsLastCopyGoes() = runBlocking {
        // "b1" appears twice, once first and once last, so the test can tell which copy is
        // deleted.
        val first = ActiveDiningBookingTable(resName = "first", bookingId = "b1")
        val other = ActiveDiningBookingTable(resName = "other", bookingId = "b2")
        val last = ActiveDiningBookingTable(resName = "last", bookingId = "b1")
        ActiveDiningBookingStore.bookings = listOf(first, other, last)

        // The page's TrDetails carries the id "b1" that selects which entries can be deleted.
        ActiveDiningBookingDataHelper.deleteDiningBookingFromDB(
            ZPayDiningStatusPageData(trDetails = ZPayDiningStatusPageData.TrDetails("b1"))
        )

        // "first" surviving while "last" is gone shows that only one of the two "b1" copies was
        // removed, and "other" is left alone.
        assertEquals(listOf("first", "other"), ActiveDiningBookingStore.bookings?.map { it.resName })
    }
}
