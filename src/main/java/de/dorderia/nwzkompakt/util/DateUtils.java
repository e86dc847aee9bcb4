/*
 * Parses, reformats and compares date strings with SimpleDateFormat and builds German display text
 * such as clock times, day dates and relative ages. Each method creates its own formatters, apart
 * from the event-teaser method, which reuses the shared static sdformatGeneral. Parsing mostly
 * uses German locale in the default time zone; the GMT variant reads in English and GMT instead.
 */
package de.dorderia.nwzkompakt.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final String DATEFORMAT_WITH_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ssZ";
    /**
     * The quoted 'Z' is matched as a literal letter, not an offset, so parsed values are read in
     * the formatter's default time zone; DATEFORMAT_WITH_TIMEZONE parses a numeric offset such as
     * +0100.
     */
    public static final String DATEFORMAT_DEFAULT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * SimpleDateFormat keeps state while parsing, so concurrent use of this one shared instance
     * needs outside coordination.
     */
    public static final SimpleDateFormat sdformatGeneral = new SimpleDateFormat(DATEFORMAT_DEFAULT, Locale.GERMAN);
    public static final String DATEFORMAT_READABLE_TIME = "HH:mm";
    public static final String DATEFORMAT_READABLE_DATE = "dd.MM.yyyy";


    public static boolean isSameYearMonthDay(String date1, String date2) throws ParseException {
        SimpleDateFormat sdformatDE = new SimpleDateFormat(DATEFORMAT_DEFAULT, Locale.GERMANY);

        Date da1 = sdformatDE.parse(date1);
        Date da2 = sdformatDE.parse(date2);

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(da1);
        cal2.setTime(da2);

        // Both calendars get the same time of day, so compareTo then differs only by date:
        // timestamps at 08:00 and 22:30 on one local day both become 01:01:01.001 and compare
        // equal.
        setHourMinuteSecondMilliToOne(cal1);
        setHourMinuteSecondMilliToOne(cal2);

        return cal1.compareTo(cal2) == 0;
    }

    private static void setHourMinuteSecondMilliToOne(Calendar cal) {
        cal.set(Calendar.HOUR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 1);
        cal.set(Calendar.MINUTE, 1);
        cal.set(Calendar.SECOND, 1);
        cal.set(Calendar.MILLISECOND, 1);
    }


    /**
     * Example: with readFormat DATEFORMAT_DEFAULT and writeFormat DATEFORMAT_READABLE_TIME, a
     * timestamp at 14:05:00 becomes 14:05.
     */
    public static String toReadableDate(String readFormat, String writeFormat, String date) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat(readFormat, Locale.GERMANY);
        SimpleDateFormat sdf2 = new SimpleDateFormat(writeFormat, Locale.GERMANY);

        sdf.parse(date);
        Date tmpDate = sdf.parse(date);
        return sdf2.format(tmpDate);
    }


    /**
     * Same conversion as toReadableDate, but month and day names follow the device's default
     * locale.
     */
    public static String toReadableDateWithoutLocale(String readFormat, String writeFormat, String date) throws Exception {

        SimpleDateFormat sdf = new SimpleDateFormat(readFormat);
        SimpleDateFormat sdf2 = new SimpleDateFormat(writeFormat);

        sdf.parse(date);
        Date tmpDate = sdf.parse(date);
        return sdf2.format(tmpDate);
    }

    /**
     * Reads in English locale and GMT, then writes in the default locale and time zone, so the
     * output hour shifts by the device's offset from GMT.
     */
    public static String toReadableDateEnglishLocaleGMT(String readFormat, String writeFormat, String date) throws Exception {

        SimpleDateFormat sdf = new SimpleDateFormat(readFormat, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat sdf2 = new SimpleDateFormat(writeFormat);

        Date tmpDate = sdf.parse(date);
        return sdf2.format(tmpDate);

    }


    /**
     * An unparseable publishDate leaves postCreation null, the subtraction then throws, and the
     * outer catch returns an empty string.
     */
    public static String toReadableSince(String dateformat, String publishDate) {

        String createdWhen = "";

        try {
            Date postCreation = null;
            SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.GERMANY);

            try {
                postCreation = sdf.parse(publishDate);
            } catch (ParseException e) {

                e.printStackTrace();
            }

            Date current = new Date();

            long diff = current.getTime() - postCreation.getTime();
            // Integer division truncates: 119 seconds count as 1 minute, and a publish time in the
            // future gives zero or fewer minutes, shown as GERADE.
            Long minutes = diff / (1000 * 60);

            if (minutes <= 0) {
                createdWhen = "GERADE";
            } else if (minutes < 60) {
                createdWhen = "VOR " + minutes + " MIN";
            } else {
                // Example: 90 minutes give VOR 1 Stunde, 150 minutes give VOR 2 Stunden, and 1500
                // minutes are 25 hours, which give VOR 1 Tag.
                long stunden = minutes / 60;
                if (stunden == 1) {
                    createdWhen = "VOR 1 Stunde";
                } else if (stunden < 24) {
                    createdWhen = "VOR " + stunden + " Stunden";
                } else {
                    long tage = stunden / 24;
                    if (tage == 1) {
                        createdWhen = "VOR 1 Tag";
                    } else {
                        createdWhen = "VOR " + tage + " Tagen";
                    }
                }
            }

        } catch (Exception e) {

            return createdWhen;
        }

        return createdWhen;
    }

    /**
     * Formats epoch milliseconds with the given pattern, in German locale and the default time
     * zone.
     */
    public static String getDate(long milliSec, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.GERMANY);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(milliSec);


        String mDate = sdf.format(mCalendar.getTime());
        return mDate;
    }


    public static String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT_READABLE_DATE, Locale.GERMANY);
        Calendar mCalendar = Calendar.getInstance();

        String mDate = sdf.format(mCalendar.getTime());
        return mDate;
    }

    public static String getEPaperDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT_READABLE_DATE, Locale.GERMANY);
        Calendar mCalendar = Calendar.getInstance();

        // On Sundays use the date of the previous day
        int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SUNDAY) {
            // Calendar.add carries across month and year boundaries.
            mCalendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        return sdf.format(mCalendar.getTime());
    }


    public static long getSystemTimeSec() {
        return System.currentTimeMillis() / 1000;
    }


    /**
     * Yields the HH:mm of a DATEFORMAT_DEFAULT string, 00:00 when it does not parse and --:-- on
     * any other exception.
     */
    public static String getNewsTickerTime(String publishDateToformat) {

        String time = "00:00";

        SimpleDateFormat sdformatGeneral = new SimpleDateFormat(DATEFORMAT_DEFAULT, Locale.GERMANY);
        Date tagesdatum = null;
        try {
            tagesdatum = sdformatGeneral.parse(publishDateToformat);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        } catch (Exception e) {
            e.printStackTrace();
            return "--:--";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT_READABLE_TIME, Locale.GERMANY);
        return sdf.format(tagesdatum);

    }


    /**
     * Parses with the shared DATEFORMAT_DEFAULT formatter, writes in format with the default
     * locale, and returns an empty string on any failure.
     */
    public static String getDateFormattedStringForEventTeaser(String format, String valueToFormat) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(sdformatGeneral.parse(valueToFormat));
        } catch (Exception e) {
            return "";
        }
    }
}
