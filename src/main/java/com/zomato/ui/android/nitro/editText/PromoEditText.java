package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

/**
 * The field a promo code is typed into, with its apply action on the right: a text button, which
 * a loader replaces while a code is applied, and a clear icon.
 */
public class PromoEditText extends ZEditTextFinal {

    /** The right side's views: the apply action, the clear icon and the loader. */
    public static final class Views {
        public final ZTextButton rightAction;
        public final ImageView clearIcon;
        public final ZProgressView loader;

        Views(EditTextFinalViews holder) {
            rightAction = holder.rightActionButton;
            clearIcon = holder.rightIcon;
            loader = holder.progressView;
        }
    }

    /** 0: the clear icon is never shown. */
    public int clearIconMode;

    private final Views views = new Views(viewHolder);

    public PromoEditText(Context context) {
        super(context);
    }

    public PromoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Views getViews() {
        return views;
    }

    public int getClearIconMode() {
        return clearIconMode;
    }

    public void setLeftIconVisibilty(boolean visible) {
        viewHolder.leftContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The line under the field. */
    public void setSubtextViewVisibility(boolean visible) {
        viewHolder.errorText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The apply action's text size, as a ZTextView type. */
    public void setRightButtonSize(int size) {
        views.rightAction.setTextSizeType(size);
    }

    /** The apply action in its colour while there is a code to apply, grey otherwise. */
    public void setRightButtonColor(boolean enabled) {
        views.rightAction.setColor(getResources().getColor(enabled ? R.color.sushi_blue_500 : R.color.sushi_grey_400));
    }

    public void setOnRightActionClickListener(View.OnClickListener listener) {
        views.rightAction.setOnClickListener(listener);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        viewHolder.editText.setOnEditorActionListener(listener);
    }

    public void setEditTextHint(String hint) {
        setHint(hint);
    }

    /** The apply action's text; none hides it. */
    public void setRightActionText(String text) {
        views.rightAction.setButtonText(text);
        views.rightAction.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setRightActionTextAndColor(int color, String text) {
        setRightActionText(text);
        views.rightAction.setColor(color);
    }
}
