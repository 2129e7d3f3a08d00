package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.interfaces.AttachDetachAware

/**
 * A view holder that can bind data & should receive attach detach events too.
 */
class DataAwareViewHolder<D : Any>(v: View, d: DataBindable<D>) : DelegatingViewHolder<D>(v, d), AttachDetachAware
