/*
 * Copies an AudioPlayerViewModel2's duration text, duration and playback state into the player
 * row. titleView shows the text, radiusSeekBar's maximum follows the duration, and the state picks
 * seek bar and subtitle visibility and the play or pause glyph on closeIcon. Three LiveData slots
 * feed onFieldChange, which sets one dirty bit each. setViewModel and invalidateAll set the wider
 * bits, and executeBindings takes and clears the flags under the lock before writing only the
 * affected views.
 */
package com.zomato.library.locations.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2;
import com.zomato.commons.common.SingleLiveEvent;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds the audio player row to an AudioPlayerViewModel2. Dirty bits: 1 duration text, 2 seek bar
 * maximum, 4 player state, 8 view model replaced, 16 full rebind from invalidateAll. Each group of views is
 * refreshed when its own bit, 8 or 16 is set.
 */
public final class LayoutAudioPlayerBinding extends RadiusSliderBinding {
    /**
     * Maps the delete button's id to slot 5; that button has no binding expression.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Guarded by synchronized (this), and holds the bits listed above until executeBindings clears
     * them.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.location_audio_delete_button, 5);
    }

    public LayoutAudioPlayerBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // There are 6 slots: 0 to 4 are bound views and 5 comes from sViewsWithIds. No included
        // layouts are passed.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long flags;
        // Copy and clear happen under the lock, so a change arriving mid-pass sets a fresh bit and
        // schedules another pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AudioPlayerViewModel2 viewModel = this.viewModel;
        String iconText;
        int subtitleVisibility;
        int maxProgress;
        String durationText;
        int seekBarVisibility;
        // 0x1f covers every bit. When none is set, all values stay at their defaults and the
        // writes below are skipped.
        if ((0x1fL & flags) != 0L) {
            if ((flags & 0x19L) != 0L) {
                LiveData durationData;
                // With no view model, each LiveData registered is null and durationText stays
                // null.
                if (viewModel != null) {
                    durationData = viewModel.getDurationText();
                } else {
                    durationData = null;
                }
                // Slot 0 watches the duration text. Passing a null LiveData drops the slot's
                // earlier observer.
                updateLiveDataRegistration(0, durationData);
                if (durationData != null) {
                    durationText = (String) durationData.getValue();
                } else {
                    durationText = null;
                }
            } else {
                durationText = null;
            }
            // Starts at 1 and is cleared below unless the state is exactly 1. It is read only
            // inside the state branch.
            int isPlaying = 1;
            if ((flags & 0x1aL) != 0L) {
                LiveData maxData;
                if (viewModel != null) {
                    maxData = viewModel.getDuration();
                } else {
                    maxData = null;
                }
                updateLiveDataRegistration(1, maxData);
                // safeUnbox maps a missing value to 0, so without a duration the seek bar maximum
                // becomes 0.
                maxProgress = ViewDataBinding.safeUnbox(maxData != null ? (Integer) maxData.getValue() : null);
            } else {
                maxProgress = 0;
            }
            long stateFlags = flags & 0x1cL;
            if (stateFlags != 0L) {
                LiveData stateData;
                if (viewModel != null) {
                    stateData = viewModel.getPlaybackState();
                } else {
                    stateData = null;
                }
                updateLiveDataRegistration(2, stateData);
                // A null state unboxes to 0, which is neither 99 nor 1. That gives seek bar
                // VISIBLE, subtitle GONE and the play glyph.
                int state = ViewDataBinding.safeUnbox(stateData != null ? (Integer) stateData.getValue() : null);
                // State 99 hides the seek bar and shows the subtitle; state 1 shows the pause icon.
                int isIdle;
                if (state == 99) {
                    isIdle = 1;
                } else {
                    isIdle = 0;
                }
                if (state != 1) {
                    isPlaying = 0;
                }
                if (stateFlags != 0L) {
                    long setFlags;
                    long extraFlags;
                    if (isIdle != 0) {
                        setFlags = flags | 0x40L;
                        extraFlags = 256L;
                    } else {
                        setFlags = flags | 0x20L;
                        extraFlags = 128L;
                    }
                    flags = setFlags | extraFlags;
                }
                if ((flags & 0x1cL) != 0L) {
                    flags |= isPlaying != 0 ? 1024L : 512L;
                }
                // Worked case: state 99 gives seek bar GONE (8) and subtitle VISIBLE (0). State 1
                // gives seek bar VISIBLE, subtitle GONE and the pause glyph.
                seekBarVisibility = isIdle != 0 ? 8 : 0;
                subtitleVisibility = isIdle != 0 ? 0 : 8;
                iconText = closeIcon.getResources().getString(isPlaying != 0 ? R.string.icon_font_mer_pause : R.string.icon_font_play);
            } else {
                iconText = null;
                subtitleVisibility = 0;
                seekBarVisibility = 0;
            }
        } else {
            iconText = null;
            seekBarVisibility = 0;
            subtitleVisibility = 0;
            durationText = null;
            maxProgress = 0;
        }
        if ((0x19L & flags) != 0L) {
            TextViewBindingAdapter.setText(titleView, durationText);
        }
        if ((0x1aL & flags) != 0L) {
            radiusSeekBar.setMax(maxProgress);
        }
        // These three writes share one mask, so the seek bar, glyph and subtitle always change
        // together from a single state value.
        if ((flags & 0x1cL) != 0L) {
            radiusSeekBar.setVisibility(seekBarVisibility);
            TextViewBindingAdapter.setText(closeIcon, iconText);
            subtitleView.setVisibility(subtitleVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 16 alone is enough because every mask in executeBindings includes it.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slots are 0 duration text, 1 duration, 2 playback state. Any other id returns false and
        // schedules nothing.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                LiveData data = (LiveData) object;
                return onEventChanged(fieldId);
            }
            SingleLiveEvent event = (SingleLiveEvent) object;
            return onDurationChanged(fieldId);
        }
        LiveData data = (LiveData) object;
        // Only field id 0, the whole-value change a LiveData reports, sets bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object object) {
        // Returns false for every id, so the model can only be set through setViewModel.
        return false;
    }

    @Override // com.zomato.library.locations.databinding.RadiusSliderBinding
    public final void setViewModel(AudioPlayerViewModel2 audioPlayerViewModel2) {
        // The model is stored before bit 8 is set, so the scheduled pass re-registers all three
        // slots against it.
        this.viewModel = audioPlayerViewModel2;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }

    private LayoutAudioPlayerBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order: 4 title, 3 seek bar, 0 root, 1 icon, 2 subtitle.
        super(dataBindingComponent, view, (ZTextView) bindings[4], (SeekBar) bindings[3], (ConstraintLayout) bindings[0], (ZIconFontTextView) bindings[1], (ZTextView) bindings[2]);
        ZIconFontTextView deleteButton = (ZIconFontTextView) bindings[5];
        // invalidateAll at the end of this constructor replaces the -1 with 16.
        this.dirtyFlags = -1;
        this.titleView.setTag(null);
        this.radiusSeekBar.setTag(null);
        this.rootLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.subtitleView.setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final boolean onDurationChanged(int fieldId) {
        // Handles slot 1. Field ids other than 0 are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // executeBindings checks bit 2 before resetting the seek bar maximum, whatever this method's name
            // suggests.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onEventChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 2, playback state: bit 4 refreshes seek bar visibility, the glyph and subtitle
            // visibility.
            this.dirtyFlags |= 4;
        }
        return true;
    }
}
