/*
 * Backs one bindable response row: a title, a list of checkable items shown as single- or
 * multi-select, a divider flag, a click listener and a free-text field. The full constructor sets
 * each field and notifies its bound property right after. It also installs a TextWatcher that
 * copies typed text into text. setItem later rebinds the row from a ResponseItemData, replacing
 * the title and items and clearing errorText.
 */
package com.zomato.ui.android.nitro.responseitem;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

import java.util.ArrayList;

public class ResponseItemVM<T extends ZCheckLabel.CheckableItem> extends ItemViewModel {

    public boolean initialized;
    public int visibility;
    public boolean visible;
    public String title;
    public ArrayList<T> items;
    public boolean multiSelect;
    public boolean checked;
    public String text;
    public boolean showDivider;
    public boolean highlighted;
    /** Whether the row's answers are the negative ones (what went wrong), as the row's caller sets it. */
    public boolean negative;
    public boolean hasError;
    public String errorText;
    public TextWatcher textWatcher;

    /**
     * Only visible is set here, so initialized stays false and items stays null until setItem runs
     * or a field is assigned directly.
     */
    public ResponseItemVM() {
        this.visible = true;
    }

    public ZCheckboxGroup.CheckboxListener<T> selectionSet;
    public View.OnClickListener clickListener;

    public ZCheckboxGroup.CheckboxListener<T> checkboxGroup;

    public final void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(370);
    }

    public ResponseItemVM(final String title,
                          final ArrayList<T> items, final boolean isMultiSelect,
                          final View.OnClickListener buttonClickListener, final boolean showDivider,
                          final ResponseItemListener interactionListener) {
        super();

        // title must not be null, since isEmpty is called on it; an empty title hides the row
        // through visibility and leaves this.title null.
        if(title.isEmpty()) {
            this.visibility = View.GONE;
            notifyPropertyChanged(442);
        } else {
            this.title = title;
            notifyPropertyChanged(436);
        }

        // When ListUtils reports the list empty, a fresh empty list is stored instead, so bound
        // views get a list rather than the argument.
        if(!ListUtils.isEmpty(items)) {
            this.items = items;
            notifyPropertyChanged(303);
        } else {
            this.items = new ArrayList<T>(0);
            notifyPropertyChanged(303);
        }

        this.multiSelect = isMultiSelect;
        notifyPropertyChanged(218);
        this.showDivider = showDivider;
        notifyPropertyChanged(48);
        this.clickListener = buttonClickListener;
        notifyPropertyChanged(406);
        this.hasError = false;
        notifyPropertyChanged(356);
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no code here ,TextWatcher method
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no code here ,TextWatcher method
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the final text is kept, and the other two callbacks do nothing, so text
                // holds the field's content as of the latest edit.
                String newText = s.toString();
                text = newText;
            }
        };
        notifyPropertyChanged(240);

        // Marks the row as built by this constructor; the no-argument form leaves it false.
        this.initialized = true;
        notifyPropertyChanged(56);
        this.visible = true;

    }

    public interface ResponseItemListener {

    }

    @Override
    public final void setItem(final Object item) {
        // item must be a ResponseItemData or the cast throws ClassCastException; unlike the
        // constructor, its items are stored as given with no empty-list fallback.
        ResponseItemData data = (ResponseItemData) item;
        title = data.title;
        notifyPropertyChanged(436);
        errorText = null;
        notifyPropertyChanged(290);
        items = data.items;
        notifyPropertyChanged(303);
    }
}
