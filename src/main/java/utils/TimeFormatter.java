package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the screens show them. Times are milliseconds since the epoch.
 */
public final class TimeFormatter {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeFormatter() {
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** {@code time} moved back by {@code years} years, e.g. last year with "yyyy". */
    public static String formatWithOffset(long time, int years, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.YEAR, -years);
        return format(calendar.getTimeInMillis(), pattern);
    }

    /** Rewrites {@code text} from one pattern into another; text that does not parse stays as it is. */
    public static String formatTime(String text, String fromPattern, String toPattern) {
        long time = parseTime(text, fromPattern);
        return time == 0L ? text : format(time, toPattern);
    }

    /** {@code text} in {@code pattern} as milliseconds; 0 when it does not parse. */
    public static long parseTime(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /** How long ago {@code time} was, {@code elapsed} ms back: 刚刚, minutes, hours, days, or its date. */
    public static String formatDuration(long elapsed, long time) {
        if (elapsed < MINUTE) {
            return "刚刚";
        } else if (elapsed < HOUR) {
            return elapsed / MINUTE + "分钟前";
        } else if (elapsed < DAY) {
            return elapsed / HOUR + "小时前";
        } else if (elapsed < 30 * DAY) {
            return elapsed / DAY + "天前";
        }
        return format(time, "yyyy-MM-dd");
    }
}
