/*
 * Shows a user row whose name, image and reviews/followers text come from a UserSnippetViewModel
 * that this view owns and binds through NitroUserSnippetBinding. The constructor fills the model
 * from XML attributes, inflates and binds the layout, then posts a touch-area expander for the
 * follow button. Setters either write model fields, some followed by a change notification, or act
 * on bound child views directly. setUserSnippetData copies a whole UserSnippetData into the model
 * and flushes pending bindings.
 */
package com.zomato.ui.android.nitro.snippets.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.UiStyleables;
import com.zomato.ui.android.buttons.EnabledStateListener;
import com.zomato.ui.android.databinding.NitroUserSnippetBinding;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.utils.TouchAreaExpander;
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback;

public class NitroUserSnippet extends FrameLayout {

    /**
     * Created with the view and never replaced, so every getter and setter here works on this same
     * instance.
     */
    public final UserSnippetViewModel viewModel = new UserSnippetViewModel();

    public NitroUserSnippetBinding binding;

    public String getUserImageUrl() {
        return viewModel.userImageUrl;
    }

    public String getUserName() {
        return viewModel.userName;
    }

    public String getUserReviewsFollowersString() {
        return viewModel.userReviewsFollowersString;
    }

    public NitroUserSnippet(Context context) {
        // Passes null attributes. Where nothing supplies a value, the counts read as 0, and 0
        // blogs is not more than 0 reviews, so the reviews template is used.
        this(context, null);
    }

    public void setBottomSeparatorStartMargin(int bottomSeparatorStartMargin) {
        viewModel.bottomSeparatorStartMargin = bottomSeparatorStartMargin;
        // After the notification the model is rebound and flushed, so the new margin is drawn at
        // once.
        viewModel.notifyPropertyChanged(37);
        setCompleteSnippetData(viewModel);
    }

    public void setCompleteSnippetData(UserSnippetViewModel viewModel) {
        // Binds the given model only. The viewModel field keeps the old one, so later setters here
        // still write to the original.
        if (viewModel == null) return;
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }

    public void setFollow(boolean follow) {
        binding.followButton.setToggleState(follow, false);
    }

    public void setFollowButtonClickInterface(EnabledStateListener clickInterface) {
        binding.followButton.setToggleButtonClickListener(new FollowButtonListener(clickInterface));
    }

    public void setOnOverflowClickListener(OnClickListener onClickListener) {
        binding.overflowButton.setOnClickListener(onClickListener);
    }

    public void setOverflowVisible(boolean visible) {
        binding.overflowButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSnippetClickListener(ClickCallback clickCallback) {
        // The locations dispatcher's case 17, run here: the tap goes to the callback, if any.
        setOnClickListener(v -> {
            // A null callback still installs a listener, which makes the view clickable but does
            // nothing on a tap.
            if (clickCallback != null) clickCallback.onClick(v);
        });
    }

    public void setUserImageUrl(String userImageUrl) {
        // Writes without any notification, so the layout shows the value only on a later
        // notification or rebind.
        viewModel.userImageUrl = userImageUrl;
    }

    public void setUserName(String userName) {
        viewModel.userName = userName;
    }

    public void setUserReviewsFollowersString(String userReviewsFollowersString) {
        viewModel.userReviewsFollowersString = userReviewsFollowersString;
        viewModel.notifyPropertyChanged(457);
    }

    public void setUserSnippetData(UserSnippetData data) {
        viewModel.setItem(data);
        binding.executePendingBindings();
    }

    public NitroUserSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The indexes read below are positions within UiStyleables.nitroUserSnippetAttrs; absent
        // ones return the given defaults.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, UiStyleables.nitroUserSnippetAttrs, 0, 0);

        try {
            viewModel.userName = typedArray.getString(5);
            viewModel.userImageUrl = typedArray.getString(4);
            int followers = typedArray.getInt(3, 0);
            int reviews = typedArray.getInt(6, 0);
            int blogs = typedArray.getInt(2, 0);
            // Example: 5 reviews, 10 followers and 7 blogs give the blogs template with 7 and 10.
            viewModel.formatFollowersReviewsString(reviews, followers, blogs);
            boolean showBottomSeparator = typedArray.getBoolean(0, true);
            viewModel.showBottomSeparator = showBottomSeparator;
            // Only a false flag sends notifications; true is the attribute's default.
            if (!showBottomSeparator) {
                viewModel.showBottomSeparator = showBottomSeparator;
                viewModel.notifyChange();
                viewModel.notifyPropertyChanged(355);
            }
            boolean showTopSeparator = typedArray.getBoolean(1, true);
            viewModel.showTopSeparator = showTopSeparator;
        } finally {
            typedArray.recycle();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated after the attributes are read, so the first bind already sees them. The binding
        // must exist before getFollowButton is called.
        binding = DataBindingUtil.inflate(inflater, R.layout.nitro_user_snippet, this, true, null);
        binding.setViewModel(viewModel);

        View followButton = getFollowButton();

        // Enlarge the touch area of a visible follow button
        int padding = followButton.getVisibility() == View.GONE ? 0 : 100;
        // Posted rather than run now, so it executes after construction returns.
        post(new TouchAreaExpander(followButton, padding));
    }

    private View getFollowButton() {
        return binding.followButton;
    }
}
