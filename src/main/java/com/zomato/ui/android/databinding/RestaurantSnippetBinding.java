/*
 * Binds a RestaurantSnippetViewModel to a restaurant card: name, cuisines, address, status,
 * exclusive tag, logo, loyalty icon, rating views, two link buttons, photo and review buttons, and
 * a bookmark icon. setViewModel and the view model's observed field changes OR bits into
 * mDirtyFlags, and invalidateAll sets bit 0x800. executeBindings snapshots and clears the flags,
 * computes values from the view model for the set bits, and then writes them to the views. Most
 * values depend on bit 0x1, a new view model. A few fields have their own bits, so only the link,
 * bookmark, image or padding views are redone. The snippet type picks text styles, line counts,
 * paddings and the logo size.
 */
package com.zomato.ui.android.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.generated.callback.ClickCallback;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.nitro.snippets.restaurant.data.ActionButtonClickListener;
import com.zomato.ui.android.nitro.snippets.restaurant.data.SelectToggleClickListener;
import com.zomato.ui.android.nitro.snippets.restaurant.data.ForwardingClickListener;
import com.zomato.ui.android.nitro.snippets.restaurant.data.NoOpBookmarkClickListener;
import com.zomato.ui.android.nitro.snippets.restaurant.data.NoOpClickListener;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.ui.lib.atom.ZLinkButton;
import com.zomato.zdatakit.userModals.UserRating;

import java.text.NumberFormat;
import java.util.List;

public final class RestaurantSnippetBinding extends RestaurantSnippetBaseBinding implements ClickCallback.ClickListener {

  /**
   * Maps the ids of textContent and overflow_button to slots 17 and 18 of the array mapBindings
   * fills, so the constructor can pick up those two views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * One bit per source of change, set by setViewModel, onFieldChange and invalidateAll, and
   * cleared by executeBindings.
   */
  public long mDirtyFlags;

  /**
   * Photos button: gets restaurantPhotos as its text and the forwarding or no-op listener chosen
   * in executeBindings.
   */
  public final ZTextButton mboundView10;

  /**
   * Loyalty icon, loaded from loyaltyImgUrl and hidden when that URL is empty.
   */
  public final ImageView mboundView11;

  /**
   * Bookmark icon: its text is the icon string from bookmarkIcon, and it is shown when
   * showWishlistIcon is true.
   */
  public final IconFont mboundView16;

  /**
   * Row holding the photo and review buttons. It is hidden when both texts are empty, and its top
   * margin depends on the snippet type.
   */
  public final LinearLayout mboundView8;

  /**
   * Callbacks 1, 2 and 3 are attached to ratingView, linkButton and secondLinkButton, and report
   * back to onClick with that number.
   */
  public final ClickCallback mCallback3;

  public final ClickCallback mCallback2;

  public final ClickCallback mCallback1;

  static {
    sViewsWithIds.put(R.id.textContent, 17);
    sViewsWithIds.put(R.id.overflow_button, 18);
  }

  public RestaurantSnippetBinding(final DataBindingComponent bindingComponent, final View root) {
    // mapBindings fills 19 slots. The base class gets slots 0 to 7, 9, 12 to 15 and 18, and this
    // constructor keeps 8, 10, 11, 16 and 17.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }

  private RestaurantSnippetBinding(final DataBindingComponent bindingComponent, final View root, final Object[] os) {
    super(bindingComponent, root,
        (ZTextView) os[6],
        (ZTextView) os[3],
        (ZLinkButton) os[14],
        (RelativeLayout) os[0],
        (ZIconFontTextView) os[18],
        (RatingSnippetItem) os[5],
        (ZRatingView) os[13],
        (RoundedImageView) os[1],
        (LinearLayout) os[12],
        (ZLinkButton) os[15],
        (ZTextButton) os[9],
        (ZTextView) os[7],
        (ZTextView) os[2],
        (ZTextView) os[4]);
    final ConstraintLayout textContent = (ConstraintLayout) os[17];
    // Set to all ones here, then replaced with 0x800 by invalidateAll at the end of the
    // constructor.
    mDirtyFlags = -1L;
    this.address.setTag(null);
    this.exclusiveTag.setTag(null);
    this.linkButton.setTag(null);
    this.container.setTag(null);
    final ZTextButton mboundView10 = (ZTextButton) os[10];
    this.mboundView10 = mboundView10;
    mboundView10.setTag(null);
    final ImageView mboundView11 = (ImageView) os[11];
    this.mboundView11 = mboundView11;
    mboundView11.setTag(null);
    final IconFont mboundView16 = (IconFont) os[16];
    this.mboundView16 = mboundView16;
    mboundView16.setTag(null);
    final LinearLayout mboundView8 = (LinearLayout) os[8];
    this.mboundView8 = mboundView8;
    mboundView8.setTag(null);
    this.ratingSnippetView.setTag(null);
    this.ratingView.setTag(null);
    this.restaurantImage.setTag(null);
    this.actionsContainer.setTag(null);
    this.secondLinkButton.setTag(null);
    this.actionButton.setTag(null);
    this.subtext.setTag(null);
    this.tvStatus.setTag(null);
    this.restaurantName.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The callbacks are created before invalidateAll, so the first executeBindings, which attaches
    // them under bit 0x800, finds them non-null.
    this.mCallback3 = new ClickCallback(this, 3);
    this.mCallback2 = new ClickCallback(this, 2);
    this.mCallback1 = new ClickCallback(this, 1);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    final RestaurantSnippetViewModel viewModel = this.viewModel;
    float buttonsTopMargin = 0.0F;
    int ratingVisibility;
    UserRating rating;
    int statusVisibility;
    String statusText;
    int statusTextColor;
    ActionButtonClickListener actionButtonListener;
    int subtextVisibility;
    String name;
    int paddingBottom;
    int actionButtonVisibility;
    int buttonsVisibility;
    int ratingTopMargin;
    int secondButtonVisibility;
    int actionsVisibility;
    int imagePlaceholder;
    int imageVisibility;
    int bookmarkVisibility;
    int ratingSnippetVisibility;
    List<RatingSnippetItemData> ratingSnippetData;
    String addressText;
    int type;
    String exclusiveText;
    String bookmarkIcon;
    Drawable background;
    View.OnClickListener secondButtonListener;
    String subtextValue;
    int textPaddingTop;
    int addressVisibility;
    int addressTextColor;
    int sidePadding;
    int exclusiveTagVisibility;
    int paddingTop;
    int maxLines;
    int iconVisibility;
    View.OnClickListener bookmarkListener;
    String iconUrl;
    String actionButtonText;
    String secondButtonText;
    String imageUrl;
    int linkVisibility;
    int linkColor;
    int linkUnderlineColor;
    String linkText;
    // Each group of dirty-flag bits decides which values are read from the view model.
    if ((0xfffL & dirtyFlags) != 0L) {
      // linkVisibility stays GONE only when bits 0x811 are dirty, the view model is non-null and
      // linkButtonText is empty. Otherwise it becomes 0 further down.
      linkVisibility = View.GONE;
      // Bit 0x801 is set by a new view model or by invalidateAll. Single-field changes never
      // refresh the values read in this branch.
      if ((dirtyFlags & 0x801L) != 0L && viewModel != null) {
        actionButtonText = viewModel.restaurantReviews;
        exclusiveTagVisibility = TextUtils.isEmpty(viewModel.exclusiveText) ? View.GONE : View.VISIBLE;
        ratingSnippetData = viewModel.ratingSnippetItemDataList;
        paddingTop = viewModel.showPaddingTop ? viewModel.topBottomMargin : 0;
        background = viewModel.addBackground ? ResourceUtils.getDrawable(R.drawable.universal_ripple_effect) : null;
        // The photos button always gets a listener: it forwards to the view model when
        // photosClickListener is set, and is a no-op otherwise.
        secondButtonListener = viewModel.photosClickListener != null ? new ForwardingClickListener(viewModel)
            : new NoOpClickListener();
        subtextValue = viewModel.restaurantCuisines;
        addressText = viewModel.restaurantAddress;
        iconVisibility = TextUtils.isEmpty(viewModel.loyaltyImgUrl) ? View.GONE : View.VISIBLE;
        addressVisibility = TextUtils.isEmpty(viewModel.restaurantAddress) ? View.GONE : View.VISIBLE;
        type = viewModel.restaurantSnippetType;
        // Types 1 and 6 allow two lines and other types one. For example, type 6 gives 2 and type
        // 4 gives 1. The value is used for both the address and the name.
        maxLines = type != 1 && type != 6 ? 1 : 2;
        exclusiveText = viewModel.exclusiveText;
        secondButtonText = viewModel.restaurantPhotos;
        iconUrl = viewModel.loyaltyImgUrl;
        rating = viewModel.restaurantRating;
        statusVisibility = TextUtils.isEmpty(viewModel.restaurantStatusText) ? View.GONE : View.VISIBLE;
        statusText = viewModel.restaurantStatusText;
        statusTextColor = viewModel.statusColor;
        // buttonsTopMargin keeps its initial 0 for type 4. Any other type gets
        // nitro_between_padding.
        if (viewModel.restaurantSnippetType != 4) {
          buttonsTopMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding);
        }
        subtextVisibility = TextUtils.isEmpty(viewModel.restaurantCuisines) ? View.GONE : View.VISIBLE;
        name = viewModel.restaurantName;
        actionButtonListener = new ActionButtonClickListener();
        // Type 6 uses grey_500 and the others grey_800. For type 1, the address style switch later
        // overrides this with grey_500.
        addressTextColor = ResourceUtils.getColor(viewModel.restaurantSnippetType == 6 ? R.color.sushi_grey_500 : R.color.sushi_grey_800);
        // The actions container is hidden only when there is no link text and no wishlist icon.
        if (TextUtils.isEmpty(viewModel.linkButtonText) && !viewModel.showWishlistIcon) {
          actionsVisibility = View.GONE;
        } else {
          actionsVisibility = 0;
        }
        paddingBottom = viewModel.showPaddingBottom ? viewModel.topBottomMargin : 0;
        actionButtonVisibility = TextUtils.isEmpty(viewModel.restaurantReviews) ? View.GONE : View.VISIBLE;
        // The buttons row is shown when either the photos or the reviews text is non-empty.
        buttonsVisibility = TextUtils.isEmpty(viewModel.restaurantPhotos) && TextUtils.isEmpty(viewModel.restaurantReviews) ? View.GONE : View.VISIBLE;
        ratingTopMargin = viewModel.ratingTopMargin;
        secondButtonVisibility = TextUtils.isEmpty(viewModel.restaurantPhotos) ? View.GONE : View.VISIBLE;
        final int snippetType = viewModel.restaurantSnippetType;
        // Type 5 gets nitro_between_padding, types 1 and 6 get nitro_tab_indicator_height, and
        // every other type gets 0.
        textPaddingTop = snippetType == 5 ? ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding)
            : snippetType != 1 && snippetType != 6 ? 0 : ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_tab_indicator_height);
        // The rating snippet is visible whenever the list is non-null, even when empty. Data is
        // pushed to it only when the list has items.
        ratingSnippetVisibility = viewModel.ratingSnippetItemDataList != null ? View.VISIBLE : View.GONE;
        bookmarkVisibility = viewModel.showWishlistIcon ? View.VISIBLE : View.GONE;
        // With a view model bound, the rating view is hidden here. With no view model, the else
        // branch gives 0, which is View.VISIBLE.
        ratingVisibility = View.GONE;
      } else {
        // With no view model, the visibilities fall to 0 (View.VISIBLE), and the texts, listeners
        // and colours fall to null or 0.
        iconVisibility = 0;
        bookmarkVisibility = 0;
        ratingSnippetVisibility = 0;
        actionButtonText = null;
        exclusiveTagVisibility = 0;
        background = null;
        secondButtonListener = null;
        ratingSnippetData = null;
        paddingTop = 0;
        subtextValue = null;
        addressText = null;
        type = 0;
        secondButtonText = null;
        buttonsTopMargin = 0.0F;
        maxLines = 0;
        textPaddingTop = 0;
        ratingVisibility = 0;
        exclusiveText = null;
        iconUrl = null;
        rating = null;
        statusVisibility = 0;
        statusText = null;
        statusTextColor = 0;
        addressVisibility = 0;
        actionButtonListener = null;
        subtextVisibility = 0;
        name = null;
        addressTextColor = 0;
        paddingBottom = 0;
        actionButtonVisibility = 0;
        buttonsVisibility = 0;
        ratingTopMargin = 0;
        secondButtonVisibility = 0;
        actionsVisibility = 0;
      }
      // Mask 0x8e1 adds bits 0x20, 0x40 and 0x80, which onFieldChange sets for fieldIds 189, 190 and 192.
      if ((dirtyFlags & 0x8e1L) != 0L && viewModel != null) {
        final UserRating userRating = viewModel.restaurantRating;
        final NumberFormat ratingFormat = ZRatingView.RATING_FORMAT;
        int parsedLinkColor;
        // A null rating, or a colour that parses to 0, falls back to color_green. For example, no
        // rating gives green for both the link text and the underline.
        if (userRating != null) {
          parsedLinkColor = CommonLib.parseColor(userRating.getRatingColor());
        } else {
          parsedLinkColor = 0;
        }
        linkColor = parsedLinkColor == 0 ? ResourceUtils.getColor(R.color.color_green) : parsedLinkColor;
        final UserRating underlineRating = viewModel.restaurantRating;
        int parsedUnderlineColor;
        if (underlineRating != null) {
          parsedUnderlineColor = CommonLib.parseColor(underlineRating.getRatingColor());
        } else {
          parsedUnderlineColor = 0;
        }
        linkUnderlineColor = parsedUnderlineColor == 0 ? ResourceUtils.getColor(R.color.color_green) : parsedUnderlineColor;
        linkText = viewModel.linkButtonText;
      } else {
        linkColor = 0;
        linkText = null;
        linkUnderlineColor = 0;
      }
      // Bit 0x100 (fieldId 476) refreshes only the bookmark listener. A no-op listener is used
      // when wishlistClickListener is null.
      if ((dirtyFlags & 0x901L) != 0L && viewModel != null) {
        if (viewModel.wishlistClickListener != null) {
          bookmarkListener = new SelectToggleClickListener(viewModel);
        } else {
          bookmarkListener = new NoOpBookmarkClickListener();
        }
      } else {
        bookmarkListener = null;
      }
      // Bit 0x8, set by fieldId 309, refreshes the logo URL. The placeholder is always
      // icon_ads_place_holder.
      if ((dirtyFlags & 0x809L) != 0L && viewModel != null) {
        imageUrl = viewModel.restaurantLogoUrl;
        imagePlaceholder = R.drawable.icon_ads_place_holder;
      } else {
        imageUrl = null;
        imagePlaceholder = 0;
      }
      // The logo is hidden only when bits 0x805 are dirty, the view model is present, there is no
      // logo URL and showPlaceholderImage is false. In every other case the 0 shows it.
      if ((dirtyFlags & 0x805L) != 0L && viewModel != null && (TextUtils.isEmpty(viewModel.restaurantLogoUrl) && !viewModel.showPlaceholderImage)) {
        imageVisibility = View.GONE;
      } else {
        imageVisibility = 0;
      }
      if ((dirtyFlags & 0x811L) == 0L || viewModel == null || !TextUtils.isEmpty(viewModel.linkButtonText)) {
        linkVisibility = 0;
      }
      // Bit 0x2 (fieldId 381) refreshes only the side padding.
      if ((dirtyFlags & 0x803L) != 0L && viewModel != null) {
        sidePadding = viewModel.sidePadding;
      } else {
        sidePadding = 0;
      }
      // Bit 0x200 (fieldId 313) refreshes only the bookmark icon text.
      if ((dirtyFlags & 0xa01L) != 0L && viewModel != null) {
        // A non-empty right icon wins. Otherwise the filled or outline icon is chosen from
        // selected.
        bookmarkIcon = TextUtils.isEmpty(viewModel.restaurantRightIcon)
            ? ResourceUtils.getString(viewModel.selected ? R.string.iconfont_navbar_bookmark_filled_thick
            : R.string.iconfont_navbar_bookmark_thick) : viewModel.restaurantRightIcon;
      } else {
        bookmarkIcon = null;
      }
    } else {
      addressTextColor = 0;
      paddingBottom = 0;
      addressText = null;
      type = 0;
      secondButtonText = null;
      paddingTop = 0;
      textPaddingTop = 0;
      addressVisibility = 0;
      exclusiveText = null;
      maxLines = 0;
      exclusiveTagVisibility = 0;
      background = null;
      secondButtonListener = null;
      imageUrl = null;
      imageVisibility = 0;
      bookmarkIcon = null;
      bookmarkListener = null;
      sidePadding = 0;
      linkColor = 0;
      subtextValue = null;
      actionButtonText = null;
      ratingSnippetData = null;
      ratingSnippetVisibility = 0;
      buttonsTopMargin = 0.0F;
      bookmarkVisibility = 0;
      iconUrl = null;
      iconVisibility = 0;
      linkText = null;
      linkVisibility = 0;
      ratingVisibility = 0;
      rating = null;
      statusVisibility = 0;
      statusText = null;
      statusTextColor = 0;
      actionButtonListener = null;
      subtextVisibility = 0;
      name = null;
      actionButtonVisibility = 0;
      buttonsVisibility = 0;
      ratingTopMargin = 0;
      secondButtonVisibility = 0;
      actionsVisibility = 0;
      linkUnderlineColor = 0;
      imagePlaceholder = 0;
    }
    // Everything read under bit 0x801 is applied here as one group.
    if ((dirtyFlags & 0x801L) != 0L) {
      this.address.setMaxLines(maxLines);
      final ZTextView addressView = this.address;
      // textPaddingTopValue is reused for restaurantName below, so the name and the address share
      // the same top padding.
      final float textPaddingTopValue = textPaddingTop;
      ViewBindingAdapter.setPaddingTop(addressView, textPaddingTopValue);
      TextViewBindingAdapter.setText(this.address, addressText);
      this.address.setTextColor(addressTextColor);
      this.address.setVisibility(addressVisibility);
      final ZTextView styledAddress = this.address;
      // Text style of the address line depends on the snippet type.
      switch (type) {
        case 1:
        case 6:
          // For types 1 and 6 this recolours to grey_500 and resets all four paddings, with top
          // set to minusonedp. It replaces the colour and top padding applied just above.
          styledAddress.setTextViewType(14);
          styledAddress.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_500));
          styledAddress.setPadding(0, ResourceUtils.getDimensionPixelOffset(R.dimen.minusonedp), 0, 0);
          break;
        case 2:
          styledAddress.setTextViewType(13);
          break;
        case 3:
        case 5:
          styledAddress.setTextViewType(13);
          break;
        case 4:
          styledAddress.setTextViewType(12);
          break;
        default:
          break;
      }
      TextViewBindingAdapter.setText(this.exclusiveTag, exclusiveText);
      this.exclusiveTag.setVisibility(exclusiveTagVisibility);
      this.container.setBackground(background);
      ViewBindingAdapter.setPaddingBottom(this.container, paddingBottom);
      ViewBindingAdapter.setPaddingTop(this.container, paddingTop);
      mboundView10.setOnClickListener(secondButtonListener);
      mboundView10.setText(secondButtonText);
      mboundView10.setVisibility(secondButtonVisibility);
      mboundView11.setVisibility(iconVisibility);
      BindingUtils.setImageUrl(mboundView11, iconUrl);
      mboundView16.setVisibility(bookmarkVisibility);
      RestaurantSnippetViewModel.setTopMargin(mboundView8, buttonsTopMargin);
      mboundView8.setVisibility(buttonsVisibility);
      this.ratingSnippetView.setVisibility(ratingSnippetVisibility);
      final RatingSnippetItem ratingSnippet = this.ratingSnippetView;
      // Items are pushed to the rating snippet only when the list is present and non-empty, so an
      // empty list leaves the previous items in place.
      if (ratingSnippet != null && ratingSnippetData != null && ratingSnippetData.size() != 0) {
        ratingSnippet.setRatingData(null, ratingSnippetData);
      }
      RestaurantSnippetViewModel.setTopMargin(this.ratingView, ratingTopMargin);
      this.ratingView.setVisibility(ratingVisibility);
      this.ratingView.setRating(rating);
      final RoundedImageView image = this.restaurantImage;
      final ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
      // Only types 4 and 5 change the logo. Type 4 gets a square of
      // order_item_rest_square_image_side with corner_radius, and type 5 gets
      // search_restaurant_image_size with corner_radius_small. Other types leave the current size
      // and radius untouched.
      if (type != 4) {
        if (type == 5) {
          layoutParams.height = ResourceUtils.getDimensionPixelOffset(R.dimen.search_restaurant_image_size);
          layoutParams.width = ResourceUtils.getDimensionPixelOffset(R.dimen.search_restaurant_image_size);
          image.setLayoutParams(layoutParams);
          image.setCornerRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_small));
        }
      } else {
        layoutParams.height = ResourceUtils.getDimensionPixelOffset(R.dimen.order_item_rest_square_image_side);
        layoutParams.width = ResourceUtils.getDimensionPixelOffset(R.dimen.order_item_rest_square_image_side);
        image.setLayoutParams(layoutParams);
        image.setCornerRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius));
      }
      this.actionsContainer.setVisibility(actionsVisibility);
      this.actionButton.setOnClickListener(actionButtonListener);
      this.actionButton.setText(actionButtonText);
      this.actionButton.setVisibility(actionButtonVisibility);
      TextViewBindingAdapter.setText(this.subtext, subtextValue);
      this.subtext.setVisibility(subtextVisibility);
      TextViewBindingAdapter.setText(this.tvStatus, statusText);
      this.tvStatus.setTextColor(statusTextColor);
      this.tvStatus.setVisibility(statusVisibility);
      this.restaurantName.setMaxLines(maxLines);
      ViewBindingAdapter.setPaddingTop(this.restaurantName, textPaddingTopValue);
      TextViewBindingAdapter.setText(this.restaurantName, name);
      final ZTextView nameView = this.restaurantName;
      // Text style of the name line depends on the snippet type.
      switch (type) {
        case 1:
          nameView.setTextViewType(27);
          break;
        case 2:
          nameView.setTextViewType(24);
          break;
        case 3:
        case 5:
          nameView.setTextViewType(23);
          break;
        case 4:
          nameView.setTextViewType(23);
          // Type 4 also forces the name colour to sushi_black.
          nameView.setTextColor(ResourceUtils.getColor(R.color.sushi_black));
          break;
        case 6:
          nameView.setTextViewType(25);
          break;
        default:
          break;
      }
    }
    // Click callbacks are attached only on full invalidation (bit 0x800), since the callback
    // objects never change.
    if ((dirtyFlags & 0x800L) != 0L) {
      this.linkButton.setOnClickListener(mCallback2);
      this.ratingView.setOnClickListener(mCallback1);
      this.secondLinkButton.setOnClickListener(mCallback3);
    }
    // Both link buttons share the same visibility.
    if ((dirtyFlags & 0x811L) != 0L) {
      this.linkButton.setVisibility(linkVisibility);
      this.secondLinkButton.setVisibility(linkVisibility);
    }
    if ((dirtyFlags & 0x8e1L) != 0L) {
      final ZLinkButton link = this.linkButton;
      final int linkType = ZLinkButton.DEFAULT_TYPE;
      // Zero colours and empty text are skipped, so the buttons keep their earlier values. This is
      // the case whenever the view model is null.
      if (linkColor != 0) {
        link.setLinkColor(linkColor);
      }
      if (linkUnderlineColor != 0) {
        link.setLinkUnderlineColor(linkUnderlineColor);
      }
      if (!TextUtils.isEmpty(linkText)) {
        link.setLinkText(linkText);
      }
      final ZLinkButton secondLink = this.secondLinkButton;
      if (linkColor != 0) {
        secondLink.setLinkColor(linkColor);
      }
      if (linkUnderlineColor != 0) {
        secondLink.setLinkUnderlineColor(linkUnderlineColor);
      }
      if (!TextUtils.isEmpty(linkText)) {
        secondLink.setLinkText(linkText);
      }
    }
    if ((dirtyFlags & 0x803L) != 0L) {
      final RelativeLayout containerView = this.container;
      final float sidePaddingValue = sidePadding;
      // The same side padding is applied at both the start and the end of the container.
      ViewBindingAdapter.setPaddingEnd(containerView, sidePaddingValue);
      ViewBindingAdapter.setPaddingStart(this.container, sidePaddingValue);
    }
    if ((dirtyFlags & 0x901L) != 0L) {
      mboundView16.setOnClickListener(bookmarkListener);
    }
    if ((dirtyFlags & 0xa01L) != 0L) {
      TextViewBindingAdapter.setText(mboundView16, bookmarkIcon);
    }
    if ((dirtyFlags & 0x805L) != 0L) {
      this.restaurantImage.setVisibility(imageVisibility);
    }
    if ((dirtyFlags & 0x809L) != 0L) {
      // The logo URL and the placeholder are passed together to the shared image loader.
      ViewModelBindings.loadImage(this.restaurantImage, imageUrl, imagePlaceholder);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) return true;
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 0x800 alone selects every group, because every mask in executeBindings includes it.
      this.mDirtyFlags = 2048L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Only registration slot 0, the view model, is observed.
    if (localFieldId != 0) {
      return false;
    }
    final RestaurantSnippetViewModel model = (RestaurantSnippetViewModel) object;
    // fieldId 0 sets bit 0x1 and refreshes everything. 309 sets 0x4 and 0x8, so both the logo
    // visibility and the logo URL are redone. 307 and 369 both set 0x4. Unknown ids return false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
    } else if (fieldId == 381) {
      synchronized (this) {
        mDirtyFlags |= 2L;
      }
    } else if (fieldId == 307) {
      synchronized (this) {
        mDirtyFlags |= 4L;
      }
    } else if (fieldId == 309) {
      synchronized (this) {
        mDirtyFlags |= 0xcL;
      }
    } else if (fieldId == 369) {
      synchronized (this) {
        mDirtyFlags |= 4L;
      }
    } else if (fieldId == 191) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
    } else if (fieldId == 189) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
    } else if (fieldId == 190) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
    } else if (fieldId == 192) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
    } else if (fieldId == 476) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
    } else {
      if (fieldId != 313) {
        return changed;
      }
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
    }
    return true;
  }

  @Override
  public final boolean setVariable(int variableId, Object object) {
    // Any variable id is treated as the view model, and the object is cast to
    // RestaurantSnippetViewModel.
    setViewModel((RestaurantSnippetViewModel) object);
    return true;
  }

  @Override
  public final void onClick(View view, int sourceId) {
    // The bound click callbacks only touch the view model and perform no action.
    switch (sourceId) {
      // Source ids 1, 2 and 3 come from mCallback1, mCallback2 and mCallback3, attached to
      // ratingView, linkButton and secondLinkButton.
      case 1: {
        final RestaurantSnippetViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.getClass();
        }
        break;
      }
      case 2: {
        final RestaurantSnippetViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.getClass();
        }
        break;
      }
      case 3: {
        final RestaurantSnippetViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.getClass();
        }
        break;
      }
      default:
        break;
    }
  }

  @Override
  public final void setViewModel(RestaurantSnippetViewModel viewModel) {
    // Registering at slot 0 routes the model's property changes into onFieldChange with
    // localFieldId 0.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(88);
    requestRebind();
  }
}
