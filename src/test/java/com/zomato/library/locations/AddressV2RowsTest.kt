/*
 * Builds two address-form rows in a themed activity. It checks that an AddressFieldViewHolder
 * whose enabled observer receives null locks its edit text and shows the disabled overlay. It also
 * checks that a LocationTagItemVH chip's selected state follows a picked-tag LiveData as that
 * value changes.
 */
package com.zomato.library.locations

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagWithSelection
import com.zomato.library.locations.address.v2.rv.AddressFieldViewHolder
import com.zomato.library.locations.address.v2.rv.LocationTagItemVH
import com.zomato.library.locations.address.v2.views.AddressFieldView
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The address form's rows: a field that the form disables, a "save as" chip that follows the picked tag. */
@RunWith(RobolectricTestRunner::class)
class AddressV2RowsTest {

    /**
     * Sets AtomicLibHost.application before building the activity, then themes the activity, for
     * each test that needs a host.
     */
    private fun activity(): AppCompatActivity {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
    }

    @Test
    fun aFieldWhoseEnabledStateIsUnknownIsLockedUnderItsOverlay() {
        val view = AddressFieldView(activity())
        val holder = AddressFieldViewHolder(view, null)
        // The observer is called directly with null, the unknown state, without any LiveData.
        holder.enabledObserver.onChanged(null)

        assertFalse(view.editAddress.editText.isFocusable)
        // Being unknown, the state is treated like disabled: the field is not focusable and the
        // overlay covers it.
        assertEquals(View.VISIBLE, view.disabledView.visibility)
    }

    @Test
    fun aTagChipShowsSelectedOnlyWhileItsOwnTagIsThePickedOne() {
        val activity = activity()
        val home = AddressTag("Home")
        val picked = MutableLiveData<AddressTag?>(home)
        val chip = LocationTagItemVH(activity, lifeCycleOwner = activity)
        // The chip's own tag is home, and picked starts on home, so it is selected from the first
        // bind.
        chip.setData(AddressTagWithSelection(home, picked, null))
        assertTrue(chip.toggleButton.getSelectedState())

        // Any other tag deselects the chip through the picked LiveData, without binding it again.
        picked.value = AddressTag("Work")
        assertFalse(chip.toggleButton.getSelectedState())
    }
}
