/*
 * Declares the views of a camera OTP layout and inflates fragment_qr_scanner through
 * DataBindingUtil. The layout has a camera PreviewView and a bottom sheet that holds an OTP field
 * and a button. The concrete binding that inflate returns passes these views through the
 * constructor, and the argument order decides which field gets which view.
 */
package com.jalmevel.mxdiningv2.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.application.zomato.partner.dining.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZOtpEditText;

/**
 * Holds the camera OTP screen's views, including a PreviewView for the camera feed and the bottom
 * sheet's background and handle views. The subclass supplies them.
 */
public abstract class CameraOtpBinding extends ViewDataBinding {
    public static final int noFlags = 0;
    public final ZIconFontTextView backIcon;
    public final ZButtonWithLoader bottomButton;
    public final ConstraintLayout contentLayout;
    public final FrameLayout bottomSheetBg;
    public final View bottomSheetView;
    public final ZOtpEditText otpEditText;
    public final PreviewView cameraPreview;

    public CameraOtpBinding(Object obj, View view, ZIconFontTextView zIconFontTextView, ZButtonWithLoader zButtonWithLoader, ConstraintLayout constraintLayout, FrameLayout frameLayout, View view2, ZOtpEditText zOtpEditText, PreviewView previewView) {
        // Zero tells ViewDataBinding to track no observable fields, so it sets up no field-change
        // listeners for this binding.
        super(obj, view, 0);
        // Arguments map in order: back icon, bottom button, content layout, sheet background,
        // sheet view, OTP field, then preview. Nothing is checked, so the caller's order alone
        // decides the mapping.
        this.backIcon = zIconFontTextView;
        this.bottomButton = zButtonWithLoader;
        this.contentLayout = constraintLayout;
        this.bottomSheetBg = frameLayout;
        this.bottomSheetView = view2;
        this.otpEditText = zOtpEditText;
        this.cameraPreview = previewView;
    }

  /** Inflates {@code fragment_qr_scanner}; its views are bound through the app's DataBinderMapperImpl. */
  public static CameraOtpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The generic result is cast to CameraOtpBinding at this return, so a mapper that yields
    // another binding type for this layout fails here with ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_qr_scanner, root, attachToRoot);
  }
}
