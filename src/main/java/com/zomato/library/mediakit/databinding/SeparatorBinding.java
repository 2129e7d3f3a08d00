/*
 * Abstract binding that holds one NitroZSeparator view and declares no local fields to observe.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class SeparatorBinding extends ViewDataBinding {
    public final NitroZSeparator separator;

    public SeparatorBinding(Object bindingComponent, View view, NitroZSeparator nitroZSeparator) {
        // With a count of 0, there are no local field slots to register observables in.
        super(bindingComponent, view, 0);
        this.separator = nitroZSeparator;
    }
}
