/*
 * Gives the chat UI kit its colours: a fixed blue 500 colour data, a blue accent and a grey
 * default, both read through ResourceUtils. Its tracking, logging, refresh, cache and release
 * hooks do nothing.
 */
package com.jalmevel.mxdiningv2.app

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.init.providers.ChatUiKitProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData

class ChatUiKitColorProvider : ChatUiKitProvider {
    override fun getColorData() = ColorData("blue", "500")

    override fun trackEvent(eventName: String){

    }

    override fun getDefaultColor() = ResourceUtils.getColor(R.color.sushi_grey_100)

    override fun logException(e: Exception) { }

    override fun refresh() { }

    override fun clearCache() {

    }

    override fun release() {

    }

    override fun getAccentColor() = ResourceUtils.getColor(R.color.sushi_blue_500)

}
