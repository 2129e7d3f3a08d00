/*
 * Creates a new, empty SparseArray of fragments, keyed by int, on each call to invoke.
 */
package com.application.zomato.tabbed.fragment

import android.util.SparseArray
import androidx.fragment.app.Fragment

internal object FragmentsMapInitializer :
    Function0<SparseArray<Fragment>>
{
    override fun invoke(): SparseArray<Fragment> {
        return SparseArray()
    }
}
