package com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class PromoApplyPayload : BaseSnippetData(), UniversalRvData
