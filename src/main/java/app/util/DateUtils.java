/*
 * Converts between Date and the text forms the app shows or receives. The fixed-pattern formatters
 * read their locale from the app resources through LocaleUtils, formatDotDate uses the device
 * default, and the rest take the locale from the caller. Each call builds its own
 * SimpleDateFormat. The parsers differ in time zone (UTC, GMT+3 or the device zone), in leniency
 * and in what a failure returns: null or the current time. The deprecated "Any" variants try the
 * pattern without milliseconds first and fall back to the one with them.
 */
package app.util;

import android.text.TextUtils;

import com.renrevia.sklad.AprilApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Время в миллисекундах для 1 февраля 1900 года (месяц с индексом 1), текущее время суток
     */
    public static Long minDateMillis() {
        // The calendar starts from the current moment in the device time zone, so the result
        // shifts with the clock and with the zone.
        Calendar gc = new GregorianCalendar();
        gc.set(1, 1900);
        gc.set(2, 1);
        gc.set(5, 1);

        return gc.getTimeInMillis();
    }

    /**
     * Всегда учитывает локаль приложения
     */
    public static String formatDayMonthTime(Date date) {
        // A null date gives an empty string. The month is written as a word in the app locale, and
        // the trailing space in the pattern stays in the output.
        if (date == null) return "";
        Locale locale = LocaleUtils.getLocale(AprilApp.appContext.getResources());
        return new SimpleDateFormat("dd MMMM с HH:mm ", locale).format(date);
    }

    public static String formatDotDateRu(Date date) {
        if (date == null) return "";
        Locale locale = LocaleUtils.getLocale(AprilApp.appContext.getResources());
        return new SimpleDateFormat("dd.MM.yyyy", locale).format(date);
    }

    /**
     * Всегда учитывает локаль приложения
     */
    public static String formatDateTime(Date date) {
        if (date == null) return "";
        Locale locale = LocaleUtils.getLocale(AprilApp.appContext.getResources());
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", locale).format(date);
    }

    /**
     * Всегда учитывает локаль приложения
     */
    public static String formatDateAtTime(Date date) {
        if (date == null) return "";
        Locale locale = LocaleUtils.getLocale(AprilApp.appContext.getResources());
        return new SimpleDateFormat("dd.MM.yyyy в HH:mm", locale).format(date);
    }

    /**
     * Всегда учитывает локаль приложения
     */
    public static String formatUntilTime(Date date) {
        // Only the hour and minute are written, after the fixed word in the pattern, and the date
        // part is dropped.
        if (date == null) return "";
        Locale locale = LocaleUtils.getLocale(AprilApp.appContext.getResources());
        return new SimpleDateFormat("до HH:mm", locale).format(date);
    }

    public static String getStringDate_DD_MM_YYYY(Date date) {
        return formatDotDateRu(date);
    }

    /** The start of a delivery window, e.g. "12 марта с 10:00 ". */
    public static String formatDeliveryStart(Date date) {
        return formatDayMonthTime(date);
    }

    /** The end of a delivery window, e.g. "до 14:00". */
    public static String formatDeliveryEnd(Date date) {
        return formatUntilTime(date);
    }



    public static Date parseDotDate(String dateString, Locale locale) {
        if (TextUtils.isEmpty(dateString) || locale == null) {
            return null;
        }
        try {
            // The parser is lenient and uses the device zone. Out-of-range fields roll over, so
            // day 32 of month 1 becomes day 1 of month 2, and any text after the year is ignored.
            // A failure prints a stack trace and gives null.
            return new SimpleDateFormat("dd.MM.yyyy", locale).parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Filters out some unwanted inputs
     */

    public static Date parseStrictDotDate(String dateString, Locale locale) {
        if (TextUtils.isEmpty(dateString) || locale == null) {
            return null;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", locale);
            // UTC makes the result midnight UTC instead of midnight on the device. Non-lenient
            // parsing rejects a day 32 or a month 13 that parseDotDate would roll over, though
            // text after the year is still ignored.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            simpleDateFormat.setLenient(false);
            return simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * если точно понятно, что нужно использовать какой-то из форматов
     * parseIsoUtc или parseIsoUtcMillis - используйте явный вызов их
     */

    @Deprecated
    public static Date parseAnyIsoDate(String dateString, Locale locale) {
        // Text with milliseconds fails this first pattern, because a '.' stands where the literal
        // Z is expected, so it falls through to the millisecond pattern.
        Date dateWithoutMillis = parseIsoUtc(dateString, locale);
        if (dateWithoutMillis != null) {
            return dateWithoutMillis;
        } else {
            //if unsuccessful, try parse again with millis
            return parseIsoUtcMillis(dateString, locale);
        }
    }


    public static Date parseIsoUtc(String dateString, Locale locale) {
        if (TextUtils.isEmpty(dateString) || locale == null) {
            return null;
        }
        try {
            // 'Z' is matched as a literal letter, not as an offset, so the fields count as UTC
            // only because of the zone set here. A failure returns null without printing anything.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }


    public static Date parseIsoUtcMillis(String dateString, Locale locale) {
        if (TextUtils.isEmpty(dateString) || locale == null) {
            return null;
        }
        try {
            // The pattern is the same with a dot and fraction field after the seconds. Unlike
            // parseIsoUtc, a failure prints a stack trace before returning null.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static Date parseIsoUtcOrNow(String dateString) {

        // The time is read in UTC. Z is only a literal. A failed
        // parse gives the current time, never null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return new Date();
    }

    /**
     * Формат yyyy-MM-dd'T'HH:mm:ss в часовом поясе устройства
     */
    public static Date parseIsoLocal(String dateString) {
        // No zone is set, so the device default applies. Text after the seconds, such as a
        // trailing Z, is ignored, and unparseable text gives the current time, not null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

        try {
            return simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }


    @Deprecated
    public static Date parseIsoGmt3Any(String dateString, Locale locale) {
        // Same fallback order as parseAnyIsoDate, but both patterns read the fields in GMT+3.
        Date isoDate = parseIsoGmt3(dateString, locale);
        if (isoDate != null) {
            return isoDate;
        } else {
            return parseIsoGmt3Millis(dateString, locale);
        }
    }


    /**
     * Разбирает дату в часовом поясе GMT+3
     */
    public static Date parseIsoGmt3(String dateString, Locale locale) {
        if (TextUtils.isEmpty(dateString) || locale == null) {
            return null;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale);
            // The Z in the input does not affect the zone. A time written as 12:00:00Z becomes the
            // instant 09:00 UTC here, three hours earlier than parseIsoUtc gives for the same
            // text.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+3"));
            return simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }


    public static Date parseIsoGmt3Millis(String dateString, Locale locale) {
        if (TextUtils.isEmpty(dateString) || locale == null) {
            return null;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+3"));
            return simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static Date parseIsoUtcDefault(String dateString) {
        // Same pattern, zone and failure result as parseIsoUtcOrNow.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    public static String formatDotDate(Date date) {
        // The device default locale is used here, not the app locale that formatDotDateRu reads.
        return formatDotDateIn(date, Locale.getDefault());
    }

    public static String formatDotDateIn(Date date, Locale locale) {
        // A null date or locale gives "", while formatIsoDate returns null for the same input.
        // Formatting errors are caught and also give "".
        if (date == null || locale == null) {
            return "";
        }
        try {
            return new SimpleDateFormat("dd.MM.yyyy", locale).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatIsoDate(Date date, Locale locale) {
        // Returns null, not "", for missing input or a formatting error. The output is year, month
        // and day joined by dashes in the default zone.
        if (date == null || locale == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", locale).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
