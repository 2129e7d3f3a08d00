/*
 * Calls the view's audio player controller to load the given string, and does nothing when there
 * is no controller.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import kotlin.jvm.internal.Lambda

internal class V2AudioInstructionPillViewBindView1(private val view: AddCardView) :
  Lambda<Unit>(1), (String) -> Unit {
  override fun invoke(s: String) {
    view.audioPlayerController?.loadAudio(s)
  }
}
