package com.zomato.ui.lib.data.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.image.ImageData;

import java.io.Serializable;

/**
 * A video played from url, with the image shown before it starts. snippetVideoConfig says how it
 * plays inside a snippet, fullScreenVideoConfig how it plays full screen. aspectRatio is width
 * over height, 16:9 when the response gives none.
 */
public class NetworkVideoData implements Serializable {
    private static final float DEFAULT_ASPECT_RATIO = 16f / 9f;

    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("url") private String url;
    @Expose @SerializedName("thumbnail") private ImageData thumbnail;
    @Expose @SerializedName("aspect_ratio") private Float aspectRatio;
    @Expose @SerializedName("snippet_config") private VideoConfig snippetVideoConfig;
    @Expose @SerializedName("fullscreen_config") private VideoConfig fullScreenVideoConfig;
    @Expose @SerializedName("share_data") private ShareData shareData;

    public String getId() { return id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public ImageData getThumbnail() { return thumbnail; }
    public float getAspectRatio() {
        return aspectRatio == null || aspectRatio <= 0f ? DEFAULT_ASPECT_RATIO : aspectRatio;
    }
    public VideoConfig getSnippetVideoConfig() { return snippetVideoConfig; }
    public void setSnippetVideoConfig(VideoConfig config) { this.snippetVideoConfig = config; }
    public VideoConfig getFullScreenVideoConfig() { return fullScreenVideoConfig; }
    public void setFullScreenVideoConfig(VideoConfig config) { this.fullScreenVideoConfig = config; }
    public ShareData getShareData() { return shareData; }
}
