/*
 * Builds the view tree LocationSnippetViewHolder needs by hand, using the ids it is bound with: a
 * check box inside its container row, and a button. The test binds CartLocationData parsed from
 * JSON, clicks the row and then the button. It checks that the check box is ticked and that the
 * listener got the primary action once. The activity is themed before any atomic-lib view is
 * created.
 */
package com.zomato.android.zcommons.location

import android.app.Activity
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The cart's delivery location row: a tap on its check box row flips the box, its button hands its action on. */
@RunWith(RobolectricTestRunner::class)
class LocationSnippetViewHolderTest {

    @Test
    fun theCheckBoxFlipsAndTheButtonHandsItsClickActionToTheListener() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // The views carry the same ids the holder is given; the check box has to sit inside the
        // row that receives the click.
        val root = FrameLayout(activity)
        val row = FrameLayout(activity).apply { id = R.id.bottom_checkbox_container }
        row.addView(ZCheckBox(activity).apply { id = R.id.checkbox })
        root.addView(row)
        root.addView(ZButton(activity).apply { id = R.id.button })
        // Collects every action passed to the listener, so the single() check below also catches
        // duplicate calls.
        val actions = ArrayList<ActionItemData?>()
        val holder = LocationSnippetViewHolder(root, object : LocationSnippetViewHolder.SnippetActionListener {
            override fun onActionItemClick(actionItemData: ActionItemData?) { actions.add(actionItemData) }
        })
        // Gson maps the snake_case keys; the empty bottom_checkbox_container object is present but
        // sets no fields.
        val data = Gson().fromJson(
            """{"primary_action":{"text":"Change","click_action":{"type":"deeplink"}},"bottom_checkbox_container":{}}""",
            CartLocationData::class.java
        )
        holder.bind(data)

        // The click lands on the container row, not on the box itself.
        row.performClick()
        assertTrue(holder.checkBox.isChecked)
        // button is nullable on the holder, so !! makes the test fail if it was not found.
        holder.button!!.performClick()
        // single() requires exactly one action, and its type must be "deeplink", as in the JSON.
        assertEquals("deeplink", actions.single()?.actionType)
    }
}
