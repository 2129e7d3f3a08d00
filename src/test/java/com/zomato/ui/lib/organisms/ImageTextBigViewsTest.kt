/*
 * Robolectric tests for a range of image-text snippet views. Each test builds a snippet on a
 * themed Activity, binds data from constructors or Gson-parsed JSON, then checks rendered text,
 * visibility, alpha and enabled state, or which callback a tap reaches and with which object.
 * Several tests bind the same view twice to check that a rebind replaces what the previous data
 * set up: a countdown timer, a click listener, or a stepper callback. Two tests call shared
 * helpers, ActionRunnable and ImageTextType37ClickListener, directly with a snippet and an integer
 * instead of going through a tap.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetViewType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ActionRunnable
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextType37ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.V2ImageTextSnippetType7View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.V2ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.V2ImageTextSnippetView
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.GlobalTimer
import com.zomato.ui.lib.organisms.snippets.ratingSnippet.type1.RatingSnippetType1
import com.zomato.ui.lib.organisms.snippets.ratingSnippet.type1.ZRatingSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13.ZV3ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13.ZV3ImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13.ZV3ImageTextSnippetType13Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetType30View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.ZV3ImageTextSnippetType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type47.V3ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type47.V3ImageTextSnippetView47
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.ZV3ImageTextSnippetType54
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ImageTextBigViewsTest {

    /**
     * Rebuilt in setUp for every test, so views and listeners never leak from one test into the
     * next.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // Set before any library view is constructed; the Activity is themed afterwards so views
        // inflated later resolve against AppTheme.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
    }

    /**
     * findViewById's result is dereferenced directly, so a missing id fails with a
     * NullPointerException instead of yielding an empty string.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun aType14CardShowsOnlyItsBoundTitle() {
        val view = ImageTextSnippetViewType14(activity)
        view.setData(ImageTextSnippetDataType14(title = TextData("Paneer tikka")))
        // Direct children are scanned instead of using findViewById, because findViewById returns
        // only the first match and would hide a second visible child that reuses the title id.
        val titles = (0 until view.childCount).map { view.getChildAt(it) }
            .filter { it.id == R.id.title && it.visibility == View.VISIBLE }
            .map { (it as TextView).text.toString() }

        // A list of exactly one entry fails both when the bound title is missing and when another
        // title view is left visible.
        assertEquals(listOf("Paneer tikka"), titles)
    }

    @Test
    fun aType53CardShowsItsTextsAndReportsItsTapThroughTheHeaderListener() {
        // Records every tap so that single() below can reject both a missing report and a doubled
        // one.
        val taps = mutableListOf<V2ImageTextSnippetDataType53?>()
        val snippet = ZV2ImageTextSnippetType53(activity, interaction = object : ZV2ImageTextSnippetType53.Interaction {
            override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?) { taps.add(data) }
        })
        val data = Gson().fromJson(
            """{"title":{"text":"Happy hours"},"subtitle":{"text":"Till 7 pm"},"subtitle3":{"text":"On drinks"},
            "button":{"text":"Book"}}""",
            V2ImageTextSnippetDataType53::class.java
        )
        snippet.setData(data)

        assertEquals("Happy hours", text(snippet, R.id.title))
        assertEquals("Till 7 pm", text(snippet, R.id.subtitle))
        assertEquals("On drinks", text(snippet, R.id.subtitle3))
        // The button label is read through the buttontext id, not the button id.
        assertEquals("Book", text(snippet, R.id.buttontext))
        snippet.performClick()
        // The callback must receive the very object passed to setData, not a copy rebuilt from it.
        assertSame(data, taps.single())
    }

    @Test
    fun aType53CardBoundAgainNoLongerFollowsItsOldTimer() {
        val snippet = ZV2ImageTextSnippetType53(activity)
        val gson = Gson()
        // This binding starts a countdown that the test later looks up in GlobalTimer.timers under
        // the identification id "old".
        snippet.setData(gson.fromJson("""{"identification":{"id":"old"},"left_timer":{"start_time":7200,"end_time":0,"text":{"text":""}}}""", V2ImageTextSnippetDataType53::class.java))
        // Rebinding under the id "new" registers a second timer, so both entries are present in
        // the shared map.
        snippet.setData(gson.fromJson("""{"identification":{"id":"new"},"left_timer":{"start_time":120,"end_time":0,"text":{"text":""}}}""", V2ImageTextSnippetDataType53::class.java))
        // Only the old card's timer runs on; its ticks must not reach the card bound again.
        GlobalTimer.timers["new"]?.cancel()
        // Runs every task currently due on the main looper, so any pending tick of the "old" timer
        // fires at this point.
        ShadowLooper.idleMainLooper()
        // GlobalTimer.timers is reached statically, so a timer left running would outlive this
        // test; it is cancelled only after the looper has run its tick.
        GlobalTimer.timers["old"]?.cancel()

        // Both bindings carry an empty timer text, so the left tag is expected to stay empty if no
        // tick from the old timer reaches the rebound view.
        assertEquals("", snippet.findViewById<ZImageTagView>(R.id.leftTag).text.text.toString())
    }

    @Test
    fun anInactiveType53CardIsGreyedAndDisabled() {
        val snippet = ZV2ImageTextSnippetType53(activity)
        snippet.setData(Gson().fromJson("""{"title":{"text":"Sold out"},"is_inactive":true}""", V2ImageTextSnippetDataType53::class.java))

        val root = snippet.findViewById<View>(R.id.root)
        // is_inactive is expected to dim the whole root to half opacity and to disable it, not
        // just individual children.
        assertEquals(0.5f, root.alpha)
        assertFalse(root.isEnabled)
    }

    @Test
    fun aV3Type6ButtonReportsItsActionWithTheBoundDataAndWithoutOneTakesNoTaps() {
        val taps = mutableListOf<Pair<ActionItemData, V3ImageTextSnippetType6Data>>()
        val snippet = V3ImageTextSnippetType6View(activity, interaction = object : V3ImageTextSnippetType6View.ButtonClickListener {
            override fun onV3ImageTextSnippetType6ButtonClicked(actionItemData: ActionItemData, data: V3ImageTextSnippetType6Data) {
                taps.add(actionItemData to data)
            }
        })
        val data = Gson().fromJson(
            """{"title":{"text":"Gold"},"button":{"text":"Join","click_action":{"type":"open_gold"}},
            "bottom_container":{"title":{"text":"Free dessert"}}}""",
            V3ImageTextSnippetType6Data::class.java
        )
        snippet.setData(data)

        assertEquals("Gold", text(snippet, R.id.title))
        assertEquals("Join", text(snippet, R.id.button_tv))
        assertEquals("Free dessert", text(snippet, R.id.bottom_container_title))
        // The click is wired on the container around the button, not on the button text view read
        // above.
        val button = snippet.findViewById<View>(R.id.bottom_button_container)
        button.performClick()
        // actionType is expected to carry the JSON "type" of the button's click_action.
        assertEquals("open_gold", taps.single().first.actionType)
        // The second element must be the bound data object itself, so the receiver can tell which
        // card's button was pressed.
        assertSame(data, taps.single().second)

        // Rebinding reuses the same view, so the container found before still refers to the
        // button; without a click_action it is expected to lose its earlier listener.
        snippet.setData(Gson().fromJson("""{"button":{"text":"Join"}}""", V3ImageTextSnippetType6Data::class.java))
        assertFalse(button.hasOnClickListeners())
    }

    @Test
    fun aV3Type43CheckBoxThatGatesEditingReportsItsToggle() {
        val toggles = mutableListOf<Boolean>()
        val snippet = ZV3ImageTextSnippetType43(activity, interaction = object : ZV3ImageTextSnippetType43.InteractionListener {
            override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(keyboardAction: Boolean) {}
            override fun onZV3ImageTextSnippetType43TitleClicked(actionItemData: ActionItemData) {}
            override fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, data: V3ImageTextSnippetDataType43) { toggles.add(isChecked) }
            override fun onZV3ImageTextSnippetType43FocusChanged(hasFocus: Boolean, data: V3ImageTextSnippetDataType43) {}
            override fun onErrorStateChanged(isError: Boolean) {}
        })
        // The checkbox starts unchecked, so one click should flip it to checked.
        snippet.setData(Gson().fromJson(
            """{"title":{"text":"Tip your server"},"auto_suggestions_disabled":true,"checkbox":{"is_checked":false}}""",
            V3ImageTextSnippetDataType43::class.java
        ))

        assertEquals("Tip your server", text(snippet, R.id.title))
        snippet.findViewById<ZCheckBox>(R.id.check_box).performClick()
        // A single true entry means the click was reported once, with the new state and not the
        // old one.
        assertEquals(listOf(true), toggles)
    }

    @Test
    fun aV3Type43AmountBelowItsMinimumKeepsItsDigitsWhileItIsTyped() {
        val snippet = ZV3ImageTextSnippetType43(activity)
        // The field gets a "₹" prefix and a minimum of 50, which the first digit typed is below.
        snippet.setData(Gson().fromJson(
            """{"text_field":{"pre_textfield_text":{"text":"₹"},"min_value_limit":{"amount":50}}}""",
            V3ImageTextSnippetDataType43::class.java
        ))
        val field = snippet.findViewById<ZTextInputField>(R.id.text_input_field_layout).editText

        // Worked case: "5" is below the minimum of 50, yet the field must keep it, with the
        // prefix, as "₹5".
        field.append("5")
        assertEquals("₹5", field.text.toString())
        field.append("0")
        // Appending "0" gives 50, the minimum itself, shown as "₹50".
        assertEquals("₹50", field.text.toString())
    }

    @Test
    fun aV3Type30StepperTappedAfterANullRebindReportsNothingAndDoesNotCrash() {
        val steps = mutableListOf<Boolean>()
        val snippet = V3ImageTextSnippetType30View(activity, interaction = object : V3ImageTextSnippetType30View.Interaction {
            override fun onV3ImageTextSnippetType30Clicked(data: V3ImageTextSnippetDataType30, isBackground: Boolean) {}
            override fun onV3ImageTextSnippetType30StepperClicked(data: V3ImageTextSnippetDataType30, shouldIncrement: Boolean) { steps.add(shouldIncrement) }
            override fun onV3ImageTextSnippetType30Decremented(data: V3ImageTextSnippetDataType30) {}
            override fun onV3ImageTextSnippetType30IncrementFailed(data: V3ImageTextSnippetDataType30) {}
            override fun onV3ImageTextSnippetType30RightButtonClicked(data: V3ImageTextSnippetDataType30) {}
            override fun onV3ImageTextSnippetType30LeftButtonClicked(data: V3ImageTextSnippetDataType30) {}
        })
        snippet.setData(Gson().fromJson("""{"title":{"text":"Dal makhani"},"stepper":{"count":0}}""", V3ImageTextSnippetDataType30::class.java))
        // The !! throws if ZStepper has no inner stepper, which fails the test before any
        // increment happens.
        val stepper = snippet.findViewById<ZStepper>(R.id.stepper).stepperV2!!
        // With count 0, incrementing reports shouldIncrement = true once.
        stepper.increment()
        // After binding null, the stepper keeps its listener but the view has no data to report.
        snippet.setData(null)
        stepper.increment()

        // Only the first increment is reported, so the second one neither calls back with stale
        // data nor throws.
        assertEquals(listOf(true), steps)
    }

    @Test
    fun aV3Type54CardShowsItsBottomTextsAndReportsItsTapAction() {
        val taps = mutableListOf<ActionItemData>()
        val snippet = ZV3ImageTextSnippetType54(activity, interaction = object : ZV3ImageTextSnippetType54.Interaction {
            override fun onV3ImageTextSnippetType54ButtonClicked(clickAction: ActionItemData) { taps.add(clickAction) }
        })
        snippet.setData(Gson().fromJson(
            """{"click_action":{"type":"open_dish"},"bottom_container":{"title":{"text":"Paneer tikka"},
            "subtitle1":{"text":"Starters"}}}""",
            V3ImageTextSnippetDataType54::class.java
        ))

        assertEquals("Paneer tikka", text(snippet, R.id.title))
        assertEquals("Starters", text(snippet, R.id.subtitle1))
        snippet.performClick()
        // The tap on the root reports the top-level click_action, not anything from the bottom
        // container.
        assertEquals("open_dish", taps.single().actionType)
    }

    @Test
    fun aV3Type13CardShowsItsTitlesAndReportsItsTapAction() {
        val taps = mutableListOf<ActionItemData?>()
        val snippet = ZV3ImageTextSnippetType13(activity, interaction = object : ZV3ImageTextSnippetType13Interaction {
            override fun onZV3ImageTextSnippetType13Click(clickAction: ActionItemData?) { taps.add(clickAction) }
        })
        snippet.setData(Gson().fromJson(
            """{"title":{"text":"Weekend brunch"},"right_title1":{"text":"40% off"},"click_action":{"type":"open_offer"}}""",
            ZV3ImageTextSnippetDataType13::class.java
        ))

        assertEquals("Weekend brunch", text(snippet, R.id.title))
        // right_title1 in the JSON maps to the right_title_1 view id.
        assertEquals("40% off", text(snippet, R.id.right_title_1))
        snippet.performClick()
        // The callback takes a nullable action, so taps.single() is null-checked before reading
        // actionType.
        assertEquals("open_offer", taps.single()?.actionType)
    }

    @Test
    fun theMergedRunnableShowsARatingSnippetsBoundTitleAgain() {
        val snippet = RatingSnippetType1(activity)
        snippet.setData(Gson().fromJson("""{"z_title":{"text":"Rate your meal"}}""", ZRatingSnippetType1Data::class.java))
        val title = snippet.findViewById<TextView>(R.id.title)
        // The title is cleared by hand, so any text it shows afterwards must come from the bound
        // data.
        title.text = ""

        // Runs the runnable synchronously with this snippet and the integer 6; the assertion
        // expects it to rewrite the title from the snippet's data.
        ActionRunnable(snippet, 6).run()
        assertEquals("Rate your meal", title.text.toString())
    }

    @Test
    fun aV2Type57CardShowsItsTitleAndSubtitleAndNoTagWithoutOne() {
        // A null interactionListener is accepted, so this binding exercises rendering alone.
        val snippet = V2ImageTextSnippetView(activity, interactionListener = null)
        snippet.setData(Gson().fromJson(
            """{"title":{"text":"Cafe Lota"},"subtitle":{"text":"Crafts Museum"}}""",
            V2ImageTextSnippetDataType57::class.java
        ))

        assertEquals("Cafe Lota", text(snippet, R.id.title))
        assertEquals("Crafts Museum", text(snippet, R.id.subtitle))
        // No tag or action data is bound, so the action container is expected to be GONE and not
        // merely empty.
        assertEquals(View.GONE, snippet.findViewById<View>(R.id.action_container).visibility)
    }

    @Test
    fun aV2Type57CardWithoutACarouselShowsItsImage() {
        val snippet = V2ImageTextSnippetView(activity, interactionListener = null)
        snippet.setData(Gson().fromJson(
            """{"title":{"text":"Cafe Lota"},"image":{"url":"https://example.com/lota.jpg"}}""",
            V2ImageTextSnippetDataType57::class.java
        ))

        // With no carousel data in the JSON, the single image view is expected to be the one
        // shown.
        assertEquals(View.VISIBLE, snippet.findViewById<View>(R.id.image).visibility)
    }

    @Test
    fun theMergedType37ListenerHandsAV3Type47TapItsActionAndNullWithoutOne() {
        val taps = mutableListOf<ActionItemData?>()
        val snippet = V3ImageTextSnippetView47(activity, interaction = object : V3ImageTextSnippetView47.Interaction {
            override fun onV3Type47Clicked(item: ActionItemData?) { taps.add(item) }
        })
        // The listener is created before any data is bound, so what it reports must be read from
        // the snippet at click time.
        val listener = ImageTextType37ClickListener(snippet, 24)
        snippet.setData(Gson().fromJson("""{"click_action":{"type":"open_offer"}}""", V3ImageTextSnippetDataType47::class.java))
        // The first click reports the "open_offer" action of the data bound just before it.
        listener.onClick(snippet)
        snippet.setData(Gson().fromJson("""{}""", V3ImageTextSnippetDataType47::class.java))
        // After rebinding with an empty object there is no click_action, so the same listener
        // reports null.
        listener.onClick(snippet)

        // The nullable map turns the null action into a null entry, so the expected list records
        // both clicks in order.
        assertEquals(listOf("open_offer", null), taps.map { it?.actionType })
    }

    @Test
    fun aV2Type7TileShowsItsTitleAndReportsItsTap() {
        val taps = mutableListOf<ZV2ImageTextSnippetDataType7?>()
        val snippet = V2ImageTextSnippetType7View(activity, interaction = object : ImageTextSnippetInteraction {
            override fun onImageTextType7V2Click(type: ZV2ImageTextSnippetDataType7?) { taps.add(type) }
        })
        // bg_circle true is expected to make the circle view visible.
        val data = Gson().fromJson("""{"title":{"text":"Desserts"},"bg_circle":true}""", ZV2ImageTextSnippetDataType7::class.java)
        snippet.setData(data)

        assertEquals("Desserts", text(snippet, R.id.title))
        assertEquals(View.VISIBLE, snippet.findViewById<View>(R.id.circle).visibility)
        snippet.performClick()
        // assertSame requires the tap to hand back the exact data instance passed to setData.
        assertSame(data, taps.single())
    }
}
