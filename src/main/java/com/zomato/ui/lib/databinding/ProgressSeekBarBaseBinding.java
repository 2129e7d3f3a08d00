/*
 * Holds the views of the unlock slider layout and offers a static inflate that builds the layout
 * through DataBindingUtil. The field root is a ConstraintLayout that the subclass passes
 * separately from the root view given to the superclass. It is therefore kept apart from
 * getRoot().
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import com.application.zomato.partner.dining.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZProgressLoader;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ProgressSeekBarBaseBinding extends ViewDataBinding {

    public final ZTextView titleText;
    public final FrameLayout frame;
    public final ZRoundedImageView image;
    public final ZProgressLoader loader;
    public final ZTextView subtitleText;
    public final ConstraintLayout root;
    public final SeekBar seekBar;


    public ProgressSeekBarBaseBinding(final Object bindingComponent, final View root,
        final ZTextView titleText, final FrameLayout frame, final ZRoundedImageView image,
        final ZProgressLoader loader, final ZTextView subtitleText, final ConstraintLayout root1,
        final SeekBar seekBar) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.frame = frame;
        this.image = image;
        this.loader = loader;
        this.subtitleText = subtitleText;
        // The constructor parameter root goes to the superclass, and root1 is what this field
        // holds.
        this.root = root1;
        this.seekBar = seekBar;
    }

    public static final int defaultVariant = 0;

    /** The slider, which a screen swaps for the loader while the unlock's action runs. */
    public SeekBar getUnlockContainer() {
        return seekBar;
    }

    /**
     * Inflates R.layout.layout_z_unlock_button into root and binds it.
     */
    public static ProgressSeekBarBaseBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // DataBindingUtil.inflate is generic, so if this layout's binding is not a
        // ProgressSeekBarBaseBinding, the return throws ClassCastException. With attachToRoot
        // false, root only supplies layout parameters and the view is returned unattached.
        return DataBindingUtil.inflate(inflater, R.layout.layout_z_unlock_button, root, attachToRoot);
    }
}
