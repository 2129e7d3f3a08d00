/*
 * Exposes the save address screen's views as public final fields, assigned once by
 * SaveAddressBinding from its mapBindings array. A local field count of 0 goes to ViewDataBinding,
 * so no observable fields are tracked. DEFAULT_VALUE is fixed at 0 in the static block.
 */
package com.zomato.library.locations.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public abstract class SaveAddressBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout buttonLayout;
    public final ZButton saveAddressButton;
    /**
     * The layout's root view, slot 0.
     */
    public final ConstraintLayout rootLayout;
    public final View headerView;
    public final FrameLayout mainLayout;
    public final LinearLayout maplessToolbar;
    public final ZIconFontTextView maplessToolbarClose;
    public final ZTextView maplessToolbarText;
    public final ZProgressView progressView;
    public final RecyclerView recyclerView;
    /**
     * Slot 1, which is not listed in VIEW_IDS; SaveAddressBinding clears its tag after mapping.
     */
    public final LinearLayout saveAddressLayout;
    public final ShimmerView saveAddressShimmer;
    public final View saveShineView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameters are positional and several share a type: headerView and saveShineView are
     * both View, and buttonLayout and rootLayout are both ConstraintLayout. Reordering arguments
     * in SaveAddressBinding therefore still compiles and binds the wrong view.
     */
    public SaveAddressBindingBase(Object _bindingComponent, View _root, ConstraintLayout _buttonLayout, ZButton _saveAddressButton, ConstraintLayout _rootLayout, View _headerView, FrameLayout _mainLayout, LinearLayout _maplessToolbar, ZIconFontTextView _maplessToolbarClose, ZTextView _maplessToolbarText, ZProgressView _progressView, RecyclerView _recyclerView, LinearLayout _saveAddressLayout, ShimmerView _saveAddressShimmer, View _saveShineView) {
        super(_bindingComponent, _root, 0);
        this.buttonLayout = _buttonLayout;
        this.saveAddressButton = _saveAddressButton;
        this.rootLayout = _rootLayout;
        this.headerView = _headerView;
        this.mainLayout = _mainLayout;
        this.maplessToolbar = _maplessToolbar;
        this.maplessToolbarClose = _maplessToolbarClose;
        this.maplessToolbarText = _maplessToolbarText;
        this.progressView = _progressView;
        this.recyclerView = _recyclerView;
        this.saveAddressLayout = _saveAddressLayout;
        this.saveAddressShimmer = _saveAddressShimmer;
        this.saveShineView = _saveShineView;
    }
}
