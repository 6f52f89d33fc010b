/*
 * Robolectric tests that drive SkipActivity, SplashActivity, PublisherInterstitial and
 * RegistrationIntentService against a server process started per test and stopped after it. start
 * creates the launcher, sends a connectivity broadcast and polls until the list loading has
 * settled. rows reduces the four app rows to a count string. Results are read from intents
 * recorded by the shadow application, toasts, log entries, view visibility and the "token"
 * preference flag.
 */
package photo.video.tool.editor.digitalclock.splashexit;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import photo.video.tool.editor.digitalclock.MyWallpaperService;
import photo.video.tool.editor.digitalclock.R;
import photo.video.tool.editor.digitalclock.ServerStandIn;
import photo.video.tool.editor.digitalclock.splashexit.activity.SkipActivity;
import photo.video.tool.editor.digitalclock.splashexit.activity.SplashActivity;
import photo.video.tool.editor.digitalclock.splashexit.global.Globals;
import photo.video.tool.editor.digitalclock.splashexit.pubads.PublisherInterstitial;
import photo.video.tool.editor.digitalclock.splashexit.token.RegistrationIntentService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher screen against the server stand-in: its rows of apps, Skip, the in-house ad and the
 * token registration.
 */
@RunWith(RobolectricTestRunner.class)
public class SkipActivityTest {

    /**
     * One application for every activity and service in a test; its shadow queues started
     * activities and services, which the tests take off in order.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    private ServerStandIn server;

    /**
     * Runs after each test; a test that stops its server itself sets the field to null so it is
     * not stopped twice.
     */
    @After
    public void stopServer() throws InterruptedException {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Starts the launcher as Android does, delivers the connectivity broadcast and lets the main
     * looper run until the app list has been handled.
     */
    private SkipActivity start() throws Exception {
        // setupActivity takes the activity through create, start and resume before the broadcast
        // is sent.
        final SkipActivity activity = Robolectric.setupActivity(SkipActivity.class);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Either outcome ends the wait: llads goes GONE (as with an empty catalogue) or the first
        // row gets tiles. The assertion fails if neither happens within about 20 s.
        assertTrue(ServerStandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.llads).getVisibility() == View.GONE
                        || tiles(activity, R.id.rvAppList1).getChildCount() > 0;
            }
        }));
        return activity;
    }

    /**
     * Each row id names a HorizontalScrollView whose first child is the container holding the
     * tiles.
     */
    private ViewGroup tiles(SkipActivity activity, int rowId) {
        return (ViewGroup) ((HorizontalScrollView) activity.findViewById(rowId)).getChildAt(0);
    }

    /**
     * Returns the four rows' tile counts as "a,b,c,d", giving 0 for a row that is not VISIBLE
     * whatever children it has.
     */
    private String rows(SkipActivity activity) {
        StringBuilder rows = new StringBuilder();
        int[] lists = {R.id.llList1, R.id.llList2, R.id.llList3, R.id.llList4};
        int[] grids = {R.id.rvAppList1, R.id.rvAppList2, R.id.rvAppList3, R.id.rvAppList4};
        for (int i = 0; i < 4; i++) {
            boolean shown = activity.findViewById(lists[i]).getVisibility() == View.VISIBLE;
            // The comma goes after the first three counts only, so there is no trailing comma.
            rows.append(shown ? tiles(activity, grids[i]).getChildCount() : 0).append(i < 3 ? "," : "");
        }
        return rows.toString();
    }

    @Test
    public void rowsFillFromServerAndTilesOpenTheirApps() throws Exception {
        // 17 apps fill rows of 5: 5 + 5 + 5 leaves 2 for row four, so "App 17" is row four's tile
        // at index 1.
        server = new ServerStandIn(17, 0);
        SkipActivity activity = start();
        assertEquals("5,5,5,2", rows(activity));
        View tile = tiles(activity, R.id.rvAppList4).getChildAt(1);
        assertEquals("App 17", ((TextView) tile.findViewById(R.id.txtAppName)).getText().toString());

        // A tile click should start an ACTION_VIEW intent on that app's market URL from the
        // catalogue.
        tile.performClick();
        Intent view = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=app17", view.getDataString());

        // With checkActivities(true), startActivity throws when nothing resolves the intent, so
        // this click takes the no-Play-store path and shows the toast.
        shadowOf(application).checkActivities(true);
        tiles(activity, R.id.rvAppList1).getChildAt(0).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineRowsComeBackFromTheSavedCopy() throws Exception {
        // 12 apps split into 5, 5 and 2, leaving row four hidden.
        server = new ServerStandIn(12, 0);
        assertEquals("5,5,2,0", rows(start()));
        // The field is nulled so stopServer does not stop this process again.
        server.stop();
        server = null;

        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the second start can only show
        // what the first run kept.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("5,5,2,0", rows(start()));
    }

    @Test
    public void emptyServerHidesTheRowsAndFindsNoAd() throws Exception {
        // An empty catalogue has no apps and no ads.
        server = new ServerStandIn(0, 0);
        final SkipActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.llads).getVisibility());
        assertTrue(ServerStandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Tag and message must match the app's log call exactly, including the leading
                // space.
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("error")) {
                    if (item.msg.equals(" No Ads Found")) {
                        return true;
                    }
                }
                return false;
            }
        }));
    }

    @Test
    public void skipLeadsOnToTheClockWallpaperPreview() throws Exception {
        // No server runs in this test, so Skip is checked on its own.
        ActivityController<SkipActivity> controller = Robolectric.buildActivity(SkipActivity.class).setup();
        SkipActivity activity = controller.get();
        activity.findViewById(R.id.tvSkip).performClick();
        Intent splash = shadowOf(application).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // Setting up SplashActivity with the recorded intent should open the live-wallpaper
        // chooser on MyWallpaperService and finish the splash screen.
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent preview = shadowOf(application).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(application, MyWallpaperService.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(splashActivity.isFinishing());

        // The skip button's fade stops with the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // assertSame compares identity, so a background replaced after destroy, during the 3 s
        // idle below, fails the test.
        Drawable fade = activity.findViewById(R.id.tvSkip).getBackground();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertSame(fade, activity.findViewById(R.id.tvSkip).getBackground());
    }

    @Test
    public void serverAdIsShownAndItsButtonsWork() throws Exception {
        // One ad and no apps, so the ad path runs without any tiles.
        server = new ServerStandIn(0, 1);
        start();
        final ShadowApplication shadowApplication = shadowOf(application);
        // The ad screen shows up only as a started-activity intent; peek leaves it queued so
        // getNextStartedActivity below can take it.
        assertTrue(ServerStandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowApplication.peekNextStartedActivity();
                return next != null && next.getComponent().getClassName().equals(PublisherInterstitial.class.getName());
            }
        }));
        ActivityController<PublisherInterstitial> adScreen = Robolectric.buildActivity(PublisherInterstitial.class,
                shadowApplication.getNextStartedActivity()).setup();
        PublisherInterstitial ad = adScreen.get();
        // startsWith lets the name view hold text after "Ad 1"; the description carries a leading
        // space.
        assertTrue(((TextView) ad.findViewById(R.id.txtAdsAppName)).getText().toString().startsWith("Ad 1"));
        assertEquals(" About ad 1", ((TextView) ad.findViewById(R.id.txtAdsDescription)).getText().toString());

        View policy = ad.findViewById(R.id.txtAdsPolicy);
        // Each ivAdsInfo click toggles the policy text, VISIBLE then GONE.
        ad.findViewById(R.id.ivAdsInfo).performClick();
        assertEquals(View.VISIBLE, policy.getVisibility());
        ad.findViewById(R.id.ivAdsInfo).performClick();
        assertEquals(View.GONE, policy.getVisibility());

        ad.findViewById(R.id.txtAdsInstall).performClick();
        assertEquals("market://details?id=ad1", shadowApplication.getNextStartedActivity().getDataString());

        // The ad counts as loaded until its close button finishes the screen.
        assertTrue(ad.isAdLoaded());
        ad.findViewById(R.id.ivAdsClose).performClick();
        assertTrue(ad.isFinishing());
        assertFalse(ad.isAdLoaded());

        // Closing the ad screen tells the loader's listener.
        final boolean[] closed = {false};
        // A separate instance built on the application rather than on adScreen; its listener must
        // still hear the close when adScreen is destroyed.
        PublisherInterstitial loader = new PublisherInterstitial(application);
        loader.setPubAdListener(new PublisherInterstitial.OnPubAdListener() {
            @Override
            public void onPubAdClosed() {
                closed[0] = true;
            }
        });
        adScreen.pause().stop().destroy();
        assertTrue(closed[0]);
        assertFalse(loader.isAdLoaded());
    }

    @Test
    public void tokenIsRegisteredOnce() throws Exception {
        // Set up before any server is running, so the registration attempt has nothing to reach.
        final RegistrationIntentService service = Robolectric.setupService(RegistrationIntentService.class);
        // With no server the registration fails and nothing is stored.
        service.onStartCommand(new Intent(), 0, 1);
        // The service stopping itself marks the end of the attempt, whether it worked or not.
        assertTrue(ServerStandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(service).isStoppedBySelf();
            }
        }));
        assertFalse(Globals.getPrefBoolean(application, "token"));

        // With the flag still false, launching the activity should queue a
        // RegistrationIntentService start.
        server = new ServerStandIn(0, 0);
        start();
        Intent registration = shadowOf(application).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        // Built from the queued intent so the service gets exactly what the activity sent; the
        // wait needs both the self-stop and the stored flag.
        final RegistrationIntentService started = Robolectric.buildService(RegistrationIntentService.class, registration)
                .create().startCommand(0, 1).get();
        assertTrue(ServerStandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(started).isStoppedBySelf() && Globals.getPrefBoolean(application, "token");
            }
        }));
        // The server prints this line on receiving a token for the package.
        assertTrue(server.output.contains("token registered: " + application.getPackageName()));

        // With the flag now set, a further launch starts no registration service; the earlier
        // intent was already taken off the queue.
        start();
        assertNull(shadowOf(application).getNextStartedService());
    }
}
