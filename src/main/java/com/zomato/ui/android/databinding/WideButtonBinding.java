/*
 * Binds a layout whose root is a single WideButton. Changes are recorded in mDirtyFlags: bits 0
 * and 1 come from onFieldChange and bit 2 from invalidateAll. executeBindings takes and clears
 * those bits, attaches the click callback on a full refresh, calls setData(null) for bit 0 or 2,
 * and makes the button visible for any bit.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.buttons.WideButton;
import com.zomato.ui.android.generated.callback.ClickCallback;

public final class WideButtonBinding extends WideButtonLayoutBinding
  implements ClickCallback.ClickListener
{
  public final WideButton button;
  public final ClickCallback mCallback12;
  public long mDirtyFlags = -1L;
  
  public WideButtonBinding(DataBindingComponent bindingComponent, View view)
  {
    // One slot, with no included layouts and no extra id views; slot 0 is the button itself.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
  }
  
  private WideButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    super(view, bindingComponent);
    button = ((WideButton)bindings[0]);
    button.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Id 1 is handed back to onClick when the button is tapped.
    mCallback12 = new ClickCallback(this, 1);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    // The flags are read and cleared under the lock, so a bit set by onFieldChange during this pass is kept
    // for the next pass.
    synchronized (this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // 7 covers bits 0 to 2. For example, fieldId 55 sets only bit 1, so the button is made visible
    // but setData is not called, because the mask 5 leaves out bit 1.
    long anyDirty = 7L & dirtyFlags;
    if ((4L & dirtyFlags) != 0L) {
      button.setOnClickListener(mCallback12);
    }
    if ((dirtyFlags & 5L) != 0L) {
      button.setData(null);
    }
    if (anyDirty != 0L) {
      button.setVisibility(0);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns bit 2 alone, which every check in executeBindings includes.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0)
    {
      synchronized (this)
      {
        mDirtyFlags |= 1L;
      }
    }
    else
    {
      if (fieldId != 55) {
        return false;
      }
      synchronized (this)
      {
        mDirtyFlags |= 2L;
      }
    }
    return true;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    return false;
  }
  
  // No click handler is bound for the button.
  @Override
  public final void onClick(View view, int sourceId) {}
}
