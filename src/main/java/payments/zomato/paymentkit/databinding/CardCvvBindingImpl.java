/*
 * Binds a CVV-entry layout to a CardCVVViewModel. It checks the consent box from the model's
 * consentChecked LiveData and writes user toggles back into it. It enables two views from
 * proceedEnabled and calls the model's proceed() when timerText is clicked. Changes are recorded
 * as bits in mDirtyFlags (0x1 consentChecked value, 0x2 proceedEnabled value, 0x4 new view model,
 * 0x8 full invalidate), and executeBindings applies them together after reading and clearing the
 * bits under the object lock. The constructor ends with invalidateAll, so the first pass attaches
 * listeners and reads both LiveData values.
 */
package payments.zomato.paymentkit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZCheckBox;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

import payments.zomato.paymentkit.cards.recachecard.CardCVVViewModel;
import payments.zomato.paymentkit.generated.callback.ClickCallbackListener;
import payments.zomato.paymentkit.ui.atoms.PaymentsOtpEditText;

public final class CardCvvBindingImpl extends CardCvvBinding implements ClickCallbackListener.ClickHandler {

    /**
     * Maps the untagged view ids to their slots 4 to 11 in the array filled by mapBindings; slots
     * 0 to 3 hold the root and the three views whose tags are cleared in the constructor.
     */
    public static final SparseIntArray sViewIdIndexes;
    static {
        sViewIdIndexes = new SparseIntArray();
        {
            sViewIdIndexes.put(R.id.banner, 4);
            sViewIdIndexes.put(R.id.banner_icon, 5);
            sViewIdIndexes.put(R.id.banner_tv, 6);
            sViewIdIndexes.put(R.id.page_desc, 7);
            sViewIdIndexes.put(R.id.enter_cvv, 8);
            sViewIdIndexes.put(R.id.what_is_cvv, 9);
            sViewIdIndexes.put(R.id.consent_message, 10);
            sViewIdIndexes.put(R.id.submit, 11);
        }
    }
    // listeners
    public final ClickCallbackListener clickCallback;
    public final ConsentCheckedCallback consentCallback;
    // dirty flags of the pending bindings
    public long mDirtyFlags;

    // Inverse Binding Event Handlers
    public final class ConsentCheckedCallback implements InverseBindingListener {
        /**
         * Runs when the checkbox state changes and copies isChecked() into
         * viewModel.consentChecked; it does nothing when the view model or that LiveData is null.
         * Setting the value causes a rebind through onFieldChange slot 0, where executeBindings
         * finds the box already matching.
         */
        @Override
        public final void onChange() {
            boolean input = saveCardCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            CardCVVViewModel viewModel = mViewModel;
            // viewModel.consentChecked != null
            boolean viewModelConsentCheckedJavaLangObjectNull = false;
            // viewModel.consentChecked
            MutableLiveData<Boolean> viewModelConsentChecked = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelConsentChecked = viewModel.consentChecked;

                viewModelConsentCheckedJavaLangObjectNull = (viewModelConsentChecked) != (null);
                if (viewModelConsentCheckedJavaLangObjectNull) {

                    viewModelConsentChecked.setValue(input);
                }
            }
        }
    }


    public CardCvvBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the view tree once to fill 12 slots, then hands them to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewIdIndexes));
    }
    private CardCvvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[4]
            , (ZIconFontTextView) bindings[5]
            , (ZTextView) bindings[6]
            , (ZTextView) bindings[10]
            , (PaymentsOtpEditText) bindings[8]
            , (ZTextView) bindings[7]
            , (ZTextView) bindings[2]
            , (ZIconFontTextView) bindings[3]
            , (ZCheckBox) bindings[1]
            , (ZButtonWithLoader) bindings[11]
            , (ZTextView) bindings[9]
            );
        this.consentCallback = new ConsentCheckedCallback();
        // All bits start set; invalidateAll at the end of the constructor replaces them with 0x8.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.timerText.setTag(null);
        this.iconInfo.setTag(null);
        this.saveCardCheckBox.setTag(null);
        // Stores this binding on the root view so a later lookup of the same view returns it.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.clickCallback = new ClickCallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone selects every branch of
                // executeBindings, including the one-time listener setup.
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
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts no variable through this generic path; the view model is set only through
        // setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(CardCVVViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read and re-register both LiveData fields of the new
            // model, but listeners are not reattached, since that needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(471);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for consentChecked and 1
        // for proceedEnabled. Returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                // viewModel.consentChecked changed
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeProceedEnabled(fieldId);
        }
        return false;
    }
    public final boolean onChangeProceedEnabled(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock, so bits set by another thread during
            // the pass are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        LiveData dataProceedEnabled = null;
        boolean dataConsentCheckedGetValue = false;
        LiveData dataConsentChecked = null;
        CardCVVViewModel viewModel = mViewModel;
        boolean dataProceedEnabledGetValue = false;


        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8 combined, so the consent value is read when it changed, when
            // the model changed, or on a full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.consentChecked.getValue()
                    if (viewModel != null) {

                        dataConsentChecked = viewModel.consentChecked;
                    }
                    // Registering a null LiveData drops the previous observer for slot 0; a null
                    // LiveData or null value unboxes to false.
                    updateLiveDataRegistration(0, dataConsentChecked);
                    dataConsentCheckedGetValue = ViewDataBinding.safeUnbox(dataConsentChecked != null ? (Boolean) dataConsentChecked.getValue() : null);
            }
            // 0xe is 0x2, 0x4 and 0x8 combined. For example, when only proceedEnabled emits, the
            // flags are 0x2, so this branch runs while the consent read and the checkbox update
            // are skipped.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.proceedEnabled.getValue()
                    if (viewModel != null) {

                        dataProceedEnabled = viewModel.proceedEnabled;
                    }
                    updateLiveDataRegistration(1, dataProceedEnabled);
                    dataProceedEnabledGetValue = ViewDataBinding.safeUnbox(dataProceedEnabled != null ? (Boolean) dataProceedEnabled.getValue() : null);
            }
        }
        if ((0xeL & dirtyFlags) != 0) {

            this.timerText.setEnabled(dataProceedEnabledGetValue);
            this.iconInfo.setEnabled(dataProceedEnabledGetValue);
        }
        // Listeners are attached only on a full invalidate, so swapping the view model keeps the
        // same listeners.
        if ((8L & dirtyFlags) != 0) {

            this.timerText.setOnClickListener(clickCallback);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.saveCardCheckBox, null, consentCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Skips setChecked when the box already shows the value, so a toggle that came from
            // the box itself is not applied a second time.
            if (this.saveCardCheckBox.isChecked() != dataConsentCheckedGetValue) {
                this.saveCardCheckBox.setChecked(dataConsentCheckedGetValue);
            }
        }
    }
    // Listener Stub Implementations


    @Override
    public final void onViewClicked(View view,  int sourceId ) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CardCVVViewModel viewModel = mViewModel;



        // Clicks on timerText arrive here; without a view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.proceed();
        }
    }
}
