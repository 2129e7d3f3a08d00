/*
 * An androidx.startup initializer that initializes the Facebook SDK with the given context; it
 * declares no dependencies, so no other initializer has to run first.
 */
package com.library.zomato.commonskit.initializers

import android.annotation.SuppressLint
import android.content.Context
import androidx.startup.Initializer
import com.facebook.FacebookSdk
import java.util.ArrayList

@SuppressLint("EnsureInitializerMetadata")
class FacebookInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        FacebookSdk.sdkInitialize(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()
}
