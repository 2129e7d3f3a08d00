/*
 * Wires the three controls of a review options row to the callbacks held by a
 * ReviewOptionViewModel. The constructor maps the row's views and builds one click listener per
 * control. It then calls invalidateAll, which marks the full-rebind bit so that the next
 * executeBindings attaches those listeners. Each listener routes back into handleClick with its
 * id. handleClick reads the current displayViewModel at click time, so a model swapped in through
 * setViewModel takes over clicks without re-attaching anything.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.library.mediakit.generated.callback.ViewClickListener;
import com.zomato.library.mediakit.reviews.display.view.ReviewActionCallbacks;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewOptionViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;

public final class ReviewOptionsBinding extends ReviewButtonRowBinding implements ViewClickListener.ClickHandler {
    /**
     * Bit 1 marks a view-model change and bit 2 a full rebind. The -1 set in the constructor means
     * every bit is dirty until invalidateAll narrows it to 2.
     */
    public long dirtyFlags;
    // Click ids: 1 = right container, 2 = left container, 3 = action button.
    public final ViewClickListener thirdClickListener;
    public final ViewClickListener firstClickListener;
    public final ViewClickListener secondClickListener;

    public ReviewOptionsBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects four views with no include or id tables. Index 0 is the root
        // LinearLayout, and indices 1 to 3 go to the super constructor in reverse order.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ReviewOptionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ZButton) bindings[3], (LinearLayout) bindings[2], (LinearLayout) bindings[1]);
        this.dirtyFlags = -1;
        this.actionButton.setTag(null);
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets data-binding lookups that
        // start from the view find this instance.
        view.setTag(R.id.dataBinding, this);
        this.thirdClickListener = new ViewClickListener(this, 3);
        this.firstClickListener = new ViewClickListener(this, 1);
        this.secondClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit leads to work. A model change (bit 1) needs no view update,
        // because handleClick reads the model lazily on each tap.
        boolean firstBind = (flags & ((long) 2)) != 0;
        if(firstBind) {
            this.actionButton.setOnClickListener(this.thirdClickListener);
            this.leftContainer.setOnClickListener(this.secondClickListener);
            this.rightContainer.setOnClickListener(this.firstClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending = false;
            if (this.dirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        ReviewOptionViewModel reviewOptionViewModel = (ReviewOptionViewModel) object;
        // Field id 0 means the whole model changed and sets bit 1. Any other property change marks
        // nothing and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id here, so the model arrives only through setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(ReviewOptionViewModel reviewOptionViewModel) {
        // Registering field 0 routes the new model's change events to onFieldChange as field 0.
        updateRegistration(0, reviewOptionViewModel);
        this.displayViewModel = reviewOptionViewModel;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }

    @Override
    public final void handleClick(View view, int position) {
        // Each branch reads displayViewModel and then its listener at click time, and does nothing
        // when either is null. Id 1 calls onDeleteClick, id 2 calls onEditClick and id 3 calls
        // onReportClick; any other id is ignored.
        boolean hasViewModel = true;
        if (position != 1) {
            if (position != 2) {
                if (position == 3) {
                    ReviewOptionViewModel reviewOptionViewModel = this.displayViewModel;
                    if (reviewOptionViewModel == null) {
                        hasViewModel = false;
                    }
                    if (hasViewModel) {
                        ReviewActionCallbacks reviewActionCallbacks = reviewOptionViewModel.listener;
                        if (reviewActionCallbacks != null) {
                            reviewActionCallbacks.onReportClick();
                        }
                    }
                }
            } else {
                ReviewOptionViewModel reviewOptionViewModel2 = this.displayViewModel;
                if (reviewOptionViewModel2 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    ReviewActionCallbacks reviewActionCallbacks2 = reviewOptionViewModel2.listener;
                    if (reviewActionCallbacks2 != null) {
                        reviewActionCallbacks2.onEditClick();
                    }
                }
            }
        } else {
            ReviewOptionViewModel reviewOptionViewModel3 = this.displayViewModel;
            if (reviewOptionViewModel3 == null) {
                hasViewModel = false;
            }
            if (hasViewModel) {
                ReviewActionCallbacks reviewActionCallbacks3 = reviewOptionViewModel3.listener;
                if (reviewActionCallbacks3 != null) {
                    reviewActionCallbacks3.onDeleteClick();
                }
            }
        }
    }
}
