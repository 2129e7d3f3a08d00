/*
 * Declares the address header binding: the five views it exposes, the view model slot, and an
 * inflate helper that returns the binding built for layout_location_header_v2. Callers set the
 * model through setViewModel, which the subclass implements.
 */
package com.zomato.library.locations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;

import com.zomato.library.locations.address.v2.viewmodels.AddressViewModelBase;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class AbstractAddressHeaderBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    /**
     * On a full rebind the subclass attaches a ClickCallback here, and a click calls onClear on
     * the current model.
     */
    public final ZButton confirmButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractAddressHeaderBinding(Object bindingComponent, View view, ZIconFontTextView closeIcon, ZButton confirmButton, ZTextView titleText, ZTextView subtitleText, ZTextView bodyText) {
        // 4 is the number of LiveData slots, local ids 0 to 3, that the subclass registers and
        // dispatches in onFieldChange.
        super(bindingComponent, view, 4);
        this.closeIcon = closeIcon;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
    }

    public abstract void setViewModel(AddressViewModelBase addressViewModelBase);

    /** Inflates R.layout.layout_location_header_v2 and binds it. */
    public static AbstractAddressHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class registered for this layout id, and the generic
        // return is inferred as this type.
        return DataBindingUtil.inflate(inflater, R.layout.layout_location_header_v2, root, attachToRoot);
    }

    public final ZIconFontTextView closeIcon;

    public final ZTextView bodyText;

    public final ZTextView subtitleText;

    public final ZTextView titleText;

    /**
     * Holds the last model passed to setViewModel. With null, titleText, bodyText and closeIcon
     * all end up GONE on the next pass.
     */
    public AddressViewModelBase viewModel;
}
