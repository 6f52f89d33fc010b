/*
 * Every setting has a private key and a getter and setter pair, and all writes go through
 * putBoolean or putInt. Because apply updates the in-memory values before it writes to disk in the
 * background, a getter called right after a setter in the same process already gives the new
 * value.
 */
package photo.video.tool.editor.digitalclock.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

/**
 * The clock's settings, stored in the default SharedPreferences. The settings screen writes them
 * and the wallpaper reads them on every frame. The defaults show the whole clock.
 */
public class PrefsHelper {

    /**
     * These strings are the stored keys, so renaming one drops the value a user has already saved.
     */
    private static final String TIME_FORMAT_24 = "time_format_24";
    private static final String SHOW_SECONDS = "show_seconds";
    private static final String SHOW_DATE = "show_date";
    private static final String SHOW_DAY_OF_WEEK = "show_day_of_week";
    private static final String GLOW = "glow";
    private static final String TEXT_COLOR = "text_color";
    private static final String TEXT_SIZE_OFFSET = "text_size_offset";
    private static final String DATE_FORMAT = "date_format";

    /**
     * Globals reads and writes this same default file under "token", "skip_json" and "ads_json",
     * so new keys must not reuse those names.
     */
    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    private static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static boolean isTimeFormat24(Context context) {
        // False gives the 12-hour clock; seconds, date and day of week default to shown, and glow
        // to off.
        return getPrefs(context).getBoolean(TIME_FORMAT_24, false);
    }

    public static void setTimeFormat24(Context context, boolean value) {
        putBoolean(context, TIME_FORMAT_24, value);
    }

    public static boolean isShowSecondsEnabled(Context context) {
        return getPrefs(context).getBoolean(SHOW_SECONDS, true);
    }

    public static void setShowSecondsEnabled(Context context, boolean value) {
        putBoolean(context, SHOW_SECONDS, value);
    }

    public static boolean isDateShown(Context context) {
        return getPrefs(context).getBoolean(SHOW_DATE, true);
    }

    public static void setDateShown(Context context, boolean value) {
        putBoolean(context, SHOW_DATE, value);
    }

    public static boolean isDayOfWeekShown(Context context) {
        return getPrefs(context).getBoolean(SHOW_DAY_OF_WEEK, true);
    }

    public static void setDayOfWeekShown(Context context, boolean value) {
        putBoolean(context, SHOW_DAY_OF_WEEK, value);
    }

    public static boolean isGlowEnabled(Context context) {
        return getPrefs(context).getBoolean(GLOW, false);
    }

    public static void setGlowEnabled(Context context, boolean value) {
        putBoolean(context, GLOW, value);
    }

    public static int getTextColor(Context context) {
        // With nothing stored, the text is white.
        return getPrefs(context).getInt(TEXT_COLOR, Color.WHITE);
    }

    public static void setTextColor(Context context, int color) {
        putInt(context, TEXT_COLOR, color);
    }

    /**
     * The size in dp added to the base of 60, 0 to 60 as the seek bar gives it.
     */
    public static int getTextSizeOffset(Context context) {
        // With nothing stored, the offset is 0, so the time is drawn at the base of 60 dp.
        return getPrefs(context).getInt(TEXT_SIZE_OFFSET, 0);
    }

    public static void setTextSizeOffset(Context context, int offset) {
        // The value is stored as given, with no clamping to the seek bar's range.
        putInt(context, TEXT_SIZE_OFFSET, offset);
    }

    /**
     * 0 to 12, in the order of MyWallpaperService.formatDate.
     */
    public static int getDateFormat(Context context) {
        // With nothing stored, format 0 is used, the first entry of the selection list, "d MMMM
        // yyyy".
        return getPrefs(context).getInt(DATE_FORMAT, 0);
    }

    public static void setDateFormat(Context context, int format) {
        putInt(context, DATE_FORMAT, format);
    }
}
