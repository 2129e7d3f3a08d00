package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData

/**
 * Gson type token over the promo card (type 3) data, PromoCardData, built fresh on each lookup.
 */
open class PromoSnippetType3TypeToken: TypeToken<PromoCardData>()
