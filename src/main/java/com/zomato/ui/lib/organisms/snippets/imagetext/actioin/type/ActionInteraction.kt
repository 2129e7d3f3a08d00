package com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type

import com.zomato.ui.atomiclib.data.button.ButtonData
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption

interface ActionInteraction {
    /** A tap on one of the snippet's buttons. */
    fun onAction(buttonData: ButtonData) {}

    fun onAction(paymentOption: ExpandablePaymentOption) {}
}
