/*
 * Serializable holder for the sheet's contents, which the fragment reads from its arguments. Only
 * listData has a default, so the other four must be passed explicitly, though any of them may be
 * null.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ActionInputBottomSheetType1Data(
    val title: TextData?,
    val message: TextData?,
    val listData: List<UniversalRvData>? = null,
    val actionableButtons: List<ActionableButton>?,
    val primaryAction: ButtonData?
) : Serializable
