/*
 * Renders tip snippet rows in a RecyclerView and applies UpdatePayload changes to an already bound
 * TipsSnippetType3 without a full rebind. createViewHolder builds the snippet view wired to the
 * optional listener, and bindWithPayloads first runs the base binding, then for each UpdatePayload
 * walks the pill buttons that carry a textfield. A save payload commits or clears the typed custom
 * tip and reports it to the view's interaction, while a payload with saveButtonClicked false
 * restores the edit text from the stored amount and the earlier selection. Both branches share
 * selection state kept on tipOptionsView, chiefly previouslySelectedStateIndex.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.isValidNumber
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3

class TipsSnippetViewRendererType3(
    val cardAmountListener: TipsSnippetType3.TipsSnippetInteraction? = null
) : SnippetViewRenderer<TipsSnippetDataType3>(TipsSnippetDataType3::class.java) {

    /**
     * The same TipsSnippetType3 instance is passed as both the item view and the binder, so
     * binding data lands directly on the snippet view.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TipsSnippetDataType3> {
        val tipsSnippet =
            TipsSnippetType3(parent.context, interaction = cardAmountListener)
        return DelegatingViewHolder(tipsSnippet, tipsSnippet)
    }

    /**
     * Base binding runs before the payloads are handled, so the payload changes are applied on top
     * of whatever the base binding set.
     */
    override fun bindWithPayloads(item: TipsSnippetDataType3, holder: DelegatingViewHolder<TipsSnippetDataType3>?, payloads: List<Any>) {
        val vh = holder as DelegatingViewHolder<*>?
        super.bindWithPayloads(item, holder, payloads)

        for (payload in payloads) {
            // Payloads of any other type are ignored here; a holder that is null while an
            // UpdatePayload is present throws at the non-null assertion.
            if (payload is UpdatePayload) {
                (vh!!.itemView as? TipsSnippetType3)?.let { itemViewer ->
                    val tipOptionViewHolder = itemViewer.tipOptionsView
                    // saveButtonClicked is nullable, so a payload with null matches neither this
                    // branch nor the false branch and changes nothing.
                    if (payload.saveButtonClicked == true) {
                        itemViewer.data?.pillButtons?.forEachIndexed { index, tipsSnippetData ->
                            if (tipsSnippetData.textfield != null) {
                                val customText = tipsSnippetData.customTipAmount
                                // When the typed amount is empty or fails isValidNumber, the
                                // custom pill is cleared of its icon and amount and the selection
                                // is reset.
                                if (customText.isNullOrEmpty() || !isValidNumber(customText)) {
                                    tipsSnippetData.suffixIconData = null
                                    tipsSnippetData.amount = null
                                    tipOptionViewHolder.updateItem(tipsSnippetData)
                                    tipOptionViewHolder.resetSelection()
                                    tipOptionViewHolder.previouslySelectedStateIndex =
                                        tipOptionViewHolder.previouslySelectedStateIndex
                                } else {
                                    // For example, currency "$" and customTipAmount "50" give the
                                    // text "$50 " and an amount of 50.0.
                                    tipsSnippetData.text = tipsSnippetData.currency +
                                            tipsSnippetData.customTipAmount + " "
                                    TipsSnippetType3.syncCustomTipAmount(tipsSnippetData)
                                    tipsSnippetData.amount =
                                        tipsSnippetData.customTipAmount?.toDouble()
                                    tipOptionViewHolder.updateItem(tipsSnippetData)
                                    // Remembering this index lets the later restore step re-select
                                    // the custom pill.
                                    tipOptionViewHolder.previouslySelectedStateIndex = index
                                }
                                // The listener is told about each textfield pill, whether its
                                // amount was just committed or cleared.
                                itemViewer.interaction
                                    ?.onTipsSnippetType3CustomCardAmountEntered(tipsSnippetData)
                            }
                        }
                    }

                    if (payload.saveButtonClicked == false) {
                        // Truncating through toInt means a stored amount of 49.9 shows as "49" in
                        // the edit text.
                        itemViewer.data?.pillButtons?.let { buttonsList ->
                            buttonsList.forEach { buttonData ->
                                if (buttonData.textfield != null) {
                                    // Copying out the prev amount in edit text too
                                    buttonData.customTipAmount = buttonData.amount?.toInt()?.toString()
                                    // ListUtils2.getItemAt is given the remembered index to find
                                    // the pill that was selected before editing began.
                                    val prevSelectedChild =
                                        itemViewer.data?.pillButtons?.let { list ->
                                            ListUtils2.getItemAt(tipOptionViewHolder.previouslySelectedStateIndex, list)
                                        }
                                    tipOptionViewHolder.updateItem(buttonData)
                                    if (prevSelectedChild != null) {
                                        tipOptionViewHolder.selectItem(prevSelectedChild)
                                    } else {
                                        // With no earlier pill found, selection is cleared and
                                        // lastSelectedChildIndex is kept in step with
                                        // previouslySelectedStateIndex.
                                        tipOptionViewHolder.resetSelection()
                                        tipOptionViewHolder.lastSelectedChildIndex =
                                            tipOptionViewHolder.previouslySelectedStateIndex
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }


    /**
     * Both flags default to false, so a payload built with no arguments takes the restore branch.
     */
    data class UpdatePayload(
        val saveButtonClicked: Boolean? = false,
        val cancelButtonClicked: Boolean? = false
    )
}
