/*
 * Handles interactions with the address-sharing info snippet shown in a UserAddressAdapter list.
 * It keeps two counters in BasePreferencesManager, one for impressions and one for user
 * dismissals. A top-right action of "dismiss" removes the snippet's row from the adapter, using
 * the holder the listener was created with to find the current position. It then resets the
 * spacing of the address row just above. Body and cross-button clicks are ignored.
 */
package com.zomato.library.locations.address.ui;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.locations.address.ui.items.UserAddressItem;
import com.zomato.library.locations.address.ui.viewholder.UserAddressInfoViewHolder;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetType33Interaction;

public final class AddressSharingInfoListener implements ImageTextSnippetType33Interaction {
    public final UserAddressAdapter adapter;
    public final UserAddressInfoViewHolder viewHolder;

    public AddressSharingInfoListener(UserAddressAdapter userAddressAdapter, UserAddressInfoViewHolder userAddressInfoViewHolder) {
        this.adapter = userAddressAdapter;
        this.viewHolder = userAddressInfoViewHolder;
    }

    @Override // com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetType33Interaction
    public void onImageTextSnippetType33Clicked(ImageTextSnippetDataType33 imageTextSnippetDataType33) {
    }

    @Override // com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetType33Interaction
    public void onImageTextSnippetType33CrossButtonClicked(ImageTextSnippetDataType33 imageTextSnippetDataType33) {
    }

    @Override // com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetType33Interaction
    public void onImageTextSnippetType33Impression(ImageTextSnippetDataType33 imageTextSnippetDataType33) {
        // Read-increment-write on the preference. A missing key reads as 0, so the first
        // impression stores 1 and the fifth stores 5.
        int impressionCount = BasePreferencesManager.getInt("address_sharing_info_impression_count", 0) + 1;
        BasePreferencesManager.putInt2(impressionCount, "address_sharing_info_impression_count");
    }

    @Override // com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetType33Interaction
    public void onImageTextSnippetType33TopRightButtonClicked(ImageTextSnippetDataType33 imageTextSnippetDataType33) {
        // The icon, its click action and the action type must all be non-null. If any link is
        // missing, the click does nothing, and the dismissal is not counted.
        if (imageTextSnippetDataType33.getTopRightIcon() != null && imageTextSnippetDataType33.getTopRightIcon().getClickAction() != null && imageTextSnippetDataType33.getTopRightIcon().getClickAction().getActionType() != null) {
            String actionType = imageTextSnippetDataType33.getTopRightIcon().getClickAction().getActionType();
            actionType.getClass();
            if (actionType.equals("dismiss")) {
                // The position is looked up at click time, not at creation, because earlier
                // removals shift rows. A negative value means the holder is no longer in the
                // adapter, so nothing is removed, but the dismissal still counts.
                int absoluteAdapterPosition = this.viewHolder.getAbsoluteAdapterPosition();
                if (absoluteAdapterPosition >= 0) {
                    UserAddressAdapter userAddressAdapter = this.adapter;
                    // The list is changed before the notify call, so RecyclerView sees the new
                    // size when it animates the removal.
                    userAddressAdapter.items.remove(absoluteAdapterPosition);
                    userAddressAdapter.notifyItemRemoved(absoluteAdapterPosition);
                    // Example: dismissing at 3 removes row 3, then checks row 2. If row 2 is an
                    // address row, its spacing becomes the base spacing, which onBindViewHolder
                    // uses as its bottom corner radius, and the row is rebound.
                    int previousPosition = absoluteAdapterPosition - 1;
                    if (previousPosition >= 0) {
                        UserAddressAdapter userAddressAdapter2 = this.adapter;
                        CustomRecyclerViewData customRecyclerViewData = userAddressAdapter2.items.get(previousPosition);
                        if (customRecyclerViewData instanceof UserAddressItem) {
                            ((UserAddressItem) customRecyclerViewData).spacing = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base);
                            userAddressAdapter2.notifyItemChanged(previousPosition);
                        }
                    }
                }
                int dismissCount = BasePreferencesManager.getInt("address_sharing_info_user_dismiss_count", 0) + 1;
                BasePreferencesManager.putInt2(dismissCount, "address_sharing_info_user_dismiss_count");
            }
        }
    }
}
