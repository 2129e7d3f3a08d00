package com.zomato.chatsdk.chatuikit.snippets

import android.view.View
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsSnippetType4

/**
 * One long-click listener for several views; [type] says what [target] is. 1: the voice
 * instruction pill of the v4 instructions, whose long press starts a recording when the
 * permission checker allows it (the press is consumed either way). Other types do not consume it.
 */
class SnippetLongClickListener(val target: Any, val type: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when (type) {
            1 -> {
                val snippet = target as InstructionsSnippetType4
                val permissionChecker = snippet.recordInteraction
                if (permissionChecker?.hasRecordPermission() == true) {
                    snippet.recordStartTime = System.currentTimeMillis()
                    permissionChecker.trackEvent("record_pressed")
                    snippet.audioToggleAnimator?.onRecordStarted()
                    snippet.audioPillInteraction?.onRecordStartRequested()
                } else {
                    permissionChecker?.trackEvent("permission")
                }
                return true
            }
        }
        return false
    }
}
