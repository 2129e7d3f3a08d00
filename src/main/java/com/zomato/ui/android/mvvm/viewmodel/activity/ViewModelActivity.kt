package com.zomato.ui.android.mvvm.viewmodel.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * A screen that keeps its own binding and view model under the names it likes: on create it sets
 * its content ([inflateBinding]), makes its view model from the launch state ([createViewModel])
 * and then sets its views up ([setupViews]); the view model hears the screen start and go.
 */
abstract class ViewModelActivity : ZToolBarActivityWithAeroBar() {

    private var screenViewModel: ViewModel? = null

    abstract fun inflateBinding(): ViewDataBinding

    abstract fun createViewModel(savedInstanceState: Bundle?): ViewModel

    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateBinding()
        screenViewModel = createViewModel(savedInstanceState)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        screenViewModel?.onStart()
    }

    override fun onDestroy() {
        screenViewModel?.onDestroy()
        super.onDestroy()
    }
}
