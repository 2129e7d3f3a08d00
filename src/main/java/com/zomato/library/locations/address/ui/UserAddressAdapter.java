/*
 * RecyclerView adapter for the saved-address list, holding CustomRecyclerViewData items in
 * SexyAdapter's items list. The view type picks both the holder built in onCreateViewHolder and
 * how a row is bound: 0 is an address row, 1 a page header, 2 an add-address footer, 3 the
 * address-sharing info snippet and 4 a separator. Address rows get a white background whose corner
 * radii come from the item's edgeSpacing and spacing. When an address item is expanded, binding
 * posts placeShareTooltip, which points the info snippet's tooltip at that row's share button. The
 * info snippet's AddressSharingInfoListener edits this adapter's items directly when it is
 * dismissed.
 */
package com.zomato.library.locations.address.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.locations.address.ui.items.UserAddressInfoItem;
import com.zomato.library.locations.address.ui.items.UserAddressItem;
import com.zomato.library.locations.address.ui.viewholder.AddAddressFooterViewHolder;
import com.zomato.library.locations.address.ui.viewholder.UserAddressInfoViewHolder;
import com.zomato.library.locations.address.ui.viewholder.UserAddressViewHolder;
import com.zomato.ui.android.databinding.PageHeaderLayoutBinding;
import com.zomato.ui.android.databinding.PageHeaderLayoutUikitBinding;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.pageheader.viewholder.PageHeaderViewHolder2;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.utils.AtomicViewUtils;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class UserAddressAdapter extends SexyAdapter {
    /**
     * Handed to address-row and footer holders. placeShareTooltip also casts it to
     * UserAddressesActivity, so whenever a bound item is expanded the listener must be that
     * activity.
     */
    public final UserAddressAdapterListener listener;

    public interface UserAddressAdapterListener {
    }

    public UserAddressAdapter(UserAddressAdapterListener userAddressAdapterListener) {
        this.listener = userAddressAdapterListener;
    }

    @Override // com.zomato.ui.android.sexyadapter.SexyAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The view type decides the holder cast and, for types 0 and 1, the item cast. An object
        // whose class does not match its type throws ClassCastException.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            CustomRecyclerViewData customRecyclerViewData = this.items.get(position);
            UserAddressViewHolder userAddressViewHolder = (UserAddressViewHolder) viewHolder;
            UserAddressItem userAddressItem = (UserAddressItem) customRecyclerViewData;
            ZListItem listItem = userAddressViewHolder.listItem;
            // A null item clears the title, subtitle, icon font, button, icon and distance, so a
            // recycled holder keeps none of them from its previous row.
            if (userAddressItem == null) {
                listItem.setTitleText("");
                listItem.setSecondaryDescriptionText("");
                listItem.setRightIconFontSource("");
                listItem.setBottomButtonData(null);
                listItem.setIconData(null);
                listItem.setDistanceText(null);
            } else {
                userAddressViewHolder.addressItem = userAddressItem;
                UserAddress addressData = userAddressItem.address;
                listItem.setTitleText(addressData.getDisplayTitle());
                String displaySubtitle = addressData.getDisplaySubtitle();
                // The subtitle is shown only if it has at least one non-space character. An empty
                // or all-space subtitle such as "   " is replaced by null.
                if (!TextUtils.isEmpty(displaySubtitle) && displaySubtitle.trim().length() > 0) {
                    listItem.setSecondaryDescriptionText(displaySubtitle);
                } else {
                    listItem.setSecondaryDescriptionText(null);
                }
                listItem.setRightIconFontSource(ResourceUtils.getString(R.string.iconfont_three_dots_vertical));
                listItem.setShowRightArrow(false);
                listItem.setupNewActionButtons(userAddressItem.showShareButton);
                if (addressData.getTag1() != null) {
                    listItem.setTag1Data(addressData.getTag1());
                } else {
                    // setTag1Data takes no null: the tag's frame is hidden, as a new row has it.
                    listItem.binding.frameLayout.setVisibility(View.GONE);
                }
                // Each optional field below is set to null when absent rather than skipped, so
                // values from a recycled row do not linger. The icon also needs a non-empty code.
                if (addressData.getTag2() != null) {
                    listItem.setTag2Data(addressData.getTag2());
                } else {
                    listItem.setTag2Data(null);
                }
                if (userAddressItem.getButton() != null) {
                    listItem.setBottomButtonData(userAddressItem.getButton());
                } else {
                    listItem.setBottomButtonData(null);
                }
                if (addressData.getIcon() != null && !TextUtils.isEmpty(addressData.getIcon().getCode())) {
                    listItem.setIconData(addressData.getIcon());
                } else {
                    listItem.setIconData(null);
                }
                if (!TextUtils.isEmpty(addressData.getDistance())) {
                    listItem.setDistanceText(addressData.getDistance());
                } else {
                    listItem.setDistanceText(null);
                }
                listItem.setShowBottomSeparator(false);
                listItem.setIconLayoutWidth(ResourceUtils.getDimensionPixelSize(R.dimen.size_40));
                listItem.setIconColor(ResourceUtils.getColor(R.color.sushi_grey_700));
                listItem.setIconTextSize(R.dimen.sushi_textsize_600);
                listItem.setDistanceTextColor(ResourceUtils.getColor(R.color.sushi_grey_700));
                // Top corners use the edge spacing, bottom corners the item spacing.
                int spacing = userAddressItem.spacing;
                // Eight floats, an x and a y radius for each of the four corners. Example:
                // edgeSpacing 24 and spacing 8 give 24,24,24,24,8,8,8,8.
                // AddressSharingInfoListener sets spacing on dismiss, which changes the bottom
                // radius when the row is rebound.
                float[] radii = new float[8];
                float edgeSpacing = userAddressItem.edgeSpacing;
                radii[0] = edgeSpacing;
                radii[1] = edgeSpacing;
                radii[2] = edgeSpacing;
                radii[3] = edgeSpacing;
                float bottomRadius = spacing;
                radii[4] = bottomRadius;
                radii[5] = bottomRadius;
                radii[6] = bottomRadius;
                radii[7] = bottomRadius;
                AtomicViewUtils.setRoundedBackground(ResourceUtils.getColor(R.color.sushi_white), userAddressViewHolder.rowContainer, radii);
            }
            // Posting to the share button defers placeShareTooltip until after the pending layout,
            // when getLeft returns real positions; before layout they read 0, which
            // placeShareTooltip ignores. A null item never schedules it.
            if (userAddressItem != null && userAddressItem.expanded) {
                userAddressViewHolder.shareButton.post(() -> placeShareTooltip(userAddressViewHolder));
            }
        } else if (viewType == 1) {
            CustomRecyclerViewData customRecyclerViewData2 = this.items.get(position);
            PageHeaderViewHolder2 pageHeaderViewHolder = (PageHeaderViewHolder2) viewHolder;
            PageHeaderItem paymentPageHeaderItem = (PageHeaderItem) customRecyclerViewData2;
            // A new view model is built on every bind. executePendingBindings applies it at once,
            // so the recycled header shows the new item before it is drawn rather than on the next
            // frame.
            PageHeaderViewModel pageHeaderViewModel = new PageHeaderViewModel(paymentPageHeaderItem);
            PageHeaderLayoutBinding pageHeaderLayoutBinding = pageHeaderViewHolder.binding;
            pageHeaderLayoutBinding.setPageHeader(pageHeaderViewModel);
            pageHeaderLayoutBinding.executePendingBindings();
        } else if (viewType == 2) {
            // Types 2 and 4 change nothing per position; the footer's and separator's look comes
            // only from onCreateViewHolder.
            CustomRecyclerViewData customRecyclerViewData3 = this.items.get(position);
        } else if (viewType != 3) {
            if (viewType == 4) {
                CustomRecyclerViewData customRecyclerViewData4 = this.items.get(position);
            }
        } else {
            CustomRecyclerViewData customRecyclerViewData5 = this.items.get(position);
            RecyclerView.ViewHolder userAddressInfoViewHolder = (UserAddressInfoViewHolder) viewHolder;
            // Only a UserAddressInfoItem is bound. setData pushes its snippet data into the
            // snippet view, including any tooltip x set by placeShareTooltip.
            if (customRecyclerViewData5 instanceof UserAddressInfoItem) {
                ImageTextSnippetDataType33 snippetData = ((UserAddressInfoItem) customRecyclerViewData5).snippetData;
                ((ZImageTextSnippetType33) userAddressInfoViewHolder.itemView).setData(snippetData);
            }
        }
    }

    @Override // com.zomato.ui.android.sexyadapter.SexyAdapter
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        UserAddressAdapterListener userAddressAdapterListener = this.listener;
        // Builds one holder per created view, by type; an unknown type returns null.
        if (viewType == 0) {
            return new UserAddressViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ordering_user_addresses_recylerview_row, (ViewGroup) recyclerView, false), userAddressAdapterListener);
        } else if (viewType == 1) {
            return new PageHeaderViewHolder2(PageHeaderLayoutUikitBinding.bind(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.page_header_layout_uikit, recyclerView, false)));
        } else if (viewType == 2) {
            return new AddAddressFooterViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ordering_user_addresses_recyclerview_footer, recyclerView, false), userAddressAdapterListener);
        } else {
            if (viewType != 3) {
                if (viewType != 4) {
                    return null;
                }
                NitroZSeparator nitroZSeparator = new NitroZSeparator(recyclerView.getContext(), 0);
                // Full width; height is the extra spacing dimension.
                nitroZSeparator.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_extra)));
                nitroZSeparator.setSeparatorColor(ResourceUtils.getColor(R.color.sushi_indigo_050));
                return new SeparatorViewHolder(nitroZSeparator);
            }
            // The holder is built before the interaction, so AddressSharingInfoListener can ask it
            // for its current position when the snippet is dismissed.
            ZImageTextSnippetType33 zImageTextSnippetType33 = new ZImageTextSnippetType33(recyclerView.getContext());
            UserAddressInfoViewHolder userAddressInfoViewHolder = new UserAddressInfoViewHolder(zImageTextSnippetType33);
            zImageTextSnippetType33.setInteraction(new AddressSharingInfoListener(this, userAddressInfoViewHolder));
            // The outer margins are base spacing on left, right and bottom, with a negative mini
            // spacing on top so the snippet overlaps the row above. The inner padding is base
            // spacing on left, right and bottom, and none on top.
            int dimensionPixelOffset = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_base);
            int dimensionPixelOffset2 = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_mini_negative);
            int dimensionPixelOffset3 = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_base);
            int dimensionPixelOffset4 = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_base);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.setMargins(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset, dimensionPixelOffset3);
            ((LinearLayout) zImageTextSnippetType33.findViewById(R.id.snippet_container)).setPadding(dimensionPixelOffset4, 0, dimensionPixelOffset4, dimensionPixelOffset4);
            zImageTextSnippetType33.setLayoutParams(marginLayoutParams);
            return userAddressInfoViewHolder;
        }
    }

    /**
     * Places the info row's tooltip under this row's share button once the row is laid out; the
     * address rows hide their own tooltip meanwhile. Nothing
     * moves while the button's position is zero or negative.
     */
    void placeShareTooltip(UserAddressViewHolder viewHolder) {
        // The x offset is the share button's left edge plus rightContainer's left edge. Example:
        // 40 + 260 = 300 px, and the tooltip gets 300 plus dimen_2.
        int positionX = viewHolder.shareButton.getLeft() + viewHolder.rightContainer.getLeft();
        if (positionX <= 0) {
            return;
        }
        // Walks the activity's items, not this adapter's, and notifies the activity's adapter at
        // the same index, so both lists must line up. Info items are rebound to show the new x;
        // address items only have showTooltip set to false and are not rebound.
        UserAddressesActivity activity = (UserAddressesActivity) listener;
        for (int index = 0; index < activity.getItems().size(); index++) {
            CustomRecyclerViewData data = activity.getItems().get(index);
            if (data instanceof UserAddressInfoItem) {
                ((UserAddressInfoItem) data).snippetData.setTooltipPositionX(ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_2) + positionX);
                activity.getAdapter().notifyItemChanged(index);
            } else if (data instanceof UserAddressItem) {
                ((UserAddressItem) data).showTooltip = false;
            }
        }
    }
}
