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
    public final boolean canChangeState(ZCheckLabel paramAnonymousZCheckLabel)
    {
      return !paramAnonymousZCheckLabel.checked;
    }
    
    public final void onUnchecked(ZCheckLabel paramAnonymousZCheckLabel)
    {
      if (ZRadioGroup.this.selectionListener != null) {
        ZRadioGroup.this.selectionListener.onItemUnselected((T) paramAnonymousZCheckLabel.getT());
      }
    }
    
    public final void onChecked(ZCheckLabel paramAnonymousZCheckLabel)
    {
      // Only one label stays checked: the previous one is cleared first
      if (ZRadioGroup.this.checkedLabel != null) {
        ZRadioGroup.this.checkedLabel.setChecked(false);
      }
      ZRadioGroup.this.checkedLabel = paramAnonymousZCheckLabel;
      if (ZRadioGroup.this.selectionListener != null) {
        ZRadioGroup.this.selectionListener.onItemSelected((T) paramAnonymousZCheckLabel.getT());
      }
    }
  };
  public ZCheckLabel<T> checkedLabel;
  public ItemSelectionListener<T> selectionListener;
  
  public ZRadioGroup(Context paramContext)
  {
    super(paramContext);
  }
  
  public ZRadioGroup(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public final void validateChild(View paramView)
  {
    if ((!(paramView instanceof ZCheckLabel)) || (((ZCheckLabel)paramView).getType() != 2)) {
      throw new IllegalStateException(getIllegalChildMessage());
    }
  }
  
  public final ZCheckLabel<T> createLabel(T paramT)
  {
    return new ZCheckLabel<>(this.context, 2, paramT);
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
    return this.checkedLabel.getT();
  }
  
  public void setFirstChecked(ZCheckLabel<T> paramZCheckLabel)
  {
    this.checkedLabel = paramZCheckLabel;
  }
  
  public void setItemSelectionListener(ItemSelectionListener<T> paramItemSelectionListener)
  {
    this.selectionListener = paramItemSelectionListener;
  }
}
