/*
 * Drives SettingsActivity through Robolectric, then draws a frame with WallpaperFrame.draw and
 * compares its texts with the Calendar value kept in the now field. Settings are stored in the
 * default preferences, so they carry over from one screen to the next within a test. Assertions
 * must read now only after frame or now() has set it.
 */
package photo.video.tool.editor.digitalclock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job of the settings screen, done on the real SettingsActivity, changes the next frame of
 * the wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockSettingsTest {

    /**
     * Indexed by Calendar.MONTH, which counts from 0, so March is index 2.
     */
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    /**
     * Indexed by DAY_OF_WEEK minus 1, because Calendar counts Sunday as 1.
     */
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
            "Friday", "Saturday"};

    /**
     * JUnit makes a new instance for each test, so every test starts on a fresh settings screen.
     */
    private final SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
    private Calendar now;

    /**
     * Draws a frame within one minute, so that it can be compared with now.
     */
    private List<WallpaperFrame.Text> frame() {
        List<WallpaperFrame.Text> texts;
        // Takes the time, then draws, and repeats if the minute changed in between; for example,
        // if now is taken at 10:59:59.9 and the draw ends at 11:00:00.1, the loop runs again.
        do {
            now = Calendar.getInstance();
            texts = WallpaperFrame.draw();
        } while (Calendar.getInstance().get(Calendar.MINUTE) != now.get(Calendar.MINUTE));
        return texts;
    }

    private List<String> frameTexts() {
        List<String> texts = new ArrayList<>();
        for (WallpaperFrame.Text text : frame()) {
            texts.add(text.text);
        }
        return texts;
    }

    /**
     * Pads to two digits: 7 gives "07".
     */
    private String two(int number) {
        return String.format("%02d", number);
    }

    private void click(int id) {
        settings.findViewById(id).performClick();
    }

    @Test
    public void togglesChangeWhatTheFrameDraws() {
        List<String> texts = frameTexts();
        // Calendar.HOUR is 0 at twelve o'clock, so 12:30 PM gives 0 here, shown as "12:30".
        int hour = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
        // The default frame holds, in order, the time, the date, the day, the seconds and AM or
        // PM.
        assertEquals(5, texts.size());
        assertEquals(two(hour) + ":" + two(now.get(Calendar.MINUTE)), texts.get(0));
        assertEquals(now.get(Calendar.DAY_OF_MONTH) + " " + MONTHS[now.get(Calendar.MONTH)] + " "
                + now.get(Calendar.YEAR), texts.get(1));
        assertEquals(DAYS[now.get(Calendar.DAY_OF_WEEK) - 1], texts.get(2));
        // Seconds move within the minute, so only their shape is checked: 00 to 59.
        assertTrue(texts.get(3).matches("[0-5][0-9]"));
        assertEquals(now.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM", texts.get(4));

        // These four clicks switch to 24-hour time and hide the seconds, date and day, which
        // leaves the time as the only text.
        click(R.id.layoutTimeformat);
        click(R.id.layoutShowSeconds);
        click(R.id.layoutDate);
        click(R.id.layoutDayofweek);
        texts = frameTexts();
        assertEquals("13:00", ((TextView) settings.findViewById(R.id.txtTimeformat1)).getText().toString());
        assertEquals(1, texts.size());
        // HOUR_OF_DAY gives 13 for 1 PM, matching the 24-hour text.
        assertEquals(two(now.get(Calendar.HOUR_OF_DAY)) + ":" + two(now.get(Calendar.MINUTE)), texts.get(0));

        // The checkboxes flip the same settings back.
        click(R.id.imgTimeformat);
        click(R.id.imgShowSeconds);
        click(R.id.imgDate);
        click(R.id.imgDayofweek);
        assertEquals(5, frameTexts().size());
        // The time-format label follows the setting back to its 12-hour sample.
        assertEquals("1:00 PM", ((TextView) settings.findViewById(R.id.txtTimeformat1)).getText().toString());
    }

    @Test
    public void glowSetsAndClearsTheTimeShadow() {
        // Glow defaults to off, so the time has no shadow.
        assertEquals(0, frame().get(0).glow, 0);
        click(R.id.layoutGlow);
        // A base of 60 dp gives a 6 px glow at density 1.
        assertEquals(6, frame().get(0).glow, 0);
        click(R.id.imgGlow);
        assertEquals(0, frame().get(0).glow, 0);
    }

    @Test
    public void pickedColourAndSizeReachTheFrame() {
        // Opens the colour dialog; its positive button is expected to store the picker's colour.
        click(R.id.layoutColor);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPicker picker = (ColorPicker) dialog.findViewById(R.id.picker);
        picker.setColor(0xFF00FF00);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((SeekBar) settings.findViewById(R.id.seekBar1)).setProgress(40);

        List<WallpaperFrame.Text> texts = frame();
        for (WallpaperFrame.Text text : texts) {
            assertEquals(0xFF00FF00, text.color);
        }
        // 60 + 40 dp for the time, a quarter for the date, a fifth for the seconds.
        assertEquals(100, texts.get(0).size, 0);
        assertEquals(25, texts.get(1).size, 0);
        assertEquals(20, texts.get(3).size, 0);

        // A new screen must read the stored values back: the seek bar at 40 and the picker's old
        // centre at the saved colour.
        SettingsActivity again = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(40, ((SeekBar) again.findViewById(R.id.seekBar1)).getProgress());
        again.findViewById(R.id.layoutColor).performClick();
        ColorPicker next = (ColorPicker) ShadowDialog.getLatestDialog().findViewById(R.id.picker);
        assertEquals(0xFF00FF00, next.getOldCenterColor());
    }

    @Test
    public void dateFormatScreenStoresThePickedFormat() {
        click(R.id.layoutDateformat);
        // Robolectric only records the intent, so the test builds the list screen itself from that
        // intent.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(DateformateSelectionActivity.class.getName(), started.getComponent().getClassName());

        DateformateSelectionActivity screen = Robolectric.buildActivity(DateformateSelectionActivity.class, started).setup().get();
        ListView list = screen.getListView();
        assertEquals(13, list.getCount());
        // Nothing has been stored yet, so format 0 is checked.
        assertEquals(0, list.getCheckedItemPosition());
        assertEquals("yyyy-MM-dd", list.getItemAtPosition(9));
        // Tapping index 9 stores "yyyy-MM-dd" and closes the screen.
        shadowOf(list).performItemClick(9);
        assertTrue(screen.isFinishing());
        // MONTH counts from 0, so March gives 2 + 1, shown as "03".
        assertEquals(now().get(Calendar.YEAR) + "-" + two(now.get(Calendar.MONTH) + 1) + "-"
                + two(now.get(Calendar.DAY_OF_MONTH)), frameTexts().get(1));

        screen = Robolectric.buildActivity(DateformateSelectionActivity.class, started).setup().get();
        // Reopening the screen checks the format read back from the preferences.
        assertEquals(9, screen.getListView().getCheckedItemPosition());
        shadowOf(screen.getListView()).performItemClick(0);
        assertEquals(now().get(Calendar.DAY_OF_MONTH) + " " + MONTHS[now.get(Calendar.MONTH)] + " "
                + now.get(Calendar.YEAR), frameTexts().get(1));
    }

    /**
     * Refreshes now for the date checks, which compare only the day and not the minute.
     */
    private Calendar now() {
        now = Calendar.getInstance();
        return now;
    }

    @Test
    public void formatDateWritesEachOfTheThirteenFormats() {
        // Each expected text sits at its format's index; the call passes month 2 for March,
        // counting from 0 like Calendar.
        String[] expected = {"5 March 2026", "March 5, 2026", "5 Mar 2026", "Mar 5, 2026",
                "03/05/2026", "05/03/2026", "2026/03/05", "03-05-2026", "05-03-2026", "2026-03-05",
                "03.05.2026", "05.03.2026", "2026.03.05"};
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        for (int format = 0; format < expected.length; format++) {
            // The settings activity serves as the context; the service reads the same default
            // preferences.
            photo.video.tool.editor.digitalclock.util.PrefsHelper.setDateFormat(settings, format);
            assertEquals(expected[format], service.formatDate(5, 2, 2026));
        }
    }
}
