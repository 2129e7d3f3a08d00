/*
 * Forwards a view's global visible rectangle to the channel on each layout change, skipping passes
 * where all four edges are unchanged.
 */
package androidx.activity

import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.channels.SendChannel

class ViewBoundsListener(val rectCallback: SendChannel<Rect>) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, i: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int, i8: Int) {
        if (i == i5 && i3 == i7 && i2 == i6 && i4 == i8) {
            return
        }
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        rectCallback.trySend(rect)
    }
}
