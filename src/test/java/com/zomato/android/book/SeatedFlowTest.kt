/*
 * Checks that SeatedFlowViewModel builds its header, prompt and action label from a UserSeated
 * passed as the "user_seated" extra. It also checks how the prompt's buttons are captioned when
 * the prompt lists only one.
 */
package com.zomato.android.book

import android.os.Bundle
import com.google.gson.Gson
import com.zomato.android.book.models.UserSeated
import com.zomato.android.book.nitro.seatedflow.SeatedFlowViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeatedFlowTest {

    @Test
    fun aHandedSeatedBookingAsksItsPrompt() {
        val seated = Gson().fromJson(
            """{"order_id": 12, "restaurant": {"id": 7, "name": "Cafe Blue"},
               "seated_prompt": {"feedback_description": "Were you seated?"}}""",
            UserSeated::class.java
        )
        val extras = Bundle().apply { putSerializable("user_seated", seated) }

        // The view model is built with null as its second argument, so it has nothing to call back
        // into.
        val viewModel = SeatedFlowViewModel(extras, null)

        assertEquals("Cafe Blue", viewModel.pageHeader.pageTitle)
        assertEquals("Were you seated?", viewModel.feedbackPrompt.text)
        // The action label is fixed text; it does not come from the JSON.
        assertEquals("VIEW BOOKING DETAILS", viewModel.actionLabel)
    }

    @Test
    fun aPromptWithOneButtonCaptionsOnlyTheYes() {
        val seated = Gson().fromJson(
            """{"order_id": 12, "restaurant": {"id": 7, "name": "Cafe Blue"},
               "seated_prompt": {"feedback_description": "Were you seated?", "feedback_buttons": [{"button_text": "Yes"}]}}""",
            UserSeated::class.java
        )
        val extras = Bundle().apply { putSerializable("user_seated", seated) }

        val viewModel = SeatedFlowViewModel(extras, null)

        // With a single button, that button's text becomes the primary caption. The secondary
        // caption is the empty string, not null.
        assertEquals("Yes", viewModel.feedbackPrompt.primaryText)
        assertEquals("", viewModel.feedbackPrompt.secondaryText)
    }
}
