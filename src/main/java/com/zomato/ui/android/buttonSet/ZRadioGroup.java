/*
 * CheckLabelGroup of radio-type ZCheckLabels that tracks the current choice in checkedLabel. Its
 * listener reports an already checked label as unable to change state. When another row is
 * checked, it unchecks the old label, records the new one and tells the optional
 * ItemSelectionListener.
 */
package com.zomato.ui.android.buttonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.zdatakit.interfaces.ItemSelectionListener;

public class ZRadioGroup<T extends ZCheckLabel.CheckableItem>
  extends CheckLabelGroup<T>
{
  public final ZCheckLabel.OnCheckChangeListener<T> checkChangeListener = new ZCheckLabel.OnCheckChangeListener()
  {
    public final boolean canChangeState(ZCheckLabel label)
    {
      return !label.checked;
    }
    
    public final void onUnchecked(ZCheckLabel label)
    {
      if (ZRadioGroup.this.selectionListener != null) {
        ZRadioGroup.this.selectionListener.onItemUnselected((T) label.getT());
      }
    }
    
    public final void onChecked(ZCheckLabel label)
    {
      // Only one label stays checked: the previous one is cleared first
      if (ZRadioGroup.this.checkedLabel != null) {
        ZRadioGroup.this.checkedLabel.setChecked(false);
      }
      ZRadioGroup.this.checkedLabel = label;
      if (ZRadioGroup.this.selectionListener != null) {
        ZRadioGroup.this.selectionListener.onItemSelected((T) label.getT());
      }
    }
  };
  public ZCheckLabel<T> checkedLabel;
  public ItemSelectionListener<T> selectionListener;
  
  public ZRadioGroup(Context context)
  {
    super(context);
  }
  
  public ZRadioGroup(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public final void validateChild(View child)
  {
    // Only radio-type ZCheckLabels are accepted; anything else throws IllegalStateException.
    if ((!(child instanceof ZCheckLabel)) || (((ZCheckLabel)child).getType() != ZCheckLabel.TYPE_RADIO)) {
      throw new IllegalStateException(getIllegalChildMessage());
    }
  }
  
  public final ZCheckLabel<T> createLabel(T item)
  {
    return new ZCheckLabel<>(this.context, ZCheckLabel.TYPE_RADIO, item);
  }
  
  public String getIllegalChildMessage()
  {
    return "Can only have RadioButton typed checklabel as children.";
  }
  
  public ZCheckLabel.OnCheckChangeListener<T> getOnCheckChangeListener()
  {
    return this.checkChangeListener;
  }
  
  public T getSelectedItem()
  {
    // Throws NullPointerException when no label has been checked by the user or set through
    // setFirstChecked.
    return this.checkedLabel.getT();
  }
  
  public void setFirstChecked(ZCheckLabel<T> label)
  {
    // Records an item that setValues finds already checked, so the next user check unchecks it.
    this.checkedLabel = label;
  }
  
  public void setItemSelectionListener(ItemSelectionListener<T> selectionListener)
  {
    this.selectionListener = selectionListener;
  }
}
