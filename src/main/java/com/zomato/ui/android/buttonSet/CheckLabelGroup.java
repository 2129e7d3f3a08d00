/*
 * Abstract vertical LinearLayout holding ZCheckLabel rows, one per item. Subclasses choose the
 * label type, the check-change listener and how a checked label is remembered. Items come either
 * from inflated children, gathered in init, or from setValues and setValuesWithNitroSidePadding,
 * which rebuild the children from a list. Every added child goes through validateChild.
 * bindListeners attaches the subclass's listener to every child after inflation or a rebuild.
 */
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
  
  public CheckLabelGroup(Context context)
  {
    super(context);
    init(context);
  }
  
  public CheckLabelGroup(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }
  
  /**
   * Labels added through addView alone get no listener until this runs again.
   */
  public final void bindListeners()
  {
    int i = 0;
    while (i < getChildCount())
    {
      View child = getChildAt(i);
      validateChild(child);
      ((ZCheckLabel)child).setOnCheckChangeListener(getOnCheckChangeListener());
      i += 1;
    }
  }
  
  public final void init(Context context)
  {
    this.context = context;
    setOrientation(VERTICAL);
    this.items = new ArrayList();
    // From a constructor, inflated children are not attached yet, so this loop normally finds
    // none.
    int i = 0;
    while (i < getChildCount())
    {
      View child = getChildAt(i);
      validateChild(child);
      ((ArrayList)this.items).add(((ZCheckLabel)child).getT());
      i += 1;
    }
  }
  
  public final void addView(View child)
  {
    super.addView(child);
    validateChild(child);
  }
  
  public final void addView(View child, int index)
  {
    super.addView(child, index);
    validateChild(child);
  }
  
  public abstract ZCheckLabel<T> createLabel(T item);
  
  public abstract String getIllegalChildMessage();
  
  public abstract ZCheckLabel.OnCheckChangeListener<T> getOnCheckChangeListener();
  
  public abstract void setFirstChecked(ZCheckLabel<T> label);
  
  public final void onFinishInflate()
  {
    super.onFinishInflate();
    bindListeners();
  }
  
  public void setValues(ArrayList<T> values)
  {
    this.items = values;
    removeAllViews();
    if (!ListUtils.isNullOrEmpty(this.items))
    {
      for (T item : this.items)
      {
        // A null item ends the loop, so items after it get no label; for example, [a, null, b]
        // shows only a.
        if (item == null) {
          break;
        }
        ZCheckLabel label = createLabel(item);
        // Each checked item goes to setFirstChecked, so with several checked items a subclass
        // keeping one label ends up with the last of them.
        if (label.getT().isChecked())
        {
          setFirstChecked(label);
          label.setChecked(label.getT().isChecked());
        }
        addView(label);
      }
    }
    bindListeners();
  }
  
  public void setValuesWithNitroSidePadding(ArrayList<T> values)
  {
    int sidePadding = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding);
    this.items = values;
    setupChildViewsWithCustomSidePadding(sidePadding);
    bindListeners();
  }
  
  public void setupChildViewsWithCustomSidePadding(int sidePadding)
  {
    removeAllViews();
    if (this.items == null) {
      return;
    }
    for (T item : this.items)
    {
      // A null item ends the rebuild early, leaving only the labels made before it, though the
      // caller still binds listeners.
      if (item == null) {
        return;
      }
      ZCheckLabel label = createLabel(item);
      label.setPaddingRelative(sidePadding, label.getPaddingTop(), sidePadding, label.getPaddingBottom());
      if (label.getT().isChecked())
      {
        setFirstChecked(label);
        label.setChecked(label.getT().isChecked());
      }
      addView(label);
    }
  }
  
  public abstract void validateChild(View child);
}
