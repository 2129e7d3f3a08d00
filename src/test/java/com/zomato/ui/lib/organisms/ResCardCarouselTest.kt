/*
 * Robolectric cases for restaurant cards with a media carousel. Type 11 data goes through
 * SnippetListHelper.curateSnippets, which turns the parsed V2RestaurantCardDataType11 into the
 * ZV2ResCardCarouselData11 that the view binds, while type 8 and type 14 data are bound directly.
 * Each test builds its own themed activity, idles the main looper before setData, and records taps
 * in a list or variable. Taps are checked with assertSame against objects inside the input data,
 * so the views must pass those objects on rather than copies.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.jalmevel.mxdiningv2.helpers.SnippetListHelper
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.V2RestaurantCardDataType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel.ResCardCarouselType11View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel.ZV2ResCardCarouselData11
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel.CarouselGalleryListener
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel.CarouselView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel.ZV2ResCardCarouselData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardType8View
import com.zomato.ui.lib.snippets.SnippetResponseData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The restaurant cards with a media carousel (types 8, 11 and 14), as the snippet list builds them. */
@RunWith(RobolectricTestRunner::class)
class ResCardCarouselTest {

    @Test
    fun theSelectedMediumGivesTheTagAndItsActionToAMediaTapWhileACardTapSendsOnlyTheSecondaryAction() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        // The card has a secondary_click_action and two media, each with its own click action and
        // tag title.
        val network = Gson().fromJson(
            """{"title":{"text":"Cafe"},"secondary_click_action":{"type":"secondary"},
               "media_carousel":[
                 {"click_action":{"type":"first"},"top_right_container":{"title":{"text":"Rooftop"}},"media_content":{"media":{}}},
                 {"click_action":{"type":"second"},"top_right_container":{"title":{"text":"Live music"}},"media_content":{"media":{}}}]}""",
            V2RestaurantCardDataType11::class.java
        )
        // curateSnippets wraps the network data; filterIsInstance followed by single fails unless
        // exactly one ZV2ResCardCarouselData11 comes out.
        val card = SnippetListHelper.curateSnippets(listOf(SnippetResponseData().apply { snippetData = network }))
            .filterIsInstance<ZV2ResCardCarouselData11>().single()

        val clicks = ArrayList<Pair<ActionItemData?, ActionItemData?>>()
        val view = ResCardCarouselType11View(activity, interaction = object : ResCardCarouselType11View.CarouselInteraction {
            override fun onRestaurantClick(data: ZResCardBaseData?, clickAction: ActionItemData?, extraAction: ActionItemData?) {
                clicks.add(clickAction to extraAction)
            }
        })
        // Runs the tasks queued on the main looper so far, before the bind.
        ShadowLooper.idleMainLooper()
        // Setting the page before setData selects the second medium, index 1, so the tag shows its
        // title, Live music, rather than the first medium's.
        card.currentSelectedPage = 1
        view.setData(card)

        assertEquals("Live music", view.findViewById<StaticTextView>(R.id.top_tag_container_title).text.toString())
        // A tap on the card is expected to report no click action and the card's secondary action
        // as the extra one.
        view.performClick()
        // notifyRestaurantClick(true) plays the media tap here, and it must report the selected
        // medium's own click action, index 1.
        view.notifyRestaurantClick(true)
        // clicks[0] is the card tap and clicks[1] the media tap, in call order.
        assertNull(clicks[0].first)
        assertSame(network.secondaryClickAction, clicks[0].second)
        assertSame(network.mediaCarousel!![1].clickAction, clicks[1].first)
    }

    @Test
    fun aType11CardWithAnEmptyVerticalSubtitleListShowsNone() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        // vertical_subtitles is present but empty, and that must be handled like no list: both
        // verticalSubtitles and bottom_subtitle end up gone.
        val network = Gson().fromJson(
            """{"title":{"text":"Cafe"},"vertical_subtitles":[],"media_carousel":[{"media_content":{"media":{}}}]}""",
            V2RestaurantCardDataType11::class.java
        )
        val card = SnippetListHelper.curateSnippets(listOf(SnippetResponseData().apply { snippetData = network }))
            .filterIsInstance<ZV2ResCardCarouselData11>().single()
        val view = ResCardCarouselType11View(activity)
        ShadowLooper.idleMainLooper()
        view.setData(card)

        assertEquals(View.GONE, view.findViewById<View>(R.id.verticalSubtitles).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.bottom_subtitle).visibility)
    }

    @Test
    fun aType8CardBuildsItsGalleryOnceFromItsMediaAndShowsItsPriceBox() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        // current_selected_page 1, a price box, and two media, an image and then a video.
        val data = Gson().fromJson(
            """{"click_action":{"type":"open"},"current_selected_page":1,
               "price_box_container":{"title":{"text":"Rs 400"},"subtitle":{"text":"for two"}},
               "media_carousel":[{"media_content":{"type":"image","media":{}}},{"media_content":{"type":"video","media":{}}}]}""",
            V2RestaurantCardDataType8::class.java
        )
        val opened = ArrayList<ActionItemData>()
        val view = V2RestaurantCardType8View(activity, interaction = object : V2RestaurantCardType8View.Interaction {
            override fun onV2ResCardType8Clicked(actionItemData: ActionItemData) { opened.add(actionItemData) }
            override fun onV2ResCardType8StoryOpenClicked(actionItemData: ActionItemData) {}
        })
        ShadowLooper.idleMainLooper()
        view.setData(data)
        // The gallery built by the first bind is kept so it can be compared after the second bind.
        val gallery = data.carouselData
        view.setData(data)

        // The same instance after rebinding means the gallery is built once and kept in
        // data.carouselData, not rebuilt on every setData.
        assertSame(gallery, data.carouselData)
        // The item types come out as media_image_1 and media_video_1, following the order and
        // content types of the JSON media.
        assertEquals(listOf("media_image_1", "media_video_1"), gallery?.items?.map { (it as ZCarouselGalleryRvDataItem).type })
        // The selected page from the JSON is carried into the gallery.
        assertEquals(1, gallery?.currentSelectedPage)
        assertEquals("Rs 400", view.findViewById<StaticTextView>(R.id.price_title).text.toString())
        view.performClick()
        assertSame(data.clickAction, opened.single())
    }

    @Test
    fun aTapOnAType8CardsMediaOpensTheCard() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val data = Gson().fromJson(
            """{"click_action":{"type":"open"},"media_carousel":[{"media_content":{"type":"image","media":{}}}]}""",
            V2RestaurantCardDataType8::class.java
        )
        val opened = ArrayList<ActionItemData>()
        val view = V2RestaurantCardType8View(activity, interaction = object : V2RestaurantCardType8View.Interaction {
            override fun onV2ResCardType8Clicked(actionItemData: ActionItemData) { opened.add(actionItemData) }
            override fun onV2ResCardType8StoryOpenClicked(actionItemData: ActionItemData) {}
        })
        ShadowLooper.idleMainLooper()
        view.setData(data)

        (view.findViewById<View>(R.id.media).parent as View).performClick()
        assertSame(data.clickAction, opened.single())
    }

    @Test
    fun aTapOnAType14CardsMediumStopsItsPagingAndOpensTheCard() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        // Built directly without JSON: one image item, with auto scroll switched on.
        val data = ZV2ResCardCarouselData14().apply {
            carouselData = ZCarouselGalleryRvData(items = listOf(ZCarouselGalleryRvDataItem(type = "media_image_1")), shouldAutoScroll = true)
        }
        var opened: ZResCardBaseData? = null
        val view = CarouselView(activity, interaction = object : CarouselView.CarouselInteraction {
            override fun onRestaurantClick(data: ZResCardBaseData?, clickAction: ActionItemData?, extraAction: ActionItemData?) { opened = data }
        })
        ShadowLooper.idleMainLooper()
        view.setData(data)

        // A CarouselGalleryListener around the view receives the item click, in the form the
        // gallery would deliver it.
        CarouselGalleryListener(view).onCarouselGalleryItemClicked(data.carouselData!!.items!![0] as ZCarouselGalleryRvDataItem)
        // The click must turn off both the gallery's auto scroll and the card's scrolling, then
        // report the card data itself.
        assertEquals(false, data.carouselData?.shouldAutoScroll)
        assertEquals(false, data.enableScrolling)
        assertSame(data, opened)
    }
}
