/*
 * Declares the location audio binding: the container, footer, icon and text views it exposes, one
 * slot for a recording view model, one for a player view model, and an inflate helper for
 * layout_location_audio. In the subclass, the two abstract setters store a model and schedule a
 * rebind. The subclass reads the recording model's LiveData to switch visibilities and hands the
 * player model on to an included player row.
 */
package com.zomato.library.locations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;

import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2;
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class AbstractLocationAudioBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    /**
     * The subclass registers the included player row inside this container.
     */
    public final FrameLayout audioContainer;

    /**
     * The subclass shows this together with the detail container, only in recording states 0 and
     * 1.
     */
    public final ConstraintLayout footerLayout;

    /**
     * The subclass makes this VISIBLE only in recording state 0.
     */
    public final LinearLayout instructionsContainer;

    public final ZIconFontTextView leftIcon;

    public final ZTextView subtitleText;

    public final ZTextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractLocationAudioBinding(Object bindingComponent, View view, FrameLayout audioContainer, LinearLayout instructionsContainer, ConstraintLayout footerLayout, ZIconFontTextView leftIcon, ZIconFontTextView rightIcon, ZTextView titleText, ZTextView subtitleText) {
        // The 2 matches the two local ids, 0 and 1, that LocationAudioBinding handles in onFieldChange.
        super(bindingComponent, view, 2);
        this.audioContainer = audioContainer;
        this.instructionsContainer = instructionsContainer;
        this.footerLayout = footerLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setAudioViewModel(AudioRecordingViewModel2 audioRecordingViewModel2);

    public abstract void setViewModel(AudioPlayerViewModel2 audioPlayerViewModel2);

    public final ZIconFontTextView rightIcon;

    /**
     * Set by setAudioViewModel. The subclass reads its recording state and subtitle text.
     */
    public AudioRecordingViewModel2 audioViewModel;

    /**
     * Set by setViewModel, not by a setter named after this field. The subclass only forwards it
     * to the player row.
     */
    public AudioPlayerViewModel2 instructionsViewModel;

    /** Inflates R.layout.layout_location_audio and binds it. */
    public static AbstractLocationAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the binding DataBindingUtil registered for this layout id, typed by inference.
        return DataBindingUtil.inflate(inflater, R.layout.layout_location_audio, root, attachToRoot);
    }
}
