/*
 * Plain holder for a web view screen, with a back-title header kept as a nested binding, an
 * empty-state view and the web view itself, all passed in already found.
 */
package com.jalmevel.mxdiningv2.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView;
import com.jalmevel.mxdiningv2.webView.ZomatoWebView;

public final class WebViewBinding {
  @NonNull
  public final BackTitleBinding header;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final ZomatoWebView webView;

  public WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull BackTitleBinding header,
      @NonNull NoContentView noContentView, @NonNull ZomatoWebView webView) {
    this.header = header;
    this.noContentView = noContentView;
    this.webView = webView;
  }

}
