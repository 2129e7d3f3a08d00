/*
 * Reacts to checkbox toggles in three modes chosen by an integer kind, which also sets how the
 * untyped source and payload must be cast. Kind 0 stores the new state as a string in the form
 * activity's values. Kind 1 updates a checkbox snippet model, runs its checked or unchecked action
 * and tracking, and otherwise falls back to a form-field callback. Any other kind syncs an
 * image-text card's checkbox and reports the item's click action.
 */
package com.zomato.android.zcommons.genericForm

import android.widget.CompoundButton
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckboxSnippetType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.AddCardView as ImageTextSnippetType15View

class CheckedChangeListener : CompoundButton.OnCheckedChangeListener {

    /**
     * Source and payload hold different roles per kind: in kinds 0 and 1 source is the host and
     * payload the model, but in the default branch source is the data and payload the view.
     */
    val source: Any?
    val payload: Any?
    val kind: Int

    constructor(kind: Int, source: Any?, payload: Any?) {
        this.kind = kind
        this.source = source
        this.payload = payload
    }

    /**
     * Convenience form of the kind 1 listener, so the holder and model land in the slots that
     * branch expects.
     */
    constructor(item: CheckBoxModel, holder: CheckboxSnippetType1ViewHolder) {
        this.kind = 1
        this.source = holder
        this.payload = item
    }

    /**
     * The casts are unchecked, so a listener built with a kind that does not match its source and
     * payload types throws ClassCastException on the first toggle.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (this.kind) {
            0 -> {
                val activity = source as BaseGenericFormActivity
                val item = payload as CheckBoxModel

                // The map receives "true" or "false" under the item id, replacing any earlier
                // value for that id.
                activity.viewModel.formValues[item.id] = isChecked.toString()
            }

            1 -> {
                val viewHolder = source as CheckboxSnippetType1ViewHolder
                val model = payload as CheckBoxModel

                model.isChecked = isChecked

                // A null action skips both the click handler and tracking, so handled becomes
                // false.
                val action = if (isChecked) model.checkedClickAction else model.uncheckedClickAction
                // Only counts as handled when a tracking provider is available
                val handled = action?.let {
                    viewHolder.formFieldInteraction?.handleClickAction(it)

                    AtomicLibInit.trackingProvider?.let { provider ->
                        provider.getTracker()
                        // Each tracked toggle is sent as a "tap" event for the model.
                        TrackingDispatcher.trackEvent(model, "tap", null, null, null)
                        true
                    }
                } ?: false

                // Example: with an action but no tracking provider, handleClickAction runs and
                // then handleFormField runs as well; with a provider, only the action path runs.
                if (!handled) {
                    viewHolder.formFieldInteraction?.handleFormField(model)
                }
            }

            else -> {
                val viewHolder = payload as ImageTextSnippetType15View
                val item = source as CheckBoxData
                val action = item.clickAction

                item.isChecked = isChecked
                // Reads back the value just assigned so the card's checkbox widget matches the
                // data.
                viewHolder.checkbox.isChecked = item.isChecked!!
                viewHolder.interaction?.onCheckboxStateChanged(action)
            }
        }
    }
}
