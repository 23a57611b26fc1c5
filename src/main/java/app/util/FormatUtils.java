/*
 * Turns prices, durations, sort types and filter values into display text, and provides the slots
 * for a phone input mask. Price text and string lookups need the app instance or a given Context
 * when the call runs. formatDuration joins its parts through StringUtils.joinNonEmpty.
 * buildFilterLinks returns text whose clicks go back to an AttributeAdapter.AttributeListener.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.FilterAttributeValue;
import com.renrevia.sklad.data.remote.dto.SortType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.media.AttributeAdapter;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.slots.PredefinedSlots;

public class FormatUtils {

    /**
     * A static map from each listed sort type to the id of its label string. Sort types not listed
     * map to null. getSortTypeLabels returns this same mutable map, so a change made by one caller
     * is seen by all the others.
     */
    private static final HashMap<SortType, Integer> sortTypeLabels = new HashMap<SortType, Integer>() {{
        put(SortType.POPULARITY,   R.string.sort_type_pop);
        put(SortType.PRICE_ASC,    R.string.sort_type_price_asc);
        put(SortType.PRICE_DESC,   R.string.sort_type_price_desc);
    }};

    /**
     * +7 (XXX) XXX-XX-XX
     */
    public static final Slot[] PHONE_MASK_SLOTS = new Slot[]{
            PredefinedSlots.hardcodedSlot('+').withTags(14779), PredefinedSlots.hardcodedSlot('7'), PredefinedSlots.hardcodedSlot(' ').withTags(14779), PredefinedSlots.hardcodedSlot('(').withTags(14779), PredefinedSlots.digit(),
            PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.hardcodedSlot(')').withTags(14779), PredefinedSlots.hardcodedSlot(' ').withTags(14779), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot('-').withTags(14779), PredefinedSlots.digit(), PredefinedSlots.digit(), PredefinedSlots.hardcodedSlot('-').withTags(14779), PredefinedSlots.digit(), PredefinedSlots.digit()
    };

    /**
     * The float is widened to double, and this path uses grouping with a dot as the decimal
     * separator.
     */
    public static String formatRublesWithCents(float rubles) {
        return formatPrice(rubles, true);
    }

    public static String formatRubles(double rubles) {
        return formatPrice(rubles, false);
    }

    public static String getPriceRub(double rubles) {
        return formatRubles(rubles);
    }

    /**
     * A null app instance gives "" instead of failing. On the grouped path 1234567.0 gives "1 234
     * 567" and 1234.56 gives "1 234.6", because ".#" keeps at most one fractional digit. Each
     * result is followed by a space and the rub_sign string. The other path uses the default
     * symbols and no grouping, so its decimal separator depends on the device locale.
     */
    private static String formatPrice(double price, Boolean isPriceWithCents) {
        if (AprilApp.getInstance() != null) {
            String pattern;
            String fractionPattern;
            DecimalFormatSymbols symbols;
            if (isPriceWithCents) {
                symbols = new DecimalFormatSymbols();
                symbols.setDecimalSeparator('.');
                symbols.setGroupingSeparator(' ');
                pattern = "###,###,###,###";
                fractionPattern = "###,###,###,###.#";
            } else {
                symbols = new DecimalFormatSymbols();
                pattern = "###";
                fractionPattern = "###.#";
            }
            // The cast to long drops the fraction, so the equality holds only for whole values,
            // and only those get the pattern without a fraction.
            DecimalFormat decimalFormat = price == (long) price ? new DecimalFormat(pattern, symbols) : new DecimalFormat(fractionPattern, symbols);
            return decimalFormat.format(price) + " " + AprilApp.getInstance().getString(R.string.rub_sign);
        } else {
            return "";
        }
    }

    public static Spanned fromHtml(String html) {
        Spanned res;
        // From API level N the legacy mode is passed explicitly. Older versions use the
        // one-argument call, which behaves the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            res = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            res = Html.fromHtml(html);
        }
        return res;
    }

    /**
     * Строит кликабельные ссылки для каждого значения атрибута фильтра.
     */

    public static SpannableStringBuilder buildFilterLinks(final FilterAttributeType filterType, final AttributeAdapter.AttributeListener listener, int color) {

        // Each value name is appended, and a span is set over exactly the characters just added,
        // from length minus name length to length. A space follows each name, so the spaces are
        // not clickable and the text ends with one. For names "A" and "BC" the text is "A BC "
        // with spans 0–1 and 2–4. An empty value list gives an empty builder.
        SpannableStringBuilder builtSpannable = new SpannableStringBuilder();
        if (CollectionUtils.isNotEmpty(filterType.getFilterAttributeValues())) {
            for (final FilterAttributeValue attributeValue : filterType.getFilterAttributeValues()) {
                builtSpannable
                        .append(attributeValue.getName());
                builtSpannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // A click reports a new filter type with the same id and only the clicked
                        // value.
                        listener.onAttributeClick(new FilterAttributeType(filterType.getId(), CollectionUtils.listOf(attributeValue)));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Links are drawn in the given color without the default underline.
                        ds.setUnderlineText(false);
                        ds.setColor(color);
                    }
                }, builtSpannable.length() - attributeValue.getName().length(), builtSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builtSpannable
                        .append(" ");
            }
        }

        return builtSpannable;
    }

    public static String formatDuration(Context context, long seconds) {
        // Zero or negative seconds, or a null context, give "". The total is split into days,
        // hours, minutes and seconds, each taken from what the larger units leave. For example
        // 90061 gives one of each unit, while 3600 gives only the hour part, because zero parts
        // are skipped.
        if (seconds > 0 && context != null) {
            long days = TimeUnit.SECONDS.toDays(seconds);
            long hours = TimeUnit.SECONDS.toHours(seconds - TimeUnit.DAYS.toSeconds(days));
            long minutes = TimeUnit.SECONDS.toMinutes(seconds - TimeUnit.DAYS.toSeconds(days) - TimeUnit.HOURS.toSeconds(hours));
            long secs = seconds - TimeUnit.DAYS.toSeconds(days) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes);
            List<String> result = new ArrayList<>();
            if (days > 0) {
                result.add(context.getString(R.string.time_day, days));
            }
            if (hours > 0) {
                result.add(context.getString(R.string.time_hour, hours));
            }
            if (minutes > 0) {
                result.add(context.getString(R.string.time_minute, minutes));
            }
            if (secs > 0) {
                result.add(context.getString(R.string.time_second, secs));
            }

            // The kept parts are joined with single spaces.
            return StringUtils.joinNonEmpty(" ", result);
        } else {
            return "";
        }
    }

    public static HashMap<SortType, Integer> getSortTypeLabels() {
        return sortTypeLabels;
    }

    /**
     * Заменяет переносы строк и табуляции пробелами
     */
    public static String stripLineBreaks(String input) {
        // Each \n and \t becomes one space, so the length does not change. The input must not be
        // null.
        return input.replace("\n", " ").replace("\t"," ");
    }
}
