/*
 * Checks that DiningSnippetInteractionProvider handles an "api_call_on_tap" popup item clicked on
 * a carousel card. The card is looked up in the adapter by id. The shown page's media id and type
 * are expected to be merged into the action's customData JSON, and keys already there are kept.
 */
package com.zomato.dining.commons

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.AddCardView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiningPopupMenuTest {

    /**
     * A minimal card: an id for the adapter lookup, plus the carousel data and current page index
     * required by AddCardView.
     */
    private class Card(
        override val id: String?,
        override var carouselData: ZCarouselGalleryRvData?,
        override var currentSelectedPage: Int?,
    ) : BaseSnippetData(), UniversalRvData, Identifiable, AddCardView

    /**
     * Each page wraps image media whose content id is the given id, which is how the test tells
     * the pages apart.
     */
    private fun page(id: String) = ZCarouselGalleryRvDataItem(
        type = "media_image_1",
        mediaData = MediaSnippetType1Data(mediaContent = MediaSnippetType1Data.MediaContentData(type = "image", id = id))
    )

    @Test
    fun aPopupCallOnACarouselCardCarriesTheShownPagesMedia() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = UniversalAdapter()
        // Page 4 of a three-page carousel is its second page.
        val card = Card("card-1", ZCarouselGalleryRvData(items = listOf(page("m1"), page("m2"), page("m3"))), 4)
        adapter.addItems(listOf(card))
        // The action object is changed in place by the click. That is why this same call object is
        // read back afterwards instead of a returned value.
        val call = ApiCallActionData(url = "report", customData = """{"reason":"blurry"}""")

        DiningSnippetInteractionProvider(activity).onPopupMenuItemClicked(
            ActionItemData("api_call_on_tap", call), "card-1", adapter, RecyclerView(activity)
        )

        // The !! expects customData to be non-null after the click, since it started as non-null
        // JSON.
        val sent = JSONObject(call.customData!!)
        assertEquals("m2", sent.getString("id"))
        assertEquals("image", sent.getString("type"))
        // The original "reason" key surviving shows that the media fields were merged into the
        // JSON rather than replacing it.
        assertEquals("blurry", sent.getString("reason"))
    }
}
