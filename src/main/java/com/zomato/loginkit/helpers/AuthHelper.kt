package com.zomato.loginkit.helpers

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.GoogleApiAvailability
import com.zomato.loginkit.callbacks.GoogleLoginCallback
import java.lang.ref.WeakReference

/**
 * Google sign-in for a login screen: it starts Google's sign-in screen for a result, which
 * LoginActivity.onActivityResult reads (request code 36865) and hands to the callback.
 */
class AuthHelper(activity: Activity) {
    var callback: GoogleLoginCallback? = null

    val activityReference = WeakReference(activity)

    val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()

    /** Asks for the account's email, and for an id token for the app's server when its client id is set. */
    val googleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(
        activity,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().apply {
            if (GoogleSignInConfig.isServerClientIdSet) GoogleSignInConfig.serverClientId?.let { requestIdToken(it) }
        }.build(),
    )

    fun signIn() {
        activityReference.get()?.startActivityForResult(googleSignInClient.signInIntent, 36865)
    }
}
