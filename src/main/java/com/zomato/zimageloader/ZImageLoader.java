package com.zomato.zimageloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.BitmapTransitionFactory;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.zomato.ui.lib.utils.ZImageLoadCallback;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Loads images into views and bitmaps through Glide.
 */
public class ZImageLoader {

    /**
     * The placeholder drawables, loadBitmapSync and preloadImage all read this field. While it is
     * null, resource drawables resolve to null.
     */
    public static Context appContext;

    static {
        new Object() {};
        new GradientDrawable();
    }

    /**
     * Interface for receiving image load lifecycle callbacks.
     */
    public interface ImageLoadCallback {
        /** Called before the image load starts. */
        void onLoadStarted();

        /** Called when the image loads successfully. */
        void onSuccess(Bitmap result);

        /** Called when the image loading fails. */
        void onError(Exception e, List causes);
    }

    /**
     * Thrown when image URI is null or empty.
     */
    public static class InvalidUriException extends RuntimeException {
        public InvalidUriException() {
            super("Uri null or empty");
        }
    }

    public static final class ImageSize {
        /**
         * The -1 defaults are always overwritten by the only constructor. Loaders treat any
         * non-positive side as "no size given".
         */
        public int width = -1;
        public int height = -1;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Custom request listener that delegates success/error events to an
     * optional ImageLoadCallback and optional progress bar visibility management.
     */
    public static final class ImageRequestListener implements RequestListener<Bitmap> {

        public ImageLoadCallback callback = null;
        public ProgressBar progressBar = null;

        public ImageRequestListener(ImageLoadCallback callback) {
            this.callback = callback;
        }

        public ImageRequestListener(ImageLoadCallback callback, ProgressBar progressBar, ImageView imageView) {
            this.callback = callback;
            this.progressBar = progressBar;
        }

        @Override
        public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            if (callback != null) {
                // The exception may be null, and in that case the causes list passed on is null
                // too.
                callback.onError(e, e != null ? e.getRootCauses() : null);
            }
            // The progress bar is hidden on failure as well as on success, so a bar shown by
            // startRequest is always hidden once the request ends.
            if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
            return false;
        }

        @Override
        public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            boolean handled = false;
            if (callback != null) {
                ImageLoadCallback imageLoadCallback = callback;
                // A SkippableLoadCallback never receives onSuccess. Its isHandled() result becomes
                // this method's return value instead.
                if (!(imageLoadCallback instanceof SkippableLoadCallback)) {
                    callback.onSuccess(resource);
                } else {
                    SkippableLoadCallback skippableLoadCallback = (SkippableLoadCallback) callback;
                    handled = skippableLoadCallback.isHandled();
                }
            }
            if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
            // This is false for a null callback or a plain ImageLoadCallback, and for a skippable
            // one it is whatever isHandled() returned. The progress bar is hidden either way.
            return handled;
        }
    }

    /**
     * Memory-aware transition factory that uses no transition for memory cache hits
     * and 400ms cross-fade for disk/network loads.
     */
    public static final class MemoryAwareTransitionFactory implements TransitionFactory<Bitmap> {
        @Override
        public final Transition<Bitmap> build(DataSource dataSource, boolean isFirstResource) {
            // Memory-cache hits are shown without a transition, so cached images do not fade in
            // again.
            if (dataSource == DataSource.MEMORY_CACHE) {
                return NoTransition.get();
            }
            // For every non-memory load, a new 400 ms crossfade factory is built.
            DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(400);
            builder.setCrossFadeEnabled(true);
            DrawableCrossFadeFactory crossFadeFactory = builder.build();
            BitmapTransitionFactory transitionFactory = new BitmapTransitionFactory(crossFadeFactory);
            return transitionFactory.build(dataSource, isFirstResource);
        }
    }

    /**
     * Callback that decides itself whether a loaded bitmap is handled,
     * instead of receiving it through onSuccess.
     */
    public interface SkippableLoadCallback extends ImageLoadCallback {
        /** Returns true if the loaded bitmap was handled. */
        boolean isHandled();
    }

    // Lazily-initialized transition option caches
    public static BitmapTransitionOptions crossFade800Options = null;
    /**
     * These caches are filled lazily on first use and shared by applyTransition and
     * getTransitionOptions.
     */
    public static BitmapTransitionOptions crossFade400Options = null;
    public static BitmapTransitionOptions memoryAwareOptions = null;

    public static BitmapTransitionOptions defaultCrossFadeOptions = null;
    public static ForceBitmapTransitionOptions forceCrossFadeOptions = null;

    public static Boolean defaultCrossFadeEnabled = false;
    public static int defaultCrossFadeDuration = 100;

    /** How long, in ms, one image's network fetch may take. */
    public static final int IMAGE_TIMEOUT_MS = 30000;

    /**
     * Loads a bitmap synchronously from the given URI. This must be called from a background thread.
     *
     * @param uri The image URI to load.
     * @return The loaded bitmap, or null if loading failed.
     */
    @Nullable
    public static Bitmap loadBitmapSync(String uri) {
        // This uses the static appContext and must not run on the main thread, because get()
        // blocks until the load ends. A crossfade with the default duration is added only when
        // defaultCrossFadeEnabled is true.
        Bitmap result = null;
        TextUtils.isEmpty(uri);
        try {
            if (defaultCrossFadeEnabled) {
                RequestBuilder<Bitmap> requestBuilder = GlideApp.with(appContext).asBitmap()
                    .load(uri)
                    .transition(getTransitionOptions(null));
                Bitmap bitmap = requestBuilder.submit().get();
                result = bitmap;
            }
            else {
                RequestBuilder<Bitmap> requestBuilder = GlideApp.with(appContext).asBitmap()
                    .load(uri);
                Bitmap bitmap = requestBuilder.submit().get();
                result = bitmap;
            }
        }
        catch (InterruptedException | ExecutionException e) {
            // Both a failed load and an interrupted wait return null.
            result = null;
        }
        return result;
    }

    /**
     * Loads a bitmap from the given URI at the given size and delivers it to the callback.
     *
     * @param context Context to use for the request.
     * @param uri The image URI to load.
     * @param imageloader Image type to use.
     * @param width Width of the bitmap.
     * @param height Height of the bitmap.
     * @param imageloadcallback Callbacks for the image loading.
     * @param crossFadeconfig Config for crossfading.
     */
    public static void loadBitmapWithSize(Context context, String uri, int imageloader, int width, int height, final ImageLoadCallback imageloadcallback, CrossFadeConfig crossFadeconfig) {
        TextUtils.isEmpty(uri);

        // A destroyed or null context returns before onLoadStarted, so the callback gets no events
        // at all for that call.
        if (isContextDestroyed(context)) {
            return;
        }

        if (imageloadcallback != null) {
            imageloadcallback.onLoadStarted();
        }

        // For type 7 the main builder and its error builder (the same load, tried again when the
        // first fails) each get their own ImageRequestListener wrapping the same callback. The callback can therefore be reached
        // from both.
        if (imageloader == 7) {
            RequestBuilder<Bitmap> requestBuilder = GlideApp.with(context).asBitmap()
                .load(uri)
                .apply(getRequestOptionsForType(imageloader))
                .listener(new ImageRequestListener(imageloadcallback));
            if (isCrossFadeEnabled(crossFadeconfig)) {
                requestBuilder.error(GlideApp.with(context).asBitmap()
                    .load(uri)
                    .transition(getTransitionOptions(crossFadeconfig))
                    .apply(getRequestOptionsForType(imageloader))
                    .listener(new ImageRequestListener(imageloadcallback)));
            }
            else {
                requestBuilder.error(GlideApp.with(context).asBitmap()
                    .load(uri)
                    .apply(getRequestOptionsForType(imageloader))
                    .listener(new ImageRequestListener(imageloadcallback)));
            }

            // The width and height given here are passed through unchanged, including the
            // Integer.MIN_VALUE pair sent by loadBitmapAsync.
            requestBuilder.into(new RequestFutureTarget<>(width, height));
        }
        else {
            final RequestBuilder<Bitmap> requestBuilder = GlideApp.with(context).asBitmap()
                .load(uri)
                .apply(getRequestOptionsForType(imageloader))
                .listener(new ImageRequestListener(imageloadcallback));
            if (isCrossFadeEnabled(crossFadeconfig)) {
                RequestBuilder<Bitmap> transitionedBuilder = requestBuilder.transition(getTransitionOptions(crossFadeconfig));
                transitionedBuilder.into(new RequestFutureTarget<>(width, height));
            }
            else {
                requestBuilder.into(new RequestFutureTarget<>(width, height));
            }
        }
    }

    /**
     * Loads a bitmap asynchronously from the given URI. The result is delivered to the provided callback.
     *
     * @param context Context to use for the bitmap.
     * @param uri The image URI to load.
     * @param imageloadcallback Callbacks for the image loading.
     * @param crossFadeConfig Config for the bitmap crossfading.
     */
    public static void loadBitmapAsync(Context context, String uri, @Nullable final ImageLoadCallback imageloadcallback, @Nullable CrossFadeConfig crossFadeConfig) {
        // Integer.MIN_VALUE for both sides is Glide's Target.SIZE_ORIGINAL, so the bitmap is
        // requested at its original size. Type 0 selects defaultRequestOptions.
        loadBitmapWithSize(context, uri, 0, Integer.MIN_VALUE, Integer.MIN_VALUE, imageloadcallback, crossFadeConfig);
    }

    /**
     * Starts the Glide image load request, invokes the callback's {@code onLoadStarted()},
     * shows the progress bar if hidden, and optionally applies the disk cache strategy.
     *
     * @param imageLoadCallback Callback for load lifecycle events (may be null).
     * @param progressBar       Progress bar to show during loading (may be null).
     * @param targetView        The ImageView that the image will be loaded into.
     * @param requestBuilder    The configured Glide request to execute.
     * @param appCache          If true, applies the disk cache strategy.
     */
    public static void startRequest(@Nullable ImageLoadCallback imageLoadCallback, @Nullable ProgressBar progressBar, ImageView targetView, RequestBuilder requestBuilder, boolean appCache) {
        // onLoadStarted and the progress bar run before the request starts, so the listener's
        // hiding of the bar always comes after it was shown.
        if (imageLoadCallback != null) {
            imageLoadCallback.onLoadStarted();
        }
        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // loadRoundedImage passes false here. Every other public loader in this class passes true:
        // those images are left to the app's own cache and skip Glide's disk cache.
        if (appCache) {
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        requestBuilder.into(targetView);
    }

    /**
     * Applies the appropriate transition options to the Glide request based on image type.
     *
     * @param imageType      The image type constant.
     * @param requestBuilder The Glide request to apply the transition to.
     */
    public static void applyTransition(int imageType, RequestBuilder requestBuilder) {
        BitmapTransitionOptions transitionOptions = null;
        // Types 1 and 2 get a 400 ms crossfade, 3 and 4 get 800 ms, and 6 gets the memory-aware
        // options. Every other type leaves the builder untouched, so only for those types does the
        // crossfade config set earlier stay the last transition passed.
        if (imageType != 1 && imageType != 2) {
            if (imageType != 3 && imageType != 4) {
                if (imageType == 6) {
                    if (memoryAwareOptions == null) {
                        MemoryAwareTransitionFactory factory = new MemoryAwareTransitionFactory();
                        BitmapTransitionOptions transitionOptions2 = new BitmapTransitionOptions();
                        transitionOptions2.transition(factory);
                        memoryAwareOptions = transitionOptions2;
                    }
                    transitionOptions = memoryAwareOptions;
                }
            } else {
                if (crossFade800Options == null) {
                    DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(800);
                    builder.setCrossFadeEnabled(true);
                    crossFade800Options = BitmapTransitionOptions.withCrossFade(builder.build());
                }
                transitionOptions = crossFade800Options;
            }
        } else {
            if (crossFade400Options == null) {
                DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(400);
                builder.setCrossFadeEnabled(true);
                crossFade400Options = BitmapTransitionOptions.withCrossFade(builder.build());
            }
            transitionOptions = crossFade400Options;
        }
        if (transitionOptions != null) {
            requestBuilder.transition(transitionOptions);
        }
    }

    // -------------------------------------------------------------------------
    //  Request options builders
    // -------------------------------------------------------------------------

    /**
     * Builds request options for the simple/with-type resource loading path.
     */
    public static RequestOptions buildRequestOptions(ImageView imageView, int imageType, int placeHolder, int errorDrawable) {
        RequestOptions requestOptions = getRequestOptionsForType(imageType);
        // -2147483647 means that no resource is given
        if (placeHolder != -2147483647) {
            requestOptions.placeholder(placeHolder);
        }
        if (errorDrawable != -2147483647) {
            requestOptions.error(errorDrawable);
            requestOptions.fallback(errorDrawable);
        }
        if (imageView.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // -2 is WRAP_CONTENT and -1 is MATCH_PARENT. The extra option is added only when the
            // height wraps and the width wraps or matches its parent. A fixed height or missing
            // layout params leave the options unchanged.
            if (layoutParams.height == -2) {
                int width = layoutParams.width;
                if (width == -2 || width == -1) {
                    requestOptions.override(Target.SIZE_ORIGINAL);
                }
            }
        }
        return requestOptions;
    }

    /**
     * Builds request options for the with-callback / with-options resource loading path.
     */
    public static RequestOptions buildRequestOptionsWithPlaceholder(ImageView imageView, int imageType, int placeHolder, int errorDrawable, @Nullable Drawable drawable) {
        BaseRequestOptions baseRequestOptions = getRequestOptionsForType(imageType);
        // A positive placeHolder id wins. Otherwise the given drawable is used, and otherwise the
        // default placeholder color. The sentinel -2147483647 is not positive, so it falls through
        // to the drawable. Every resource branch yields null while appContext is null.
        Drawable placeholder = placeHolder > 0
            ? (appContext != null ? AppCompatResources.getDrawable(appContext, placeHolder) : null)
            : (drawable != null ? drawable : (appContext != null ? AppCompatResources.getDrawable(appContext, com.application.zomato.partner.dining.R.color.default_placeholder_color) : null));
        baseRequestOptions = (RequestOptions) baseRequestOptions.placeholder(placeholder);
        // The error drawable is chosen independently of the placeholder. For example, placeHolder
        // set to a real id with errorDrawable left as the sentinel and drawable null gives the
        // real placeholder but the default placeholder color on error.
        if (errorDrawable > 0) {
            placeholder = appContext != null ? AppCompatResources.getDrawable(appContext, errorDrawable) : null;
        } else if (drawable == null) {
            placeholder = appContext != null ? AppCompatResources.getDrawable(appContext, com.application.zomato.partner.dining.R.color.default_placeholder_color) : null;
        } else {
            placeholder = drawable;
        }
        // The same error-side drawable is passed to both l and n.
        RequestOptions requestOptions = (RequestOptions) baseRequestOptions.error(placeholder);
        requestOptions = requestOptions.fallback(placeholder);
        // This is the same wrap-content rule as buildRequestOptions, applied here after the
        // placeholder and error drawables.
        if (imageView.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams.height == -2) {
                int width = layoutParams.width;
                if (width == -2 || width == -1) {
                    requestOptions = requestOptions.override(Target.SIZE_ORIGINAL);
                }
            }
        }
        return requestOptions;
    }

    // -------------------------------------------------------------------------
    //  URI type dispatchers
    // -------------------------------------------------------------------------

    /**
     * Tries to load an image from a drawable://N URI into the view.
     *
     * @return true if the URI was a drawable URI and was handled.
     */
    public static boolean tryLoadDrawableUri(ImageView imageView, @Nullable ProgressBar progressBar, String url, int imageType, @Nullable ImageLoadCallback imageLoadCallback, int placeHolder, int errorDrawable, @Nullable Drawable animateView, @Nullable CrossFadeConfig crossFadeConfig) {
        if (TextUtils.isEmpty(url) || !url.startsWith("drawable://")) {
            return false;
        }
        String intValue = url.replaceAll("drawable://", "");
        try {
            loadResourceWithCallback(imageView, progressBar, Integer.parseInt(intValue), imageType, imageLoadCallback, placeHolder, errorDrawable, animateView, crossFadeConfig);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Tries to load a vector (vector://N) URI directly into the view as a resource.
     *
     * @return true if the URI was a vector URI and was handled.
     */
    public static boolean tryLoadVectorUri(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("vector://")) {
            return false;
        }
        String resId = url.replaceAll("vector://", "");
        try {
            imageView.setImageResource(Integer.parseInt(resId));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // -------------------------------------------------------------------------
    //  Resource loaders
    // -------------------------------------------------------------------------

    /**
     * Loads a drawable resource into the view with a callback and view-destruction guard.
     */
    public static void loadResourceIntoView(int resId, final int imageType, int placeHolder, int errorDrawable, final ImageView imageView, @Nullable final ProgressBar progressBar, @Nullable CrossFadeConfig crossFadeConfig, @Nullable ImageLoadCallback backgroundImageCallback) {
        if (isViewDestroyed(imageView)) {
            return;
        }
        // This path treats only the sentinel -2147483647 as "no resource".
        // loadResourceWithCallback instead treats any non-positive id that way.
        RequestOptions requestOptions = buildRequestOptions(imageView, imageType, placeHolder, errorDrawable);
        RequestBuilder requestBuilder = GlideApp.with(imageView).asBitmap()
            .load(resId)
            .apply(requestOptions)
            .listener(new ImageRequestListener(backgroundImageCallback, progressBar, imageView));
        if (isCrossFadeEnabled(crossFadeConfig)) {
            requestBuilder.transition(getTransitionOptions(crossFadeConfig));
        }
        // This runs after the crossfade config step, so for types 1, 2, 3, 4 and 6 the type's
        // fixed transition is the one passed last.
        applyTransition(imageType, requestBuilder);
        startRequest(backgroundImageCallback, progressBar, imageView, requestBuilder, true);
    }

    /**
     * Loads a drawable resource into the given view with the specific options and callbacks.
     *
     * @param imageView  The image view the resource will be loaded into.
     * @param progressBar Progress bar to manage during loading.
     * @param resourseId The resource id of the drawable.
     * @param imageType The image type to use.
     * @param backgroundImageCallback Callbacks for the image loading.
     * @param placeHolder The placeholder drawable resource of the image.
     * @param errorDrawable The error drawable resource in case the image loading fails.
     * @param animateView Drawable used as placeholder and error drawable when no resource is given.
     * @param crossFadeConfig Config for the drawable crossfading.
     */
    public static void loadResourceWithCallback(final ImageView imageView, @Nullable final ProgressBar progressBar, int resourseId, final int imageType, @Nullable final ImageLoadCallback backgroundImageCallback, int placeHolder, int errorDrawable, @Nullable final Drawable animateView, @Nullable CrossFadeConfig crossFadeConfig) {
        if (isViewDestroyed(imageView)) {
            return;
        }
        // Here any non-positive placeholder or error id falls back to the drawable or the default
        // color.
        final RequestOptions requestOptions = buildRequestOptionsWithPlaceholder(imageView, imageType, placeHolder, errorDrawable, animateView);
        RequestBuilder requestBuilder = GlideApp.with(imageView).asBitmap()
            .load(resourseId)
            .apply(requestOptions)
            .listener(new ImageRequestListener(backgroundImageCallback, progressBar, imageView));
        if (isCrossFadeEnabled(crossFadeConfig)) {
            requestBuilder.transition(getTransitionOptions(crossFadeConfig));
        }
        applyTransition(imageType, requestBuilder);
        startRequest(backgroundImageCallback, progressBar, imageView, requestBuilder, true);
    }

    // -------------------------------------------------------------------------
    //  Public image load methods
    // -------------------------------------------------------------------------

    /**
     * Loads an image from the given url into the given view, without a callback.
     *
     * @param imageView     View to load the image into.
     * @param progressBar   Progress bar to manage during loading.
     * @param url           The image url.
     * @param imageType     Image type to use for this image.
     * @param placeHolder   The drawable resource id for the loading placeholder.
     * @param errorDrawable The drawable resource id for the error placeholder.
     */
    public static void loadImage(ImageView imageView, @Nullable ProgressBar progressBar, String url, int imageType, int placeHolder, int errorDrawable, @Nullable CrossFadeConfig crossFadeConfig) {
        loadImageInternal(imageView, progressBar, url, imageType, placeHolder, errorDrawable, crossFadeConfig, true);
    }

    /**
     * Loads an image from the given url into the given view, without a callback.
     *
     * @param appCache If true, applies the disk cache strategy.
     */
    public static void loadImageInternal(ImageView imageView, @Nullable ProgressBar progressBar, String url, int imageType, int placeHolder, int errorDrawable, @Nullable CrossFadeConfig crossFadeConfig, boolean appCache) {
        if (isViewDestroyed(imageView)) {
            return;
        }
        // The vector prefix is checked before the drawable prefix, and both are checked before any
        // request is built. A vector URI therefore never reaches the request path.
        if (tryLoadVectorUri(imageView, url)) {
            return;
        }
        // The drawable branch here passes a null callback. If the id fails to parse, loadDrawable
        // stays false and the original string is loaded below like any other URL.
        boolean loadDrawable = false;
        if (!TextUtils.isEmpty(url) && url.startsWith("drawable://")) {
            String intValue = url.replaceAll("drawable://", "");
            try {
                loadResourceIntoView(Integer.parseInt(intValue), imageType, placeHolder, errorDrawable, imageView, progressBar, crossFadeConfig, null);
                loadDrawable = true;
            } catch (NumberFormatException e) {
                loadDrawable = false;
            }
        }
        if (loadDrawable) {
            return;
        }
        boolean useCustomUrl = Boolean.FALSE;
        RequestOptions requestOptions = buildRequestOptions(imageView, imageType, placeHolder, errorDrawable);
        final RequestBuilder requestBuilder = GlideApp.with(imageView).asBitmap().load(useCustomUrl ? new CustomImageUrl(url, null) : url).apply(requestOptions).listener(new ImageRequestListener(null, progressBar, imageView));
        if (isCrossFadeEnabled(crossFadeConfig)) {
            requestBuilder.transition(getTransitionOptions(crossFadeConfig));
        }
        // For type 7 a second builder with the same options and model is the error request, tried
        // when the first load fails. It carries no listener, so only the main request reports to the progress bar.
        if (imageType == 7) {
            requestBuilder.error(GlideApp.with(imageView).asBitmap().apply(requestOptions).load(useCustomUrl ? new CustomImageUrl(url, null) : url).transition(getTransitionOptions(crossFadeConfig)));
        }
        applyTransition(imageType, requestBuilder);
        startRequest(null, progressBar, imageView, requestBuilder, appCache);
    }

    /**
     * Loads an image into a view with a progress bar and callback.
     *
     * @param imageView Image view to load the image into.
     * @param progressBar Progress bar in the given view to manage
     * @param url Url of the image to load.
     * @param imageType Image type to use for this image.
     * @param imageLoadCallback Callbacks for this image loading.
     */
    public static void loadImageWithCallback(ImageView imageView, @Nullable ProgressBar progressBar, String url, int imageType, ImageLoadCallback imageLoadCallback) {
        // -2147483647 marks both the placeholder and the error resource as not given.
        loadImageWithOptions(imageView, progressBar, url, imageType, imageLoadCallback, -2147483647, -2147483647, null, null, null);
    }

    /**
     * Loads an image into a view with various image loading options with a progress bar and callback.
     *
     * @param imageView Image view to load the image into.
     * @param progressBar Progress bar in the given view to manage
     * @param url Url of the image to load.
     * @param imageType Image type to use for this image.
     * @param imageLoadCallback Callbacks for this image loading.
     * @param placeHolder Placeholder resource for the image to use.
     * @param errorDrawable The error drawable resource in case the image loading fails.
     * @param drawable Drawable used as placeholder and error drawable when no resource is given.
     * @param urlKey Key combined with a network url into the loaded model.
     * @param crossFadeConfig Config for the cross fading.
     */
    public static void loadImageWithOptions(ImageView imageView, @Nullable ProgressBar progressBar, String url, int imageType, ImageLoadCallback imageLoadCallback, int placeHolder, int errorDrawable, @Nullable Drawable drawable, String urlKey, @Nullable CrossFadeConfig crossFadeConfig) {
        loadImageWithOptionsInternal(imageView, progressBar, url, imageType, imageLoadCallback, placeHolder, errorDrawable, drawable, urlKey, crossFadeConfig, true);
    }

    /**
     * Loads an image into a view with various image loading options with a progress bar and callback.
     *
     * @param appCache If true, applies the disk cache strategy.
     */
    public static void loadImageWithOptionsInternal(ImageView imageView, @Nullable ProgressBar progressBar, String url, int imageType, ImageLoadCallback imageLoadCallback, int placeHolder, int errorDrawable, @Nullable Drawable drawable, String urlKey, @Nullable CrossFadeConfig crossFadeConfig, boolean appCache) {
        if (isViewDestroyed(imageView)) {
            return;
        }
        if (tryLoadVectorUri(imageView, url)) {
            return;
        }
        if (tryLoadDrawableUri(imageView, progressBar, url, imageType, imageLoadCallback, placeHolder, errorDrawable, drawable, crossFadeConfig)) {
            return;
        }
        RequestOptions requestOptions = buildRequestOptionsWithPlaceholder(imageView, imageType, placeHolder, errorDrawable, drawable);
        // The options are built before the request, so the placeholder and error drawables are
        // already set when buildRequest adds the listener and transitions.
        RequestBuilder requestBuilder = buildRequest(requestOptions, imageView, url, imageType, imageLoadCallback, progressBar, urlKey, crossFadeConfig);
        startRequest(imageLoadCallback, progressBar, imageView, requestBuilder, appCache);
    }

    /**
     * Loads an image into a view with a progress bar and no callback.
     *
     * @param imageView The view to load the image into.
     * @param progressBar Progress bar in the given view to manage.
     * @param url The image URL.
     * @param crossFadeConfig Config for the cross fading.
     */
    public static void loadImageWithProgress(ImageView imageView, @Nullable ProgressBar progressBar, String url, @Nullable CrossFadeConfig crossFadeConfig) {
        loadImage(imageView, progressBar, url, 0, -2147483647, -2147483647, crossFadeConfig);
    }

    /**
     * Loads an image into a view with a callback and various options.
     *
     * @param imageView Image view to load the image into.
     * @param url Url of the image to load.
     * @param imageType Image type to use for this image.
     * @param callback Callbacks for this image loading.
     * @param placeHolder Placeholder resource for the image to use.
     * @param errorDrawable Error drawable resource for the image to use.
     * @param drawable Drawable used as placeholder and error drawable when no resource is given.
     * @param crossFadeConfig Config for the cross fading.
     */
    public static void loadImageWithDrawableOptions(ImageView imageView, String url, int imageType, ZImageLoadCallback callback, int placeHolder, int errorDrawable, @Nullable GradientDrawable drawable, @Nullable CrossFadeConfig crossFadeConfig) {
        // callback is passed on as an ImageLoadCallback, so a ZImageLoadCallback must be one.
        loadImageWithOptions(imageView, null, url, imageType, callback, placeHolder, errorDrawable, drawable, null, crossFadeConfig);
    }

    /**
     * Loads an image into a view with no progress bar, no callback and with the given image type.
     *
     * @param imageView Image view to load the image into.
     * @param url Url of the image to load.
     * @param imageType Image type to use for this image.
     * @param crossFadeConfig Config for the cross fading.
     */
    public static void loadImageWithType(ImageView imageView, String url, int imageType, @Nullable CrossFadeConfig crossFadeConfig) {
        loadImage(imageView, null, url, imageType, -2147483647, -2147483647, crossFadeConfig);
    }

    /**
     * Loads an image into a view with no progress bar and with no callback.
     *
     * @param imageView The view to load the image into.
     * @param url The image URL.
     */
    public static void loadImageSimple(ImageView imageView, String url, @Nullable CrossFadeConfig crossFadeConfig) {
        loadImage(imageView, null, url, 0, -2147483647, -2147483647, crossFadeConfig);
    }

    /**
     * Loads an image into a ZRoundedImageView with no progress bar, no callback and no cross fading,
     * without applying the disk cache strategy.
     *
     * @param zRoundedImageView The view to load the image into.
     * @param url The image URL.
     */
    public static void loadRoundedImage(ImageView zRoundedImageView, String url) {
        loadImageInternal(zRoundedImageView, null, url, 0, -2147483647, -2147483647, null, false);
    }

    /**
     * Loads an image into an AppCompatImageView with no progress bar and no callback, using the
     * given drawable as placeholder and error drawable.
     *
     * @param appCompatImageView The view to load the image into.
     * @param url The image URL.
     * @param placeholder GradientDrawable to use as placeholder and error drawable.
     * @param crossFadeConfig Config for the cross fading.
     */
    public static void loadImageWithBackground(AppCompatImageView appCompatImageView, String url, @Nullable GradientDrawable placeholder, @Nullable CrossFadeConfig crossFadeConfig) {
        // Type 0 with both ids left as the sentinel, so the given drawable is used as both the
        // placeholder and the error drawable.
        loadImageWithDrawableOptions(appCompatImageView, url, 0, null, -2147483647, -2147483647, placeholder, crossFadeConfig);
    }

    /**
     * Loads an image into a view using the resized image type and a custom image width and height.
     *
     * @param imageView   Image view to load the image into.
     * @param progressBar Progress bar in the given view to manage.
     * @param url         The image URL.
     * @param imageLoadCallback Callbacks for this image loading.
     * @param placeHolder Placeholder resource for the image to use.
     * @param errorDrawable Error drawable resource for the image to use.
     * @param placeholder Drawable used as placeholder and error drawable when no resource is given.
     * @param urlKey      Key combined with a network url into the loaded model.
     * @param size        The image size to resize to.
     * @param crossFadeConfig Config for the cross fading.
     */
    public static void loadResizedImage(ImageView imageView, @Nullable ProgressBar progressBar, String url, ImageLoadCallback imageLoadCallback, int placeHolder, int errorDrawable, @Nullable Drawable placeholder, String urlKey, ImageSize size, @Nullable CrossFadeConfig crossFadeConfig) {
        if (isViewDestroyed(imageView)) {
            return;
        }
        if (tryLoadVectorUri(imageView, url)) {
            return;
        }
        // The image type is fixed at 8 here, both for the drawable-URI path and for the request
        // options.
        if (tryLoadDrawableUri(imageView, progressBar, url, 8, imageLoadCallback, placeHolder, errorDrawable, placeholder, crossFadeConfig)) {
            return;
        }
        RequestOptions requestOptions = buildRequestOptionsWithPlaceholder(imageView, 8, placeHolder, errorDrawable, placeholder);
        // Both sides must be positive for the size to be applied. A -1 side, or a zero side,
        // leaves the options unsized. size itself must not be null, because its fields are read
        // here.
        if (size.width > 0 && size.height > 0) {
            requestOptions = requestOptions.override(size.width, size.height);
        }
        RequestBuilder requestBuilder = buildRequest(requestOptions, imageView, url, 8, imageLoadCallback, progressBar, urlKey, crossFadeConfig);
        startRequest(imageLoadCallback, progressBar, imageView, requestBuilder, true);
    }

    /**
     * Walks the Context hierarchy (including ContextWrappers like ThemeWrapper)
     * to find the underlying Activity. Returns null if no Activity is found
     * (e.g., Application context or non-Activity wrapper).
     */
    public static Activity findActivity(Context context) {
        Activity result = null;
        if (context != null) {
            if (context instanceof Activity) {
                result = (Activity) context;
            }
            else if (context instanceof ContextWrapper) {
                // The lookup recurses through nested wrappers until it reaches an Activity, a
                // wrapper with a null base, or a context that is not a wrapper.
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext != null) {
                    result = findActivity(baseContext);
                }
                else {
                    result = null;
                }
            }
            else {
                result = null;
            }
        }
        return result;
    }

    public static boolean isContextDestroyed(Context context) {
        boolean result = false;
        // A null context counts as destroyed. An Application context never does, because it has no
        // Activity lifecycle to end.
        if (context == null) {
            result = true;
        }
        else if (context instanceof Application) {
            result = false;
        }
        else {
            // A LifecycleOwner in the DESTROYED state returns true at once, before the Activity
            // lookup.
            if (context instanceof LifecycleOwner) {
                if (((LifecycleOwner) context).getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    result = true;
                    return result;
                }
            }

            Activity activity = findActivity(context);
            // A context with no Activity behind it, such as a non-Activity wrapper, counts as
            // destroyed, and loads against it are skipped.
            if (activity == null) {
                result = true;
            }
            else {
                // A finishing Activity also counts as destroyed, so no load starts while it is
                // closing.
                result = activity.isDestroyed() || activity.isFinishing();
            }
        }
        return result;
    }

    /**
     * Checks the view's context and its lifecycle owner to determine if the view is destroyed.
     */
    public static boolean isViewDestroyed(View view) {
        boolean result = false;
        if (view == null) {
            result = true;
        } else if (isContextDestroyed(view.getContext())) {
            result = true;
        } else {
            // When the view tree has no lifecycle owner, the result stays false and the view is
            // treated as live.
            LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(view);
            if (lifecycleOwner != null) {
                result = lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
            }
        }
        return result;
    }

    public static RequestOptions defaultRequestOptions() {
        RequestOptions imageRequestOptions = new RequestOptions();
        imageRequestOptions = imageRequestOptions.timeout(IMAGE_TIMEOUT_MS);
        imageRequestOptions = imageRequestOptions.placeholder(com.application.zomato.partner.dining.R.color.default_placeholder_color);
        imageRequestOptions = imageRequestOptions.fallback(com.application.zomato.partner.dining.R.color.default_placeholder_color);
        imageRequestOptions = imageRequestOptions.error(null);
        return imageRequestOptions;
    }

    /**
     * Builds a Glide request for the given url with the listener, the cross-fade transition,
     * the retry (error) request of image type 7 and the type's transition.
     */
    public static RequestBuilder buildRequest(RequestOptions requestOptions, ImageView imageView, String url, int imageType, ImageLoadCallback imageLoadCallback, ProgressBar progressBar, @Nullable String urlKey, @Nullable CrossFadeConfig crossFadeConfig) {
        boolean useUrlLoader = false;
        if (urlKey != null) {
            useUrlLoader = false;
            if (!urlKey.isEmpty()) {
                useUrlLoader = false;
                if (URLUtil.isNetworkUrl(url)) {
                    useUrlLoader = true;
                }
            }
        }
        RequestBuilder requestBuilder;
        TextUtils.isEmpty(url);
        Object model = url;
        if (useUrlLoader) {
            model = new CustomImageUrl(url, urlKey);
        }
        requestBuilder = GlideApp.with(imageView).asBitmap()
            .load(model)
            .apply(requestOptions)
            .listener(new ImageRequestListener(imageLoadCallback, progressBar, imageView));
        if (isCrossFadeEnabled(crossFadeConfig)) {
            requestBuilder.transition(getTransitionOptions(crossFadeConfig));
        }
        if (imageType == 7) { // tries the same load again when the first one fails
            if (isCrossFadeEnabled(crossFadeConfig)) {
                // The second builder reuses the same options and model as the main request and has
                // no listener, so callbacks come only from the main request.
                requestBuilder.error(GlideApp.with(imageView).asBitmap()
                    .apply(requestOptions)
                    .load(useUrlLoader ? new CustomImageUrl(url, urlKey) : url)
                    .transition(getTransitionOptions(crossFadeConfig)));
            }
            else {
                requestBuilder.error(GlideApp.with(imageView).asBitmap()
                    .apply(requestOptions)
                    .load(useUrlLoader ? new CustomImageUrl(url, urlKey) : url));
            }
        }
        applyTransition(imageType, requestBuilder);
        return requestBuilder;
    }

    // -------------------------------------------------------------------------
    //  Option builders
    // -------------------------------------------------------------------------

    /**
     * Returns the appropriate request options for the given image type.
     */
    public static RequestOptions getRequestOptionsForType(int imageType) {
        // Each call builds a new RequestOptions, so callers can modify the result without
        // affecting other requests. Types 2, 4 and 6 build identical options.
        switch (imageType) {
            case 0:
            case 1:
                return defaultRequestOptions();
            case 2:
            case 6:
                return new RequestOptions().timeout(IMAGE_TIMEOUT_MS)
                        .fallback(null).error(null);
            case 3:
                return new RequestOptions().timeout(IMAGE_TIMEOUT_MS)
                        .fallback(com.application.zomato.partner.dining.R.color.default_placeholder_color).error(null);
            case 4:
                return new RequestOptions().timeout(IMAGE_TIMEOUT_MS)
                        .fallback(null).error(null);
            case 5:
                return new RequestOptions().timeout(IMAGE_TIMEOUT_MS)
                        .fallback(android.R.color.transparent).error(null);
            case 7:
                return defaultRequestOptions().override(Target.SIZE_ORIGINAL);
            // Type 8 and any unknown type fall back to the same options as types 0 and 1.
            default:
                return defaultRequestOptions();
        }
    }

    /**
     * Returns the transition options to use based on the crossfade configuration.
     */
    public static TransitionOptions<?, Bitmap> getTransitionOptions(@Nullable CrossFadeConfig crossFadeConfig) {
        // The config duration overrides the static default only when it is non-null. A null config
        // means the default duration with no forced crossfade.
        int duration = defaultCrossFadeDuration;
        if (crossFadeConfig != null && crossFadeConfig.duration != null) {
            duration = crossFadeConfig.duration;
        }

        // A forced crossfade skips the default, 400 and 800 caches. forceCrossFadeOptions is built
        // on the first forced call, with that call's duration, and every later forced call returns
        // that same instance.
        if (crossFadeConfig != null && crossFadeConfig.forceCrossFade != null && crossFadeConfig.forceCrossFade) {
            if (forceCrossFadeOptions == null) {
                ForceDrawableCrossFadeFactory.Builder builder = new ForceDrawableCrossFadeFactory.Builder(duration);
                builder.isCrossFadeEnabled = true;
                ForceDrawableCrossFadeFactory crossFadeFactory = new ForceDrawableCrossFadeFactory(builder.durationMillis, builder.isCrossFadeEnabled);
                ForceBitmapTransitionOptions transitionOptions = new ForceBitmapTransitionOptions();
                transitionOptions.transition(new BitmapTransitionFactory(crossFadeFactory));
                forceCrossFadeOptions = transitionOptions;
            }
            return forceCrossFadeOptions;
        }

        // With no config duration, or one equal to defaultCrossFadeDuration, this branch always
        // wins, even if that duration is also 400 or 800. defaultCrossFadeOptions is built once
        // from the duration current at that moment and is then reused as is.
        if (duration == defaultCrossFadeDuration) {
            if (defaultCrossFadeOptions == null) {
                DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(defaultCrossFadeDuration);
                builder.setCrossFadeEnabled(true);
                defaultCrossFadeOptions = BitmapTransitionOptions.withCrossFade(builder.build());
            }
            return defaultCrossFadeOptions;
        }

        // Only 400 and 800 are cached, and those caches are shared with applyTransition. Any other
        // duration gets a new BitmapTransitionOptions on every call. For example, with the default
        // of 100, a config duration of 250 builds fresh options each time, while 400 reuses
        // crossFade400Options.
        if (duration != 400) {
            if (duration != 800) {
                DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(duration);
                builder.setCrossFadeEnabled(true);
                return BitmapTransitionOptions.withCrossFade(builder.build());
            }
            if (crossFade800Options == null) {
                DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(800);
                builder.setCrossFadeEnabled(true);
                crossFade800Options = BitmapTransitionOptions.withCrossFade(builder.build());
            }
            return crossFade800Options;
        }

        if (crossFade400Options == null) {
            DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(400);
            builder.setCrossFadeEnabled(true);
            crossFade400Options = BitmapTransitionOptions.withCrossFade(builder.build());
        }
        return crossFade400Options;
    }

    /**
     * Preloads the image at the given URI with the request options of the given image type.
     */
    public static void preloadImage(String url, int imageType, ImageView.ScaleType scaleType, ImageSize size) {
        // An empty URL or a string starting with "base64" is never preloaded.
        if (TextUtils.isEmpty(url) || url.startsWith("base64")) {
            return;
        }
        TextUtils.isEmpty(url);
        BaseRequestOptions requestOptions = getRequestOptionsForType(imageType);

        // An explicit size is applied only for type 8, and only when both sides are positive.
        if (imageType == 8 && size != null && size.width > 0 && size.height > 0) {
            requestOptions = (RequestOptions) requestOptions.override(size.width, size.height);
        }

        // Applies the scale type's transformation unless one is already set
        if (!requestOptions.isTransformationSet() && requestOptions.isTransformationAllowed() && scaleType != null) {
            switch (scaleType) {
                case CENTER_CROP:
                    requestOptions.optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                    requestOptions.optionalCenterInside();
                    break;

                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    requestOptions.optionalFitCenter();
                    break;

                // FIT_XY is mapped to the same call as CENTER_INSIDE.
                case FIT_XY:
                    requestOptions.optionalCenterInside();
                    break;

                default:
                    break;
            }
        }

        // This uses the static appContext, so appContext must be set before preloading. The
        // transition always uses the default crossfade duration.
        RequestBuilder<Bitmap> requestBuilder = GlideApp.with(appContext)
            .asBitmap()
            .load(url)
            .transition(getTransitionOptions(null))
            .apply(requestOptions);

        requestBuilder.preload();
    }

    /**
     * Checks if the crossfade feature is enabled.
     */
    public static boolean isCrossFadeEnabled(@Nullable CrossFadeConfig crossFadeConfig) {
        Boolean enabled = defaultCrossFadeEnabled;
        // A non-null crossFadeEnabled in the config overrides defaultCrossFadeEnabled in either
        // direction.
        if (crossFadeConfig != null && crossFadeConfig.crossFadeEnabled != null) {
            enabled = crossFadeConfig.crossFadeEnabled;
        }
        return enabled;
    }
}
