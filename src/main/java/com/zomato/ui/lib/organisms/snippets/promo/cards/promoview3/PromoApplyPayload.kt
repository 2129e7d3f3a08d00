package com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3

/** Tells a promo card whether its voucher is now applied (null: unknown, shown as not applied). */
class PromoApplyPayload(val isApplied: Boolean? = null)
