package com.zomato.android.zcommons.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zomato.android.zcommons.baseClasses.BaseFragment

/**
 * A fragment whose own layout (getLayoutId) is inflated from a view stub once its view exists.
 * Subclasses set up their views in one of the hooks called after that, each of which by default
 * calls the next: onViewInflated(view, state), onViewStubInflated, setupViews, onViewInflated().
 */
abstract class LazyStubFragment : BaseFragment() {

    var isViewInflated = false
        private set

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = FrameLayout(inflater.context)
        val stub = ViewStub(inflater.context)
        stub.layoutResource = getLayoutId()
        root.addView(stub, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stub = (view as? ViewGroup)?.getChildAt(0) as? ViewStub ?: return
        val inflated = stub.inflate()
        isViewInflated = true
        onViewInflated(inflated, savedInstanceState)
    }

    override fun onDestroyView() {
        isViewInflated = false
        super.onDestroyView()
    }

    /** The data binding of the inflated layout; null before it is inflated. */
    fun getViewBinding(): ViewDataBinding? =
        (view as? ViewGroup)?.getChildAt(0)?.let { DataBindingUtil.bind<ViewDataBinding>(it) }

    open fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        onViewStubInflated(view, savedInstanceState)
    }

    open fun onViewStubInflated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState)
    }

    open fun setupViews(view: View, savedInstanceState: Bundle?) {
        onViewInflated()
    }

    open fun onViewInflated() {
    }

    /**
     * The parent fragment, else the activity, when it is of the given type; null otherwise.
     */
    fun <T> findCallback(type: Class<T>): T? {
        parentFragment?.let { if (type.isInstance(it)) return type.cast(it) }
        activity?.let { if (type.isInstance(it)) return type.cast(it) }
        return null
    }
}
