/*
 * Exposes eight map pin card views as public final fields, set once by MapPinCardBinding from its
 * mapBindings array. The superclass gets a local field count of 0, so no observable fields are
 * tracked.
 */
package com.zomato.library.locations.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class MapPinCardBindingBase extends ViewDataBinding {
    public final ZButton endButton;
    public final ConstraintLayout mapFooterContainer;
    public final ZTextView mapFooterText;
    public final View mapOverlay;
    public final ZIconFontTextView startIcon;
    public final ZTextView subtitle;
    public final ZTextView title;
    public final ConstraintLayout topContainer;

    /**
     * The order must match MapPinCardBinding's super call. mapFooterText, subtitle and title are
     * all ZTextView, so swapping two of them compiles and binds the wrong view.
     */
    public MapPinCardBindingBase(Object _bindingComponent, View _root, ZButton _endButton, ConstraintLayout _mapFooterContainer, ZTextView _mapFooterText, View _mapOverlay, ZIconFontTextView _startIcon, ZTextView _subtitle, ZTextView _title, ConstraintLayout _topContainer) {
        super(_bindingComponent, _root, 0);
        this.endButton = _endButton;
        this.mapFooterContainer = _mapFooterContainer;
        this.mapFooterText = _mapFooterText;
        this.mapOverlay = _mapOverlay;
        this.startIcon = _startIcon;
        this.subtitle = _subtitle;
        this.title = _title;
        this.topContainer = _topContainer;
    }
}
