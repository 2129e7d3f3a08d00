/*
 * Tells the interaction when a chat input loses focus, passing the input's id; gaining focus,
 * missing input data or a null id do nothing.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View

class ChatInputFocusListener(
    val holder: ChatInputTextVH,
    val interaction: ChatInputTextVH.Interaction
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val data = holder.inputData ?: return
        val id = data.id
        if (id != null) {
            if (!hasFocus) {
                interaction.onInputFocusLost(id)
            }
        }
    }
}
