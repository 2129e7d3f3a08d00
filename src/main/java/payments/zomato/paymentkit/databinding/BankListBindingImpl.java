/*
 * Binds BankOptionsViewModel to the bank options layout through dirty bits: 0x1 and 0x2 for the
 * two observed LiveData values, 0x4 for a new view model and 0x8 for a full refresh. setViewModel,
 * LiveData callbacks through onFieldChange and invalidateAll only set bits and request a rebind.
 * executeBindings later reads and clears those bits and updates the empty-state view. The view
 * model's progressVisible value sets that view's visibility and its loading value sets its state,
 * and mDirtyFlags is only touched under the instance lock.
 */
package payments.zomato.paymentkit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;

import payments.zomato.paymentkit.banksv2.BankOptionsViewModel;
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView;

public final class BankListBindingImpl extends BankListBinding {

    /**
     * Maps ids of views without binding expressions to their slots in the array mapBindings fills:
     * search box at 2, list at 3, while slot 0 is the root and slot 1 the empty-state view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bank_search, 2);
        sViewsWithIds.put(R.id.banks_view_data, 3);
    }

    public BankListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array, one slot per indexed view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private BankListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (SearchView) bindings[2]
            , (RecyclerView) bindings[3]
            , (PaymentsNoContentView) bindings[1]
            );
        // Clearing the tags removes the markers data binding used to locate these views while
        // mapping.
        this.rootLayout.setTag(null);
        this.noContentView.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first pass computes both values.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs; 0x8 alone falls under both masks 0xd and 0xe in
                // executeBindings, so both properties are recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // No variable is accepted through this generic path; the view model can only be set with
        // setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(BankOptionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model recomputes both properties and
            // re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(469);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for progressVisible, 1
        // for loading.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingView(fieldId);
            case 1 :
                return onChangeViewModelProgressVisibleView(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingView(int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the slot dirty;
        // returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProgressVisibleView(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes arriving during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingViewViewVisibility = 0;
        int viewModelProgressVisibleViewDynamicVisibility = 0;
        LiveData<Boolean> viewModelLoadingView = null;
        LiveData<Boolean> viewModelProgressVisibleView = null;
        Boolean viewModelLoadingViewGetValue = null;
        boolean viewModelLoadingViewGetValueBoolean = false;
        BankOptionsViewModel viewModel = mViewModel;
        Boolean viewModelProgressVisibleViewGetValue = null;
        boolean viewModelProgressVisibleViewGetValueBoolean = false;

        // 0xf covers all four input bits; 0xd is 0x1|0x4|0x8 and 0xe is 0x2|0x4|0x8, so each
        // property is recomputed on its own LiveData change, a new view model or a full refresh.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // The view model's progressVisible says whether the view shows (until a
                        // success), its loading whether it loads (false after an error).
                        viewModelLoadingView = viewModel.getProgressVisibleView();
                    }
                    // Registering null when there is no view model drops any earlier observer in
                    // this slot.
                    updateLiveDataRegistration(0, viewModelLoadingView);


                    if (viewModelLoadingView != null) {
                        viewModelLoadingViewGetValue = viewModelLoadingView.getValue();
                    }


                    // A missing view model or an unset value counts as false.
                    viewModelLoadingViewGetValueBoolean = viewModelLoadingViewGetValue != null ? viewModelLoadingViewGetValue : false;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLoadingViewGetValueBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // Example: progressVisible true gives View.VISIBLE; false or null gives
                    // View.GONE.
                    viewModelLoadingViewViewVisibility = ((viewModelLoadingViewGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        viewModelProgressVisibleView = viewModel.getLoadingView();
                    }
                    updateLiveDataRegistration(1, viewModelProgressVisibleView);


                    if (viewModelProgressVisibleView != null) {
                        viewModelProgressVisibleViewGetValue = viewModelProgressVisibleView.getValue();
                    }


                    viewModelProgressVisibleViewGetValueBoolean = viewModelProgressVisibleViewGetValue != null && viewModelProgressVisibleViewGetValue;
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelProgressVisibleViewGetValueBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // loading true passes state 1 to setNoContentState; false or null passes 2.
                    viewModelProgressVisibleViewDynamicVisibility = ((viewModelProgressVisibleViewGetValueBoolean) ? (1) : (2));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Each view property is written only when its mask matched, so a change to one
            // LiveData leaves the other property as it was.
            this.noContentView.setVisibility(viewModelLoadingViewViewVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            payments.zomato.paymentkit.ui.molecules.PaymentsNoContentViewExtensionsKt.setNoContentState(this.noContentView, viewModelProgressVisibleViewDynamicVisibility);
        }
    }
    /**
     * Field initialisers run before the constructor body, so invalidateAll there replaces this
     * all-ones start value with 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
