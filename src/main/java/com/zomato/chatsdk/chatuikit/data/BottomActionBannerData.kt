package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The banner under a chat: its title and its button with the button's action. */
data class BottomActionBannerData(
    val title: TextData? = null,
    val actionableButton: ActionableButton? = null,
) : Serializable
