package com.zomato.android.zcommons.aerobar;

/**
 * A bar's impression and tap record, by the bar's id: when it was last seen and tapped (in seconds),
 * how often, and in which session it was last seen. A tap or a close keeps a bar away for its cool-down.
 */
public class AeroBarCoolDownData {
    private final String aeroBarId;
    private long impressionTimeStamp;
    private long tapTimeStamp;
    private int impressionCount;
    private int tapCount;
    private String sessionId;

    public AeroBarCoolDownData(String aeroBarId, long impressionTimeStamp, long tapTimeStamp, int impressionCount, int tapCount, String sessionId) {
        this.aeroBarId = aeroBarId;
        this.impressionTimeStamp = impressionTimeStamp;
        this.tapTimeStamp = tapTimeStamp;
        this.impressionCount = impressionCount;
        this.tapCount = tapCount;
        this.sessionId = sessionId;
    }

    public String getAeroBarId() { return aeroBarId; }

    public long getImpressionTimeStamp() { return impressionTimeStamp; }

    public void setImpressionTimeStamp(long impressionTimeStamp) { this.impressionTimeStamp = impressionTimeStamp; }

    public long getTapTimeStamp() { return tapTimeStamp; }

    public void setTapTimeStamp(long tapTimeStamp) { this.tapTimeStamp = tapTimeStamp; }

    public int getImpressionCount() { return impressionCount; }

    public void setImpressionCount(int impressionCount) { this.impressionCount = impressionCount; }

    public int getTapCount() { return tapCount; }

    public void setTapCount(int tapCount) { this.tapCount = tapCount; }

    public String getSessionId() { return sessionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
}
