/*
 * A white vertical strip of like, comment and share actions plus a like-and-comment view, with the
 * like icon tracking a liked flag. Each click setter wraps a ClickCallback. Like and comment send
 * logged-out users to login, like can also be gated on network availability through
 * networkDependent, and share forwards directly. updateLikeState is the only method here that
 * changes liked and the icon glyph; setLiked calls it without animation, and the like click calls
 * it with animation.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.logging.CrashlyticsHelper;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.dining.commons.actions.data.DeepLinkLauncher;
import com.zomato.library.mediakit.reviews.views.ReviewClickListener;
import com.zomato.ui.android.animations.GlowingChoicesAnimator;
import com.zomato.ui.android.customViews.LikeAndCommentView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback;
import com.zomato.ui.android.utils.CommonLib;

public class SocialActionSnippet extends LinearLayout {

    public static final int defaultState;

    public ZIconFontTextView likeIcon;
    public View likeContainer, commentLayout, shareLayout;

    public LikeAndCommentView likeAndCommentView;
    public LinearLayout actionLayout;

    /**
     * networkDependent defaults to true, so like clicks are ignored offline until
     * setActionNetworkDependent(false) is called.
     */
    public boolean networkDependent = true, liked = false;

    static {
        defaultState = 0;
    }

    public SocialActionSnippet(Context context) {
        super(context);
        initViews();
    }

    public SocialActionSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SocialActionSnippet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SocialActionSnippet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public final void initViews() {
        setBackgroundResource(R.color.color_white);
        LayoutInflater.from(getContext()).inflate(R.layout.snippet_social_action, this, true);
        setOrientation(LinearLayout.VERTICAL);
        likeIcon = (ZIconFontTextView) findViewById(R.id.social_snippet_like_icon);
        ZTextView likeText = (ZTextView) findViewById(R.id.social_snippet_like_text);
        likeContainer = findViewById(R.id.social_snippet_like_container);
        commentLayout = findViewById(R.id.social_comment_layout);
        shareLayout = findViewById(R.id.social_share_layout);

        likeAndCommentView = (LikeAndCommentView) findViewById(R.id.like_and_comment_view);
        ZTextView reviewImpressionCount = (ZTextView) findViewById(R.id.review_impression_count);

        actionLayout = (LinearLayout) findViewById(R.id.social_action_layout);
    }

    public final void updateLikeState(boolean like, boolean animated) {
        ZIconFontTextView like_button = likeIcon;
        // When the state is unchanged the method returns early, so no transition starts and the
        // icon is left alone; for example, setLiked(false) on a fresh snippet does nothing.
        if (liked == like)
            return;
        if (animated) {
            // The transition is started before the text change so that the change is captured and
            // animated within this layout.
            TransitionManager.beginDelayedTransition(this);
        }
        liked = like;
        if (liked) {
            String like_text = getResources().getString(R.string.icon_font_thumb_up_fill);
            if (!like_button.getText().toString().equals(like_text)) {
                like_button.setText(like_text);
            }
        } else {
            String like_text = getResources().getString(R.string.icon_font_thumb_up_1);
            if (!like_button.getText().toString().equals(like_text)) {
                like_button.setText(like_text);
            }
        }
    }

    @Override
    public float getWeightSum() {
        // This reports the inner action layout's weight sum instead of this layout's own. Any
        // exception, such as actionLayout still being null before initViews assigns it, is
        // recorded and 3 is returned.
        try {
            return actionLayout.getWeightSum();
        } catch (Exception e) {
            CrashlyticsHelper.recordException(e);
        }
        return 3f;
    }

    public void setActionNetworkDependent(boolean networkDependent) {
        this.networkDependent = networkDependent;
    }

    public void setLiked(boolean like) {
        // Updates made from code skip the transition.
        updateLikeState(like, false);
    }

    public void setOnCommentButtonClickListener(final ClickCallback callback) {
        // The tr dispatcher's case 18, run here: logged-out users are sent to login, and the
        // callback is not called in that branch.
        commentLayout.setOnClickListener(view -> {
            if (!CommonLib.isUserLoggedIn()) {
                DeepLinkLauncher.launchLogin(getContext());
            } else {
                callback.onClick(view);
            }
        });
    }

    public void setOnLikeAndCommentViewClickListener(ClickCallback callback) {
        // Click handling is delegated to ReviewClickListener, which receives the callback.
        likeAndCommentView.setOnClickListener(new ReviewClickListener(callback, 1));
    }

    public void setOnLikeButtonClickListener(final ClickCallback callback) {
        // The home dispatcher's case 13, run here: with no network a network-dependent snippet
        // ignores the click; the like flips and animates before the callback runs.
        likeContainer.setOnClickListener(view -> {
            // When networkDependent is false the connectivity check is skipped, so the login check
            // alone decides; no toast is shown in the offline case.
            if (!networkDependent || NetworkUtils.isNetworkAvailable(getContext())) {
                if (CommonLib.isUserLoggedIn()) {
                    // Because the state flips first, the callback can read the new value from the
                    // public liked field.
                    updateLikeState(!liked, true);
                    GlowingChoicesAnimator.getInstance().playPressAnimation(likeContainer);
                    callback.onClick(view);
                } else {
                    // Logged-out users are sent to login without any change to liked.
                    DeepLinkLauncher.launchLogin(getContext());
                }
            }
        });
    }

    public void setOnShareButtonClickListener(final ClickCallback callback) {
        // Every share tap reaches the callback directly, with no login or network check.
        shareLayout.setOnClickListener(callback::onClick);
    }
}
