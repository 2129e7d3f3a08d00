/*
 * Inflates layout_edit_text_final into itself as a vertical column, keeps the inflated views in an
 * EditTextFinalViews that subclasses also use, and takes the label from android:hint. One
 * forwarding watcher is added once in the constructor. Replacing or clearing textWatcher later
 * never needs a listener removed from the inner field.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.partner.dining.R;

/**
 * A labelled text field with an error line under it. Its text changes go to {@link #textWatcher}
 * while {@link #textWatcherEnabled} is set (setTextWatcher sets both).
 */
public class ZEditTextFinal extends LinearLayout {

    public final EditTextFinalViews viewHolder;
    public TextWatcher textWatcher;
    public boolean textWatcherEnabled;

    public ZEditTextFinal(Context context) {
        this(context, null);
    }

    public ZEditTextFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_edit_text_final, this, true);
        viewHolder = new EditTextFinalViews(this);
        // attrs is null when the one-argument constructor is used, so the label is then left to
        // setHint.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            viewHolder.editTextLayout.setHint(a.getText(0));
            a.recycle();
        }
        // Each callback checks the flag and the watcher when it fires, not when it is added. A
        // false textWatcherEnabled mutes the watcher without detaching it. For example, clearing
        // the flag around setText keeps a fill done in code from reaching the watcher.
        viewHolder.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcherEnabled && textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcherEnabled && textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textWatcherEnabled && textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Null both clears the watcher and turns forwarding off. A non-null watcher turns forwarding
     * on.
     */
    public void setTextWatcher(TextWatcher watcher) {
        this.textWatcher = watcher;
        this.textWatcherEnabled = watcher != null;
    }

    /**
     * Returns "" rather than null when the inner field has no text.
     */
    public String getText() {
        Editable text = viewHolder.editText.getText();
        return text == null ? "" : text.toString();
    }

    public void setText(CharSequence text) {
        viewHolder.editText.setText(text);
    }

    /** The label the field's layout shows while it is empty. */
    public void setHint(CharSequence hint) {
        viewHolder.editTextLayout.setHint(hint);
    }

    public void setHintColor(int color) {
        // ColorStateList.valueOf gives the label this one colour in every state.
        viewHolder.editTextLayout.setDefaultHintTextColor(ColorStateList.valueOf(color));
    }

    public void setMaxLines(int maxLines) {
        viewHolder.editText.setMaxLines(maxLines);
    }

    /** Shows the error under the field; an empty one hides the line. */
    public void setError(String error) {
        viewHolder.errorText.setText(error);
        viewHolder.errorText.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A final field reads as null until the constructor assigns it, so the guard covers a call
        // that comes earlier. Passing the state down stops the inner field itself from taking
        // input.
        if (viewHolder != null) {
            viewHolder.editText.setEnabled(enabled);
        }
    }
}
