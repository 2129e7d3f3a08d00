/*
 * Parses location rows with Gson from snake_case JSON and binds them through their renderers or
 * views under a FrameLayout in a themed activity. Each test then taps a view or applies a payload
 * and records what the listener or interaction receives. Along the way it checks the wiring
 * between row data, view and screen: who gets a tap, and which views show or hide. It covers rows,
 * a section header, the instruction row, the address header binding, the search bar, the no-result
 * row, and listeners that route a tap through an int and the view. It also covers a stepper's max
 * count and an accordion's bottom button.
 */
package com.zomato.library.locations

import android.app.Activity
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.library.locations.address.snippets.locationheadertype1.LocationHeaderType1Data
import com.zomato.library.locations.address.snippets.locationheadertype1.LocationHeaderType1VR
import com.zomato.library.locations.address.snippets.locationheadertype1.LocationHeaderType1View
import com.zomato.library.locations.address.snippets.locationsnippettype1.LocationSnippetType1Data
import com.zomato.library.locations.address.snippets.locationsnippettype1.LocationSnippetType1VR
import com.zomato.library.locations.address.snippets.locationsnippettype1.LocationSnippetType1View
import com.zomato.library.locations.address.snippets.locationsnippettype2.LocationSnippetType2Data
import com.zomato.library.locations.address.snippets.locationsnippettype2.LocationSnippetType2VR
import com.zomato.library.locations.address.viewmodel.FormUpdate
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.library.locations.address.v2.views.LocationSearchInteraction
import com.zomato.library.locations.address.v2.views.LocationSearchView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.library.locations.address.v2.viewmodels.AddressViewModelBase
import com.zomato.library.locations.databinding.AddressHeaderBinding
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.commons.helpers.ResourceUtils
import org.junit.Assert.assertEquals
import com.zomato.library.locations.search.recyclerview.data.ErrorItemData
import com.zomato.library.locations.search.recyclerview.viewmodel.ErrorItemVM
import com.zomato.library.locations.search.recyclerview.views.ErrorItemView
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import org.junit.Assert.assertSame
import com.zomato.library.locations.address.activity.ClickActionListener
import com.zomato.library.locations.address.snippets.locationsnippettype2.ActionClickListener
import com.zomato.library.locations.databinding.LocationListBaseBinding
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4View
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerInteraction
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerSnippetType1
import com.zomato.library.locations.search.ui.ClickDispatcher
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.accordion.type2.AccordionType2ViewHolder
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The address screens' location rows: data read from the server's keys, shown, a tap reaching the screen. */
@RunWith(RobolectricTestRunner::class)
class LocationSnippetsTest {

    /**
     * Recreated in setUp, so each test creates its holders under a fresh, themed parent.
     */
    private lateinit var parent: FrameLayout
    /**
     * Data comes from JSON with the server's snake_case keys, so each parse also checks that the
     * data classes map those keys.
     */
    private val gson = Gson()

    @Before
    fun setUp() {
        // Both hosts get the application context before any view is inflated.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        ResourceUtils.context = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        parent = FrameLayout(activity)
    }

    @Test
    fun aLocationRowShowsItsTitleAndHandsTapsOnTheRowAndItsRightIconToTheScreen() {
        // The right icon carries a click action of type "deeplink", which the right-icon callback
        // is expected to receive.
        val data = gson.fromJson(
            """{"title":{"text":"Use current location"},"right_icon":{"code":"e900","click_action":{"type":"deeplink"}}}""",
            LocationSnippetType1Data::class.java
        )
        val rows = ArrayList<LocationSnippetType1Data>()
        val actions = ArrayList<ActionItemData>()
        // Each callback appends to its own list, so single() proves it fired exactly once and that
        // the other tap did not reach it.
        val renderer = LocationSnippetType1VR(object : LocationSnippetType1View.LocationSnippetType1Interaction {
            override fun onLocationSnippetType1ContainerClicked(data: LocationSnippetType1Data) { rows.add(data) }
            override fun onLocationSnippetType1RightIconClicked(actionData: ActionItemData) { actions.add(actionData) }
        })
        val holder = renderer.createViewHolder(parent)
        renderer.bindItem(data, holder)

        assertEquals("Use current location", holder.itemView.findViewById<ZTextView>(R.id.title).text.toString())
        // A tap on the row hands the whole data object to the screen, while a tap on the right
        // icon hands only that icon's click action.
        holder.itemView.performClick()
        holder.itemView.findViewById<android.view.View>(R.id.right_icon).performClick()
        assertSame(data, rows.single())
        assertEquals("deeplink", actions.single().actionType)
    }

    @Test
    fun aSectionHeaderShowsItsTitleAndHandsItsTapToTheScreen() {
        // Only a title is given; a tap on the header's root hands the same parsed object to the
        // interaction.
        val data = gson.fromJson("""{"title":{"text":"Saved addresses"}}""", LocationHeaderType1Data::class.java)
        val tapped = ArrayList<LocationHeaderType1Data>()
        val renderer = LocationHeaderType1VR(object : LocationHeaderType1View.Interaction {
            override fun onLocationHeaderType1Clicked(data: LocationHeaderType1Data) { tapped.add(data) }
        })
        val holder = renderer.createViewHolder(parent)
        renderer.bindItem(data, holder)

        assertEquals("Saved addresses", holder.itemView.findViewById<ZTextView>(R.id.title).text.toString())
        holder.itemView.performClick()
        assertSame(data, tapped.single())
    }

    @Test
    fun deliveryInstructionsFilledInTheFormShowUnderTheEditTitleOfTheAddressRow() {
        // Two titles for the two states, and a subtitle list whose ids are the keys that a
        // delivery-instructions payload uses.
        val data = gson.fromJson(
            """{"add_state_title":{"text":"Add instructions"},"edit_state_title":{"text":"Instructions"},
               "subtitle_list":[{"id":"avoid_calling","title":{"text":"Avoid calling"}},{"id":"leave_at_door","title":{"text":"Leave at door"}}]}""",
            LocationSnippetType2Data::class.java
        )
        val renderer = LocationSnippetType2VR()
        val holder = renderer.createViewHolder(parent)
        renderer.bindItem(data, holder)
        val title = holder.itemView.findViewById<ZTextView>(R.id.title)
        val instructions = holder.itemView.findViewById<LinearLayout>(R.id.instructions_container)
        assertEquals("Add instructions", title.text.toString())
        // No instructions are set yet, so the add title shows and the instructions container is
        // hidden.
        assertEquals(View.GONE, instructions.visibility)

        // Values are the strings "true" and "false". Only leave_at_door is "true", so only "Leave
        // at door" is listed, and the title switches to the edit title.
        renderer.bindWithPayloads(data, holder, listOf(FormUpdate.DeliveryInstructionsUpdate(0, mapOf("leave_at_door" to "true", "avoid_calling" to "false"))))
        assertEquals("Instructions", title.text.toString())
        // One icon and one text per instruction shown.
        assertEquals(listOf("Leave at door"), (0 until instructions.childCount).mapNotNull { (instructions.getChildAt(it) as? ZTextView)?.text?.toString() })
    }

    @Test
    fun theAddressHeaderShowsTheLocationAndATapOnItOrItsButtonAsksToChangeIt() {
        // The binding wraps an already-inflated view, with null as its first argument.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_location_header_v2, parent, false)
        val binding = AddressHeaderBinding(null, view)
        var changes = 0
        // A stub view model whose onClear counts calls, so the test can count the taps that ask to
        // change the location.
        binding.setViewModel(object : AddressViewModelBase {
            override val hint = MutableLiveData("Deliver here")
            override val queryText = MutableLiveData<String?>("12 Park Street")
            override val visibilityState = MediatorLiveData<Boolean>()
            override val placeholder = MutableLiveData("Home")
            override val dialogEvent = SingleLiveEvent<Unit>()
            override fun onClear() { changes++ }
        })
        // Data binding applies bound values lazily; this forces them in before the asserts read
        // the views.
        binding.executePendingBindings()
        assertEquals("12 Park Street", binding.bodyText.text.toString())
        assertEquals(View.GONE, binding.closeIcon.visibility)

        // A tap on the root view and one on the confirm button each reach onClear, so the count is
        // 2.
        view.performClick()
        binding.confirmButton.performClick()
        assertEquals(2, changes)
    }

    @Test
    fun theSearchBarOffersItsButtonOnlyWhenTheServerSendsOneAndItsTapReportsTheBar() {
        val tapped = ArrayList<LocationSearchViewData>()
        val bar = LocationSearchView(parent.context, null, object : LocationSearchInteraction {
            override fun onSearchViewClicked(data: LocationSearchViewData) { tapped.add(data) }
        })
        // With right_button present, the bar's edit text is enabled and the button shows; a tap on
        // it passes the same data object to the interaction.
        val withButton = gson.fromJson("""{"placeholder":{"text":"Search"},"right_button":{"text":"Change"}}""", LocationSearchViewData::class.java)
        bar.setData(withButton)
        assertTrue(bar.searchField.editText.isEnabled)
        assertEquals(View.VISIBLE, bar.rightButton.visibility)
        bar.rightButton.performClick()
        assertSame(withButton, tapped.single())

        // Without right_button, the edit text is disabled and the button is hidden.
        bar.setData(gson.fromJson("""{"placeholder":{"text":"Search"}}""", LocationSearchViewData::class.java))
        assertFalse(bar.searchField.editText.isEnabled)
        assertEquals(View.GONE, bar.rightButton.visibility)
    }

    @Test
    fun theNoResultRowHandedItsItemShowsTheErrorInPlaceOfTheQuery() {
        val row = ErrorItemView(parent.context)
        // error is true, so the row is expected to show its error group and the message "Not
        // found", not the query title "Park Street".
        val item = ErrorItemData().apply { error = true; title = "Park Street"; message = "Not found" }
        // Binding goes through RecyclerViewHolder with an ErrorItemVM, the same path the list
        // uses.
        RecyclerViewHolder<ErrorItemData, ErrorItemVM>(row, ErrorItemVM()).setData(item)
        assertEquals(View.GONE, row.queryText.visibility)
        assertEquals(View.VISIBLE, row.group.visibility)
        assertEquals("Not found", row.titleText.text.toString())
    }

    @Test
    fun aTapOnACheckBoxRowWhoseListenerIsItsClickActionTogglesItsBox() {
        val row = CheckBoxSnippetType4View(parent.context)
        // The listener is built from the row and an int; a tap on the row must check its box,
        // which starts unchecked.
        row.setOnClickListener(ClickActionListener(row, 26))
        row.performClick()
        assertTrue(row.checkBox.isChecked)
    }

    @Test
    fun aTapOnAHeaderBannerWhoseListenerIsItsClickActionTellsItsInteraction() {
        val told = ArrayList<CrystalHeaderBannerDataType1?>()
        val banner = CrystalHeaderBannerSnippetType1(parent.context, interaction = object : CrystalHeaderBannerInteraction {
            override fun onCrystalHeaderBannerClicked(data: CrystalHeaderBannerDataType1?) { told.add(data) }
        })
        val data = CrystalHeaderBannerDataType1()
        banner.setData(data)
        // The listener is built from the banner and an int; a tap must pass the data last set on
        // the banner, by identity, to the interaction.
        banner.setOnClickListener(ClickActionListener(banner, 27))
        banner.performClick()
        assertSame(data, told.single())
    }

    @Test
    fun aStepperTapBelowItsMaxStepsUpAndAtItsMaxTellsOfTheFailure() {
        // With maxCount 2 and a count that starts from zero, taps go 0 to 1 and 1 to 2. The third
        // tap is at the max, so it fails, the count stays 2, and onIncrementFail is called.
        val stepper = ZStepperV2(parent.context).apply { maxCount = 2 }
        val told = ArrayList<String>()
        stepper.stepperInterface = object : ZStepper.StepperInterface {
            override fun onIncrement() { told.add("up") }
            override fun onDecrement() { told.add("down") }
            override fun onIncrementFail() { told.add("at max") }
            override fun onDecrementFail() { told.add("down failed") }
        }
        // The stepper is reached through ActionClickListener and an int, not through its own
        // buttons.
        val tap = ActionClickListener(stepper, 18)
        repeat(3) { tap.onClick(stepper) }
        assertEquals(2, stepper.count)
        assertEquals(listOf("up", "up", "at max"), told)
    }

    @Test
    fun theNewUserPagesBindingHoldsItsBottomContainer() {
        val binding = LocationListBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The binding's bottomContainer field must be the very view with id bottom_container
        // inside its root.
        assertSame(binding.root.findViewById<View>(R.id.bottom_container), binding.bottomContainer)
    }

    @Test
    fun aTapOnAnAccordionsBottomButtonHandsItsActionToTheScreen() {
        val actions = ArrayList<ActionItemData?>()
        // The toggle callback is ignored; only button taps are recorded.
        val accordion = AccordionType2ViewHolder(parent.context, interaction = object : AccordionType2ViewHolder.Interaction {
            override fun onAccordionType2Toggled(data: AccordionType2Data) {}
            override fun onAccordionType2ButtonClicked(clickAction: ActionItemData?) { actions.add(clickAction) }
        })
        val action = ActionItemData("deeplink")
        accordion.setData(AccordionType2Data(bottomButton = ButtonData(text = "View all", clickAction = action)))

        // The dispatcher is built from an int and the accordion; its click must pass the bottom
        // button's click action, by identity, to the interaction.
        ClickDispatcher(16, accordion).onClick(accordion)
        assertSame(action, actions.single())
    }
}
