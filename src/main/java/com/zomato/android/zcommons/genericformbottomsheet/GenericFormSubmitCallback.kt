/*
 * Handles the result of the sheet's form-submit API call. Both paths restore the submit button
 * label, hide both progress views and reattach the click listeners. On success, the response is
 * re-read through the sheet's Gson as SubmitResponseData, which picks between success and failure
 * actions. Network or parse failures show a toast, worded by whether a network is available.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.atomiclib.data.text.TextData

class GenericFormSubmitCallback(val sheet: GenericFormBottomSheet, val apiCallData: ApiCallActionData, val buttonText: CharSequence) : ResponseCallback<Any> {
    override fun onFailure(throwable: Throwable?) {
        val message = if (NetworkUtils.isNetworkAvailable()) {
            ResourceUtils.getString(R.string.something_went_wrong_generic)
        } else {
            ResourceUtils.getString(R.string.app_no_internet_message)
        }
        sheet.handleClickAction(ActionItemData("show_toast", ToastActionData(TextData(message))))
        restoreSubmitButton()
    }

    fun restoreSubmitButton() {

        // Puts buttonText back on whichever bottom button the sheet used for the submit.
        if (sheet.useSecondButton) {
            sheet.bottomButton2.setText(buttonText)
        } else {
            sheet.bottomButton.setText(buttonText)
        }
        sheet.progress.visibility = View.GONE
        sheet.progress1.visibility = View.GONE
        // The submit took the buttons' listeners away; they are put back with their labels.
        sheet.setClickListeners()
    }


    override fun onSuccess(response: Any) {
        try {
            restoreSubmitButton()
            // A missing Gson (the !!), a response that is not a JSON object, or any exception from
            // an action is logged and sent to onFailure. That shows the toast and restores the
            // button a second time.
            val gson = sheet.getGson()!!
            val json = gson.toJsonTree(response).asJsonObject
            val submitResponseData = gson.fromJson(json, GenericFormBottomSheetData.SubmitResponseData::class.java)
            val successAction = submitResponseData?.successAction
            // Example: if successAction is null but isSuccess is true and there is no action list,
            // apiCallData.successAction runs. If successActionList is present, it runs and any
            // single action is ignored.
            if (successAction != null || (submitResponseData?.isSuccess == true)) {
                val successActionList = submitResponseData.successActionList
                if (successActionList != null) {
                    successActionList.forEach {
                        sheet.handleClickAction(it)
                    }
                } else {
                    sheet.handleClickAction(submitResponseData.successAction ?: apiCallData.successAction)
                }
                sheet.dismissSheet()
            } else {
                sheet.handleClickAction(submitResponseData.failureAction ?: apiCallData.failureAction)
            }
        } catch (e: Exception) {
            RequestHeaders.provider?.logAndPrintException(e)
            onFailure(null)
        }
    }
}
