/*
 * Binds a WideButtonViewModel onto a button with an icon, a title, a subtitle and a progress view.
 * setViewModel registers the model in slot 0, stores it, sets bit 1 and requests a rebind. A
 * whole-model change reported through onFieldChange sets the same bit, and invalidateAll sets bit
 * 2 for a full refresh. executeBindings reads the button data and writes every view together
 * whenever either bit is set.
 */
package com.zomato.ui.android.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.buttons.WideButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public final class WideButtonBindingImpl extends WideButtonBinding2 {
    public long dirtyFlags = -1L;
    /**
     * An inner layout with no field in the parent class; each rebind makes it visible.
     */
    public final RelativeLayout mboundView1;

    public WideButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots are mapped by tag: 0 the container, 1 the inner layout, 2 the icon, 3 the
        // subtitle, 4 the title and 5 the progress view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private WideButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZIconFontTextView) bindings[2], (ZProgressView) bindings[5], (ZTextView) bindings[4], (ZTextView) bindings[3], (FrameLayout) bindings[0]);
        this.iconView.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.buttonContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        WideButton.WideButtonViewModel model = (WideButton.WideButtonViewModel) object;
        // Only the whole-model change, field id 0, leads to a rebind; single-field changes return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // No layout variables are exposed, so every variable id is rejected.
        return false;
    }

    @Override
    public final void setViewModel(WideButton.WideButtonViewModel ViewModel) {
        // Registering before storing means a later whole-object change on this model sets bit 1
        // through onFieldChange. Registering a new model drops the old model's registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(471);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear share one lock, so a setViewModel call made during a bind stays
            // queued for the next pass.
            this.dirtyFlags = 0L;
        }
        WideButton.WideButtonViewModel viewModel = this.viewModel;
        long changedFlags = dirtyFlags & 3L;
        String titleText;
        int subtitleColor;
        String subtitleText;
        int progressVisibility;
        int titleVisibility;
        String iconText;
        int iconColor;
        int titleColor;
        if (changedFlags != 0L && viewModel != null) {
            WideButton.ButtonData data = viewModel.data;
            titleText = data.title;
            // Custom colours from the button data win over the view model's colours
            subtitleColor = data.useCustomColors ? data.subtitleColor : viewModel.defaultTextColor;
            subtitleText = data.subtitle;
            // An empty or null title hides the title view; the subtitle view's visibility is never
            // changed here.
            boolean titleEmpty = TextUtils.isEmpty(viewModel.data.title);
            // While a model is bound, the progress view is always hidden on rebind.
            progressVisibility = View.GONE;
            titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            data = viewModel.data;
            iconText = data.iconText;
            boolean useCustomColors = data.useCustomColors;
            // With useCustomColors false, the title and subtitle both take defaultTextColor and
            // the icon takes defaultIconColor; with it true, each uses its own colour from the
            // data.
            iconColor = useCustomColors ? data.iconColor : viewModel.defaultIconColor;
            titleColor = useCustomColors ? data.titleColor : viewModel.defaultTextColor;
        } else {
            // A null model clears the texts, sets the colours to 0 (transparent) and sets the
            // visibilities to 0, which is View.VISIBLE.
            titleText = null;
            subtitleText = null;
            iconText = null;
            titleVisibility = 0;
            subtitleColor = 0;
            titleColor = 0;
            progressVisibility = 0;
            iconColor = 0;
        }
        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.iconView, iconText);
            this.iconView.setTextColor(iconColor);
            // 0 is View.VISIBLE, so the inner layout is shown on every rebind whether or not a
            // model is bound.
            this.mboundView1.setVisibility(0);
            this.progressView.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.titleView.setTextColor(titleColor);
            this.titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
            this.subtitleView.setTextColor(subtitleColor);
        }
    }
}
