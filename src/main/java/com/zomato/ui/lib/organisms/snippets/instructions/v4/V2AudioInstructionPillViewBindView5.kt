/*
 * Sends the recording state, which may be null, to the pill listener's onAudioSaved, and is
 * skipped when there is no listener.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import kotlin.jvm.internal.Lambda

internal class V2AudioInstructionPillViewBindView5(private val view: AddCardView) :
  Lambda<Unit>(1), (Int?) -> Unit {
  override fun invoke(recordingState: Int?) {
    view.pillListener?.onAudioSaved(recordingState)
  }
}
