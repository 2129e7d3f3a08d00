/*
 * Binds an AddressTagView to a tag field whose picked tag starts empty and checks that the row's
 * highlight (error) view is visible, then that it hides once a tag is set on the picked LiveData.
 */
package com.zomato.library.locations

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagField
import com.zomato.library.locations.address.v2.rv.AddressTagView
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The address tag row: its error line shows while no valid tag is picked. */
@RunWith(RobolectricTestRunner::class)
class AddressTagRowTest {

    @Test
    fun theErrorLineShowsWhileTheTagsAreInvalidAndGoesOnceATagIsPicked() {
        // Set before the activity or any view is built.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .apply { setTheme(R.style.AppTheme) }
        val picked = MutableLiveData<AddressTag?>()
        val row = AddressTagView(activity, lifecycleOwner = activity)
        // picked holds no value yet, and this is the state under which the highlight is expected
        // to show, even though one tag is marked default.
        row.setData(
            AddressTagField(
                listOf(AddressTag("Home", value = "home"), AddressTag("Other", default = true, value = "other")),
                picked, null, MutableLiveData(true), errorMessage = "Pick a tag"
            )
        )
        assertEquals(View.VISIBLE, row.highlightView.visibility)

        // setValue on the main thread reaches the resumed activity's observers at once, so the row
        // updates before the next assert.
        picked.value = AddressTag("Home", value = "home")
        assertEquals(View.GONE, row.highlightView.visibility)
    }
}
