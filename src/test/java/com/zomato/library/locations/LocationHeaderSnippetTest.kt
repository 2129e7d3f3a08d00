/*
 * Builds location views in a themed activity and drives them through their setters or renderer.
 * LocationSnippet's GPS-off tag must show its text, report one impression across repeated sets and
 * hide on null. Its default-icon flag must show the location icon font on the left action, with no
 * image. LocationSnippetInputType2VR must apply a text payload to the bound field's data and view
 * and clear that field's error.
 */
package com.zomato.library.locations

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.tabbed.location.LocationFlagConfigHolder
import com.zomato.android.zcommons.tabbed.location.LocationSnippet
import com.zomato.android.zcommons.tabbed.location.LocationSnippetData
import com.zomato.android.zcommons.tabbed.location.TagImpressionListener
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.library.locations.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2Data
import com.zomato.library.locations.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2VR
import com.zomato.library.locations.address.viewmodel.FormUpdate
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.lib.data.textfield.FormField
import com.zomato.ui.lib.data.textfield.TextFieldData
import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import com.zomato.commons.helpers.ResourceUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The location header of the home tabs (its GPS-off tag and flags) and the address form's second input row. */
@RunWith(RobolectricTestRunner::class)
class LocationHeaderSnippetTest {

    /**
     * Rebuilt in setUp before each test.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // Both hosts get the application context before the activity and any view are built.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        ResourceUtils.context = ApplicationProvider.getApplicationContext()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
    }

    @Test
    fun gpsOffTagShowsAndReportsItsImpressionOnce() {
        val seen = ArrayList<TagData>()
        val snippet = LocationSnippet(activity, trackingListener = object : TagImpressionListener {
            override fun onTagImpression(data: TagData) {
                seen.add(data)
            }
        })
        val data = LocationSnippetData(tagData = TagData(tagText = TextData("GPS is off")))

        snippet.setGPSOffTag(data)
        // The same data is set twice, and only one impression is expected.
        snippet.setGPSOffTag(data)

        assertEquals(1, seen.size)
        assertEquals(View.VISIBLE, snippet.locationTag!!.visibility)
        assertEquals("GPS is off", snippet.locationTag!!.text.toString())

        // Null hides the tag but leaves the view in place, so locationTag is still non-null.
        snippet.setGPSOffTag(null)
        assertEquals(View.GONE, snippet.locationTag!!.visibility)
    }

    @Test
    fun defaultIconFlagShowsTheLocationIconOnTheLeft() {
        val snippet = LocationSnippet(activity)
        // The left action is hidden until a flag asks for it.
        assertEquals(View.GONE, snippet.leftAction.visibility)

        snippet.setLocationSnippetFlags(LocationFlagConfigHolder.LOCATION_DEFAULT_ICON)

        assertEquals(View.VISIBLE, snippet.leftAction.visibility)
        // The icon is drawn as icon-font text, so the text is compared with the string resource
        // and the image view stays hidden.
        assertEquals(activity.getString(R.string.icon_font_location), snippet.leftActionIconFontView.text.toString())
        assertEquals(View.GONE, snippet.leftActionImage.visibility)
    }

    @Test
    fun aValueTheFormSetsFillsTheSecondRowsFieldAndClearsItsError() {
        // The field starts empty, and its id "flat" ties it to both the form field and the error
        // list.
        val field = TextFieldData().apply { id = "flat"; text = TextData("") }
        val data = LocationSnippetInputType2Data(
            titleData = TextData("Add flat number"),
            isExpanded = true,
            expandContainer = LocationSnippetInputType2Data.ExpandedContainer(
                listOf(FormField("textbox", "flat", null, null, field)),
                showErrorTextForIds = listOf("flat")
            )
        )
        val renderer = LocationSnippetInputType2VR()
        val holder = renderer.createViewHolder(FrameLayout(activity))
        // The full bind runs first, so the payload later updates a holder whose views already
        // exist.
        renderer.bindItem(data, holder)

        // TextIdUpdate carries the row index 0, the new text and the field id; the id picks which
        // field in the expanded container is updated.
        renderer.bindWithPayloads(data, holder, listOf(FormUpdate.TextIdUpdate(0, "12B", "flat")))

        // The value is written into the field's own TextData and into the on-screen input.
        assertEquals("12B", field.text.text)
        assertEquals("12B", holder.itemView.findViewById<ZTextInputField>(R.id.edit_text).inputText)
        // The error list is emptied of "flat", so the error for this field clears.
        assertEquals(emptyList<String>(), data.expandContainer!!.showErrorTextForIds)
        assertTrue(data.shouldNotifyTextChanged)
    }
}
