/*
 * Robolectric tests that build image-text snippet views and a connecting-link snippet, bind data
 * through setData, and check what the views show or report back. The data comes either from
 * constructors or from Gson parsing snake_case JSON. Each callback is caught by an anonymous
 * interaction object that appends to a list, so a test can count reports and compare identities.
 * Every view is built on a fresh themed activity from activity(), and the timer case moves time
 * forward by idling the main looper with idleFor.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.connectingLink.ConnectingLinkSnippetType1Data
import com.zomato.ui.lib.data.connectingLink.ZConnectingLinkSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetViewType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.ImageTextInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetViewType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ImageTextSnippetType70View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImageTextRingViewsTest {

    /**
     * Returns a set-up Activity themed with AppTheme; each call builds a new one, so tests share
     * no activity or view state.
     */
    private fun activity(): Activity {
        // The library host's application is assigned before the activity is built, so it is in
        // place by the time the test constructs its views.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        // setTheme runs after setup(), but before the test inflates any snippet, so views built
        // later on this activity take their attributes from AppTheme.
        return Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
    }

    /**
     * With showLoaderOnButtonClick set, two quick taps must give one callback, and the progress
     * view must be visible after them.
     */
    @Test
    fun aType32ButtonThatShowsALoaderReportsOnceAndIgnoresTapsWhileItsLoaderShows() {
        val taps = mutableListOf<V2ImageTextSnippetDataType32>()
        val view = V2ImageTextSnippetViewType32(activity(), interaction = object : ImageTextInteraction {
            override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) { taps.add(data) }
        })
        val data = V2ImageTextSnippetDataType32(
            button = ButtonData(text = "Add").apply { clickAction = ActionItemData("api_call", "cart") },
            showLoaderOnButtonClick = true
        )
        view.setData(data)
        val button = view.findViewById<View>(R.id.button)
        button.performClick()
        // This second tap comes while the loader from the first still shows, so it must not reach
        // the interaction.
        button.performClick()

        assertEquals(1, taps.size)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.progress).visibility)
    }

    /**
     * A Type35 parsed from JSON that includes border and border_data objects must still report the
     * very instance that was bound when the whole view is tapped.
     */
    @Test
    fun aType35ParsedFromTheServerReportsItselfWhenTapped() {
        val tapped = mutableListOf<V3ImageTextSnippetDataType35?>()
        val view = V3ImageTextSnippetView(activity(), interaction = object : V3ImageTextSnippetView.Interaction {
            override fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?) { tapped.add(data) }
            override fun onV3ImageTextSnippetType35ButtonClicked(actionItemData: ActionItemData?) {}
        })
        // copy keeps the parsed fields and adds a click action, which the JSON leaves out. The
        // copy, not the parsed object, is what gets bound and compared.
        val data = Gson().fromJson(
            """{"title":{"text":"Thali"},"border":{"width":1,"radius":12},"border_data":{"width":2}}""",
            V3ImageTextSnippetDataType35::class.java
        ).copy(clickAction = ActionItemData("deeplink", "dish"))
        view.setData(data)
        view.performClick()

        assertEquals(1, tapped.size)
        assertSame(data, tapped[0])
    }

    @Test
    fun aType33CountdownShowsItsHoursMinutesAndSecondsInTwoDigitsEach() {
        val view = ZV3ImageTextSnippetType33(activity())
        val data = ZV3ImageTextSnippetDataType33()
        view.setData(data)
        // 3_725_000 ms is 3725 s. 3600 s make one hour, and the remaining 125 s are two minutes
        // and five seconds, each padded to two digits. updateTimerText writes its results into the
        // bound data, which is why the asserts read data rather than the view.
        view.updateTimerText(3_725_000L)

        assertEquals(listOf("01", "02", "05"), listOf(data.hourLeft, data.minLeft, data.secLeft))
    }

    @Test
    fun aType37WithARunningTimerReportsItsEndActionOnceTheTimeIsUp() {
        val ended = mutableListOf<ActionItemData?>()
        val view = ImageTextSnippetViewType37(activity())
        view.interaction = object : ImageTextSnippetViewType37.ImageTextSnippetType37Interaction {
            override fun onSnippetType37Clicked(action: ActionItemData?, data: ImageTextSnippetDataType37?) {}
            override fun onSnippetType37RightButtonClicked(action: ActionItemData?, data: ImageTextSnippetDataType37?) {}
            override fun onSnippetType37ToggleButtonClicked(toggleData: ToggleButtonData?, callback: (Boolean) -> Unit) {}
            override fun onSnippetType37TimerEnd(action: ActionItemData?) { ended.add(action) }
            override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37?) {}
        }
        // has_timer_ended false with start_time 2 gives a running left timer on bind.
        // timer_end_action is the action the end callback should carry.
        val data = Gson().fromJson(
            """{"has_timer_ended":false,"left_timer":{"start_time":2,"timer_end_text":{"timer_end_action":{"type":"refresh"}}}}""",
            ImageTextSnippetDataType37::class.java
        )
        view.setData(data)
        // After one second of looper time the timer has not run out, so no end may be reported
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, ended.size)
        // Two more seconds bring the total to three, past start_time 2. By then the end action
        // must have been reported exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(listOf("refresh"), ended.map { it?.actionType })
    }

    @Test
    fun aType37RightButtonReboundToAnItemWithoutItsOwnActionReportsNothing() {
        val tapped = mutableListOf<ActionItemData?>()
        val view = ImageTextSnippetViewType37(activity())
        view.interaction = object : ImageTextSnippetViewType37.ImageTextSnippetType37Interaction {
            override fun onSnippetType37Clicked(action: ActionItemData?, data: ImageTextSnippetDataType37?) {}
            override fun onSnippetType37RightButtonClicked(action: ActionItemData?, data: ImageTextSnippetDataType37?) { tapped.add(action) }
            override fun onSnippetType37ToggleButtonClicked(toggleData: ToggleButtonData?, callback: (Boolean) -> Unit) {}
            override fun onSnippetType37TimerEnd(action: ActionItemData?) {}
            override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37?) {}
        }
        // The first bind gives the right button an action; the second bind, on the same view, has
        // a right button with text only.
        view.setData(Gson().fromJson("""{"right_button":{"text":"Book","click_action":{"type":"book"}}}""", ImageTextSnippetDataType37::class.java))
        view.setData(Gson().fromJson("""{"right_button":{"text":"Booked"}}""", ImageTextSnippetDataType37::class.java))
        // The tap goes to the view holder's button after the rebind, and an action left from the
        // first bind must not be reported.
        view.viewHolder.action1Button.performClick()

        assertEquals(0, tapped.size)
    }

    @Test
    fun aType63ParsedFromTheServerReportsItselfWhenTapped() {
        val tapped = mutableListOf<V2ImageTextSnippetType63Data?>()
        val view = V2ImageTextSnippetType63View(activity(), interaction = object : V2ImageTextSnippetType63View.Interaction {
            override fun onV2ImageTextSnippetType63Clicked(data: V2ImageTextSnippetType63Data?) { tapped.add(data) }
        })
        // bottom_radius and right_icon are parsed along with title and subtitle; binding them must
        // still leave a whole-view tap reporting the bound instance.
        val data = Gson().fromJson(
            """{"title":{"text":"Thali"},"subtitle":{"text":"Lunch"},"bottom_radius":8,"right_icon":{"code":"e900"}}""",
            V2ImageTextSnippetType63Data::class.java
        )
        view.setData(data)
        view.performClick()

        // single() also fails if the tap was reported more than once.
        assertSame(data, tapped.single())
    }

    @Test
    fun aType70DishCardWithAnActionReportsItselfWhenTapped() {
        val tapped = mutableListOf<ZV2ImageTextSnippetType70Data?>()
        val view = ImageTextSnippetType70View(activity(), interaction = object : ImageTextSnippetType70View.ImageTextSnippetType70Interaction {
            override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) { tapped.add(data) }
        })
        // A tap on the card carrying this click_action must pass back the bound data itself, not a
        // copy.
        val data = Gson().fromJson(
            """{"title":{"text":"Paneer tikka"},"rating_count":12,"click_action":{"type":"deeplink"}}""",
            ZV2ImageTextSnippetType70Data::class.java
        )
        view.setData(data)
        view.performClick()

        assertSame(data, tapped.single())
    }

    /**
     * This checks a view impression, not a tap: the data carries one TrackingData entry, and
     * onItemViewed is expected once the view is attached.
     */
    @Test
    fun aType70DishCardWithTrackingReportsItselfViewedOnceShown() {
        val viewed = mutableListOf<Any?>()
        val activity = activity()
        val view = ImageTextSnippetType70View(activity, interaction = object : ImageTextSnippetType70View.ImageTextSnippetType70Interaction {
            override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) {}
            override fun onItemViewed(data: Any?) { viewed.add(data) }
        })
        val data = ZV2ImageTextSnippetType70Data().apply { trackingDataList = listOf(TrackingData(tableName = "dish_impressions")) }
        view.setData(data)
        // setData comes before attachment. setContentView then attaches the view to the window,
        // and the report is expected by the time this returns, with no looper idling.
        activity.setContentView(view)

        assertSame(data, viewed.single())
    }

    @Test
    fun aType70FromTheServerKeepsItsTitleAndSubtitleInTheListForm() {
        // from converts the parsed V2ImageTextSnippetType70Data into the Z form that the view
        // binds, and title and subtitle must survive the conversion unchanged.
        val data = ZV2ImageTextSnippetType70Data.from(Gson().fromJson(
            """{"title":{"text":"Thali"},"subtitle":{"text":"Lunch"},"click_action":{"type":"deeplink"}}""",
            V2ImageTextSnippetType70Data::class.java
        ))

        assertEquals(listOf("Thali", "Lunch"), listOf(data.titleData?.text, data.subtitleData?.text))
    }

    @Test
    fun aConnectingLinkPillAddsItsAmountToTheTypedOne() {
        val view = ZConnectingLinkSnippetType1(activity())
        // The text field holds "1,200" with a grouping comma, and the single pill carries 500.
        val data = Gson().fromJson(
            """{"textfield":{"text":{"text":"1,200"}},"pills":[{"value":500}]}""",
            ConnectingLinkSnippetType1Data::class.java
        )
        view.setData(data)
        // The pill is handed to the view as if clicked. The view is expected to add its value to
        // the typed amount and write the sum back into the same data object.
        view.onTextSnippetType17ItemClicked(data.pillsData!!.single())

        // "1,200" read as 1200, plus 500, gives 1700, which is written without a grouping comma.
        assertEquals("1700", data.textFieldData?.text?.text)
    }
}
