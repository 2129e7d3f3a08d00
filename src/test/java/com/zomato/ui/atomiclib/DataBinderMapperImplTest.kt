/*
 * Checks the generated data-binding mapper for the button item layout. It must map the layout's
 * tag to its id, build the generated binding whose zButton field is the view inflated from that
 * layout, and return null for a layout it does not own, so other mappers can handle it.
 */
package com.zomato.ui.atomiclib

import android.app.Activity
import android.view.LayoutInflater
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.databinding.ItemResZbuttonGenericBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    @Test
    fun theButtonItemLayoutIsBoundByItsTagAndOtherLayoutsAreLeftToOtherMappers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before inflation so the layout's theme attributes resolve.
        activity.setTheme(R.style.AppTheme)
        val mapper = DataBinderMapperImpl()
        val root = LayoutInflater.from(activity).inflate(R.layout.item_res_zbutton_generic, null)

        // Tags take the form "layout/<name>_0", and the mapper turns such a tag back into the
        // layout id.
        assertEquals(R.layout.item_res_zbutton_generic, mapper.getLayoutId("layout/item_res_zbutton_generic_0"))
        val binding = mapper.getDataBinder(null, root, R.layout.item_res_zbutton_generic) as ItemResZbuttonGenericBindingImpl
        // The binding must hold the view that was inflated, not a copy of it.
        assertSame(root.findViewById(R.id.zButton), binding.zButton)
        // Another layout in the same app still gives null from this mapper.
        assertNull(mapper.getDataBinder(null, root, R.layout.layout_z_unlock_button))
    }
}
