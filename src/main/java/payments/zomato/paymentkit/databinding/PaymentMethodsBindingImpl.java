/*
 * Connects PaymentOptionsViewModel to the payment options layout through dirty bits: 0x1 when the
 * loading LiveData changes, 0x2 when busy changes, 0x4 on setViewModel and 0x8 on invalidateAll.
 * Setters and LiveData callbacks only record bits and request a rebind. executeBindings takes and
 * clears them under the lock, rereads the values and applies them to the empty-state view, with
 * loading setting its visibility and busy its state.
 */
package payments.zomato.paymentkit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;

import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsViewModel;
import payments.zomato.paymentkit.ui.molecules.PaymentsNoContentView;

public final class PaymentMethodsBindingImpl extends PaymentMethodsBinding {

    /**
     * Slots 2 to 10 hold views that have ids but no expressions; only slot 10, the options list,
     * goes to the superclass, together with slot 0 for the root and slot 1 for the empty-state
     * view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.billTotalToolBar, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.page_title, 4);
        sViewsWithIds.put(R.id.page_subtitle, 5);
        sViewsWithIds.put(R.id.separator, 6);
        sViewsWithIds.put(R.id.banner_container, 7);
        sViewsWithIds.put(R.id.banner_icon, 8);
        sViewsWithIds.put(R.id.banner_body, 9);
        sViewsWithIds.put(R.id.payment_options_list, 10);
    }

    public PaymentMethodsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots, one for each indexed view from 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private PaymentMethodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[10]
            , (PaymentsNoContentView) bindings[1]
            );
        // Removes the binding tags left on these views once they are mapped.
        this.rootLayout.setTag(null);
        this.noContentView.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is matched by both 0xd and 0xe, forcing both properties to be computed on
                // the next pass.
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
        // Returning false means no variable id is recognised here; setViewModel is the only way
        // in.
        return false;
    }

    @Override
    public final void setViewModel(PaymentOptionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model dirties both properties, since 0x4 is in both 0xd and 0xe.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(469);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading LiveData and slot 1 the busy one, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading(fieldId);
            case 1 :
                return onChangeViewModelBusy(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(int fieldId) {
        // fieldId 0 is the whole-value change a LiveData sends; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBusy(int fieldId) {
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
            // Copying and zeroing under the lock keeps changes made during binding for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelLoading = null;
        int viewModelLoadingViewVisibility = 0;
        PaymentOptionsViewModel viewModel = mViewModel;
        int viewModelBusyDynamicVisibility = 0;
        Boolean viewModelLoadingGetValue = null;
        Boolean viewModelBusyGetValue = null;
        boolean viewModelLoadingGetValueBoolean = false;
        boolean viewModelBusyGetValueBoolean = false;
        LiveData<Boolean> viewModelBusy = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8: loading is recomputed on its own change, on a new view model
            // or on a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelLoading = viewModel.getLoading();
                    }
                    // With no view model null is registered, releasing the previous loading
                    // observer.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // A null LiveData or a null value is read as false.
                    viewModelLoadingGetValueBoolean = viewModelLoadingGetValue != null ? viewModelLoadingGetValue : false;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLoadingGetValueBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // Example: loading true makes the empty-state view VISIBLE; false or null
                    // makes it GONE.
                    viewModelLoadingViewVisibility = ((viewModelLoadingGetValueBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xe = 0x2 | 0x4 | 0x8, the busy counterpart of the check above.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        viewModelBusy = viewModel.getBusy();
                    }
                    updateLiveDataRegistration(1, viewModelBusy);


                    if (viewModelBusy != null) {
                        viewModelBusyGetValue = viewModelBusy.getValue();
                    }


                    viewModelBusyGetValueBoolean = viewModelBusyGetValue != null && viewModelBusyGetValue;
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelBusyGetValueBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // busy true maps to state 1, false or null to state 2 for setNoContentState.
                    viewModelBusyDynamicVisibility = ((viewModelBusyGetValueBoolean) ? (1) : (2));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Written only when its inputs changed, so a busy-only change keeps the visibility
            // already set.
            this.noContentView.setVisibility(viewModelLoadingViewVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            payments.zomato.paymentkit.ui.molecules.PaymentsNoContentViewExtensionsKt.setNoContentState(this.noContentView, viewModelBusyDynamicVisibility);
        }
    }
    /**
     * Overwritten with 0x8 by invalidateAll in the constructor, since field initialisers run
     * first.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
