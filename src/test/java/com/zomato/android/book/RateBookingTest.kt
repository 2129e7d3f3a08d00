/*
 * Checks that RateBookingViewModel reads a booking passed as the serializable extra
 * "booking_details" and builds its header and visit question from it. The booking has no question
 * from the server, so the screen's own text is used.
 */
package com.zomato.android.book

import android.os.Bundle
import com.google.gson.Gson
import com.zomato.android.book.models.UnratedBookingDetails
import com.zomato.android.book.nitro.ratebooking.RateBookingViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RateBookingTest {

    @Test
    fun aBookingHandedToTheRatingScreenBuildsItsQuestions() {
        val booking = Gson().fromJson(
            """{"order_id": "o-9", "restaurant": {"id": 7, "name": "Cafe Blue"}}""",
            UnratedBookingDetails::class.java
        )
        // putSerializable accepts only a Serializable, so UnratedBookingDetails must implement it
        // for this extra to compile.
        val extras = Bundle().apply { putSerializable("booking_details", booking) }

        val viewModel = RateBookingViewModel(extras, object : RateBookingViewModel.RateBookingNavigator {})

        assertEquals("Cafe Blue", viewModel.pageHeader.pageTitle)
        // Without the server's own question the screen asks its own.
        assertEquals("Did you visit the restaurant?", viewModel.visitQuestion.text)
    }
}
