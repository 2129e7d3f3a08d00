/*
 * Caches the views of a section header and binds a title to them. The constructor looks up the
 * title, subtitle, action button and separator views, hides the separator and attaches an optional
 * click listener to the action button; bind then sets visibility and text on each call.
 */
package com.zomato.ui.android.nitro.header.mvvm.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class SectionHeaderViews {
    public final ZTextView titleView;
    public final ZTextView subtitleView;
    public final ZButton actionButton;
    public final NitroZSeparator separatorView;


    /**
     * Builds with no click listener, so the action button gets no handler.
     */
    public SectionHeaderViews(View view) {
        this(view, null);
    }


    /**
     * An empty or null title hides the title view. A non-empty one shows it and sets its text.
     */
    public final void bind(String title) {
        if (TextUtils.isEmpty(title))
            titleView.setVisibility(View.GONE);
        else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // subTitle is always the empty string here, so this branch hides the subtitle view on
        // every bind.
        String subTitle = "";
        if (TextUtils.isEmpty(subTitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subTitle);
        }
        // action is likewise empty, so the action button is hidden on every bind, even when a
        // listener was attached.
        String action = "";
        if (TextUtils.isEmpty(action))
            actionButton.setVisibility(View.GONE);
        else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(action);
        }
    }

    public SectionHeaderViews(View v, View.OnClickListener listener) {
        titleView = v.findViewById(R.id.section_title);
        subtitleView = v.findViewById(R.id.section_subtitle);
        actionButton = v.findViewById(R.id.header_action);
        separatorView = v.findViewById(R.id.section_subtitle_separator);
        // The separator starts hidden, and nothing in this class shows it again.
        separatorView.setVisibility(View.GONE);
        if (listener != null)
            actionButton.setOnClickListener(listener);
    }

}
