package com.jalmevel.mxdiningv2.helpers

import android.app.Activity
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.actions.MaskCallActionData
import com.jalmevel.mxdiningv2.callmasking.CallMaskingRepo
import com.jalmevel.mxdiningv2.callmasking.MaskedCallResponse
import dagger.hilt.android.EntryPointAccessors
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import java.lang.ref.WeakReference

/**
 * activity must be non-null and still hold its Activity, or the !! below throws. actionData must
 * be a MaskCallActionData.
 */
internal suspend fun resolveClickActionByData16(activity: WeakReference<Activity>?, actionData: Any) {
    val actionData = actionData as MaskCallActionData
    val repo = EntryPointAccessors.fromApplication(activity?.get()!!, CallMaskingRepo.RepoProvider.CallMaskingRepoEntryPoint::class.java).getCallMaskingRepo()
    // order_id falls back to an empty string. The additional params are added after it, so a
    // duplicate order_id key there replaces it.
    val postParams = HashMap<String, String>().apply {
        put("order_id", actionData.orderId.orEmpty())
        putAll(actionData.additionalPostParams.toStringMap())
    }
    val operationResult = repo.fetchCallMaskingResponse(postParams)
    when(operationResult.status) {
        Resource.Status.SUCCESS -> {
            // A success without data still dials, passing a null number.
            val operationResData = operationResult.data as MaskedCallResponse?
            ClickActionHandler.dialPhoneNumber(activity, operationResData?.maskedNumber)
        }
        Resource.Status.LOADING -> {
            ClickActionHandler.showToast(activity, ResourceUtils.getString(R.string.loading_please_wait))
        }
        Resource.Status.ERROR -> {
            ClickActionHandler.showToast(activity, ResourceUtils.getString(R.string.something_went_wrong_generic))
        }
        else -> {}
    }
}
