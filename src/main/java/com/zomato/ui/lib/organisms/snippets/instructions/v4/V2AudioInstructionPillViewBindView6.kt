/*
 * Puts the given title on the view's title text only while the recording state value is 1. In
 * every other state, and when the callbacks are null, the title is dropped.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import kotlin.jvm.internal.Lambda

internal class V2AudioInstructionPillViewBindView6(private val view: AddCardView) :
  Lambda<Unit>(1), (String) -> Unit {
  override fun invoke(title: String) {
    if (view.audioInstructionCallbacks?.recordingState?.value == 1) {
      view.titleText?.text = title
    }
  }
}
