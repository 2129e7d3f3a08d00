/*
 * Checks the fallback colour of ErrorStateBannerView and its right-hand button. With no colour of
 * its own in ErrorStateBannerData, the background is sushi_red_600. The button passes the data
 * bound by setData to the ButtonClickListener. ChatUiKit.application is set before the view is
 * built.
 */
package com.zomato.chatsdk

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.ui.atomiclib.data.text.TextData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorStateBannerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun withoutItsOwnColourTheBannerIsRedAndItsButtonReportsTheBannerShown() {
        ChatUiKit.application = app
        val banner = ErrorStateBannerView(app)
        val reported = mutableListOf<ErrorStateBannerData>()
        banner.setInteraction(object : ErrorStateBannerView.ButtonClickListener {
            override fun onButtonClick(data: ErrorStateBannerData) { reported += data }
        })
        // The trailing nulls give the banner no colour of its own, which is the case the test name
        // covers. The leading 50 is passed by position and is not checked.
        val data = ErrorStateBannerData(50, TextData("No connection"), null, null, null)

        banner.findViewById<View>(R.id.right_banner_button).performClick()
        banner.setData(data)
        banner.findViewById<View>(R.id.right_banner_button).performClick()

        // The background is read as a ColorDrawable, so the banner's colour is set as a plain
        // colour drawable.
        assertEquals(ContextCompat.getColor(app, R.color.sushi_red_600), (banner.background as ColorDrawable).color)
        // A tap before any banner is set reports nothing.
        assertEquals(listOf(data), reported)
    }
}
