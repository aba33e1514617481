package utils;

import android.text.TextUtils;

/**
 * Checks on what a user types (phone numbers, SMS codes) and channel codes.
 */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }

    /** An SMS verification code: 4 to 6 digits. */
    public static boolean isCode(String code) {
        return !TextUtils.isEmpty(code) && code.matches("\\d{4,6}");
    }

    /** The code the server knows a channel by; channels without their own code have none. */
    public static String getChannelCode(String channel) {
        return "";
    }
}
