package androidx.camera.camera2.internal

import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipManager

/**
 * Work posted on the tooltip manager's handler. Kind 4 (posted by `TooltipDismissRunnable` after
 * its delay) lets go of the manager's tooltip once it is dismissed; no file names another kind.
 */
class k_2(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> NitroTooltipManager.currentTooltip = null
        }
    }
}
