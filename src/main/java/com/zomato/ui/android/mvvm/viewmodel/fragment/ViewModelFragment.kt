package com.zomato.ui.android.mvvm.viewmodel.fragment

import androidx.fragment.app.Fragment
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * A fragment with one view model, made by [createViewModel] the first time it is asked for and
 * told when the fragment starts and is destroyed.
 */
abstract class ViewModelFragment<VM : ViewModel> : Fragment() {

    private var mViewModel: VM? = null

    abstract fun createViewModel(): VM

    fun getmViewModel(): VM = mViewModel ?: createViewModel().also { mViewModel = it }

    override fun onStart() {
        super.onStart()
        mViewModel?.onStart()
    }

    override fun onDestroy() {
        mViewModel?.onDestroy()
        super.onDestroy()
    }
}
