/*
 * Passes the given uid to the pill listener's onAudioUrlChanged, and does nothing when there is no
 * listener.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import kotlin.jvm.internal.Lambda

internal class V2AudioInstructionPillViewBindView3(private val view: AddCardView) :
  Lambda<Unit>(1), (String) -> Unit {
  override fun invoke(uid: String) {
    view.pillListener?.onAudioUrlChanged(uid)
  }
}
