/*
 * Holds the user snippet's display state as public fields that the layout bindings read. setItem
 * copies a whole UserSnippetData in and publishes the changes, and formatFollowersReviewsString
 * builds the summary line from counts. NitroUserSnippet also writes fields directly.
 */
package com.zomato.ui.android.nitro.snippets.user.data;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public class UserSnippetViewModel<T extends UserSnippetData> extends ItemViewModel<T> {

    public String userName;

    public String userReviewsFollowersString;

    public String userImageUrl;

    public boolean followingBack;

    public boolean verified;

    /**
     * Defaults to false, but NitroUserSnippet's constructor overwrites it from an attribute that
     * defaults to true.
     */
    public boolean showBottomSeparator = false;

    /**
     * Both margins are read from dimension resources when each instance is created.
     */
    public int bottomSeparatorStartMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);

    public int textContainerBottomMargin = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_padding_8);

    public boolean showTopSeparator = true;

    public boolean showFollowButton = true;

    public int bottomSeparatorType = 1;

    public int topSeparatorType = 1;

    public final int unsetId;

    public final int unsetCount;

    public final String emptyText;

    public UserSnippetViewModel() {
        unsetId = -1;
        unsetCount = -1;
        emptyText = "";
    }

    @Override
    public final void setItem(T data) {
        // Null data leaves every field as it was and sends no notification.
        if (data == null) return;
        userName = data.getUserName();
        userReviewsFollowersString = data.getUserFollowersReviewsString();
        userImageUrl = data.getUserImageUrl();
        showBottomSeparator = data.isShowBottomSeparator();
        showTopSeparator = data.getShowTopSeparator();
        showFollowButton = data.getShowFollowButton();
        followingBack = data.isUserFollowingBack();
        // The follow button text is read but not kept
        data.getFollowButtonText();
        verified = data.isVerified();
        topSeparatorType = data.getTopSeparatorType();
        notifyPropertyChanged(448);
        bottomSeparatorType = data.getBottomSeparatorType();
        notifyPropertyChanged(38);
        // The background flag is read but not kept
        data.getAddBackground();
        bottomSeparatorStartMargin = data.getBottomSeparatorStartMargin();
        notifyPropertyChanged(37);
        textContainerBottomMargin = data.getTextContainerBottomMargin();
        notifyPropertyChanged(429);
        // The closing notifyChange covers fields set above without their own notification, such as
        // the name and image.
        notifyChange();
    }

    public final void formatFollowersReviewsString(int userReviews, int userFollowers, int userBlogs) {
        // Blogs win only when there are strictly more of them: 3 reviews and 4 blogs use the blogs
        // template, while 5 and 5 use the reviews template.
        if (userBlogs > userReviews) {
            userReviewsFollowersString = ResourceUtils.getFormattedString(R.string.blogs_followers_string, userBlogs, userFollowers);
            notifyPropertyChanged(457);
        } else {
            userReviewsFollowersString = ResourceUtils.getFormattedString(R.string.reviews_followers_string, userReviews, userFollowers);
            notifyPropertyChanged(457);
        }
    }
}
