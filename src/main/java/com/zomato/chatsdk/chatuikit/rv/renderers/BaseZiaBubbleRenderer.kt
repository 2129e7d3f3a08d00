/*
 * Binds chat bubble data that implements ZiaBaseChatBubbleDataInterface into a
 * ZiaBubbleViewHolder. A full bind passes the data to the holder through setData. A payload bind
 * goes to bindPayloads, which subclasses extend by calling super first and then handling their own
 * payload types. The rebind steps read the state the view already holds through view.bubbleData,
 * not the data argument.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.View
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.rv.viewholders.ZiaBubbleViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.chatsdk.chatuikit.snippets.BaseBubbleLayout

abstract class BaseZiaBubbleRenderer<DATA : ZiaBaseChatBubbleDataInterface>(
    dataClazz: Class<DATA>
) : BaseViewRenderer2<DATA, ZiaBubbleViewHolder<DATA>>(dataClazz) {

    /**
     * This is final so that every subclass's full bind reaches holder.setData after the base
     * renderer's own binding.
     */
    final override fun bindItem(data: DATA, holder: ZiaBubbleViewHolder<DATA>?) {
        super.bindItem(data, holder)
        holder?.setData(data)
    }

    override fun bindWithPayloads(item: DATA, holder: ZiaBubbleViewHolder<DATA>?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        // A null holder skips all payload work, so bindPayloads can take a non-null holder.
        holder?.let { bindPayloads(item, it, payloads) }
    }

    /** A partial rebind: the body's options and reaction, or the tail and margins. */
    open fun bindPayloads(data: DATA, holder: ZiaBubbleViewHolder<DATA>, payloads: List<Any>) {
        // Any payload that is not a BaseBubbleRebindEvent is ignored here, so subclasses can put
        // their own payload types in the same list. Events run in list order, and a repeated event
        // redoes its work.
        payloads.forEach { payload ->
            (payload as? BaseBubbleRebindEvent)?.let { rebindEvent ->
                with(holder) {
                    when (rebindEvent) {
                        BaseBubbleRebindEvent.UPDATE_MESSAGE_BODY -> {
                            // Children show only when the flag is exactly true. If bubbleData or
                            // interactiveChildOptions is null, or the flag is false, hideChildren
                            // is true and the children become GONE.
                            val hideChildren =
                                view.bubbleData?.interactiveChildOptions?.visibility != true
                            val visibility = if (hideChildren) View.GONE else View.VISIBLE
                            view.setChildVisibility(visibility)
                            BaseBubbleLayout.bindReactionIcon(
                                reactionIcon = view.reactionIconView,
                                data = view.bubbleData,
                            )
                        }

                        BaseBubbleRebindEvent.UPDATE_TAIL_AND_MARGIN -> {
                            // Missing bubble data counts as the latest bubble, so the shadow is
                            // applied by default.
                            val isLatestBubble = view.bubbleData?.isLastMessageInCollection ?: true
                            BaseBubbleLayout.applyBubbleStyle(
                                bgView = view.bubbleBackground,
                                data = view.bubbleData,
                                applyShadow = isLatestBubble
                            )
                            // Layout params and the bottom container are refreshed after the
                            // background style, all from the view's current bubbleData.
                            view.setBaseLayoutParams(data = view.bubbleData)
                            view.updateBottomContainer()
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
