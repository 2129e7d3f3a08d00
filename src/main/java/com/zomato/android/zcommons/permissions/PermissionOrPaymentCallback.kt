/*
 * One function object serves two unrelated callbacks, chosen by kind at construction. The target
 * and the invoke argument are cast according to kind, so mismatched types throw
 * ClassCastException. Kind 0 checks RECORD_AUDIO for a fragment and prompts through a snackbar or
 * a fragment-level request with code 8. It stores the result in slot 0 of the target BooleanArray
 * and returns Unit. Any other kind treats the target as PaymentWebviewActivity and the argument as
 * clicked ButtonData. It then either forwards the click action to PaymentActionHandler or cancels
 * the payment for "skip_online_payment", and returns null.
 */
package com.zomato.android.zcommons.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.button.ButtonData
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.webview.PaymentWebviewActivity

internal class PermissionOrPaymentCallback(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> { // recordAudioPermission
                val granted = target as BooleanArray
                val fragment = obj as Fragment
                // The fragment must have an activity when invoked. This dereference runs before
                // the isAdded check and outside the try.
                val rootView = fragment.activity!!.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup?
                var isGranted = true
                if (!PermissionChecks.isPreMarshmallow()) {
                    // A fragment that is not added counts as not granted and gets no prompt.
                    val ctx = if (fragment.isAdded) fragment else null
                    if (ctx != null) {
                        val safeCtx = fragment.activity!!
                        if (ContextCompat.checkSelfPermission(safeCtx, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(safeCtx, Manifest.permission.RECORD_AUDIO)
                            var snackbar: Snackbar? = null
                            try {
                                // With a rationale, the snackbar's OK action is handed to
                                // RecordAudioFragmentClickListener.
                                if (shouldShowRationale) {
                                    snackbar =
                                        Snackbar.make(
                                            rootView!!,
                                            FeedCommunicatorHolder.communicator.imageUrl,
                                            Snackbar.LENGTH_INDEFINITE,
                                        )
                                    snackbar!!.setAction(
                                        android.R.string.ok,
                                        RecordAudioFragmentClickListener(fragment),
                                    )
                                    snackbar.show()
                                } else {
                                    val addedFragment = if (fragment.isAdded) fragment else null
                                    addedFragment?.let { added ->
                                        val activity = added.activity
                                        val safeCtx3 = activity?.takeIf { a: Activity -> !a.isFinishing and !a.isDestroyed }
                                        safeCtx3?.let {
                                            // The request goes through the fragment, so its result
                                            // arrives in the fragment's onRequestPermissionsResult
                                            // with code 8.
                                            added.requestPermissions(
                                                arrayOf(Manifest.permission.RECORD_AUDIO),
                                                8,
                                            )
                                        }
                                    }
                                }
                            } catch (th: Throwable) {
                            }
                            // Set after the attempt, even when the attempt threw and was
                            // swallowed.
                            isGranted = false
                        }
                    } else {
                        isGranted = false
                    }
                }
                // On pre-Marshmallow devices the slot receives true.
                granted[0] = isGranted
                return Unit
            }
            else -> { // button click on the payment webview's cancel dialog
                val activity = target as PaymentWebviewActivity
                val buttonData = obj as ButtonData?
                if (buttonData?.clickAction != null) {
                    // Any action type other than "skip_online_payment", including null, is
                    // forwarded unchanged.
                    if (buttonData.clickAction!!.actionType == null ||
                        buttonData.clickAction!!.actionType != "skip_online_payment"
                    ) {
                        PaymentActionHandler.handleClickAction(activity, buttonData.clickAction!!, null, null)
                    } else {
                        activity.trackEvent("SDKPaymentMethodWebViewCancelConfirmed", activity.amount)
                        // Set before either cancel path runs.
                        activity.closeOnBack = true
                        // A track id with visible characters cancels the transaction. A null id,
                        // or one holding only spaces or control characters (for example "  "),
                        // just closes the cancel dialog.
                        if (activity.trackId != null && activity.trackId!!.trim { it <= ' ' }.length > 0) {
                            activity.cancelTransaction(null)
                        } else {
                            activity.onCancelDialogClosed(null)
                        }
                    }
                }
                return null
            }
        }
    }
}
