/*
 * Holds the title, subtitle and image views of one page-header row and fills them from a
 * PageHeaderItem. The View constructor looks the three views up by id once, and bind writes to
 * those cached references each time the row is shown. The binding constructor only keeps the
 * generated binding object and its root view.
 */
package com.zomato.ui.android.nitro.pageheader.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.databinding.PageHeaderLayoutBinding;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.atomiclib.atom.ZTextView;

public class PageHeaderViewHolder2 extends RecyclerView.ViewHolder {
    public ZTextView titleView;
    public ZTextView subtitleView;
    public ImageView imageView;
    public PageHeaderLayoutBinding binding;

    public PageHeaderViewHolder2(View itemView) {
        super(itemView);
        titleView = (ZTextView) itemView.findViewById(R.id.page_header_title);
        subtitleView = (ZTextView) itemView.findViewById(R.id.page_header_subtitle);
        imageView = (ImageView) itemView.findViewById(R.id.image);
    }

    //Binding Code

    public PageHeaderViewHolder2(PageHeaderLayoutBinding binding1) {
        super(binding1.getRoot());
        binding = binding1;
    }

    public void bind(PageHeaderItem itemData) {
        // A null item leaves every view as it was last bound.
        if (itemData != null) {
            // Each branch sets the visibility explicitly because a recycled holder may still show
            // the previous row's state; null or empty text hides the view.
            if (TextUtils.isEmpty(itemData.getPageTitle())) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(itemData.getPageTitle());
                titleView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(itemData.getPageSubtitle())) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setText(itemData.getPageSubtitle());
                subtitleView.setVisibility(View.VISIBLE);
            }
            // The image is hidden for every item and imageUrl is not read; the null check covers
            // layouts that have no view with that id.
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

}
