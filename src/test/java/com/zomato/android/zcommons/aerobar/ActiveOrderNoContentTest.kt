/*
 * Checks what setActiveOrdersIfPresent of BackUpActiveOrderDBWrapper does to a NoContentView. It
 * expects the image to be shown, the container hidden, the image's horizontal bias set to 0.4 and
 * a single call to the communicator. The communicator is a Proxy that records each method name it
 * receives and returns null, so calls lists exactly which methods were invoked.
 */
package com.zomato.android.zcommons.aerobar

import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.aerobar.database.BackUpActiveOrderDBWrapper
import com.zomato.android.zcommons.init.CommonsInitializer
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ActiveOrderNoContentTest {

    @Test
    fun theNoContentViewShowsItsImageCentredLeftAndTheWrapperDismissesTheCommunicator() {
        val calls = mutableListOf<String>()
        FeedCommunicatorHolder.communicator = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(CommonsInitializer::class.java)
        ) { _, method, _ -> calls.add(method.name); null } as CommonsInitializer
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        // The view is inflated under a Material Components theme, and ResourceUtils resolves
        // resources through the same context.
        val context = ContextThemeWrapper(AtomicLibHost.application, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        ResourceUtils.context = context
        val view = NoContentView(context)

        BackUpActiveOrderDBWrapper(context).setActiveOrdersIfPresent(view, NoContentViewData(), 1)

        val image = view.findViewById<AppCompatImageView>(R.id.emptycase_no_content_image)
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ncv_ll_container).visibility)
        // A horizontal bias of 0.4 places the image slightly left of centre, where 0.5 would
        // centre it.
        assertEquals(0.4f, (image.layoutParams as ConstraintLayout.LayoutParams).horizontalBias)
        // Exactly one method, dismiss, reached the communicator.
        assertEquals(listOf("dismiss"), calls)
    }
}
