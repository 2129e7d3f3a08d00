/*
 * Renders fetched active table bookings into a no-content view. It first records them in the
 * shared store. It then either shows only the empty-state image, or builds a horizontal list with
 * a count title. Nothing runs when the scope's context reference yields null or the bookings are
 * null, so a failed fetch leaves the view as it was. The title and recycler are detached from
 * their current parents and re-added to the order-items row. Impressions are reported through the
 * feed communicator and a tracking event.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.aerobar.database.ActiveOrderCache
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.dining.zomatoPayV3.statusPage.offlineItem.OfflineTRBookingItemData
import com.zomato.dining.zomatoPayV3.statusPage.offlineItem.OfflineTRBookingItemVR
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * thisRun supplies the context reference checked before any view work, and the fraction used as
 * the image's horizontal bias.
 */
internal class ActiveDiningBookingDBWrapperSetActiveDiningBookingsIfPresentLambda3(
    private val `thisRun`: ContextCoroutineScope,
    private val noContentView: NoContentView,
    private val noContentViewData: NoContentViewData,
    private val sizeType: Int
) : Function1<List<ActiveDiningBookingTable>?, Unit> {
    override fun invoke(bookings: List<ActiveDiningBookingTable>?) {
        val context = `thisRun`.contextRef.get()
        val vgView = noContentView

        if (context != null) {
            if (bookings != null) {
                // Stored before any view lookup, including an empty list, so later fallback reads
                // see this result.
                ActiveDiningBookingStore.bookings = bookings

                val listContainer = vgView.findViewById<LinearLayout>(R.id.ncv_ll_container)
                val noContentImage = vgView.findViewById<AppCompatImageView>(R.id.emptycase_no_content_image)
                val titleText = vgView.findViewById<ZTextView>(R.id.dining_header)
                // Fired for every non-null result, even when the list ends up hidden.
                FeedCommunicatorHolder.communicator.onDiningBookingsFetched()

                // Active orders are cached for an hour; an empty fresh cache means there is nothing to show
                if (bookings.isEmpty() && (if (System.currentTimeMillis() - ActiveOrderCache.cachedAt < 3_600_000L) ActiveOrderCache.cachedOrders else null)?.isEmpty() == true) {

                    // With no bookings and a fresh, empty order cache, the list is hidden
                    // entirely.
                    listContainer.visibility = View.GONE
                    // The image is visible in both branches; only the list container toggles.
                    noContentImage.visibility = View.VISIBLE
                } else {
                    val linearLayout = vgView.findViewById<LinearLayout>(R.id.ncv_order_items)
                    val offlineDiningBookingRV = vgView.findViewById<ZTouchInterceptRecyclerView>(R.id.horizontal_recycler_view_dining)
                    // Horizontal and not reversed, so the first booking sits at the start.
                    offlineDiningBookingRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                    // The item renderer gets argument 2 for exactly one booking and 1 for zero or
                    // several.
                    val adapter = if (bookings.size == 1) {
                        UniversalAdapter(
                            listOf(
                                OfflineTRBookingItemVR(2),
                            )
                        )
                    } else{
                        UniversalAdapter(
                            listOf(
                                OfflineTRBookingItemVR(1),
                            )
                        )
                    }
                    offlineDiningBookingRV.adapter = adapter

                    // Each row maps field for field to an item, keeping its raw data string.
                    val itemList = bookings.map {
                        OfflineTRBookingItemData(it.resName, it.address, it.time, it.date, it.bookingId, it.timestamp, it.data)
                    }

                    if (bookings.size == 0 && (if (System.currentTimeMillis() - ActiveOrderCache.cachedAt < 3_600_000L) ActiveOrderCache.cachedOrders else null)?.isEmpty() == true) {
                        listContainer.visibility = View.GONE
                        noContentImage.visibility = View.VISIBLE
                    } else {
                        // If the image's params are not ConstraintLayout params, the bias and
                        // 120-size changes are skipped.
                        val params = noContentImage.layoutParams as? ConstraintLayout.LayoutParams
                        // A bias of 0 places the image at the start, 1 at the end, and 0.5 in the
                        // centre.
                        params?.horizontalBias = `thisRun`.fraction
                        params?.height = ResourceUtils.getDimensionPixelSize(R.dimen.size_120)
                        params?.width = ResourceUtils.getDimensionPixelSize(R.dimen.size_120)
                        noContentImage.layoutParams = params

                        listContainer.visibility = View.VISIBLE
                        noContentImage.visibility = View.VISIBLE

                        // For example, 3 bookings give "3 " followed by the table_bookings string,
                        // while exactly 1 uses one_table_booking alone.
                        val titleTextData = if (bookings.size == 1) {
                            ResourceUtils.getString(R.string.one_table_booking)
                        } else {
                            "${bookings.size} " + ResourceUtils.getString(R.string.table_bookings)
                        }

                        linearLayout.visibility = View.VISIBLE
                        // Zero bookings reach here when the order cache is stale or non-empty; the
                        // list then shows with no title.
                        if (bookings.size == 0) {
                            titleText.visibility = View.GONE
                        } else {
                            titleText.visibility = View.VISIBLE
                            titleText.gravity = Gravity.CENTER
                            titleText.setTextData(ZTextData.Companion.create(12, text = titleTextData))

                            (titleText.parent as? ViewGroup)?.removeView(titleText)
                            linearLayout.addView(titleText)
                        }

                        // Items are set before the recycler is re-attached and made visible.
                        adapter.setItems(itemList)
                        (offlineDiningBookingRV.parent as? ViewGroup)?.removeView(offlineDiningBookingRV)
                        linearLayout.addView(offlineDiningBookingRV)
                        offlineDiningBookingRV.visibility = View.VISIBLE
                        FeedCommunicatorHolder.communicator.onDiningBookingsShown()
                        // The third argument is the booking count as text, for example "3".
                        AeroBarTrackingHelper.trackEvent(
                            "active_booking_error_view_seen",
                            BaseGsonParser.getTrackingData(linearLayout, "MxDining").toString(),
                            bookings.size.toString(),
                            ""
                        )
                    }
                }

            }
        }
    }
}
