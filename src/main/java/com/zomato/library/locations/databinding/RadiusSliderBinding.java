/*
 * Holds the views of a radius picker panel: title, subtitle, seek bar, close icon and root layout.
 * It also holds a view-model slot that a concrete subclass sets through setViewModel. The views
 * are assigned once, in the constructor.
 */
package com.zomato.library.locations.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class RadiusSliderBinding extends ViewDataBinding {
    public final ZIconFontTextView closeIcon;
    public final SeekBar radiusSeekBar;
    public final ConstraintLayout rootLayout;
    public final ZTextView subtitleView;
    public final ZTextView titleView;
    public AudioPlayerViewModel2 viewModel;

    public RadiusSliderBinding(Object bindingComponent, View root, ZTextView titleView, SeekBar radiusSeekBarView, ConstraintLayout rootLayout, ZIconFontTextView closeIcon, ZTextView subtitleView) {
        // Reserves three observable local fields in ViewDataBinding for the subclass to use.
        super(bindingComponent, root, 3);
        this.titleView = titleView;
        this.radiusSeekBar = radiusSeekBarView;
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.subtitleView = subtitleView;
    }

    /**
     * Implementations store the model in viewModel. Any rebinding they trigger is defined in the
     * subclass.
     */
    public abstract void setViewModel(AudioPlayerViewModel2 viewModel);
}
