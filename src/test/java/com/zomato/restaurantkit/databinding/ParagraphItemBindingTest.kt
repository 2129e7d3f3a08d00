/*
 * Checks that the paragraph row's binding, given a view model and then an item, writes the item's
 * texts into the inflated layout. The test sets the library and resource contexts, themes an
 * activity, inflates and binds the layout, attaches the view model, sets the item, flushes the
 * binding and then reads the views.
 */
package com.zomato.restaurantkit.databinding

import android.app.Activity
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TextDataExtended
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ParagraphItemVM
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import com.zomato.commons.helpers.ResourceUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The restaurant page's paragraph row: its binding shows the row its view model holds. */
@RunWith(RobolectricTestRunner::class)
class ParagraphItemBindingTest {

    @Test
    fun theBindingShowsTheTitleAndDescriptionOfTheRow() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        ResourceUtils.context = ApplicationProvider.getApplicationContext()
        // The theme is set before inflating so that views inflated from this activity resolve the
        // app theme's attributes.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val binding = ParagraphItemBinding.bind(LayoutInflater.from(activity).inflate(R.layout.paragraph_item_layout, null))
        val vm = ParagraphItemVM()
        binding.setViewModel(vm)

        // The item arrives after the view model is attached, so this checks that a later item
        // still reaches the views.
        vm.setItem(ParagraphVRData(titleData = TextDataExtended(TextData("Our story")), descriptionData = TextDataExtended(TextData("Since 1998"))))
        // executePendingBindings applies the queued binding updates now, so the views are read
        // after the item's texts are written.
        binding.executePendingBindings()

        // The title is expected in footerView and the description in titleView, and these two
        // asserts fix that pairing.
        assertEquals("Our story", binding.footerView.text.toString())
        assertEquals("Since 1998", binding.titleView.text.toString())
    }
}
