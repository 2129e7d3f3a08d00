/*
 * Holds the views shared by a toolbar page layout: toolbar, back button, page title, content list,
 * overlay and submit button with loader. A subclass fills the fields once, through the
 * constructor. No observable local fields are reserved.
 */
package com.zomato.library.locations.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ToolbarPageBaseBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final ZTextView backButton;
    public final BaseNitroOverlay overlay;
    public final ZTextView pageTitle;
    public final RecyclerView recyclerContent;
    public final ZButtonWithLoader submitButton;
    public final Toolbar toolbar;

    /**
     * Subclasses must pass views in this order. SubmitToolbarPageBinding, for example, passes slot
     * 3 first, as backButton, and slot 2 last, as toolbar.
     */
    public ToolbarPageBaseBinding(Object bindingComponent, View root, ZTextView backButton, BaseNitroOverlay overlay, ZTextView pageTitle, RecyclerView recyclerContent, ZButtonWithLoader submitButton, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.overlay = overlay;
        this.pageTitle = pageTitle;
        this.recyclerContent = recyclerContent;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }
}
