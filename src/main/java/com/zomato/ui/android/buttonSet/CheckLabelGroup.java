package com.zomato.ui.android.buttonSet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

import java.util.ArrayList;

public abstract class CheckLabelGroup<T extends ZCheckLabel.CheckableItem>
  extends LinearLayout
{
  public Context context;
  public ArrayList<T> items;
  
  public CheckLabelGroup(Context paramContext)
  {
    super(paramContext);
    init(paramContext);
  }
  
  public CheckLabelGroup(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }
  
  public final void bindListeners()
  {
    int i = 0;
    while (i < getChildCount())
    {
      View localView = getChildAt(i);
      validateChild(localView);
      ((ZCheckLabel)localView).setOnCheckChangeListener(getOnCheckChangeListener());
      i += 1;
    }
  }
  
  public final void init(Context paramContext)
  {
    this.context = paramContext;
    setOrientation(1);
    this.items = new ArrayList();
    int i = 0;
    while (i < getChildCount())
    {
      View localView = getChildAt(i);
      validateChild(localView);
      ((ArrayList)this.items).add(((ZCheckLabel)localView).getT());
      i += 1;
    }
  }
  
  public final void addView(View paramView)
  {
    super.addView(paramView);
    validateChild(paramView);
  }
  
  public final void addView(View paramView, int paramInt)
  {
    super.addView(paramView, paramInt);
    validateChild(paramView);
  }
  
  public abstract ZCheckLabel<T> createLabel(T paramT);
  
  public abstract String getIllegalChildMessage();
  
  public abstract ZCheckLabel.OnCheckChangeListener<T> getOnCheckChangeListener();
  
  public abstract void setFirstChecked(ZCheckLabel<T> paramZCheckLabel);
  
  public final void onFinishInflate()
  {
    super.onFinishInflate();
    bindListeners();
  }
  
  public void setValues(ArrayList<T> paramArrayList)
  {
    this.items = paramArrayList;
    removeAllViews();
    if (!ListUtils.isNullOrEmpty(this.items))
    {
      for (T item : this.items)
      {
        if (item == null) {
          break;
        }
        ZCheckLabel localZCheckLabel = createLabel(item);
        if (localZCheckLabel.getT().isChecked())
        {
          setFirstChecked(localZCheckLabel);
          localZCheckLabel.setChecked(localZCheckLabel.getT().isChecked());
        }
        addView(localZCheckLabel);
      }
    }
    bindListeners();
  }
  
  public void setValuesWithNitroSidePadding(ArrayList<T> paramArrayList)
  {
    int i = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding);
    this.items = paramArrayList;
    setupChildViewsWithCustomSidePadding(i);
    bindListeners();
  }
  
  public void setupChildViewsWithCustomSidePadding(int paramInt)
  {
    removeAllViews();
    if (this.items == null) {
      return;
    }
    for (T item : this.items)
    {
      if (item == null) {
        return;
      }
      ZCheckLabel localZCheckLabel = createLabel(item);
      localZCheckLabel.setPaddingRelative(paramInt, localZCheckLabel.getPaddingTop(), paramInt, localZCheckLabel.getPaddingBottom());
      if (localZCheckLabel.getT().isChecked())
      {
        setFirstChecked(localZCheckLabel);
        localZCheckLabel.setChecked(localZCheckLabel.getT().isChecked());
      }
      addView(localZCheckLabel);
    }
  }
  
  public abstract void validateChild(View paramView);
}
