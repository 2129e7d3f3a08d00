/*
 * Renders the update banner row through its renderer's own createViewHolder and bindItem. It then
 * reads the text view from the holder's binding to check the text, the text colour and the
 * background colour.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.databinding.ResBannerItemTextBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ItemResBannerUpdateData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The restaurant page's update banner row. */
@RunWith(RobolectricTestRunner::class)
class ResBannerItemVRTest {

    @Test
    fun theBannerShowsItsTextInItsColours() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        // A set-up activity themed with AppTheme gives the row's layout a context to inflate in.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val renderer = ResBannerItemVR()
        val holder = renderer.createViewHolder(FrameLayout(activity))

        // Going by the assertions, the second argument becomes the background colour and the third
        // the text colour; the last argument is not checked here.
        renderer.bindItem(ItemResBannerUpdateData("Temporarily closed", Color.BLUE, Color.YELLOW, 13), holder)

        val binding = holder.binding as ResBannerItemTextBinding
        assertEquals("Temporarily closed", binding.textView.text.toString())
        assertEquals(Color.YELLOW, binding.textView.currentTextColor)
        assertEquals(Color.BLUE, (binding.textView.background as ColorDrawable).color)
    }
}
