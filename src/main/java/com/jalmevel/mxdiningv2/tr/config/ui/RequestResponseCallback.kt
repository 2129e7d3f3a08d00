/*
 * Handles the outcome of the submit API call made from a TRConfigFragment. While the call runs,
 * the fragment's submit button shows loading. On failure it posts a message through the activity
 * view model and fills the error text. On success it reads the result as an
 * APICallMultiActionResponse, runs its first success action and may close the screen. Views are
 * reached through fragment.binding, so each view step is skipped when the binding is null.
 */
package com.jalmevel.mxdiningv2.tr.config.ui

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.ApiCallOnTapClickHandler
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.home.viewmodels.TabbedHomeActivityViewModel
import com.jalmevel.mxdiningv2.tr.config.models.SubmitResponseData
import com.jalmevel.mxdiningv2.uiKit.customviews.customalert.ZCustomAlertDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.utils.ViewUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import java.lang.ref.WeakReference

class RequestResponseCallback(private val fragment: TRConfigFragment) : ApiCallOnTapClickHandler.ActionCallback {
    override fun onStarted() {
        fragment.binding?.submitButton?.setLoading(true)
    }

    override fun onFailure(result: Any?) {
        fragment.binding?.submitButton?.setLoading(false)
        // When the result is not a SubmitResponseData or has no message, the message falls back to
        // the failure string.
        TabbedHomeActivityViewModel.selectTab(fragment.activityViewModel, (result as? SubmitResponseData)?.message ?: ResourceUtils.getString(R.string.failure))
        val errorText = (result as? SubmitResponseData)?.failureLabel
        fragment.binding?.errorText?.let { AtomicViewUtils.setTextData(it, ZTextData.build(35, errorText)) }
    }

    override fun onSuccess(result: Any?) {
        fragment.binding?.submitButton?.setLoading(false)
        val responseData: APICallMultiActionResponse? =
            try {
                val type = object : TypeToken<APICallMultiActionResponse?>() {}.type
                val gson: Gson = SessionUtils.gson2
                // Passes the untyped result through a Gson JSON tree so it can be read as the
                // typed response. If the result does not serialize to an object, asJsonObject
                // throws, the error is recorded, and the response is null.
                val serialized = gson.toJsonTree(result).asJsonObject
                gson.fromJson(serialized, type)
            } catch (e: java.lang.Exception) {
                CrashlyticsHelper.recordException(e)
                null
            }

        // Only the first success action is handled; a null response or an empty list passes a null
        // action on.
        val button = ListUtils2.getOrNull(0, responseData?.successActionList)
        ClickActionHandler.handleAction(
            genericWeakReference = WeakReference(fragment.activity),
            actionItemData = button,
            trDialogListener = object : ZCustomAlertDialog.ActionListener {
                // Runs the action chosen in the dialog, then leaves the screen.
                override fun onPrimaryAction(data: ActionItemData?) {
                    ClickActionHandler.handleAction(
                        genericWeakReference = WeakReference(fragment.activity),
                        actionItemData = data
                    )
                    ViewUtils2.goBack(fragment)
                }

                override fun onSecondaryAction(data: ActionItemData?) {
                }
            }
        )
        // When the view model asks to stay open, the screen remains and no success message is
        // posted. Otherwise it goes back first and then posts the success string.
        if (fragment.viewModel.shouldNotDismiss.not()) {
            ViewUtils2.goBack(fragment)
            TabbedHomeActivityViewModel.selectTab(fragment.activityViewModel, ResourceUtils.getString(R.string.success))
        }
    }
}
