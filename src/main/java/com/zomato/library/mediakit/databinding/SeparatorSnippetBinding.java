/*
 * Abstract binding with three constructors that fill a root view and, in one case, the untyped
 * data slot. Each constructor passes its own local field count to ViewDataBinding: 1, 0, or the
 * caller's value.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class SeparatorSnippetBinding extends ViewDataBinding {
    public final View root;
    public Object data;

    public SeparatorSnippetBinding(Object bindingComponent, View view, NitroZSeparator nitroZSeparator) {
        // The separator itself becomes root, and one local field is declared.
        super(bindingComponent, view, 1);
        this.root = nitroZSeparator;
    }

    public SeparatorSnippetBinding(Object bindingComponent, View view, View root, View data) {
        // On this path, data holds a View rather than a model, and no local fields are declared.
        super(bindingComponent, view, 0);
        this.root = root;
        this.data = data;
    }

    public SeparatorSnippetBinding(Object bindingComponent, View view, int localFieldCount, View root) {
        // The caller chooses the local field count, and data is left null.
        super(bindingComponent, view, localFieldCount);
        this.root = root;
    }
}
