package com.jalmevel.mxdiningv2.app

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.init.providers.a_2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData

/**
 * Supplies blue 500 and grey 100 colours for the chat UI; the remaining callbacks do nothing.
 */
class ChatUiKitColorProvider : a_2 {
    override fun e() = ColorData("blue", "500")

    override fun b(ename: String){

    }

    override fun a() = ResourceUtils.a(R.color.sushi_grey_100)

    override fun c(e: Exception) { }

    override fun f() { }

    override fun g() {

    }

    override fun h() {

    }

    override fun d() = ResourceUtils.a(R.color.sushi_blue_500)

}
