/*
 * Checks that a lifecycle observer forwards an activity's lifecycle events to the views registered
 * with it. The test gives the observer a weak reference to the activity's lifecycle and adds it as
 * an observer. It registers one recording listener twice, through both register and attach, then
 * walks the activity from create to destroy. It expects each event once, in order, and the
 * observer's lifecycle reference to be cleared after destroy.
 */
package com.zomato.ui.atomiclib

import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.LifecycleEventListener
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class ZLifecycleObserverTest {

    private class Recorder : LifecycleEventListener {
        val events = ArrayList<String>()
        override fun onStart() { events.add("start") }
        override fun onResume() { events.add("resume") }
        override fun onPause() { events.add("pause") }
        override fun onStop() { events.add("stop") }
        override fun onDestroy() { events.add("destroy") }
    }

    @Test
    fun registeredViewsFollowTheScreenUntilItIsDestroyed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        // Set before create() so the theme is already in place when the activity builds its
        // content.
        activity.setTheme(R.style.AppTheme)
        val observer = ZLifecycleObserver()
        val lifecycle = activity.lifecycle
        observer.lifecycleRef = WeakReference(lifecycle)
        lifecycle.addObserver(observer)
        val view = Recorder()
        observer.register(view)
        // A second registration of the same view is not a second listener.
        observer.attach(view)

        controller.create().start().resume().pause().stop().destroy()

        // Had the second registration added another listener, every event would appear twice in
        // this list.
        assertEquals(listOf("start", "resume", "pause", "stop", "destroy"), view.events)
        assertEquals(null, observer.lifecycleRef)
    }
}
