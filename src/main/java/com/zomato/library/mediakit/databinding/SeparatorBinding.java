package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

/**
 * Holds one separator view and observes nothing.
 */
public abstract class SeparatorBinding extends ViewDataBinding {
    public final NitroZSeparator separator;

    public SeparatorBinding(Object obj, View view2, NitroZSeparator nitroZSeparator) {
        super(obj, view2, 0);
        this.separator = nitroZSeparator;
    }
}
