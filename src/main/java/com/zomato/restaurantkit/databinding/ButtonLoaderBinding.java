/*
 * Base binding for other bindings: the public loader slot holds whatever object is bound, typed as
 * Object. Subclasses cast it, as the collection card does to its CollectionViewModel.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;

public abstract class ButtonLoaderBinding extends ViewDataBinding {

    public Object loader;

    /**
     * Takes the local field count first and passes it on in ViewDataBinding's (component, root,
     * count) order.
     */
    public ButtonLoaderBinding(int localFieldCount, View root, Object loaderComponent) {
        super(loaderComponent, root, localFieldCount);
    }

    /** The data-binding order (component, root, count of observed local fields) that ui-android's bindings call. */
    public ButtonLoaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Observes no local fields and stores the given button in loader.
     */
    public ButtonLoaderBinding(Object loaderComponent, View root, ZButtonWithLoader buttonWithLoader) {
        super(loaderComponent, root, 0);
        loader = buttonWithLoader;
    }
}
