package com.zomato.ui.lib.organisms.snippets.promo.cards.data

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class PromoPaymentInfoResponse : BaseSnippetData(), UniversalRvData
