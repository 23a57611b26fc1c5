package vmap;

import java.util.List;
import java.util.Map;

import tracking.VastTracking;

/**
 * One vmap:AdBreak: when it plays (timeOffset, and offset in seconds where that is a time), its ad
 * source and its tracking events, those also grouped by event type. Breaks at the same offset share
 * a sequence number.
 */
public class AdBreak {
    private String breakType;
    private String timeOffset;
    private Double offset;
    private String breakId;
    private String repeatAfter;
    private AdSource adSource;
    private List<VastTracking> trackingEvents;
    private Map<VastTracking.VastEventType, List<String>> trackingUrls;
    private int sequence;

    public String getBreakType() {
        return breakType;
    }

    public void setBreakType(String breakType) {
        this.breakType = breakType;
    }

    public String getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(String timeOffset) {
        this.timeOffset = timeOffset;
    }

    public Double getOffset() {
        return offset;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public String getBreakId() {
        return breakId;
    }

    public void setBreakId(String breakId) {
        this.breakId = breakId;
    }

    public String getRepeatAfter() {
        return repeatAfter;
    }

    public void setRepeatAfter(String repeatAfter) {
        this.repeatAfter = repeatAfter;
    }

    public AdSource getAdSource() {
        return adSource;
    }

    public void setAdSource(AdSource adSource) {
        this.adSource = adSource;
    }

    /** A break has at most one ad source. */
    public void addAdSource(AdSource adSource) {
        setAdSource(adSource);
    }

    public List<VastTracking> getTrackingEvents() {
        return trackingEvents;
    }

    public void setTrackingEvents(List<VastTracking> trackingEvents) {
        this.trackingEvents = trackingEvents;
    }

    public Map<VastTracking.VastEventType, List<String>> getTrackingUrls() {
        return trackingUrls;
    }

    public void setTrackingUrls(Map<VastTracking.VastEventType, List<String>> trackingUrls) {
        this.trackingUrls = trackingUrls;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
