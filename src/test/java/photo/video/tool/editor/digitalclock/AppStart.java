package photo.video.tool.editor.digitalclock;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import photo.video.tool.editor.digitalclock.splashexit.activity.SkipActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run while the server stand-in runs (see README). Robolectric is the host here,
 * and this does the host's part: it starts the launcher, delivers the connectivity broadcast,
 * prints each row of apps, taps Skip, then draws one frame of the wallpaper and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        final SkipActivity activity = Robolectric.setupActivity(SkipActivity.class);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        final ViewGroup firstRow = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.rvAppList1)).getChildAt(0);
        ServerStandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return firstRow.getChildCount() > 0 || activity.findViewById(R.id.llads).getVisibility() == View.GONE;
            }
        });
        int[] rows = {R.id.rvAppList1, R.id.rvAppList2, R.id.rvAppList3, R.id.rvAppList4};
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(rows[i])).getChildAt(0);
            StringBuilder names = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                names.append(j > 0 ? ", " : "").append(((TextView) row.getChildAt(j).findViewById(R.id.txtAppName)).getText());
            }
            if (row.getChildCount() > 0) {
                System.out.println("Row " + (i + 1) + ": " + names);
            }
        }

        activity.findViewById(R.id.tvSkip).performClick();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("Started: " + started);
        }

        for (WallpaperFrame.Text text : WallpaperFrame.draw()) {
            System.out.println("Wallpaper draws " + text);
        }
    }
}
