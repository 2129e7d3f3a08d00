package com.zomato.ui.lib.organisms.snippets.instructions.v4

import android.view.View
import com.google.android.material.search.c_2
import com.zomato.chatsdk.chatuikit.snippets.SnippetLongClickListener
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.TouchHandler
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextType23ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ButtonTrackingProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type66.ImageTextClickListener
import kotlin.jvm.internal.Lambda

internal class V2AudioInstructionPillViewBindView4(private val view: AddCardView) :
  Lambda<Unit>(1), (Int) -> Unit {
  override fun invoke(state: Int) {
    view.updateState(state)
    // State 2 wires the play and delete buttons; every other state makes the whole view clickable
    // instead.
    if (state == 2) {
      view.playButton?.setOnClickListener(ButtonTrackingProvider(view, 18))
      view.deleteButton?.setOnClickListener(ImageTextType23ClickListener(view, 27))
      // if editable is false, hide the delete button
      view.deleteButton?.visibility = if (view.audioData?.isEditable == false) View.GONE else View.VISIBLE
    } else {
      // set the normal click listeners
      view.setOnClickListener(ImageTextClickListener(view, 3))
      // Non-editable audio gets only a touch handler and no long-click listener.
      if (view.audioData?.isEditable == false) {
        view.setOnTouchListener(c_2(view, 2))
      } else {
        view.setOnLongClickListener(SnippetLongClickListener(view, 1))
        view.setOnTouchListener(TouchHandler(view, 2))
      }
    }
    // These updates run for every state, after the listeners above are set.
    view.updatePlayIcon(state)
    view.updateVisibility(state)
    view.updateTitle(state)
    view.updateSubtitle(state)
    view.updateColor(state)
  }
}
