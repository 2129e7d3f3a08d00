package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoSnippetDataType3

/**
 * Gson type token over PromoSnippetDataType3, built fresh on each lookup.
 */
open class PromoSnippetType3TypeToken: TypeToken<PromoSnippetDataType3>()
