/*
 * Binds the location header views to an AddressViewModelBase by observing four of its LiveData
 * values and copying them into the views. Each observed value owns one dirtyFlags bit (1
 * placeholder, 2 hint, 4 query text, 8 visibility state), while 16 marks a replaced view model and
 * 32 a full rebind. Setters and change callbacks set bits and request a rebind, and
 * executeBindings takes and clears the flags under the lock, then refreshes only views whose bit,
 * 16 or 32 is set. Clicks on the root layout and the confirm button both reach the view model's
 * onClear.
 */
package com.zomato.library.locations.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.application.zomato.partner.dining.R;
import com.zomato.library.locations.address.v2.viewmodels.AddressViewModelBase;
import com.zomato.library.locations.generated.callback.ClickCallback;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class AddressHeaderBinding extends AbstractAddressHeaderBinding implements ClickCallback.ClickCallbackListener {
    /**
     * Maps the ids of views that carry no binding expression to slots 6 to 9, so mapBindings can
     * find them by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Guarded by synchronized (this), and holds the bits listed above until executeBindings clears
     * them.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with source id 2, and attached only on a full rebind.
     */
    public final ClickCallback confirmButtonClickListener;
    /**
     * Source id 1. It is attached to rootLayout in the same full-rebind step.
     */
    public final ClickCallback rootClickListener;

    static {
        sViewsWithIds.put(R.id.start_guideline, 6);
        sViewsWithIds.put(R.id.end_guideline, 7);
        sViewsWithIds.put(R.id.top_guideline, 8);
        sViewsWithIds.put(R.id.text_view_header, 9);
    }

    public AddressHeaderBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // There are 10 slots: 0 to 5 are views with bindings or tags, and 6 to 9 come from
        // sViewsWithIds. No included layouts are passed.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long flags;
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // new bit and gets its own pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddressViewModelBase viewModel = this.viewModel;
        int placeholderVisibility;
        String queryText;
        int queryTextVisibility;
        String placeholder;
        String hint;
        int closeIconVisibility;
        // 0x3f is bits 1 to 32. With none set, every value keeps its default and each write below
        // is skipped, because every later mask is a subset of 0x3f.
        if ((0x3fL & flags) != 0L) {
            int gone = 8;
            // 0x31 is the placeholder bit plus 16 and 32, so a new view model or a full rebind
            // also reloads it.
            long placeholderFlags = flags & 0x31L;
            if (placeholderFlags != 0L) {
                LiveData<String> placeholderData;
                if (viewModel != null) {
                    placeholderData = viewModel.getPlaceholder();
                } else {
                    placeholderData = null;
                }
                // Registers the LiveData in slot 0 so its changes reach onFieldChange. Passing
                // null drops the observer held in that slot, so a removed view model stops
                // updating the header.
                updateLiveDataRegistration(0, placeholderData);
                if (placeholderData != null) {
                    placeholder = placeholderData.getValue();
                } else {
                    placeholder = null;
                }
                // TextUtils.isEmpty counts null as empty, so a null or empty placeholder gives
                // GONE (8) and any other text gives VISIBLE (0). For example, "Home" shows
                // titleText.
                boolean hasPlaceholder = !TextUtils.isEmpty(placeholder);
                if (placeholderFlags != 0L) {
                    flags |= hasPlaceholder ? 512L : 256L;
                }
                if (!hasPlaceholder) {
                    placeholderVisibility = 8;
                } else {
                    placeholderVisibility = 0;
                }
            } else {
                placeholder = null;
                placeholderVisibility = 0;
            }
            // Only the text is taken from the hint; subtitleText's visibility is never changed
            // here.
            if ((flags & 0x32L) != 0L) {
                LiveData<String> hintData;
                if (viewModel != null) {
                    hintData = viewModel.getHint();
                } else {
                    hintData = null;
                }
                updateLiveDataRegistration(1, hintData);
                if (hintData != null) {
                    hint = hintData.getValue();
                } else {
                    hint = null;
                }
            } else {
                hint = null;
            }
            long queryTextFlags = flags & 0x34L;
            if (queryTextFlags != 0L) {
                LiveData queryTextData;
                if (viewModel != null) {
                    queryTextData = viewModel.getQueryText();
                } else {
                    queryTextData = null;
                }
                updateLiveDataRegistration(2, queryTextData);
                if (queryTextData != null) {
                    queryText = (String) queryTextData.getValue();
                } else {
                    queryText = null;
                }
                boolean hasQueryText = !TextUtils.isEmpty(queryText);
                if (queryTextFlags != 0L) {
                    flags |= hasQueryText ? 128L : 64L;
                }
                if (!hasQueryText) {
                    queryTextVisibility = 8;
                } else {
                    queryTextVisibility = 0;
                }
            } else {
                queryText = null;
                queryTextVisibility = 0;
            }
            long visibilityStateFlags = flags & 0x38L;
            if (visibilityStateFlags != 0L) {
                LiveData visibilityStateData;
                if (viewModel != null) {
                    visibilityStateData = viewModel.getVisibilityState();
                } else {
                    visibilityStateData = null;
                }
                updateLiveDataRegistration(3, visibilityStateData);
                // safeUnbox turns a null value into false, so the close icon stays GONE until the
                // model holds true.
                boolean visible = ViewDataBinding.safeUnbox(visibilityStateData != null ? (Boolean) visibilityStateData.getValue() : null);
                if (visibilityStateFlags != 0L) {
                    flags |= visible ? 2048L : 1024L;
                }
                closeIconVisibility = visible ? 0 : gone;
            } else {
                closeIconVisibility = 0;
            }
        } else {
            hint = null;
            placeholderVisibility = 0;
            queryText = null;
            queryTextVisibility = 0;
            closeIconVisibility = 0;
            placeholder = null;
        }
        // 0x20 is the full-rebind bit alone. Listeners need no reattaching on a model change
        // because the callback reads this.viewModel at click time.
        if ((0x20L & flags) != 0L) {
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.confirmButton.setOnClickListener(this.confirmButtonClickListener);
        }
        // Each write runs only when its own group's mask matches, so an update to one LiveData
        // touches only its own views.
        if ((0x38L & flags) != 0L) {
            this.closeIcon.setVisibility(closeIconVisibility);
        }
        if ((flags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, placeholder);
            this.titleText.setVisibility(placeholderVisibility);
        }
        if ((0x32L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, hint);
        }
        if ((flags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.bodyText, queryText);
            this.bodyText.setVisibility(queryTextVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 32 alone is enough because every update mask in executeBindings includes it.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local id n is the slot passed to updateLiveDataRegistration(n, ...): 0 placeholder, 1
        // hint, 2 query text, 3 visibility state. Returning true makes the base class schedule a
        // rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    LiveData data = (LiveData) object;
                    return onChangeViewModelVisibilityState(fieldId);
                }
                MutableLiveData data = (MutableLiveData) object;
                return onChangeViewModelQueryText(fieldId);
            }
            LiveData data = (LiveData) object;
            return onChangeViewModelHint(fieldId);
        }
        LiveData data = (LiveData) object;
        // LiveData reports changes with field id 0. Any other id is ignored, and false means no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object object) {
        // Returns false for every id, so the view model can only be set through setViewModel.
        return false;
    }

    @Override // com.zomato.library.locations.databinding.AbstractAddressHeaderBinding
    public final void setViewModel(AddressViewModelBase addressViewModelBase) {
        // The model is stored before bit 16 is set, so the scheduled pass reads the new model and
        // re-registers all four slots against it.
        this.viewModel = addressViewModelBase;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }

    private AddressHeaderBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order follows the layout: 1 close icon, 4 confirm button, 3 title, 2 subtitle, 5
        // body. Slot 0 is the root.
        super(dataBindingComponent, view, (ZIconFontTextView) bindings[1], (ZButton) bindings[4], (ZTextView) bindings[3], (ZTextView) bindings[2], (ZTextView) bindings[5]);
        Guideline endGuideline = (Guideline) bindings[7];
        Guideline startGuideline = (Guideline) bindings[6];
        ZTextView headerTextView = (ZTextView) bindings[9];
        Guideline topGuideline = (Guideline) bindings[8];
        // -1 marks every bit dirty until invalidateAll below narrows it to 32.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this instance.
        view.setTag(R.id.dataBinding, this);
        this.confirmButtonClickListener = new ClickCallback(this, 2);
        this.rootClickListener = new ClickCallback(this, 1);
        // Runs last, so the first pass finds rootLayout and both callbacks already assigned.
        invalidateAll();
    }

    /**
     * Handles slot 2. Bit 4 refreshes bodyText's text and visibility.
     */
    public final boolean onChangeViewModelQueryText(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles slot 1. Bit 2 refreshes only subtitleText's text.
     */
    public final boolean onChangeViewModelHint(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * 1 is the header itself, 2 its button: the view model's one action, onClear, changes the
     * location either way.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is not read, so both sources act the same. With no model set, a click does
        // nothing.
        AddressViewModelBase viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClear();
        }
    }

    /**
     * Handles slot 3. Bit 8 refreshes only closeIcon's visibility.
     */
    public final boolean onChangeViewModelVisibilityState(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }
}
