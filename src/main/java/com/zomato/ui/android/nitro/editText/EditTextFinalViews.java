/*
 * Holds direct references to the child views of an edit-text layout, looked up once by id from a
 * parent ViewGroup so callers read them as final fields instead of repeating findViewById. An id
 * that is not present in the parent's subtree leaves its field null.
 */
package com.zomato.ui.android.nitro.editText;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public final class EditTextFinalViews {

    public final TextView errorText;
    public final ZTextButton rightActionButton;
    public final ImageView rightIcon;
    public final ZTextInputEditText editText;
    public final ZTextInputLayout editTextLayout;
    public final View divider;
    public final IconFont editTextIcon;
    public final View leftContainer;
    public final View rightActionContainer;
    public final IconFont leftIcon;
    public final ZProgressView progressView;

    /**
     * Every lookup searches the parent's subtree, so the layout must already be inflated into the
     * parent; each field is assigned once here and never reassigned.
     */
    public EditTextFinalViews(ViewGroup parent) {
        editText = parent.findViewById(R.id.et_final);
        editTextLayout = parent.findViewById(R.id.et_final_container);
        divider = parent.findViewById(R.id.divider_edit_text_final);
        editTextIcon = parent.findViewById(R.id.icon_font_edit_text_final);
        errorText = parent.findViewById(R.id.tv_nitro_edit_text_error);
        rightActionButton = parent.findViewById(R.id.tv_right_action_edit_text_final);
        rightIcon = parent.findViewById(R.id.iv_right_edit_text_final);
        leftContainer = parent.findViewById(R.id.container_left);
        leftIcon = parent.findViewById(R.id.icon_font_left_edit_text_final);
        progressView = parent.findViewById(R.id.progress);
        rightActionContainer = parent.findViewById(R.id.container_right_action);
    }
}
