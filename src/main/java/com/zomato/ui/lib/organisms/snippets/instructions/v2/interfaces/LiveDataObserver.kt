/*
 * Lets a view attach callbacks to text or integer streams while holding the lifecycle owner only
 * through a WeakReference.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

import androidx.lifecycle.LifecycleOwner

import java.lang.ref.WeakReference

interface LiveDataObserver {

    fun observeText(owner: WeakReference<LifecycleOwner>, callback: (String?) -> Unit)

    fun observeInt(owner: WeakReference<LifecycleOwner>, callback: (Int?) -> Unit)
}
