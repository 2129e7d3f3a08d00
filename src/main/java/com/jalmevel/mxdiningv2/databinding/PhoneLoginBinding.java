/*
 * Binds the login layout. It maps twenty-four ids to slots 1 to 24 of a 25-slot array, with a
 * NestedScrollView root in slot 0, and passes eleven of those views to PhoneLoginBaseBinding. The
 * other mapped views are cast into locals only. There are no variables or observed fields, so
 * invalidateAll marks the binding dirty and the scheduled executeBindings just clears the flag.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zomato.sushilib.atoms.textviews.SushiTextView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class PhoneLoginBinding extends PhoneLoginBaseBinding {
    /**
     * Each value is a slot index into the mapBindings array, so the values must stay unique and
     * below the count of 25.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.logo_image, 1);
        sparseIntArray.put(R.id.tvEnterPhoneMsg, 2);
        sparseIntArray.put(R.id.clPhoneInput, 3);
        sparseIntArray.put(R.id.ivCountryFlag, 4);
        sparseIntArray.put(R.id.tvIsdCode, 5);
        sparseIntArray.put(R.id.ivDownArrow, 6);
        sparseIntArray.put(R.id.etlPhone, 7);
        sparseIntArray.put(R.id.etPhone, 8);
        sparseIntArray.put(R.id.btnSendOTP, 9);
        sparseIntArray.put(R.id.leftDivider, 10);
        sparseIntArray.put(R.id.tvOR, 11);
        sparseIntArray.put(R.id.rightDivider, 12);
        sparseIntArray.put(R.id.llEmailContainer, 13);
        sparseIntArray.put(R.id.ivEmail, 14);
        sparseIntArray.put(R.id.tvEmailLogin, 15);
        sparseIntArray.put(R.id.llGoogleContainer, 16);
        sparseIntArray.put(R.id.ivGoogle, 17);
        sparseIntArray.put(R.id.tvGoogleLogin, 18);
        sparseIntArray.put(R.id.tvLoginHelp, 19);
        sparseIntArray.put(R.id.tvContinue, 20);
        sparseIntArray.put(R.id.llHelpTermsPrivacy, 21);
        sparseIntArray.put(R.id.tvTerms, 22);
        sparseIntArray.put(R.id.tvPrivacy, 23);
        sparseIntArray.put(R.id.tvCodeOfConduct, 24);
    }

    public PhoneLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 25 is the top index, 24 for tvCodeOfConduct, plus one for slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, null, viewIdMap));
    }

    private PhoneLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // For example, btnSendOTP at slot 9 becomes continueButton and etPhone at slot 8 becomes
        // phoneInput. tvTerms at 22 and tvPrivacy at 23 come last in reversed order, because the
        // superclass takes privacy before terms.
        super(bindingComponent, view, (ZButton) bindings[9], (TextInputEditText) bindings[8], (ImageView) bindings[4], (ZIconFontTextView) bindings[6], (LinearLayout) bindings[13], (LinearLayout) bindings[16], (SushiTextView) bindings[24], (ZTextView) bindings[5], (SushiTextView) bindings[19], (SushiTextView) bindings[23], (SushiTextView) bindings[22]);
        this.mDirtyFlags = -1L;
        // Mapped views that are not exposed as fields
        ConstraintLayout phoneInputContainer = (ConstraintLayout) bindings[3];
        // Each cast checks the view's class, so if a layout change alters one of these types, it
        // fails here with ClassCastException even though the view is not kept.
        TextInputLayout phoneInputLayout = (TextInputLayout) bindings[7];
        ImageView emailIcon = (ImageView) bindings[14];
        ImageView googleIcon = (ImageView) bindings[17];
        View leftDivider = (View) bindings[10];
        LinearLayout helpTermsPrivacyContainer = (LinearLayout) bindings[21];
        ZRoundedImageView logoImage = (ZRoundedImageView) bindings[1];
        View rightDivider = (View) bindings[12];
        // tvContinue at slot 20 is a text view, separate from the btnSendOTP button that is stored
        // as continueButton.
        SushiTextView continueText = (SushiTextView) bindings[20];
        SushiTextView emailLoginText = (SushiTextView) bindings[15];
        ZTextView enterPhoneText = (ZTextView) bindings[2];
        SushiTextView googleLoginText = (SushiTextView) bindings[18];
        SushiTextView orText = (SushiTextView) bindings[11];
        ((NestedScrollView) bindings[0]).setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets DataBindingUtil.getBinding
        // return it.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Returns true for any variable id without storing the value, so setting a variable
        // changes no view.
        return true;
    }
}
