package com.zomato.android.zcommons.anim

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.a_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.lang.ref.WeakReference

/** The dine action's progress: a tap on cancel stops it, tells the page it was cancelled and never that it finished. */
@RunWith(RobolectricTestRunner::class)
class DineActionProgressViewTest {

    @Test
    fun cancellingTheProgressRunsOnlyTheCancelAction() {
        a_2.a = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val cancel = ZButton(activity)
        val progressBar = ZProgressBar(activity)
        val events = ArrayList<String>()
        val view = DineActionProgressView(
            WeakReference(ZTextView(activity)), WeakReference(progressBar), WeakReference(cancel),
            WeakReference(View(activity)), WeakReference(View(activity))
        )

        view.bind(
            DineActionProgressData(
                100, 10, 5000L, ZTextData.create(13, TextData("Booking your table")), ButtonData(),
                ColorData("red", "500"), ColorData("red", "300"),
                { events.add("finished") }, { events.add("cancelled") }
            )
        )
        // the progress starts once the cancel row has faded in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        cancel.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000))

        assertEquals(100, progressBar.max)
        assertEquals(listOf("cancelled"), events)
    }
}
