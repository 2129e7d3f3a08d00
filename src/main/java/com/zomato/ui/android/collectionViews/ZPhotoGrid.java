/*
 * A vertical container that stacks photo rows and hands one review image-click listener down to
 * every ZPhotoRow among its children. Each constructor ends in init, which makes the grid fill its
 * parent's width, wrap its content's height and lay children out top to bottom. Setting the
 * listener reaches only the rows that are already children at that moment.
 */
package com.zomato.ui.android.collectionViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.UiStyleables;
import com.zomato.ui.atomiclib.utils.AtomicViewUtils;
import com.zomato.zdatakit.interfaces.ReviewActionListener;

public class ZPhotoGrid extends LinearLayout {
    /**
     * Kept so the grid holds the current listener, but the grid pushes it into rows only from
     * setOnImageClickListener, not when rows are added.
     */
    public ReviewActionListener imageClickListener;

    public ZPhotoGrid(Context context) {
        super(context);
        imageClickListener = null;
        new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        init();
    }

    /**
     * Walks the current children and forwards the listener to each ZPhotoRow, skipping any other
     * child type; a row added afterwards does not receive it from here.
     */
    public void setOnImageClickListener(ReviewActionListener listener) {
        imageClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof ZPhotoRow) {
                ((ZPhotoRow) v).setOnImageClickListener(imageClickListener);
            }
        }
    }

    /**
     * Sets match-parent width, wrap-content height and vertical orientation so added rows stack
     * downward across the full width.
     */
    public final void init() {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        int objectWidth = (int) (AtomicViewUtils.getScreenWidth()
                - getResources().getDimension(R.dimen.padding_side) * 2.0F
                - getResources().getDimension(R.dimen.padding_tiny) * 6.0F) / 4;
    }

    public ZPhotoGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The styled attributes are read against the ZPhotoGrid styleable and the TypedArray is
        // recycled afterwards, as the platform requires once its values are read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, UiStyleables.ZPhotoGrid);
        a.getBoolean(0, true);
        a.recycle();
        init();
    }

    public ZPhotoGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TypedArray a = getContext().obtainStyledAttributes(attrs, UiStyleables.ZPhotoGrid);
        a.getBoolean(0, true);
        a.recycle();
        init();
    }

    public ZPhotoGrid(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TypedArray a = getContext().obtainStyledAttributes(attrs, UiStyleables.ZPhotoGrid);
        a.getBoolean(0, true);
        a.recycle();
        init();
    }
}
