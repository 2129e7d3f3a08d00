package com.zomato.ui.android.buttonsNew;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A check box (type 1) or radio button (type 2) with its item's title. A tap asks the listener
 * whether the state may change, flips it, writes it to the item and tells the listener;
 * {@link #setChecked} changes the state without telling anyone.
 */
public class ZCheckLabel<T extends ZCheckLabel.CheckableItem> extends LinearLayout {

    public static final int TYPE_CHECKBOX = 1;
    public static final int TYPE_RADIO = 2;

    public boolean checked;
    public final int type;
    public final T t;
    public final CompoundButton button;
    public OnCheckChangeListener<T> onCheckChangeListener;

    /** A check box label declared in a layout, titled by its android:text. */
    public ZCheckLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.type = TYPE_CHECKBOX;
        this.t = null;
        this.button = createButton(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        button.setText(a.getText(0));
        a.recycle();
    }

    public ZCheckLabel(Context context, int type, T item) {
        super(context);
        this.type = type;
        this.t = item;
        this.button = createButton(context);
        if (item != null) {
            button.setText(item.getTitle());
            setEnabled(item.isEnabled());
        }
    }

    private CompoundButton createButton(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        CompoundButton compoundButton = type == TYPE_RADIO ? new RadioButton(context) : new CheckBox(context);
        // The label takes the taps, so that the listener may refuse them.
        compoundButton.setClickable(false);
        compoundButton.setFocusable(false);
        addView(compoundButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(view -> toggle());
        return compoundButton;
    }

    public final void toggle() {
        if (!isEnabled() || (onCheckChangeListener != null && !onCheckChangeListener.canChangeState(this))) {
            return;
        }
        setChecked(!checked);
        if (onCheckChangeListener != null) {
            if (checked) {
                onCheckChangeListener.onChecked(this);
            } else {
                onCheckChangeListener.onUnchecked(this);
            }
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        button.setChecked(checked);
        if (t != null) {
            t.setChecked(checked);
        }
    }

    public boolean getCheckedState() {
        return checked;
    }

    public T getT() {
        return t;
    }

    public int getType() {
        return type;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The base class may set this while it is built, before the button exists.
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener<T> listener) {
        this.onCheckChangeListener = listener;
    }

    /** What a label shows and keeps its state in. */
    public interface CheckableItem {
        CharSequence getTitle();

        String getSubtitle();

        void getImageUrl();

        boolean isEnabled();

        boolean isChecked();

        void setChecked(boolean checked);
    }

    public interface OnCheckChangeListener<T extends CheckableItem> {
        boolean canChangeState(ZCheckLabel<T> label);

        void onChecked(ZCheckLabel<T> label);

        void onUnchecked(ZCheckLabel<T> label);
    }
}
