/*
 * CheckLabelGroup whose rows are checkbox-type ZCheckLabels. Its listener allows every state
 * change and reports checks and unchecks to an optional CheckboxListener. getSelectedItems reads
 * each child's checked flag to list the selected items in child order.
 */
package com.zomato.ui.android.buttonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;

import java.util.ArrayList;

public class ZCheckboxGroup<T extends ZCheckLabel.CheckableItem>
  extends CheckLabelGroup<T>
{
  public final ZCheckLabel.OnCheckChangeListener<T> checkChangeListener = new ZCheckLabel.OnCheckChangeListener()
  {
    public final boolean canChangeState(ZCheckLabel label)
    {
      // Returning true lets a checkbox be unchecked as well as checked, unlike the radio group,
      // which refuses changes to a checked label.
      return true;
    }
    
    public final void onUnchecked(ZCheckLabel label)
    {
      if (ZCheckboxGroup.this.listener != null) {
        ZCheckboxGroup.this.listener.onItemUnchecked(label.getT());
      }
    }
    
    public final void onChecked(ZCheckLabel label)
    {
      if (ZCheckboxGroup.this.listener != null) {
        ZCheckboxGroup.this.listener.onItemChecked(label.getT());
      }
    }
  };
  public CheckboxListener<T> listener;
  
  public ZCheckboxGroup(Context context)
  {
    super(context);
  }
  
  public ZCheckboxGroup(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public final void validateChild(View child)
  {
    // Any child that is not a ZCheckLabel, or is a label of another type, throws
    // IllegalStateException carrying getIllegalChildMessage.
    if ((!(child instanceof ZCheckLabel)) || (((ZCheckLabel)child).getType() != ZCheckLabel.TYPE_CHECKBOX)) {
      throw new IllegalStateException(getIllegalChildMessage());
    }
  }
  
  public final ZCheckLabel<T> createLabel(T item)
  {
    return new ZCheckLabel<>(this.context, ZCheckLabel.TYPE_CHECKBOX, item);
  }
  
  public String getIllegalChildMessage()
  {
    return "Can only have Checkbox typed checklabel as children.";
  }
  
  public ZCheckLabel.OnCheckChangeListener<T> getOnCheckChangeListener()
  {
    return this.checkChangeListener;
  }
  
  public ArrayList<T> getSelectedItems()
  {
    ArrayList selectedItems = new ArrayList();
    int i = 0;
    while (i < getChildCount())
    {
      // The cast relies on validateChild having let only ZCheckLabel children in; with no children
      // the result is an empty list.
      ZCheckLabel label = (ZCheckLabel)getChildAt(i);
      if (label.checked) {
        selectedItems.add(label.getT());
      }
      i += 1;
    }
    return selectedItems;
  }
  
  /**
   * Left empty because checkbox selection is read from each label's own checked flag, not from one
   * remembered label.
   */
  public void setFirstChecked(ZCheckLabel<T> label) {}
  
  public void setCheckboxListener(CheckboxListener<T> listener)
  {
    this.listener = listener;
  }
  
  public static abstract interface CheckboxListener<T>
  {
    public abstract void onItemChecked(ZCheckLabel.CheckableItem item);
    
    public abstract void onItemUnchecked(ZCheckLabel.CheckableItem item);
  }
}
