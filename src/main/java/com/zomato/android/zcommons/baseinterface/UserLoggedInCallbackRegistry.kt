/*
 * Process-wide list of ReviewPageListener objects, reached through getInstance. getInstance
 * creates the single instance lazily, with a second null check inside a lock on the class. The
 * backing CopyOnWriteArrayList lets the list be iterated while others add to it.
 */
package com.zomato.android.zcommons.baseinterface

import java.util.concurrent.CopyOnWriteArrayList

class UserLoggedInCallbackRegistry {

    val callbacks = CopyOnWriteArrayList<ReviewPageListener>()

    companion object {
        private var instance: UserLoggedInCallbackRegistry? = null
        fun getInstance(): UserLoggedInCallbackRegistry {
            if (instance == null) {
                synchronized(UserLoggedInCallbackRegistry::class) {
                    if (instance == null) {
                        instance = UserLoggedInCallbackRegistry()
                    }
                }
            }
            return instance!!
        }
    }

    fun registerCallback(userLoggedInCallBack: ReviewPageListener) {
        // Duplicates are skipped, judged by equals, so registering the same listener twice keeps
        // one entry.
        if (!callbacks.contains(userLoggedInCallBack)) {
            callbacks.add(userLoggedInCallBack)
        }
    }
}
