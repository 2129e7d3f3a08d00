package com.zomato.chatsdk.chatcorekit.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A file field of a chat form: its picker buttons, the limits of what may be picked (videos' length,
 * files' size, how many) and the files picked so far, with where their uploads stand. Valid once
 * a file is picked. JSON keys a guess.
 */
public class ChatInputAttachmentData extends ChatInputFieldData {
    @SerializedName("attachment_buttons")
    @Expose
    private List<ChatActionButtonData> attachmentButtons;

    @SerializedName("video_config")
    @Expose
    private VideoConfig videoConfig;

    @SerializedName("file_config")
    @Expose
    private FileConfig fileConfig;

    @SerializedName("max_upload_count")
    @Expose
    private Integer maxUploadCount;

    @SerializedName("max_upload_count_breached_text")
    @Expose
    private String maxUploadCountBreachedText;

    /** The picked files; kept on the device, not sent or saved with the form. */
    private transient ArrayList<MediaFileUploadData> selectedFiles;

    public List<ChatActionButtonData> getAttachmentButtons() {
        return attachmentButtons;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public FileConfig getFileConfig() {
        return fileConfig;
    }

    public Integer getMaxUploadCount() {
        return maxUploadCount;
    }

    public String getMaxUploadCountBreachedText() {
        return maxUploadCountBreachedText;
    }

    public ArrayList<MediaFileUploadData> getSelectedFiles() {
        return selectedFiles;
    }

    public void setSelectedFiles(ArrayList<MediaFileUploadData> selectedFiles) {
        this.selectedFiles = selectedFiles;
    }

    /** How many more files may be picked, at most [maxCount] in all (never below 0). */
    public int getRemainingSelectableCount(int maxCount) {
        int selected = selectedFiles == null ? 0 : selectedFiles.size();
        return Math.max(0, maxCount - selected);
    }

    @Override
    public boolean isEmpty() {
        return selectedFiles == null || selectedFiles.isEmpty();
    }

    @Override
    public boolean isValid() {
        return !isEmpty();
    }

    /** The shortest and longest video that may be picked, in seconds. */
    public static class VideoConfig implements Serializable {
        @SerializedName("min_duration")
        @Expose
        private Long minDuration;

        @SerializedName("max_duration")
        @Expose
        private Long maxDuration;

        public Long getMinDuration() {
            return minDuration;
        }

        public Long getMaxDuration() {
            return maxDuration;
        }
    }

    /** The largest file (other than images and videos) that may be picked. */
    public static class FileConfig implements Serializable {
        @SerializedName("max_file_size_bytes")
        @Expose
        private Long maxFileSizeBytes;

        public Long getMaxFileSizeBytes() {
            return maxFileSizeBytes;
        }
    }
}
