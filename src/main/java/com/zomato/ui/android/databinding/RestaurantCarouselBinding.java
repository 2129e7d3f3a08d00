/*
 * Keeps a carousel layout in step with a RestaurantCarouselViewModel held in the inherited
 * viewModel field. The layout has a header with image, title, subtitle and tag, a pager with
 * previous and next arrows, a recycler view, an info text and an included banner binding.
 * onFieldChange turns each change notice into a bit in mDirtyFlags, and invalidateAll sets a
 * single full-refresh bit instead. executeBindings takes and clears those bits, calls only the
 * getters whose masks are hit, writes the matching views, and ends by running the banner binding's
 * own pending work. Taps on the arrows and the tag come back through onClick, which forwards them
 * to the view model.
 */
package com.zomato.ui.android.databinding;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.library.mediakit.databinding.ShimmerTabsLayoutBinding;
import com.zomato.restaurantkit.newRestaurant.adapters.CarouselAdapter;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ViewPagerPageListener;
import com.zomato.ui.android.generated.callback.ClickCallback;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.android.mvvm.viewmodel.PagerPositionRunnable;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselViewModel;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.zimageloader.ZImageLoader;

public final class RestaurantCarouselBinding extends ShimmerTabsLayoutBinding
  implements ClickCallback.ClickListener
{
  /**
   * Slot table for mapBindings: 19 view slots, with the banner layout included under the view in
   * slot 0 and its binding stored in slot 15.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
  /**
   * Views that carry an id but no binding expression; they get slots 16 to 18 so mapBindings can
   * place them in the array.
   */
  public static final SparseIntArray sViewsWithIds;
  public final RoundedImageTextBinding fakeReviewsBanner;
  public final ZTextView mboundView11;
  /**
   * The three click callbacks carry ids 1 to 3, which onClick maps to previous, next and tag.
   */
  public final ClickCallback mCallback9;
  public final ClickCallback mCallback10;
  public final ClickCallback mCallback8;
  /**
   * Pending-change bits, guarded by synchronizing on this; bit 22 means a full refresh and bits 0
   * to 20 come from onFieldChange. The starting -1 is replaced when invalidateAll runs at the end
   * of the constructor.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    sIncludes.setIncludes(0, new String[] { "layout_fake_reviews_banner" }, new int[] { 15 }, new int[] { R.layout.layout_fake_reviews_banner });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.overflowPagerIndicator, 16);
    sViewsWithIds.put(R.id.leftGuideline, 17);
    sViewsWithIds.put(R.id.rightGuideline, 18);
  }
  
  public RestaurantCarouselBinding(DataBindingComponent bindingComponent, View view)
  {
    // mapBindings walks the view tree once and fills a 19-entry array indexed by the slot numbers
    // above; the private constructor then unpacks it.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
  }
  
  private RestaurantCarouselBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // The casts fix the view kind held in each slot, and their order must follow the base class
    // constructor's parameters; a slot holding another view kind fails here with a
    // ClassCastException.
    super(bindingComponent, view, (ConstraintLayout) bindings[6], (ZRoundedImageView) bindings[9],
        (ZTouchInterceptRecyclerView) bindings[10], (LinearLayout) bindings[12], (ZTextView) bindings[14],
        (ZTextView) bindings[13], (LinearLayout) bindings[8], (ImageView) bindings[2], (ZTextView) bindings[7],
        (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (IconFont) bindings[4],
        (IconFont) bindings[5], (NoSwipeViewPager) bindings[3]);
    ((ConstraintLayout) root).setTag(null);
    ((ZRoundedImageView) headerImage).setTag(null);
    ((ZTouchInterceptRecyclerView) recyclerView).setTag(null);
    ((LinearLayout) detailsLayout).setTag(null);
    ((ZTextView) subtitleView).setTag(null);
    ((ZTextView) titleView).setTag(null);
    ((LinearLayout) headerLayout).setTag(null);
    ((ImageView) backgroundImage).setTag(null);
    // Slot 15 holds the included layout's binding object rather than a view, because sIncludes
    // registered that layout.
    fakeReviewsBanner = (RoundedImageTextBinding) bindings[15];
    // Marks this binding as the container of the included layout.
    if (fakeReviewsBanner != null) {
      fakeReviewsBanner.w = this;
    }
    mboundView11 = (ZTextView) bindings[11];
    // Each bound view's tag is cleared once mapBindings has used it to find the view, leaving the
    // tag free for other code.
    mboundView11.setTag(null);
    ((ZTextView) tagView).setTag(null);
    ((ConstraintLayout) pagerContainer).setTag(null);
    ((ConstraintLayout) container).setTag(null);
    ((IconFont) previousArrow).setTag(null);
    ((IconFont) nextArrow).setTag(null);
    ((NoSwipeViewPager) viewPager).setTag(null);
    // Storing this under R.id.dataBinding lets DataBindingUtil.getBinding return this object from
    // the root view.
    view.setTag(R.id.dataBinding, this);
    mCallback9 = new ClickCallback(this, 2);
    mCallback10 = new ClickCallback(this, 3);
    mCallback8 = new ClickCallback(this, 1);
    // Must come last: it sets the full-refresh bit and requests a rebind, and the first
    // executeBindings needs the click callbacks above to exist.
    invalidateAll();
  }
  
  /**
   * Works in two passes over the same masks: each group of getters is called only when its mask
   * meets the dirty bits, and each view is then written only under that same mask, so a default
   * left in an unused local never reaches a view. Every mask includes bit 0 (the whole view model
   * changed) and bit 22 (full refresh). For example, fieldId 304 sets bit 15 (0x8000); of all
   * masks only 0x408001 contains it, so just the info text and its visibility are rewritten.
   */
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The flags are read and cleared under the lock, so a bit set by onFieldChange during this pass is kept
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Read once per pass, so every getter in this pass works on the same view model object.
    RestaurantCarouselViewModel viewModel = (RestaurantCarouselViewModel) this.viewModel;
    boolean swipeable;
    int headerLayoutVisibility;
    String tagArrowIcon;
    String subtitle;
    int pagerHeight;
    int tagBackgroundColor;
    ViewPagerPageListener pageChangeListener;
    int tagVisibility;
    String title;
    String backgroundImageUrl;
    int imageScaleType;
    boolean smoothScroll;
    int currentPosition;
    String infoText;
    int infoTextVisibility;
    float alpha;
    int headerBackgroundColor;
    int pagerVisibility;
    String tagText;
    int subtitleVisibility;
    int recyclerViewPadding;
    CarouselAdapter adapter;
    String headerImageUrl;
    int detailsVisibility;
    int titleVisibility;
    int arrowSize;
    // onFieldChange sets bits 0 to 20 and invalidateAll sets bit 22. 0x7fffff covers bits 0 to 22, so nothing
    // is read when no bit is dirty.
    if ((0x7fffffL & dirtyFlags) != 0L) {
      // Bits 0 and 22 only: the values read here are written together by the final write block
      // that uses this same mask.
      long viewModelDirty = dirtyFlags & 0x400001L;
      if (viewModelDirty != 0L) {
        boolean showTagArrow;
        if (viewModel != null) {
          swipeable = viewModel.isSwipeable();
          showTagArrow = viewModel.shouldShowTagArrow();
          pagerHeight = viewModel.getPagerHeight();
          tagBackgroundColor = viewModel.getTagBackgroundColor();
          pageChangeListener = viewModel.getPageChangeListener();
        } else {
          // With no view model every value falls back to off, zero or null, so a full refresh
          // leaves the pager unswipeable, its container at height 0 and no page listener.
          swipeable = false;
          showTagArrow = false;
          pagerHeight = 0;
          tagBackgroundColor = 0;
          pageChangeListener = null;
        }
        if (viewModelDirty != 0L) {
          dirtyFlags |= showTagArrow ? 67108864L : 33554432L;
        }
        if (showTagArrow) {
          // The arrow is a string resource read through the tag view's resources; when
          // showTagArrow is false, null is passed on and the end drawable is cleared.
          tagArrowIcon = ((ZTextView) this.tagView).getResources().getString(R.string.icon_font_left_triangle_small);
        } else {
          tagArrowIcon = null;
        }
      } else {
        swipeable = false;
        tagArrowIcon = null;
        pagerHeight = 0;
        tagBackgroundColor = 0;
        pageChangeListener = null;
      }
      // Starts as 8 (GONE) and becomes 0 (VISIBLE) only when the header image URL is non-empty; a
      // URL of "" or null keeps the header layout hidden.
      headerLayoutVisibility = 8;
      // Some getters are only called; the value bound for them is fixed.
      if ((dirtyFlags & 0x400401L) != 0L && viewModel != null) {
        viewModel.getTagVisibility();
        tagVisibility = 8;
      } else {
        // The fallback is 0 (VISIBLE), so a full refresh with a null view model shows the tag,
        // while any non-null view model gives 8 (GONE).
        tagVisibility = 0;
      }
      if ((dirtyFlags & 0x440001L) != 0L && viewModel != null) {
        title = viewModel.getTitle();
      } else {
        title = null;
      }
      if ((dirtyFlags & 0x400007L) != 0L && viewModel != null) {
        backgroundImageUrl = viewModel.getBackgroundImageUrl();
        viewModel.getImageScaleType();
        imageScaleType = 6;
      } else {
        backgroundImageUrl = null;
        imageScaleType = 0;
      }
      // Two field ids (bits 4 and 6) share this mask, so a change to either reads both values and
      // posts a new pager move.
      if ((dirtyFlags & 0x400051L) != 0L && viewModel != null) {
        smoothScroll = viewModel.shouldSmoothScroll();
        currentPosition = viewModel.getCurrentPosition();
      } else {
        smoothScroll = false;
        currentPosition = 0;
      }
      if ((dirtyFlags & 0x402001L) != 0L && viewModel != null) {
        viewModel.getHeaderImageRadius();
      }
      long infoTextDirty = dirtyFlags & 0x408001L;
      if (infoTextDirty != 0L) {
        if (viewModel != null) {
          infoText = viewModel.getInfoText();
        } else {
          infoText = null;
        }
        // TextUtils.isEmpty is true for both null and "", so a missing view model hides the info
        // text (8, GONE) and any non-empty text shows it (0).
        boolean empty = TextUtils.isEmpty(infoText);
        if (infoTextDirty != 0L) {
          dirtyFlags |= empty ? 1073741824L : 536870912L;
        }
        if (empty) {
          infoTextVisibility = 8;
        } else {
          infoTextVisibility = 0;
        }
      } else {
        infoText = null;
        infoTextVisibility = 0;
      }
      if ((dirtyFlags & 0x400101L) != 0L && viewModel != null) {
        alpha = viewModel.getAlpha();
      } else {
        // The write block uses this same mask, so a full refresh with no view model sets alpha
        // 0.0F and makes the targets fully transparent.
        alpha = 0.0F;
      }
      if ((dirtyFlags & 0x600001L) != 0L && viewModel != null) {
        viewModel.getBannerData();
      }
      if ((dirtyFlags & 0x401001L) != 0L && viewModel != null) {
        headerBackgroundColor = viewModel.getHeaderBackgroundColor();
      } else {
        headerBackgroundColor = 0;
      }
      long pagerVisibilityDirty = dirtyFlags & 0x400009L;
      if (pagerVisibilityDirty != 0L) {
        boolean pagerVisible;
        if (viewModel != null) {
          pagerVisible = viewModel.isPagerVisible();
        } else {
          pagerVisible = false;
        }
        if (pagerVisibilityDirty != 0L) {
          dirtyFlags |= pagerVisible ? 268435456L : 134217728L;
        }
        // A false result, including one from a null view model, gives 4 (INVISIBLE) rather than
        // GONE, so the pager keeps its space in the layout.
        if (!pagerVisible) {
          pagerVisibility = 4;
        } else {
          pagerVisibility = 0;
        }
      } else {
        pagerVisibility = 0;
      }
      // Field ids 87 and 256 both set bit 9, so either one refreshes the tag text.
      if ((dirtyFlags & 0x400201L) != 0L && viewModel != null) {
        tagText = viewModel.getTagText();
      } else {
        tagText = null;
      }
      if ((dirtyFlags & 0x480001L) != 0L && viewModel != null) {
        subtitleVisibility = viewModel.getSubtitleVisibility();
      } else {
        subtitleVisibility = 0;
      }
      if ((dirtyFlags & 0x404001L) != 0L && viewModel != null) {
        recyclerViewPadding = viewModel.getRecyclerViewPadding();
      } else {
        recyclerViewPadding = 0;
      }
      if ((dirtyFlags & 0x400021L) != 0L && viewModel != null) {
        adapter = viewModel.getAdapter();
      } else {
        adapter = null;
      }
      long headerImageDirty = dirtyFlags & 0x400801L;
      if (headerImageDirty != 0L) {
        if (viewModel != null) {
          headerImageUrl = viewModel.getHeaderImageUrl();
        } else {
          headerImageUrl = null;
        }
        boolean empty = TextUtils.isEmpty(headerImageUrl);
        if (headerImageDirty != 0L) {
          dirtyFlags |= empty ? 16777216L : 8388608L;
        }
        if (!empty) {
          headerLayoutVisibility = 0;
        }
      } else {
        headerImageUrl = null;
        headerLayoutVisibility = 0;
      }
      if ((dirtyFlags & 0x500001L) != 0L && viewModel != null) {
        subtitle = viewModel.getSubtitle();
      } else {
        subtitle = null;
      }
      if ((dirtyFlags & 0x410001L) != 0L && viewModel != null) {
        detailsVisibility = viewModel.getDetailsVisibility();
      } else {
        detailsVisibility = 0;
      }
      if ((dirtyFlags & 0x420001L) != 0L && viewModel != null) {
        titleVisibility = viewModel.getTitleVisibility();
      } else {
        titleVisibility = 0;
      }
      if ((dirtyFlags & 0x400081L) != 0L && viewModel != null) {
        arrowSize = viewModel.getArrowSize();
      } else {
        arrowSize = 0;
      }
    } else {
      // No bit is dirty, so none of the write blocks below runs and these placeholders reach no
      // view.
      swipeable = false;
      headerImageUrl = null;
      subtitle = null;
      title = null;
      headerLayoutVisibility = 0;
      tagArrowIcon = null;
      pageChangeListener = null;
      alpha = 0.0F;
      headerBackgroundColor = 0;
      backgroundImageUrl = null;
      imageScaleType = 0;
      infoText = null;
      tagText = null;
      adapter = null;
      pagerHeight = 0;
      tagBackgroundColor = 0;
      tagVisibility = 0;
      smoothScroll = false;
      currentPosition = 0;
      infoTextVisibility = 0;
      pagerVisibility = 0;
      subtitleVisibility = 0;
      recyclerViewPadding = 0;
      detailsVisibility = 0;
      titleVisibility = 0;
      arrowSize = 0;
    }
    // The banner gets the alpha on every change. The root and mboundView11 get it only when
    // the SDK is at least 11.
    if ((dirtyFlags & 0x400101L) != 0L) {
      if (android.os.Build.VERSION.SDK_INT >= 11) {
        ((ConstraintLayout) root).setAlpha(alpha);
        mboundView11.setAlpha(alpha);
      }
      fakeReviewsBanner.setAlpha(alpha);
    }
    if ((dirtyFlags & 0x408001L) != 0L) {
      TextViewBindingAdapter.setText(mboundView11, infoText);
      mboundView11.setVisibility(infoTextVisibility);
    }
    // headerLayoutVisibility was computed under this same mask, so the header image and its
    // layout's visibility always change together.
    if ((dirtyFlags & 0x400801L) != 0L) {
      BindingUtils.loadImage((ZRoundedImageView) this.headerImage, headerImageUrl);
      ((LinearLayout) this.headerLayout).setVisibility(headerLayoutVisibility);
    }
    if ((dirtyFlags & 0x402001L) != 0L) {
      View headerImageView = (ZRoundedImageView) this.headerImage;
      // Rebuilt only for bit 13 or a full refresh, with the nano spacing dimension, read from the
      // image view's resources, as its last argument.
      ViewModelBindings.setRoundedBackground(headerImageView, 0.0F, 0, 0, headerImageView.getResources().getDimension(R.dimen.sushi_spacing_nano));
    }
    if ((dirtyFlags & 0x404001L) != 0L) {
      // setPaddingTop changes only the top padding and keeps the other three as they are.
      ViewBindingAdapter.setPaddingTop((ZTouchInterceptRecyclerView) recyclerView, recyclerViewPadding);
    }
    if ((dirtyFlags & 0x410001L) != 0L) {
      ((LinearLayout) detailsLayout).setVisibility(detailsVisibility);
    }
    if ((dirtyFlags & 0x480001L) != 0L) {
      ((ZTextView) subtitleView).setVisibility(subtitleVisibility);
    }
    if ((dirtyFlags & 0x500001L) != 0L) {
      TextViewBindingAdapter.setText((ZTextView) subtitleView, subtitle);
    }
    if ((0x420001L & dirtyFlags) != 0L) {
      ((ZTextView) titleView).setVisibility(titleVisibility);
    }
    if ((dirtyFlags & 0x440001L) != 0L) {
      TextViewBindingAdapter.setText((ZTextView) titleView, title);
    }
    if ((dirtyFlags & 0x401001L) != 0L) {
      View headerLayoutView = (LinearLayout) this.headerLayout;
      // The header colour fills two argument positions, and the mini and nano spacing dimensions
      // fill two others.
      ViewModelBindings.setRoundedBackground(headerLayoutView, headerLayoutView.getResources().getDimension(R.dimen.sushi_spacing_mini), headerBackgroundColor, headerBackgroundColor,
          ((LinearLayout) this.headerLayout).getResources().getDimension(R.dimen.sushi_spacing_nano));
    }
    if ((dirtyFlags & 0x400007L) != 0L) {
      ImageView backgroundImageView = (ImageView) this.backgroundImage;
      // An empty or null URL skips the load, so the view keeps whatever image it already shows;
      // the same white background drawable fills two of the loader's drawable arguments.
      if (!TextUtils.isEmpty(backgroundImageUrl)) {
        ZImageLoader.loadImage(backgroundImageView, null, backgroundImageUrl, imageScaleType, R.drawable.ic_bg_white, R.drawable.ic_bg_white, null);
      }
    }
    if ((dirtyFlags & 0x400001L) != 0L) {
      // The banner binding receives the same view model object; its own bindings run when
      // executeBindingsOn is called at the end of this method.
      fakeReviewsBanner.setViewModel(viewModel);
      ((ZTextView) this.tagView).setBackground(new ColorDrawable(tagBackgroundColor));
      ((ZTextView) this.tagView).setTextDrawableEnd(tagArrowIcon);
      View pagerContainerView = (ConstraintLayout) this.pagerContainer;
      ViewGroup.LayoutParams layoutParams = pagerContainerView.getLayoutParams();
      // getLayoutParams returns null until the container has been given layout parameters, and in
      // that case the pager height is not applied in this pass.
      if (layoutParams != null) {
        layoutParams.height = pagerHeight;
        pagerContainerView.setLayoutParams(layoutParams);
      }
      ((NoSwipeViewPager) this.viewPager).setSwipeable(swipeable);
      ((NoSwipeViewPager) this.viewPager).setOnPageChangeListener(pageChangeListener);
    }
    // Bit 22 alone: the listeners and the tag's corner radius are set only on a full refresh,
    // because no field id maps to that bit.
    if ((dirtyFlags & 0x400000L) != 0L) {
      ((ZTextView) this.tagView).setOnClickListener(mCallback10);
      View tagTextView = (ZTextView) this.tagView;
      com.zomato.ui.lib.utils.ViewModelBindings.setCornerRadius(tagTextView, tagTextView.getResources().getDimension(R.dimen.sushi_spacing_mini));
      ((IconFont) previousArrow).setOnClickListener(mCallback8);
      ((IconFont) nextArrow).setOnClickListener(mCallback9);
    }
    if ((0x400201L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText((ZTextView) this.tagView, tagText);
    }
    if ((dirtyFlags & 0x400401L) != 0L) {
      ((ZTextView) this.tagView).setVisibility(tagVisibility);
    }
    if ((0x400081L & dirtyFlags) != 0L) {
      IconFont previousArrowView = (IconFont) previousArrow;
      // The int size is widened to float and applied to both arrows, so they always share one
      // size.
      float arrowSizeValue = arrowSize;
      RestaurantSnippetViewModel.setIconFontSize(previousArrowView, arrowSizeValue);
      RestaurantSnippetViewModel.setIconFontSize((IconFont) nextArrow, arrowSizeValue);
    }
    if ((dirtyFlags & 0x400009L) != 0L) {
      ((NoSwipeViewPager) this.viewPager).setVisibility(pagerVisibility);
    }
    if ((0x400021L & dirtyFlags) != 0L) {
      ((NoSwipeViewPager) this.viewPager).setAdapter(adapter);
    }
    if ((dirtyFlags & 0x400051L) != 0L) {
      NoSwipeViewPager pager = (NoSwipeViewPager) this.viewPager;
      // The move is posted to the pager's message queue instead of being made now, so it runs
      // after this pass, when any adapter set above is already in place.
      pager.post(new PagerPositionRunnable(pager, currentPosition, smoothScroll));
    }
    // Runs the banner binding's pending bindings, including the view model it was given earlier in
    // this pass.
    executeBindingsOn(fakeReviewsBanner);
  }
  
  /**
   * Reports pending work if either this binding's flags or the included banner binding has any;
   * the lock is released before the banner is asked.
   */
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (fakeReviewsBanner.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs: bit 22 alone is in every mask, so it already selects every read
      // and write block and earlier field bits add nothing.
      mDirtyFlags = 4194304L;
    }
    fakeReviewsBanner.invalidateAll();
    // Schedules executeBindings instead of running it now.
    requestRebind();
  }
  
  /**
   * Only local field 0 is handled. fieldId 0 means the whole object changed and sets bit 0, which
   * every mask includes; each other known id sets one narrower bit, and any other local field or
   * id returns false.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
    } else if (fieldId == 263) {
      synchronized (this) {
        mDirtyFlags |= 2L;
      }
    } else if (fieldId == 262) {
      synchronized (this) {
        mDirtyFlags |= 4L;
      }
    } else if (fieldId == 380) {
      synchronized (this) {
        mDirtyFlags |= 8L;
      }
    } else if (fieldId == 235) {
      synchronized (this) {
        mDirtyFlags |= 16L;
      }
    } else if (fieldId == 62) {
      synchronized (this) {
        mDirtyFlags |= 32L;
      }
    } else if (fieldId == 383) {
      synchronized (this) {
        mDirtyFlags |= 64L;
      }
    } else if (fieldId == 222) {
      synchronized (this) {
        mDirtyFlags |= 128L;
      }
    } else if (fieldId == 34) {
      synchronized (this) {
        mDirtyFlags |= 256L;
      }
    } else if (fieldId == 87) {
      synchronized (this) {
        mDirtyFlags |= 512L;
      }
    } else if (fieldId == 256) {
      synchronized (this) {
        mDirtyFlags |= 512L;
      }
    } else if (fieldId == 259) {
      synchronized (this) {
        mDirtyFlags |= 1024L;
      }
    } else if (fieldId == 44) {
      synchronized (this) {
        mDirtyFlags |= 2048L;
      }
    } else if (fieldId == 42) {
      synchronized (this) {
        mDirtyFlags |= 4096L;
      }
    } else if (fieldId == 43) {
      synchronized (this) {
        mDirtyFlags |= 8192L;
      }
    } else if (fieldId == 124) {
      synchronized (this) {
        mDirtyFlags |= 16384L;
      }
    } else if (fieldId == 304) {
      synchronized (this) {
        mDirtyFlags |= 32768L;
      }
    } else if (fieldId == 143) {
      synchronized (this) {
        mDirtyFlags |= 65536L;
      }
    } else if (fieldId == 152) {
      synchronized (this) {
        mDirtyFlags |= 131072L;
      }
    } else if (fieldId == 149) {
      synchronized (this) {
        mDirtyFlags |= 262144L;
      }
    } else if (fieldId == 147) {
      synchronized (this) {
        mDirtyFlags |= 524288L;
      }
    } else {
      // Any id not matched above ends here and is rejected without touching the flags.
      if (fieldId != 146) {
        return false;
      }
      synchronized (this) {
        mDirtyFlags |= 1048576L;
      }
    }
    return true;
  }
  
  /**
   * Returns false for every variableId, so nothing is accepted by id; executeBindings reads the
   * view model from the inherited field.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    return false;
  }
  
  /**
   * sourceId is the id given to each ClickCallback in the constructor: 1 goes to
   * onPreviousClicked, 2 to onNextClicked and 3 to onTagClicked. With no view model a tap does
   * nothing.
   */
  @Override
  public final void onClick(View view, int sourceId)
  {
    if (sourceId == 1) {
      RestaurantCarouselViewModel viewModel = (RestaurantCarouselViewModel) this.viewModel;
      if (viewModel != null) {
        viewModel.onPreviousClicked();
      }
    } else if (sourceId == 2) {
      RestaurantCarouselViewModel viewModel = (RestaurantCarouselViewModel) this.viewModel;
      if (viewModel != null) {
        viewModel.onNextClicked();
      }
    } else if (sourceId == 3) {
      RestaurantCarouselViewModel viewModel = (RestaurantCarouselViewModel) this.viewModel;
      if (viewModel != null) {
        viewModel.onTagClicked();
      }
    }
  }
}
