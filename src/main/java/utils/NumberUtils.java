package utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers the server sends as text (scores, coins, amounts): parsing with a fallback, exact decimal
 * arithmetic at a given scale and comparisons. Text that is not a number counts as 0.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    private static BigDecimal toBig(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static int parseInt(String value, int defValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /** {@code value} as an integer's text, or {@code defValue} when it is not one. */
    public static String format(String value, int defValue) {
        return String.valueOf(parseInt(value, defValue));
    }

    public static double toDouble(String value, int defValue) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /** The digits of {@code text}, e.g. "3次" gives "3". */
    public static String toNumberString(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    /** The number without trailing zeros, e.g. "12.50" gives "12.5"; other text stays as it is. */
    public static String formatNumber(String value) {
        try {
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return value;
        }
    }

    public static String add(String a, String b, int scale) {
        return toBig(a).add(toBig(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String subtract(String a, String b, int scale) {
        return toBig(a).subtract(toBig(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String multiply(String a, String b, int scale) {
        return toBig(a).multiply(toBig(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** a / b cut down to {@code scale} decimals, e.g. "255" / "10" at 0 gives "25"; "0" when b is 0. */
    public static String divide(String a, String b, int scale) {
        if (toBig(b).signum() == 0) {
            return BigDecimal.ZERO.setScale(scale).toPlainString();
        }
        return toBig(a).divide(toBig(b), scale, RoundingMode.DOWN).toPlainString();
    }

    /** Both are numbers and b is not 0. */
    public static boolean canDivide(String a, String b) {
        try {
            new BigDecimal(a.trim());
            return new BigDecimal(b.trim()).signum() != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Rounded to {@code scale} decimals without trailing zeros, e.g. "2.50" gives "2.5". */
    public static String round(String value, int scale) {
        return toBig(value).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Rounded to {@code scale} decimals, then to a whole number. */
    public static int roundToInt(String value, int scale) {
        return toBig(value).setScale(scale, RoundingMode.HALF_UP).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    public static boolean isGreater(String a, String b) {
        return toBig(a).compareTo(toBig(b)) > 0;
    }

    public static boolean isGreaterOrEqual(String a, String b) {
        return toBig(a).compareTo(toBig(b)) >= 0;
    }

    public static boolean isLessOrEqual(String a, String b) {
        return toBig(a).compareTo(toBig(b)) <= 0;
    }

    public static boolean lessThan(String a, String b) {
        return toBig(a).compareTo(toBig(b)) < 0;
    }

    public static boolean numEquals(String a, String b) {
        return toBig(a).compareTo(toBig(b)) == 0;
    }
}
