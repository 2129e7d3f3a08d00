/*
 * Switches the location audio views between recording states by watching an audio recording
 * model's state and subtitle text, and hands a separate player model to the included player row.
 * Slot 0 (state) and slot 1 (subtitle text) feed onFieldChange, while both setters and
 * invalidateAll set wider bits. executeBindings copies and clears the flags under the lock, sets
 * container, icon and text visibilities, then passes the player model on and runs the included
 * binding. invalidateAll, setLifecycleOwner and hasPendingBindings are each forwarded to the
 * included binding so the two stay in step.
 */
package com.zomato.library.locations.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2;
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInstructionCallbacks;

/**
 * Binds the location audio layout and drives an included layout_audio_player binding. Dirty bits:
 * 1 recording state, 2 timer text, 4 instructionsViewModel replaced, 8 audioViewModel replaced, 16
 * full rebind from invalidateAll.
 */
public final class LocationAudioBinding extends AbstractLocationAudioBinding {
    /**
     * There are 14 slots in all, and the include registered below lands in slot 9.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray sViewsWithIds;

    /**
     * The included player-row binding; this binding forwards its view model, lifecycle owner and
     * invalidation to it.
     */
    public final RadiusSliderBinding audioPlayerBinding;
    /**
     * Shown, like footerLayout, only when the recording state is 0 or 1.
     */
    public final LinearLayout detailContainer;
    /**
     * Guarded by synchronized (this). It is -1 from the constructor until invalidateAll sets it to
     * 16.
     */
    public long dirtyFlags;

    static {
        String[] layouts = {"layout_audio_player"};
        // The include sits inside slot 1, audioContainer, and its binding is placed in slot 9 for
        // layout_audio_player.
        sIncludes.setIncludes(1, layouts, new int[]{9}, new int[]{R.layout.layout_audio_player});
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 13 are views found by id that carry no binding expression.
        sViewsWithIds.put(R.id.location_audio_header, 10);
        sViewsWithIds.put(R.id.location_audio_subtitle, 11);
        sViewsWithIds.put(R.id.location_audio_instruction_subtitle2, 12);
        sViewsWithIds.put(R.id.location_audio_instruction_subtitle3, 13);
    }

    public LocationAudioBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Passing sIncludes lets mapBindings create the player row's binding for slot 9.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports the player row's pending work, so this binding's pass, and through
        // executeBindingsOn the child's, still runs when only the child is dirty.
        if (this.audioPlayerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        // The child is invalidated too, so a full rebind here also refreshes every view in the
        // player row.
        this.audioPlayerBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slots are 0 recording state and 1 subtitle text. Any other id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData data = (LiveData) object;
            return onChangeAudioViewModelDuration(fieldId);
        }
        LiveData data = (LiveData) object;
        // Only field id 0, a whole-value LiveData change, sets bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child needs the same owner to observe its own LiveData slots.
        this.audioPlayerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object object) {
        // Returns false for every id, so both models can only be set through their setters.
        return false;
    }

    @Override // com.zomato.library.locations.databinding.AbstractLocationAudioBinding
    public final void setViewModel(AudioPlayerViewModel2 audioPlayerViewModel2) {
        this.instructionsViewModel = audioPlayerViewModel2;
        synchronized (this) {
            // Bit 4 is read only at the 0x14 check in executeBindings, where the player's view model is handed
            // on.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override // com.zomato.library.locations.databinding.AbstractLocationAudioBinding
    public final void setAudioViewModel(AudioRecordingViewModel2 audioRecordingViewModel2) {
        this.audioViewModel = audioRecordingViewModel2;
        synchronized (this) {
            // Bit 8 reloads both LiveData slots from the new recording model.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(199);
        requestRebind();
    }

    private LocationAudioBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order: 1 audioContainer, 3 instructions, 4 footer, 5 left icon, 8 right icon, 7
        // title, 6 subtitle. Slot 0 is the root and slot 2 the detail container.
        super(dataBindingComponent, view, (FrameLayout) bindings[1], (LinearLayout) bindings[3], (ConstraintLayout) bindings[4], (ZIconFontTextView) bindings[5], (ZIconFontTextView) bindings[8], (ZTextView) bindings[7], (ZTextView) bindings[6]);
        ZTextView headerView = (ZTextView) bindings[10];
        ZTextView instructionSubtitle2View = (ZTextView) bindings[12];
        ZTextView instructionSubtitle3View = (ZTextView) bindings[13];
        ZTextView subtitleView = (ZTextView) bindings[11];
        // invalidateAll at the end of this constructor replaces the -1 with 16.
        this.dirtyFlags = -1;
        this.audioContainer.setTag(null);
        this.instructionsContainer.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        RadiusSliderBinding radiusSliderBinding = (RadiusSliderBinding) bindings[9];
        this.audioPlayerBinding = radiusSliderBinding;
        // Marks the player row as contained, so its rebind requests go through this binding.
        setContainedBinding(radiusSliderBinding);
        LinearLayout linearLayout = (LinearLayout) bindings[2];
        this.detailContainer = linearLayout;
        linearLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this instance.
        view.setTag(R.id.dataBinding, this);
        // Also invalidates the player row, so both bindings start fully dirty.
        invalidateAll();
    }

    public final boolean onChangeAudioViewModelDuration(int fieldId) {
        // Slot 1 holds the subtitle text from getSubtitleText, not a duration. Bit 2 only rewrites
        // subtitleText's text.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long flags;
        // Copy and clear happen under the lock, so changes that arrive during this pass set fresh
        // bits for the next one.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AudioPlayerViewModel2 viewModel = this.instructionsViewModel;
        // The recording model is read through AudioInstructionCallbacks, which supplies the state
        // and subtitle LiveData.
        AudioInstructionCallbacks callbacks = this.audioViewModel;
        String timerText = null;
        int playerVisibility = 0;
        int isIdle;
        int titleVisibility;
        int instructionsVisibility;
        int recordingVisibility;
        int isRecording;
        // 0x1b covers the state and subtitle groups plus bits 8 and 16. Bit 4 alone skips both
        // loads.
        if ((0x1bL & flags) != 0L) {
            long stateFlags = flags & 0x19L;
            if (stateFlags != 0L) {
                LiveData<Integer> stateData;
                if (callbacks != null) {
                    stateData = callbacks.getRecordingState();
                } else {
                    stateData = null;
                }
                updateLiveDataRegistration(0, stateData);
                // A null state unboxes to 0, so a missing value counts as state 0.
                int state = ViewDataBinding.safeUnbox(stateData != null ? stateData.getValue() : null);
                if (state == 0) {
                    isIdle = 1;
                } else {
                    isIdle = 0;
                }
                if (state == 1) {
                    isRecording = 1;
                } else {
                    isRecording = 0;
                }
                if (stateFlags != 0L) {
                    long setFlags;
                    long extraFlags;
                    if (isIdle != 0) {
                        setFlags = flags | 0x100L | 0x4000L;
                        extraFlags = 65536L;
                    } else {
                        setFlags = flags | 0x80L | 0x2000L;
                        extraFlags = 32768L;
                    }
                    flags = setFlags | extraFlags;
                }
                if ((flags & 0x19L) != 0L) {
                    flags |= isRecording != 0 ? 4096L : 2048L;
                }
                // In state 0, titleText is GONE while the instructions and right icon are VISIBLE;
                // every other state reverses those.
                titleVisibility = isIdle != 0 ? 8 : 0;
                instructionsVisibility = isIdle != 0 ? 0 : 8;
                // The left icon and subtitleText are VISIBLE only in state 1.
                if (isRecording == 0) {
                    recordingVisibility = 8;
                } else {
                    recordingVisibility = 0;
                }
            } else {
                isRecording = 0;
                isIdle = 0;
                titleVisibility = 0;
                instructionsVisibility = 0;
                recordingVisibility = 0;
            }
            if ((flags & 0x1aL) != 0L) {
                LiveData<String> timerData;
                if (callbacks != null) {
                    timerData = callbacks.getSubtitleText();
                } else {
                    timerData = null;
                }
                updateLiveDataRegistration(1, timerData);
                // timerText stays null when the LiveData is absent, which clears subtitleText.
                if (timerData != null) {
                    timerText = timerData.getValue();
                }
            }
        } else {
            titleVisibility = 0;
            isRecording = 0;
            isIdle = 0;
            instructionsVisibility = 0;
            recordingVisibility = 0;
        }
        // From here on isRecording means state 0 or 1. For example, state 2 leaves it 0, so
        // details and footer go GONE and the player row VISIBLE.
        long visibilityFlags = flags & 0x19L;
        int detailVisibility;
        if (visibilityFlags != 0L) {
            // Details are shown in states 0 and 1; any other state shows the audio player instead.
            if (isIdle != 0) {
                isRecording = 1;
            }
            if (visibilityFlags != 0L) {
                long setFlags;
                long extraFlags;
                if (isRecording != 0) {
                    setFlags = flags | 0x40L;
                    extraFlags = 1024L;
                } else {
                    setFlags = flags | 0x20L;
                    extraFlags = 512L;
                }
                flags = setFlags | extraFlags;
            }
            if (isRecording != 0) {
                detailVisibility = 0;
            } else {
                detailVisibility = 8;
            }
            playerVisibility = isRecording != 0 ? 8 : 0;
        } else {
            detailVisibility = 0;
        }
        // Worked case, state 1: instructions GONE, player GONE, details and footer VISIBLE, left
        // icon VISIBLE, right icon GONE, title VISIBLE, subtitle VISIBLE.
        if ((0x19L & flags) != 0L) {
            this.instructionsContainer.setVisibility(instructionsVisibility);
            this.audioPlayerBinding.getRoot().setVisibility(playerVisibility);
            this.detailContainer.setVisibility(detailVisibility);
            this.footerLayout.setVisibility(detailVisibility);
            this.leftIcon.setVisibility(recordingVisibility);
            this.rightIcon.setVisibility(instructionsVisibility);
            this.titleText.setVisibility(titleVisibility);
            this.subtitleText.setVisibility(recordingVisibility);
        }
        // 0x14 is bit 4 or 16, so the player model is passed on when replaced or on a full rebind,
        // even when it is null.
        if ((0x14L & flags) != 0L) {
            this.audioPlayerBinding.setViewModel(viewModel);
        }
        if ((flags & 0x1aL) != 0L) {
            // subtitleText gets its text here and its visibility above, each driven by a different
            // bit.
            TextViewBindingAdapter.setText(this.subtitleText, timerText);
        }
        // Runs the child's pending bindings after setViewModel above, so a new player model shows
        // in this same pass.
        executeBindingsOn(this.audioPlayerBinding);
    }
}
