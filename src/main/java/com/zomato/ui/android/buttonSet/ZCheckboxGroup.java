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
    public final boolean canChangeState(ZCheckLabel paramAnonymousZCheckLabel)
    {
      return true;
    }
    
    public final void onUnchecked(ZCheckLabel paramAnonymousZCheckLabel)
    {
      if (ZCheckboxGroup.this.listener != null) {
        ZCheckboxGroup.this.listener.onItemUnchecked(paramAnonymousZCheckLabel.getT());
      }
    }
    
    public final void onChecked(ZCheckLabel paramAnonymousZCheckLabel)
    {
      if (ZCheckboxGroup.this.listener != null) {
        ZCheckboxGroup.this.listener.onItemChecked(paramAnonymousZCheckLabel.getT());
      }
    }
  };
  public CheckboxListener<T> listener;
  
  public ZCheckboxGroup(Context paramContext)
  {
    super(paramContext);
  }
  
  public ZCheckboxGroup(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public final void validateChild(View paramView)
  {
    if ((!(paramView instanceof ZCheckLabel)) || (((ZCheckLabel)paramView).getType() != 1)) {
      throw new IllegalStateException(getIllegalChildMessage());
    }
  }
  
  public final ZCheckLabel<T> createLabel(T paramT)
  {
    return new ZCheckLabel<>(this.context, 1, paramT);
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
    ArrayList localArrayList = new ArrayList();
    int i = 0;
    while (i < getChildCount())
    {
      ZCheckLabel localZCheckLabel = (ZCheckLabel)getChildAt(i);
      if (localZCheckLabel.checked) {
        localArrayList.add(localZCheckLabel.getT());
      }
      i += 1;
    }
    return localArrayList;
  }
  
  public void setFirstChecked(ZCheckLabel<T> paramZCheckLabel) {}
  
  public void setCheckboxListener(CheckboxListener<T> paramCheckboxListener)
  {
    this.listener = paramCheckboxListener;
  }
  
  public static abstract interface CheckboxListener<T>
  {
    public abstract void onItemChecked(ZCheckLabel.CheckableItem item);
    
    public abstract void onItemUnchecked(ZCheckLabel.CheckableItem item);
  }
}
