/*
 * Defines the events a host receives from v4 instruction snippets: checkbox pill taps and audio
 * instruction updates. These come on top of the delivery instruction interactions it extends, and
 * every argument may be null.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeliveryInstructionsView

interface InstructionsV4Callback : DeliveryInstructionsView.DeliveryInstructionsInteraction {
  fun onCheckboxInstructionPillClicked(
    data: InstructionsV4Data?,
    checkboxData: ImageTextCheckBox3Data?,
    uid: String?,
    activationData: ActionCallback?,
  )

  fun onAudioInstructionUpdated(
    shouldSave: Boolean,
    data: InstructionsV4Data?,
    url: String?,
    id: String?,
    activationData: ActionCallback?,
  )
}
