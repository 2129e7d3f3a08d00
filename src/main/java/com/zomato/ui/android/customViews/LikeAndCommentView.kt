package com.zomato.ui.android.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The row above a post's actions that shows its likes and comments; tapping it opens them. */
class LikeAndCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
