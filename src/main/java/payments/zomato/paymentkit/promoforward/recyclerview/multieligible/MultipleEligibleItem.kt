package payments.zomato.paymentkit.promoforward.recyclerview.multieligible

import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleItem

/** A row of the several-eligible-options sheet: the same rows as the one-option sheet's. */
typealias MultipleEligibleItem = NoneEligibleItem
