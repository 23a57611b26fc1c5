/*
 * One parsed vmap:AdSource: its id, the allowMultipleAds and followRedirects attributes, and its
 * ad, given as embedded VAST data or as an ad tag URI held in an AdTemplate together with its
 * template type.
 */
package vmap;

import ad.model.VastData;

/**
 * The vmap:AdSource of a break: the VAST data embedded in it, or the URI of an ad tag (adTagUri).
 */
public class AdSource {
    private String id;
    /**
     * The two flags are boxed, so null means the attribute was not set, which is kept apart from
     * an explicit false.
     */
    private Boolean allowMultipleAds;
    private Boolean followRedirects;
    private AdTemplate adTagUri;
    private VastData vastData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getAllowMultipleAds() {
        return allowMultipleAds;
    }

    public void setAllowMultipleAds(Boolean allowMultipleAds) {
        this.allowMultipleAds = allowMultipleAds;
    }

    public Boolean getFollowRedirects() {
        return followRedirects;
    }

    public void setFollowRedirects(Boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public AdTemplate getAdTagUri() {
        return adTagUri;
    }

    public void setAdTagUri(AdTemplate adTagUri) {
        this.adTagUri = adTagUri;
    }

    public VastData getVastData() {
        return vastData;
    }

    public void setVastData(VastData vastData) {
        this.vastData = vastData;
    }

    /**
     * This writes the same field as setVastData, so whichever of the two is called last wins.
     */
    public void setVast(VastData vast) {
        setVastData(vast);
    }
}
