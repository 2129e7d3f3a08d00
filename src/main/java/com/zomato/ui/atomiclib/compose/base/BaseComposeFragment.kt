/*
 * Hosts Compose UI inside a fragment: subclasses supply content(), and onCreateView wraps it in
 * the app theme inside a ComposeView that fills its parent.
 */
package com.zomato.ui.atomiclib.compose.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.ui.atomiclib.compose.atom.ZomatoTheme as AppTheme

abstract class BaseComposeFragment : BaseFragment() {

    abstract fun content()

    /**
     * Final, so every subclass gets this same host view; the inflater is used only for its
     * context, and container and saved state are ignored.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                AppTheme {
                    content()
                }
            }
        }
        return view
    }

    /**
     * Final and only delegates to the superclass, so subclasses cannot hook view setup here.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
