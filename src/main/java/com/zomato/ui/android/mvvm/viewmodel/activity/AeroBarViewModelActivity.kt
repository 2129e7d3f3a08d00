package com.zomato.ui.android.mvvm.viewmodel.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * A screen made of a binding and the view model bound to it: on create it sets its content
 * ([createBinding]), makes its view model from the launch state ([createViewModel]) and binds the
 * two ([bindViewModel]); the view model hears the screen start and go.
 */
abstract class AeroBarViewModelActivity<B : ViewDataBinding, VM : ViewModel> : ZToolBarActivityWithAeroBar() {

    @JvmField
    var viewModel: VM? = null

    abstract fun createBinding(): B

    abstract fun createViewModel(savedInstanceState: Bundle?): VM

    abstract fun bindViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createBinding()
        viewModel = createViewModel(savedInstanceState)
        bindViewModel()
    }

    override fun onStart() {
        super.onStart()
        viewModel?.onStart()
    }

    override fun onDestroy() {
        viewModel?.onDestroy()
        super.onDestroy()
    }

    /** Makes the layout's own toolbar the action bar, with title and, if asked, a back arrow. */
    fun setupToolbar(toolbar: Toolbar, title: String, showBackButton: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.title = title
            it.setDisplayHomeAsUpEnabled(showBackButton)
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }
}
