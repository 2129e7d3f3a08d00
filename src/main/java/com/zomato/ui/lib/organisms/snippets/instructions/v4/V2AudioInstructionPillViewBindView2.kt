/*
 * Reports a play click to the view's audio instruction callbacks, and does nothing when they are
 * null.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import kotlin.jvm.internal.Lambda

internal class V2AudioInstructionPillViewBindView2(private val view: AddCardView) :
  Lambda<Unit>(1), (String) -> Unit {
  override fun invoke(id: String) {
    view.audioInstructionCallbacks?.onPlayClicked()
  }
}
