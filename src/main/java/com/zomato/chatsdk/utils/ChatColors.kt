package com.zomato.chatsdk.utils

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.ColorData

/** The colour of an error banner's title and icon, on the banner's red. */
fun getErrorTitleColor(): ColorData = ColorData("white", "500")

/** A sent message's bubble, its text and its sender's name (the user's side of the window). */
fun getSenderBubbleColor(): ColorData = ColorData("red", "500")
fun getSenderTextColor(): ColorData = ColorData("white", "500")
fun getOwnerNameColor(): ColorData = ColorData("white", "700")

/** A sent message's time, from the chat's colours when they name one. */
fun getTimeStampColor(): ColorData = ChatConfig.colorConfig?.messaging?.outgoingMessage?.timeLabelColor ?: ColorData("white", "700")

/** A sent message's ticks once read, and the status icon of each delivery state. */
fun getDeliveryTickColor(): ColorData = ColorData("blue", "500")
fun getDeliveryStatusColor(status: DeliveryStatus): ColorData = if (status == DeliveryStatus.READ) getDeliveryTickColor() else ColorData("white", "700")
