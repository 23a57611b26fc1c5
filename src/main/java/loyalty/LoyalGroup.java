/*
 * Fixed set of loyalty groups, each pairing a drawable icon with a title string resource and, for
 * all but COMMON, a description string resource.
 */
package loyalty;

import com.renrevia.sklad.R;

public enum LoyalGroup {
    COMMON(R.drawable.new_logo_36, R.string.loyal_title_common_group),
    WITH_PERIOD(R.drawable.ic_loyal_more_with_period,
            R.string.loyal_title_with_period,
            R.string.loyal_description_with_period),
    WITHOUT_PERIOD(R.drawable.ic_loyal_more_without_period,
            R.string.loyal_title_without_period,
            R.string.loyal_description_without_period),
    ATTENTION(R.drawable.ic_loyal_more_attention,
            R.string.loyal_title_attention,
            R.string.loyal_description_attention),
    QUESTION(R.drawable.ic_loyal_more_question,
            R.string.loyal_title_question,
            R.string.loyal_description_question);

    private final int icon;
    private final int description;
    private final int title;

    /**
     * Arguments come as icon, title, description, unlike the field order above.
     */
    LoyalGroup(int icon, int title, int description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    /**
     * Used only by COMMON; it stores -1 as the description, so callers of getDescription() need to
     * treat -1 as no description rather than as a resource id.
     */
    LoyalGroup(int icon, int title){
        this.icon = icon;
        this.title = title;
        this.description = -1;
    }
    public int getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }
    public int getTitle() {
        return title;
    }
}
