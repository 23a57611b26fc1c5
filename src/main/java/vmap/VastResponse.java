package vmap;

import java.util.List;

/**
 * A VMAP document as ad.parser.VmapParser reads it: its version and its ad breaks. XmlParser wraps
 * a lone VAST document in one too (one break, version "1.0").
 */
public class VastResponse {
    private String version;
    /** Null when the document has no break. */
    private List<AdBreak> adBreaks;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<AdBreak> getAdBreaks() {
        return adBreaks;
    }

    public void setAdBreaks(List<AdBreak> adBreaks) {
        this.adBreaks = adBreaks;
    }
}
