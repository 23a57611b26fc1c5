package vmap;

/**
 * A templated element of an ad source (vmap:AdTagURI): its templateType ("vast3", ...) and its text.
 */
public class AdTemplate {
    private String templateType;
    private String content;

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
