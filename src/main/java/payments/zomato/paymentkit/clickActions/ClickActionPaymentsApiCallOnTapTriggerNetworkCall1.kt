/*
 * Handles the reply to a tapped API-call action. It parses the body into
 * APICallMultiActionResponse, decides success or failure, runs the matching click actions through
 * PaymentActionHandler, and then informs actionListener and the ResponseCallback. Actions run only
 * with a non-null context. In both outcomes, a single action set in actionData takes precedence
 * over the response's action list.
 */
package payments.zomato.paymentkit.clickActions

import android.content.Context

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.ResponseCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

import java.lang.ref.WeakReference
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.Response

/**
 * Retrofit callback that runs success or failure actions and notifies actionListener and a
 * ResponseCallback. suppressActions gates actionData's single actions; suppressActionLists gates
 * the response's action lists.
 */
class ClickActionPaymentsApiCallOnTapTriggerNetworkCall1(val callbackRef: WeakReference<ResponseCallback<Any>>
    , val callback: ResponseCallback<Any>?, val actionListener: ActionCallback?, val actionData: ApiCallActionData, val suppressActions: Boolean?, val context: Context?
    , val suppressActionLists: Boolean?) : APICallback<Any>() {
    /**
     * A transport error reports failure with null to both listeners; unlike handleSuccess, it
     * reads only the weak reference, never the strong callback field.
     */
    public override fun handleError(call: Call<Any>, throwable: Throwable) {
        actionListener?.onApiCallFailure(null)
        if (true != suppressActions) {
            if (null != context) {
                actionData.failureAction?.let { PaymentActionHandler.handleClickAction(context, it) }
            }
        }
        callbackRef.get()?.onFailure(null)
    }

    public override fun handleSuccess(call: Call<Any>, response: Response<Any>?) {
        // Prefers the weakly held callback and falls back to the callback field when that
        // reference has been cleared or was empty.
        val finalCallbackRef: ResponseCallback<Any>? = callbackRef.get() ?: (WeakReference<ResponseCallback<Any>?>(callback)).get()
        if (null == response) {
            finalCallbackRef?.onFailure(null)
            return
        }
        val responseBody: Any? = response.body()
        var responseJson: APICallMultiActionResponse? = null
        if (null != responseBody) {
            // The body arrives as an untyped Any, so it is re-read through a JSON tree; a parse
            // error is only logged and leaves responseJson null.
            val type: Type = object : TypeToken<APICallMultiActionResponse>() {}.type
            try {
                val gson: Gson = BaseGsonParser.getGson("MxDining")
                responseJson = gson.fromJson(gson.toJsonTree(responseBody).asJsonObject, type)

            } catch (ex: Exception) {
                RequestHeaders.provider?.logException(ex)
            }

        }
        // Success needs a body and a status other than "failed"; a body that failed to parse
        // counts as success, since a null status never equals "failed". E.g. status "ok" goes
        // here, while status "failed" or a null body goes to the else branch.
        if (null != responseBody && !"failed".equals(responseJson?.status)) {
            actionListener?.onApiCallSuccess(responseJson)

            val onSuccessAction = actionData.successAction
            // When actionData has its own success action, successActionList is skipped even if
            // suppressActions stops that action from running.
            if (null != onSuccessAction) {
                if (true != suppressActions && null != context) {
                    PaymentActionHandler.handleClickAction(context, onSuccessAction)
                }
            } else if (null != responseJson) {
                responseJson.successActionList?.let { 
                    for (itemData in it) {
                        if (true != suppressActionLists && null != context) {
                            PaymentActionHandler.handleClickAction(context, itemData)
                        }
                    }
                }
            }
            // The callback is told only after the actions have been dispatched.
            finalCallbackRef?.onSuccess(responseBody)
        } else {
            // Failure mirrors success: failureAction first, otherwise failureActionList, under the
            // same suppression flags.
            actionListener?.onApiCallFailure(null)
            val onFailureAction = actionData.failureAction
            if (null != onFailureAction) {
                if (true != suppressActions && null != context) {
                    PaymentActionHandler.handleClickAction(context, onFailureAction)
                }
            } else if (null != responseJson) {
                responseJson.failureActionList?.let {
                    for (itemData in it) {
                        if (true != suppressActionLists && null != context) {
                            PaymentActionHandler.handleClickAction(context, itemData)
                        }
                    }
                }
            }
            finalCallbackRef?.onFailure(null)
        }
    }

}
