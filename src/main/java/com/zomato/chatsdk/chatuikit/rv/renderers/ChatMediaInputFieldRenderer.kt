/*
 * Binds a chat form's file fields, each a ChatMediaInputField inside a DelegatingViewHolder, built
 * with the shared media listener and lifecycle owner. A payload bind hands the holder the field's
 * whole data again only when a MediaFilesUpdated payload is present; any other payload gets only
 * the base class's handling.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.zomato.chatsdk.chatuikit.molecules.ChatMediaInputField
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputFieldData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/**
 * A chat form's file fields; [Payload.MediaFilesUpdated] shows a field's picked files (and their
 * uploads' states) again.
 */
class ChatMediaInputFieldRenderer(
    private val listener: ChatMediaInputField.MediaActionListener? = null,
    private val lifecycleOwner: LifecycleOwner? = null,
) : SnippetViewRenderer<ChatMediaInputFieldData>(ChatMediaInputFieldData::class.java) {

    sealed class Payload {
        object MediaFilesUpdated : Payload()
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ChatMediaInputFieldData> =
        DelegatingViewHolder(ChatMediaInputField(parent.context, listener = listener, lifecycleOwner = lifecycleOwner))

    override fun bindWithPayloads(item: ChatMediaInputFieldData, holder: DelegatingViewHolder<ChatMediaInputFieldData>?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        // One MediaFilesUpdated among any number of other payloads is enough, and a null holder is
        // skipped by the safe call.
        if (payloads.any { it is Payload.MediaFilesUpdated }) {
            holder?.setData(item)
        }
    }
}
