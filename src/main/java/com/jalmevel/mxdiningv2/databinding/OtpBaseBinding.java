package com.jalmevel.mxdiningv2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.atom.ZOtpEditText;

/**
 * Holds the four views of the OTP layout. Subclasses supply them from their own bindings array.
 */
public abstract class OtpBaseBinding extends ViewDataBinding {
    public static final int noFlags = 0;
    public final NoContentView noContentView;
    public final ZOtpEditText otpEditText;
    public final ZButton resendButton;
    public final ZTextView titleText;

    public OtpBaseBinding(Object obj, View view, NoContentView noContentView, ZOtpEditText zOtpEditText, ZButton zButton, ZTextView zTextView) {
        // obj is the binding component that the subclass passes through.
        super(0, view, obj);
        this.noContentView = noContentView;
        this.otpEditText = zOtpEditText;
        this.resendButton = zButton;
        this.titleText = zTextView;
    }
}
