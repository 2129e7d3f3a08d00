/*
 * Turns a text of phone numbers into a phone call. The text is split into up to three trimmed
 * numbers by the separator. The `CALL_PHONE` permission is checked through the fragment when one
 * is attached, or through the activity otherwise. A single number is called directly. Several
 * numbers are shown in a dialog, and `PhoneNumberSelectionListener` gets this caller and the list.
 * All state lives in public fields, and `dial()` rebuilds `phoneNumbers` and sets `callIntent`
 * each time it runs.
 */
package com.zomato.android.zcommons.zcaller

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.android.material.snackbar.Snackbar
import com.zomato.android.zcommons.permissions.CallPermissionRationaleListener
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import java.util.StringTokenizer

class PhoneCaller {
    @JvmField
    var activity: Activity? = null

    @JvmField
    var fragment: Fragment? = null

    /**
     * The raw text holding one or more numbers; `dial()` splits it on `separator`.
     */
    @JvmField
    var numbersText: String

    /**
     * Set by `dial()`. It is null when the text has no tokens, and it is also the list shown in
     * the selection dialog.
     */
    @JvmField
    var phoneNumbers: ArrayList<String>? = null

    @JvmField
    var callIntent: Intent? = null

    @JvmField
    var separator: String = ":"

    @JvmField
    var position: Int = 0

    constructor(activity: Activity, textViewText: String, type: Int) {
        this.activity = activity
        numbersText = textViewText
    }

    constructor(activity: Activity, textViewText: String, type: Int, callOptions: CallOptions?) {
        this.activity = activity
        numbersText = textViewText
    }

    /**
     * The activity is read from the fragment once, here. It can be null if the fragment is not
     * attached yet, and the call and dialog paths later dereference it with !!.
     */
    constructor(fragment: Fragment, textViewText: String, type: Int) {
        activity = fragment.activity
        numbersText = textViewText
        this.fragment = fragment
    }

    constructor(activity: Activity, textViewText: String, type: Int, separator: String) {
        this.activity = activity
        numbersText = textViewText
        this.separator = separator
    }

    /**
     * The method returns early, without calling, whenever the permission is not already granted.
     * The rationale and request paths only start the permission flow.
     */
    fun dial() {
        // breaking numbersText into phone numbers
        val strTok = StringTokenizer(numbersText, separator)
        if (strTok.hasMoreTokens()) {
            val numbers: Int = strTok.countTokens()
            val tempNumbers = ArrayList<String>()
            var count = 0
            // At most three tokens are read. For example, "111:222:333:444" gives 111, 222 and
            // 333. A token that is blank after trimming still counts toward the three.
            while (count < numbers && count < 3) {
                val currentToken = strTok.nextToken()
                // The trim removes spaces and control characters, so " 98765 " is stored as
                // "98765" and a whitespace-only token is dropped.
                if (!TextUtils.isEmpty(currentToken) && !TextUtils.isEmpty(currentToken.trim { it <= ' ' })) {
                    tempNumbers.add(currentToken.trim { it <= ' ' })
                }
                count++
            }
            phoneNumbers = tempNumbers
        } else {
            phoneNumbers = null
        }

        var hasCallPermissions = false

        val currentFragment = fragment
        // The fragment path is used only while the fragment is added. Otherwise control falls to
        // the activity check in the else branch.
        if (currentFragment != null && currentFragment.isAdded) {
            if (!PermissionChecks.isPreMarshmallow()) {
                if (currentFragment.isAdded) {
                    val hostActivity = currentFragment.activity!!
                    if (ContextCompat.checkSelfPermission(
                            hostActivity,
                            Manifest.permission.CALL_PHONE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                hostActivity, Manifest.permission.CALL_PHONE
                            )
                        ) {
                            // The snackbar is anchored on the first child of the window's content
                            // view. Any exception here, including a missing child, is absorbed by
                            // runCatching.
                            val view = (hostActivity.findViewById<View>(android.R.id.content) as ViewGroup)
                                .getChildAt(0) as ViewGroup?
                            // failures while showing the rationale are ignored
                            runCatching {
                                val snackbar = Snackbar.make(
                                    view!!, FeedCommunicatorHolder.communicator.subtitle,
                                    Snackbar.LENGTH_SHORT
                                )
                                snackbar.setAction(
                                    android.R.string.ok,
                                    CallPermissionRationaleListener(currentFragment)
                                )
                                snackbar.show()
                            }
                        } else {
                            // We can request the permission.
                            runCatching {
                                // Request code 6 identifies this request in the fragment's
                                // permission result callback.
                                currentFragment.requestPermissions(
                                    arrayOf(Manifest.permission.CALL_PHONE),
                                    6
                                )
                            }
                        }
                    } else {
                        hasCallPermissions = true
                    }
                }
            } else {
                hasCallPermissions = true
            }
        } else {
            // If there is no activity either, hasCallPermissions stays false and the method
            // returns below.
            activity?.let { hasCallPermissions = PermissionChecks.checkCallPhonePermission(it) }
        }

        if (!hasCallPermissions) {
            return
        }

        // Only 1 Phone Number - Directly call
        if (phoneNumbers != null && phoneNumbers!!.size == 1) {
            // ACTION_CALL places the call straight away, unlike ACTION_DIAL, and the intent is
            // kept in callIntent.
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumbers!![0]))
            callIntent = intent
            // Failures such as a missing handler or a SecurityException are reported to reportError
            // instead of being thrown.
            try {
                activity!!.startActivity(intent)
            } catch (e: Throwable) {
                RequestHeaders.provider?.reportError(e)
            }
            return
        }

        // Several numbers - let the user pick one
        if (numbersText.length > 3) {
            val tempNumbers = phoneNumbers
            if (tempNumbers != null) {
                val dialogBuilder: ZCustomDialog.AlertDialogBuilder =
                    ZCustomDialog.AlertDialogBuilder(activity!!)
                dialogBuilder.title = ResourceUtils.getString(R.string.dialog_call)
                dialogBuilder.cancelText = ResourceUtils.getString(R.string.cancel)
                dialogBuilder.itemClickListener =
                    PhoneNumberSelectionListener(
                        this,
                        tempNumbers
                    )
                dialogBuilder.items = tempNumbers
                // The first number is preselected in the dialog.
                dialogBuilder.selectedIndex = 0
                val callDialog: Dialog = dialogBuilder.build()
                callDialog.setCancelable(true)
                // The window height wraps its content and the dialog is centred. The attributes
                // are set again after editing so the window applies them.
                val wmlp = callDialog.window!!.attributes
                wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                wmlp.gravity = Gravity.CENTER
                callDialog.window!!.attributes = wmlp
                callDialog.show()
            }
        }
    }
}
