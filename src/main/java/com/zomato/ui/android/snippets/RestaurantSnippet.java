/*
 * Shows a restaurant row with a name, a locality, a thumbnail, an optional rating and an optional
 * bookmark icon. The attribute-driven constructors call readAttributes before init, because init
 * picks the left- or right-image layout and applies visibility, background and padding from those
 * fields. The context-only constructor skips attributes and keeps the field defaults. After setup,
 * setRestaurant or setRestaurantFromWishlistItem fill the views, and the listener setters wrap
 * ClickCallback instances; the right-icon setter also toggles the bookmark glyph itself.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.UiStyleables;
import com.zomato.ui.android.animations.GlowingChoicesAnimator;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.Wishlistitem;
import com.zomato.zimageloader.ZImageLoader;

public class RestaurantSnippet extends RelativeLayout {

	public enum RestImageAlignment {LEFT, RIGHT}

	public enum BackgroundType {LIGHT, DARK}

	public BackgroundType backgroundType = BackgroundType.LIGHT;
	public RestImageAlignment imageAlignment = RestImageAlignment.LEFT;
	public ZTextView nameText, addressText;
	public IconFont rightIcon;
	public ZImageView image;
	public ZRatingView ratingView;
	/**
	 * These flags are set only from attributes before init; changing them later does not re-run
	 * init's visibility or padding logic, though the setters read showRightIcon and showRating
	 * again.
	 */
	public boolean showRightIcon = false, sidePadding = false, smallPadding = false, showRating;
	public View rightClickDummy, photoMask;
	public boolean useBackground = true;

	public RestaurantSnippet(Context context) {
		super(context);
		init(context);
	}

	public RestaurantSnippet(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		init(context);
	}

	public RestaurantSnippet(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		init(context);
	}

	public final void readAttributes(Context context, AttributeSet attrs) {
		// Attributes are read by index into UiStyleables.attrsI, so the indices and defaults must
		// stay aligned with that array.
		final TypedArray a = context.obtainStyledAttributes(attrs, UiStyleables.attrsI);
		showRightIcon = a.getBoolean(6, false);
		showRating = a.getBoolean(5, false);
		sidePadding = a.getBoolean(1, false);
		smallPadding = a.getBoolean(2, false);
		int type = a.getInt(0, 0);
		int alignment = a.getInt(3, 0);
		// Values other than 0 or 1 match no case, so the field keeps its current value, which is
		// LIGHT or LEFT by default.
		switch (type) {
		case 0:
			backgroundType = BackgroundType.LIGHT;
			break;
		case 1:
			backgroundType = BackgroundType.DARK;
		}
		switch (alignment) {
		case 0:
			imageAlignment = RestImageAlignment.LEFT;
			break;
		case 1:
			imageAlignment = RestImageAlignment.RIGHT;
		}
		// This defaults to true, so the ripple background stays unless the attribute turns it off.
		useBackground = a.getBoolean(4, true);
		// The array is recycled after the last read and must not be used past this point.
		a.recycle();
	}

	public final void init(Context context) {
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.setBackgroundResource(R.drawable.feedback_ripple);
		// Both layouts must provide the ids looked up below, since photoMask is dereferenced
		// immediately.
		if (imageAlignment == RestImageAlignment.LEFT)
			LayoutInflater.from(context).inflate(R.layout.snippets_restaurant, this, true);
		else
			LayoutInflater.from(context).inflate(R.layout.snippets_restaurant_right, this, true);
		rightIcon = (IconFont) findViewById(R.id.restaurant_snippet_iconfont_right);
		nameText = (ZTextView) findViewById(R.id.restaurant_snippet_name);
		addressText = (ZTextView) findViewById(R.id.restaurant_snippet_address);
		image = (ZImageView) findViewById(R.id.restaurant_snippet_image);
		rightClickDummy = findViewById(R.id.iconfont_right_click_dummy);
		ratingView = (ZRatingView) findViewById(R.id.restaurant_snippet_rating);
		photoMask = findViewById(R.id.restaurant_photo_mask);
        // The mask is forced to the normal restaurant image size, whatever size the layout
        // declared.
        photoMask.getLayoutParams().height = (int)getResources().getDimension(R.dimen.zimageview_restaurant_normal_height);
        photoMask.getLayoutParams().width = (int)getResources().getDimension(R.dimen.zimageview_restaurant_normal_width);
		// Background order matters: the ripple is set first, then transparent if useBackground is
		// false, then setZBackgroundType, which for DARK replaces either with the dark colour. For
		// example, useBackground=false with DARK ends dark, not transparent.
		if (!useBackground)
			this.setBackgroundResource(R.color.color_transparent);
		if (!showRightIcon)
			rightIcon.setVisibility(View.GONE);
		else
			rightIcon.setVisibility(View.VISIBLE);
		setZBackgroundType(backgroundType);
		// Vertical padding is padding_small when smallPadding is set, else padding_medium;
		// horizontal padding is padding_side on both sides only with sidePadding, else zero.
		int topBottomPadding = this.getTopBottomPadding();
		if (sidePadding) {
			this.setPadding((int) getResources().getDimension(R.dimen.padding_side), topBottomPadding, (int) getResources().getDimension(R.dimen.padding_side), topBottomPadding);
		} else {
			this.setPadding(0, topBottomPadding, 0, topBottomPadding);
		}
		invalidate();
	}

	public String getRestaurantName() {
		return String.valueOf(nameText.getText());
	}

	public int getTopBottomPadding() {
		return smallPadding ? getResources().getDimensionPixelOffset(R.dimen.padding_small) : getResources().getDimensionPixelOffset(R.dimen.padding_medium);
	}

	public void setImage(String url) {
		ZImageLoader.loadImageWithProgress(image, null, url, null);
	}

	public void setOnClickListenerOnRightIcon(final ClickCallback listener) {
		// The listener is attached only if showRightIcon is true at call time, otherwise nothing
		// is registered. The click lands on rightClickDummy, not on the icon itself.
		if (showRightIcon)
			rightClickDummy.setOnClickListener(new OnClickListener() {
				@Override
				public final void onClick(View view) {

					// When offline, only a toast is shown: the icon does not toggle and listener
					// is not called.
					if (NetworkUtils.isNetworkAvailable(getContext())) {
						Context context = getContext();
						int disabledColor = context.getResources().getColor(R.color.color_disabled_grey);
						// Toggle the bookmark icon between outlined and filled
						if (rightIcon.getText().equals(context.getResources().getString(R.string.iconfont_navbar_bookmark_thick))) {
							rightIcon.setText(context.getResources().getString(R.string.iconfont_navbar_bookmark_filled_thick));
							rightIcon.setTextColor(context.getResources().getColor(R.color.color_red));
						} else {
							rightIcon.setText(context.getResources().getString(R.string.iconfont_navbar_bookmark_thick));
							rightIcon.setTextColor(disabledColor);
						}
						// The icon was flipped above before this call, so the callback sees the
						// new state. Any text other than the outlined glyph is treated as
						// bookmarked and becomes the outlined grey glyph.
						listener.onClick(view);
						GlowingChoicesAnimator.getInstance().playPressAnimation(view);
					} else {
						Toast.makeText(RestaurantSnippet.this.getContext(), R.string.emptycases_no_internet, Toast.LENGTH_SHORT).show();
					}
				}
			});
	}

	public void setOnLongSnippetClickListener(ClickCallback listener) {
		this.setOnLongClickListener(new OnLongClickDelegate(listener));
	}

	public void setOnSnippetClickListener(ClickCallback listener) {
		this.setOnClickListener(new OnClickDelegate(listener));
	}

	public void setRestaurant(RestaurantCompact restaurant) {
		// A null restaurant leaves every view untouched, including the rating's visibility.
		if (restaurant != null) {
			nameText.setText(restaurant.getName());
			String resTitle = restaurant.getLocality();
			// The verbose locality is preferred whenever it is non-empty, falling back to the
			// plain locality otherwise.
			resTitle = !TextUtils.isEmpty(restaurant.getLocalityVerbose()) ? restaurant.getLocalityVerbose() : resTitle;
			addressText.setText(resTitle);
			try {
				ZImageLoader.loadImageWithProgress(image, null, restaurant.getThumbimage(), null);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

			if (showRightIcon) {
				ViewUtils.setBookmarkIcon(restaurant.isUserWishlist(), getContext(), rightIcon);
			}
			if (showRating) {
				// Visibility is changed only when it differs from the target.
				if (ratingView.getVisibility() != View.VISIBLE) {
					ratingView.setVisibility(View.VISIBLE);
				}
				// The rating colour and the editor overall rating are applied only when showRating
				// is on; otherwise the view is hidden.
				ratingView.setBackgroundColor(restaurant.getRatingColor());
				ratingView.setRating(restaurant.getRatingEditorOverall());
			} else {
				if (ratingView.getVisibility() != View.GONE) {
					ratingView.setVisibility(View.GONE);
				}
			}
		}
	}

	public void setRestaurantFromWishlistItem(Wishlistitem wishlistitem) {
		if (wishlistitem != null) {
			nameText.setText(wishlistitem.getName());
			String resTitle = wishlistitem.getLocality();
			resTitle = !TextUtils.isEmpty(wishlistitem.getLocalityVerbose()) ? wishlistitem.getLocalityVerbose() : resTitle;
			addressText.setText(resTitle);
			// The bookmark icon is set after the thumbnail load, and again inside the catch blocks
			// when loading the thumbnail throws.
			try {
				ZImageLoader.loadImageWithProgress(image, null, wishlistitem.getThumb(), null);
				if (showRightIcon) {
					ViewUtils.setBookmarkIcon(wishlistitem.isWishList(), getContext(), rightIcon);
				}
			} catch (Exception e) {
                if (showRightIcon) {
                    ViewUtils.setBookmarkIcon(wishlistitem.isWishList(), getContext(), rightIcon);
                    if (wishlistitem.isWishList()) {
                        rightIcon.setTextColor(getResources().getColor(R.color.color_red));
                        rightIcon.setText(getResources().getString(R.string.iconfont_navbar_bookmark_filled_thick));
                    } else {
                        rightIcon.setTextColor(getResources().getColor(R.color.color_disabled_grey));
                        rightIcon.setText(getResources().getString(R.string.iconfont_navbar_bookmark_thick));
                    }
                }
			} catch (Error error) {
				if (showRightIcon) {
                    ViewUtils.setBookmarkIcon(wishlistitem.isWishList(), getContext(), rightIcon);
					if (wishlistitem.isWishList()) {
						rightIcon.setTextColor(getResources().getColor(R.color.color_red));
						rightIcon.setText(getResources().getString(R.string.iconfont_navbar_bookmark_filled_thick));
					} else {
						rightIcon.setTextColor(getResources().getColor(R.color.color_disabled_grey));
						rightIcon.setText(getResources().getString(R.string.iconfont_navbar_bookmark_thick));
					}
				}
			}
		}
		// This runs even when wishlistitem is null, so this method always hides the rating.
		ratingView.setVisibility(GONE);
	}

	public void setWishList(boolean wishList) {
		// The state is applied regardless of showRightIcon, so a hidden icon is still updated.
		ViewUtils.setBookmarkIcon(wishList, getContext(), rightIcon);
	}

	public void setZBackgroundType(BackgroundType type) {
		backgroundType = type;
		// LIGHT only records the type and leaves the current background, so it never restores a
		// background replaced by an earlier DARK call.
		if (type == BackgroundType.DARK) {
			this.setBackgroundColor(getResources().getColor(R.color.background_material_dark));
		}
	}
}
