package com.zomato.ui.android.mvvm.viewmodel.activity

import androidx.databinding.ViewDataBinding
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/** An [AeroBarViewModelActivity] whose binding and view model any type will do for. */
abstract class ViewModelActivity : AeroBarViewModelActivity<ViewDataBinding, ViewModel>()
