// Stand-in for the short-named class `v` that the chat's repository imports from ML Kit's
// common package (the shrinker merged the chat's issue endpoint into it); ML Kit's own
// `mlkit_common` has no such class. `U()` gives the path of the chat's get-or-create-issue call.
package com.google.android.gms.internal.mlkit_common

object v {
    @JvmStatic
    fun U(): String = "user/users/getOrCreateIssue"
}
