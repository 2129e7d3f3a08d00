package com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type

import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption

interface ActionInteraction {
    fun onAction(paymentOption: ExpandablePaymentOption) {}
}
