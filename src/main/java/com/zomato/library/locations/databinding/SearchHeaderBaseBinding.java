/*
 * Holds the views of a location search header: the header view, separator, search bar,
 * multi-address tag, results list and progress container. A subclass fills the fields once,
 * through the constructor. No observable local fields are reserved.
 */
package com.zomato.library.locations.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.VSearchBar;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class SearchHeaderBaseBinding extends ViewDataBinding {
    public final View headerView;
    public final ZTextView multiAddressTag;
    public final FrameLayout progressView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final VSearchBar searchBar;
    public final NitroZSeparator separator;

    /**
     * The parameter named header is stored as headerView and progressViewLayout as progressView.
     * Subclasses must pass views in this exact order.
     */
    public SearchHeaderBaseBinding(Object bindingComponent, View root, View header, ZTextView multiAddressTag, ConstraintLayout rootLayout, FrameLayout progressViewLayout, RecyclerView recyclerView, VSearchBar searchBar, NitroZSeparator separator) {
        super(bindingComponent, root, 0);
        this.headerView = header;
        this.multiAddressTag = multiAddressTag;
        this.rootLayout = rootLayout;
        this.progressView = progressViewLayout;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
        this.separator = separator;
    }
}
