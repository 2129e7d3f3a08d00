/*
 * Binds the image collage view model to the generated snippet_image binding and gives it two
 * photos. It checks that only the first two of the four image slots are visible and the other two
 * are gone. It also checks that tapping the second slot reports the second photo's URL to the
 * listener.
 */
package com.zomato.ui.android

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.databinding.SnippetImageBindingImpl
import com.zomato.ui.android.snippets.ImageCollageView
import com.zomato.ui.android.snippets.ImageCollageViewModel
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A review's photo collage: one slot per photo, up to four, and a tap opens that photo. */
@RunWith(RobolectricTestRunner::class)
class ImageCollageTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun collageShowsASlotPerPhotoAndOpensTheTappedOne() {
        ResourceUtils.context = context
        val opened = mutableListOf<String?>()
        val vm = ImageCollageViewModel(object : ImageCollageView.Listener {
            override fun onViewAllClick() {}
            override fun onPhotoClick(photoDetails: ZPhotoDetails?) {
                opened.add(photoDetails?.url)
            }
        })
        // The binding is constructed directly over an inflated layout with no binding component.
        val binding = SnippetImageBindingImpl(null, LayoutInflater.from(context).inflate(R.layout.snippet_image, null))
        binding.setSnippetData(vm)
        // Setting photos alone does not redraw anything. notifyChange marks the bound expressions
        // dirty, and executePendingBindings applies them now instead of on a later frame.
        vm.photos = listOf("a", "b").map { Gson().fromJson("""{"url": "https://img.example/$it.jpg"}""", ZPhotoDetails::class.java) }
        vm.notifyChange()
        binding.executePendingBindings()

        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
            listOf(binding.image1, binding.image2, binding.image3, binding.image4).map { it.visibility })
        // Slot two shows index 1 of photos, so the b URL is the one reported.
        binding.image2.performClick()
        assertEquals(listOf("https://img.example/b.jpg"), opened)
    }
}
