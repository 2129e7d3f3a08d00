/*
 * Checks that ExpandableBanner starts collapsed and that a click on the banner expands it. Once
 * expanded, it shows the header title and the expanded content from ExpandableBannerViewData. Four
 * globals are set before the view is built: AtomicLibHost.application, ResourceUtils.context,
 * ChatUiKit.application and ChatUiKit.provider, the last being the app's ChatUiKitColorProvider.
 */
package com.zomato.chatsdk

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.app.ChatUiKitColorProvider
import com.zomato.chatsdk.chatuikit.data.ExpandableBannerViewData
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpandableBannerTest {

    @Test
    fun aTapOpensTheBannerToItsContent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AtomicLibHost.application = app
        ResourceUtils.context = app
        ChatUiKit.application = app
        ChatUiKit.provider = ChatUiKitColorProvider()
        val banner = ExpandableBanner(app)
        // The middle argument is null. As the assertions show, the first TextData fills
        // header_title and the third fills expanded_content.
        banner.setData(ExpandableBannerViewData(TextData("Refund started"), null, TextData("It reaches your bank in 5 days")))
        val expanded = banner.findViewById<View>(R.id.expanded_view)
        assertEquals(View.GONE, expanded.visibility)

        // The click goes to the banner root, not to a child view, so the root carries the expand
        // toggle.
        banner.performClick()

        assertEquals(View.VISIBLE, expanded.visibility)
        assertEquals("Refund started", banner.findViewById<TextView>(R.id.header_title).text.toString())
        assertEquals("It reaches your bank in 5 days", banner.findViewById<TextView>(R.id.expanded_content).text.toString())
    }
}
