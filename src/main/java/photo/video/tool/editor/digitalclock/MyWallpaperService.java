/*
 * Runs a live wallpaper that repaints a digital clock over a fixed background bitmap every 500 *
 * refreshScale milliseconds. The service creates one engine per wallpaper instance. Each engine
 * owns a Handler that posts a Runnable calling draw(), and draw() schedules the next frame while
 * the engine is visible. draw() reads the current time from Calendar and the style settings from
 * PrefsHelper, then draws the time in the middle, the weekday above it, the date below it, and the
 * seconds and AM/PM to its right. Surface and visibility callbacks give the size used for layout
 * and start or stop the loop.
 */
package photo.video.tool.editor.digitalclock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Calendar;

import photo.video.tool.editor.digitalclock.util.FontHelper;
import photo.video.tool.editor.digitalclock.util.PrefsHelper;

public class MyWallpaperService extends WallpaperService {

    /**
     * Set to the service itself in the constructor, so each engine gets a Context for PrefsHelper,
     * FontHelper and resources.
     */
    Context context;
    /**
     * Indexed by Calendar.MONTH, which is 0-based, so index 0 is January.
     */
    String[] months = {"January", "February", "March", "April",  "May",
            "June", "July", "August", "September",
            "October", "November","December"};

    String[] shortMonths = {"Jan", "Feb", "Mar", "Apr",  "May",
            "Jun", "Jul", "Aug", "Sept",
            "Oct", "Nov","Dec"};

    /**
     * Indexed by DAY_OF_WEEK - 1, because Calendar gives 1 for Sunday through 7 for Saturday.
     */
    String[] days = {  "Sunday",  "Monday", "Tuesday", "Wednesday",
            "Thursday", "Friday", "Saturday"};

    String[] amPmMarkers = {"AM", "PM"};
    /**
     * Multiplier on the 500 ms frame delay. It is static, so every engine shares it.
     */
    public static int refreshScale = 1;

    /**
     * Holds a size in dp. draw() overwrites it every frame with the size offset plus 60, so 120 is
     * only its value before the first frame.
     */
    int baseFontSize = 120;

    public MyWallpaperService()  {
        context = this;
    }

    @Override
    public Engine onCreateEngine()  {
        return new MyWallpaperEngine(context);
    }

    /**
     * Expects a 0-based month and picks the layout from PrefsHelper.getDateFormat. Numeric layouts
     * add 1 to the month, so day 5 and month 2 under format 5 give "05/03/" followed by the year.
     */
    public String formatDate(int day, int month, int year) {

        String date = day + " " + months[month] + " " + year;

        // 0 - d MMMM yyyy
        // 1 - MMMM d, yyyy
        // 2 - d MMM yyyy
        // 3 - MMM d, yyyy
        // 4 - MM/dd/yyyy
        // 5 - dd/MM/yyyy
        // 6 - yyyy/MM/dd
        // 7 - MM-dd-yyyy
        // 8 - dd-MM-yyyy
        // 9 - yyyy-MM-dd
        // 10- MM.dd.yyyy
        // 11- dd.MM.yyyy
        // 12- yyyy.MM.dd

        switch (PrefsHelper.getDateFormat(context)) {
            case 0:
                date = day + " " + months[month] + " " + year;
                break;
            case 1:
                date = months[month] + " " + day + ", " + year;
                break;
            case 2:
                date = day + " " + shortMonths[month] + " " + year;
                break;
            case 3:
                date = shortMonths[month] + " " + day + ", " + year;
                break;
            case 4:
                date = padTwoDigits(month + 1) + "/" + padTwoDigits(day) + "/" + year;
                break;
            case 5:
                date = padTwoDigits(day) + "/" + padTwoDigits(month + 1) + "/" + year;
                break;
            case 6:
                date = year + "/" + padTwoDigits(month + 1) + "/" + padTwoDigits(day);
                break;
            case 7:
                date = padTwoDigits(month + 1) + "-" + padTwoDigits(day) + "-" + year;
                break;
            case 8:
                date = padTwoDigits(day) + "-" + padTwoDigits(month + 1) + "-" + year;
                break;
            case 9:
                date = year + "-" + padTwoDigits(month + 1) + "-" + padTwoDigits(day);
                break;
            case 10:
                date = padTwoDigits(month + 1) + "." + padTwoDigits(day) + "." + year;
                break;
            case 11:
                date = padTwoDigits(day) + "." + padTwoDigits(month + 1) + "." + year;
                break;
            case 12:
                date = year + "." + padTwoDigits(month + 1) + "." + padTwoDigits(day);
                break;
            // Any format number outside 0 to 12 falls back to the same text as format 0.
            default:
                date = day + " " + months[month] + " " + year;
        }
        return date;
    }

    /**
     * Pads only single-digit values: 7 becomes "07", while 12 stays "12".
     */
    public String padTwoDigits(int number) {
        if (number < 10) {
            return "0" + String.valueOf(number);
        } else {
            return String.valueOf(number);
        }
    }


    @SuppressLint("WrongConstant")
    public class MyWallpaperEngine extends Engine {

        private final Handler handler = new Handler();
        private final Runnable runnable;
        private Context context;
        private int width;
        private int height;
        private boolean visible;
        private Paint textPaint;

        public MyWallpaperEngine(Context context)  {

            this.context = context;
            // Each frame calls draw(), and draw() posts this same Runnable again, which makes the
            // loop.
            this.runnable = new Runnable() {
                @Override
                public void run() {
                    draw();
                }
            };

            this.textPaint = new Paint();
            // Starts as true so the first draw reschedules itself before any visibility callback
            // arrives.
            this.visible = true;
            this.textPaint.setAntiAlias(true);
            this.textPaint.setTypeface(FontHelper.getTypeface(this.context));

            // The first frame is posted at once. If the surface is not ready yet, lockCanvas
            // returns null, and that frame only schedules the next one.
            this.handler.post(this.runnable);
        }

        public void draw() {
            SurfaceHolder holder = this.getSurfaceHolder();
            Canvas canvas = null;

            try {

                canvas = holder.lockCanvas();
                if (canvas != null) {

                    Paint paint = new Paint();

                    // The background is decoded again on every frame and drawn unscaled at the
                    // top-left corner.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_background);

                    paint.setColor(Color.RED);
                    canvas.drawBitmap(bitmap, 0, 0, paint);

                    Calendar calendar = Calendar.getInstance();
                    // Calendar.HOUR runs from 0 to 11, so noon and midnight give "00", which the
                    // 12-hour branch later shows as "12".
                    String hour = padTwoDigits(calendar.get(Calendar.HOUR));

                    String hour24 = padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY));

                    String minute = padTwoDigits(calendar.get(Calendar.MINUTE));

                    String second = padTwoDigits(calendar.get(Calendar.SECOND));

                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    String dayName = days[calendar.get(Calendar.DAY_OF_WEEK) - 1];

                    // AM_PM is 0 for AM and 1 for PM, matching the order of amPmMarkers.
                    String ampm = amPmMarkers[calendar.get(Calendar.AM_PM)];

                    // Size in dp, converted to pixels below by density with +0.5f rounding. For
                    // example, offset 0 at density 2 gives 60 * 2 + 0.5 = 120.5, which truncates
                    // to 120 px.
                    baseFontSize = PrefsHelper.getTextSizeOffset(context) + 60;

                    this.textPaint.setTextSize((int) (baseFontSize * getResources().getDisplayMetrics().density + 0.5f));
                    this.textPaint.setTextAlign(Paint.Align.LEFT);
                    this.textPaint.setColor(PrefsHelper.getTextColor(context));

                    if (PrefsHelper.isGlowEnabled(context)) {
                        // The glow radius is baseFontSize / 10 in integer dp, so a size of 60
                        // gives a 6 dp blur in the text color.
                        this.textPaint.setShadowLayer((int) ((baseFontSize / 10) * getResources().getDisplayMetrics().density + 0.5f), 0, 0, PrefsHelper.getTextColor(context));
                    } else {
                        this.textPaint.setShadowLayer(0, 0, 0, PrefsHelper.getTextColor(context));
                    }

                    String time = hour + ":" + minute;
                    if (PrefsHelper.isTimeFormat24(context)) {
                        time = hour24 + ":" + minute;
                    } else {
                        if (hour.equals("00")) {
                            hour = "12";
                        }

                        time = hour + ":" + minute;
                    }

                    String date = formatDate(day, month, year);

                    Rect bounds = new Rect();
                    // Measures the time string at full size. Its half width and half height then
                    // place every other element around the time.
                    textPaint.getTextBounds(time, 0, time.length(), bounds);

                    int halfTimeWidth = Math.abs(bounds.width()) / 2;
                    int halfTimeHeight = Math.abs(bounds.height()) / 2;

                    // The text is left-aligned, so x is the center minus half its width, shifted
                    // 20 px left. The baseline is half the text height below the center, which
                    // centers the time vertically.
                    canvas.drawText(time, (this.width / 2) - halfTimeWidth - 20, (this.height / 2) + halfTimeHeight, this.textPaint);

                    // Later texts use a quarter of the size and center alignment. The shadow is
                    // cleared so the glow applies only to the time.
                    this.textPaint.setTextSize((int) ((baseFontSize / 4) * getResources().getDisplayMetrics().density + 0.5f));
                    this.textPaint.setTextAlign(Paint.Align.CENTER);
                    this.textPaint.setColor(PrefsHelper.getTextColor(context));
                    this.textPaint.setShadowLayer(0, 0, 0, PrefsHelper.getTextColor(context));

                    if (PrefsHelper.isDateShown(context)) {
                        // The date baseline sits baseFontSize / 2.2 dp below the bottom of the
                        // time. The quotient is truncated to int before the density is applied.
                        canvas.drawText(date, (this.width / 2), (this.height / 2) + halfTimeHeight + (int) ((int) (baseFontSize / 2.2) * getResources().getDisplayMetrics().density + 0.5f), this.textPaint);
                    }

                    if (PrefsHelper.isDayOfWeekShown(context)) {
                        // The weekday baseline sits baseFontSize / 4 dp above the top of the time.
                        canvas.drawText(dayName, (this.width / 2), (this.height / 2) - halfTimeHeight - (int) ((baseFontSize / 4) * getResources().getDisplayMetrics().density + 0.5f), this.textPaint);
                    }

                    // Seconds and AM/PM use one fifth of the base size. Their paint keeps the
                    // center alignment set above.
                    this.textPaint.setTextSize((int) ((baseFontSize / 5) * getResources().getDisplayMetrics().density + 0.5f));


                    if (PrefsHelper.isShowSecondsEnabled(context)) {
                        // The time text starts at width/2 - halfTimeWidth - 20 and is about
                        // 2*halfTimeWidth wide, so this x is its right edge plus a gap of
                        // baseFontSize/5 + 5 dp.
                        canvas.drawText(second, (this.width / 2) + halfTimeWidth - 20 + (int) ((baseFontSize / 5 + 5) * getResources().getDisplayMetrics().density + 0.5f), (this.height / 2) + halfTimeHeight, this.textPaint);
                    }

                    if (!PrefsHelper.isTimeFormat24(context)) {
                        // Uses the same x as the seconds, but its baseline is near the top of the
                        // time (its top edge plus baseFontSize / 6 dp), so AM/PM sits above the
                        // seconds.
                        canvas.drawText(ampm, (this.width / 2) + halfTimeWidth - 20 + (int) ((baseFontSize / 5 + 5) * getResources().getDisplayMetrics().density + 0.5f), (this.height / 2) - halfTimeHeight + (int) ((baseFontSize / 6) * getResources().getDisplayMetrics().density + 0.5f), this.textPaint);
                    }
                }

                if (canvas != null) {
                    try {
                        // An IllegalArgumentException from posting is ignored, so the frame still
                        // gets rescheduled below.
                        holder.unlockCanvasAndPost(canvas);
                    } catch (IllegalArgumentException e) { }
                }

                // Pending posts are removed first, so even if onVisibilityChanged also posted a
                // frame, at most one frame is waiting.
                this.handler.removeCallbacks(this.runnable);
                if (this.visible) {
                    this.handler.postDelayed(this.runnable, 500 * refreshScale);
                }
            } catch (IllegalArgumentException e) {
            } catch (Throwable e) {
                // After any other failure the canvas is still released, so the surface does not
                // stay locked.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
                // The next frame is still scheduled, so the clock goes on after a failed one.
                this.handler.removeCallbacks(this.runnable);
                if (this.visible) {
                    this.handler.postDelayed(this.runnable, 500 * refreshScale);
                }
            }
        }

        @Override
        public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            // draw() reads these on every frame. Until the first surface change they are 0, and
            // layout is then based on the top-left corner.
            this.width = width;
            this.height = height;
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public final void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Cleared so that a draw already running does not schedule another frame after the
            // surface is gone.
            this.visible = false;
            this.handler.removeCallbacks(this.runnable);
        }

        @Override
        public final void onVisibilityChanged(boolean visible) {
            // Showing the wallpaper draws a frame at once and restarts the loop. Hiding it removes
            // the pending frame, and draw() does not schedule another while visible is false.
            this.visible = visible;
            if (visible) {
                this.handler.post(this.runnable);
            } else {
                this.handler.removeCallbacks(this.runnable);
            }
        }
    }
}
