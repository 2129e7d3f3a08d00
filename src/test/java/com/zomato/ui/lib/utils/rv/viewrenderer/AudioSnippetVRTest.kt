/*
 * Builds an audio row through AudioSnippetVR and checks that it binds the data into the
 * record-and-play pill. It also checks that a click on the pill reaches the page's
 * onAudioPillClick. The renderer's other collaborators are proxies that do nothing, so only the
 * page interaction is observed.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInstructionCallbacks
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A form's audio instruction row is the record-and-play pill; a tap on it reaches the page. */
@RunWith(RobolectricTestRunner::class)
class AudioSnippetVRTest {
    /**
     * Creates a JDK dynamic proxy for interface T whose every method returns null, so callbacks
     * the renderer may make have no effect. The reified T supplies the class object at runtime. A
     * method with a primitive return type would throw when null is unboxed.
     */
    private inline fun <reified T> nothingDone(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun anAudioRowShowsThePillAndATapReachesThePage() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        // Each tap appends its item, so both the count and the payload can be checked.
        val tapped = mutableListOf<LocationAudioData?>()
        val page = object : UILibBaseSnippetInteractionProvider {
            override fun onAudioPillClick(item: LocationAudioData?) {
                tapped += item
            }
        }
        // The trailing lambda and the null argument are left empty; only the page object records
        // anything.
        val renderer = AudioSnippetVR(nothingDone<AudioInstructionCallbacks>(), nothingDone<AudioPlayerController>(), activity, null, page) {}
        // The FrameLayout only serves as the parent handed to createViewHolder.
        val holder = renderer.createViewHolder(FrameLayout(activity))
        val data = LocationAudioData(title = TextData("Record instructions"))
        renderer.bindItem(data, holder)

        // The cast requires the holder's item view to be the pill itself, not a wrapper around it.
        val pill = holder.itemView as AudioInstructionPillView
        assertSame(data, pill.data)
        pill.performClick()
        // Exactly one tap, carrying the same data object that was bound.
        assertEquals(listOf(data), tapped)
    }
}
