/*
 * Declares the OTP entry screen's views and inflates fragment_enter_otp through DataBindingUtil.
 * The views are a title, the OTP field, a resend button and a NoContentView. OtpFragmentBinding
 * supplies them in constructor order.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.atom.ZOtpEditText;

public abstract class OtpBaseBinding extends ViewDataBinding {
    public static final int noFlags = 0;
    public final NoContentView noContentView;
    public final ZOtpEditText otpEditText;
    public final ZButton resendButton;
    public final ZTextView titleText;

    public OtpBaseBinding(Object obj, View view, NoContentView noContentView, ZOtpEditText zOtpEditText, ZButton zButton, ZTextView zTextView) {
        // Zero tells ViewDataBinding to set up no field-change listeners.
        super(obj, view, 0);
        // The four views arrive as no-content view, OTP field, resend button, then title, and are
        // stored as given without checks.
        this.noContentView = noContentView;
        this.otpEditText = zOtpEditText;
        this.resendButton = zButton;
        this.titleText = zTextView;
    }

  /** Inflates {@code fragment_enter_otp} without a parent. */
  public static OtpBaseBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout parameters against one, and
    // nothing is attached, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  /** Inflates {@code fragment_enter_otp}; its views are bound through the app's DataBinderMapperImpl. */
  public static OtpBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_enter_otp, root, attachToRoot);
  }
}
