/*
 * Runs a full-screen screen with a skip button and up to four horizontal rows of promoted apps,
 * and loads several interstitial ads from three sources along the way. onCreate builds the ad
 * objects and parsers, wires the click handlers, and starts a self-reposting handler loop that
 * cross-fades the skip button's background. setNetworkdetail then takes one of two paths. Online,
 * it requests fresh lists, which return through OnPubAdsListReceived and OnAppListReceived.
 * Offline, it parses JSON cached in preferences. Both app paths end in setRecyclerView, which
 * fills the shared Globals row lists that the item clicks later index by position.
 */
package photo.video.tool.editor.digitalclock.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.video.tool.editor.digitalclock.R;
import photo.video.tool.editor.digitalclock.splashexit.adapter.AppListAdapterSkip;
import photo.video.tool.editor.digitalclock.splashexit.global.Globals;
import photo.video.tool.editor.digitalclock.splashexit.global.NetworkChangeReceiver;
import photo.video.tool.editor.digitalclock.splashexit.horizontalgridview.TwoWayAdapterView;
import photo.video.tool.editor.digitalclock.splashexit.horizontalgridview.TwoWayGridView;
import photo.video.tool.editor.digitalclock.splashexit.model.AppList;
import photo.video.tool.editor.digitalclock.splashexit.parser.AppListJSONParser;
import photo.video.tool.editor.digitalclock.splashexit.pubads.PubAdsList;
import photo.video.tool.editor.digitalclock.splashexit.pubads.PubAdsListJSONParser;
import photo.video.tool.editor.digitalclock.splashexit.pubads.PublisherInterstitial;
import photo.video.tool.editor.digitalclock.splashexit.token.RegistrationIntentService;

/**
 * Implements both parser listener interfaces so the parsers can hand their results back to this
 * activity through OnAppListReceived and OnPubAdsListReceived.
 */
public class SkipActivity extends AppCompatActivity implements AppListJSONParser.AppListListener, PubAdsListJSONParser.PubAdsListListener {
    /**
     * llads is the container for all four rows and is hidden when no apps are available; llList1
     * to llList4 each wrap one row.
     */
    LinearLayout llstart, llads, llList1, llList2, llList3, llList4;
    /**
     * Drives the background cross-fade loop started in onCreate; onDestroy clears everything
     * posted to it.
     */
    private Handler handler = new Handler();
    Runnable runnable;
    TwoWayGridView rvAppList1, rvAppList2, rvAppList3, rvAppList4;
    /**
     * objAppListAdapter is reassigned for rows one to three in turn, so it ends up holding only
     * row three's adapter; row four uses objAppListAdapter1.
     */
    AppListAdapterSkip objAppListAdapter, objAppListAdapter1;
    TextView tvSkip;
    /**
     * Nine backgrounds the skip button cycles through; the loop's indexes wrap at this array's
     * length.
     */
    int[] DrawableImage = {R.drawable.original_state, R.drawable.new_state,
            R.drawable.new_state1, R.drawable.new_state2,
            R.drawable.new_state3, R.drawable.new_state4,
            R.drawable.new_state5, R.drawable.new_state6, R.drawable.new_state7};
    private String animId = "0";
    com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Separate from the static mInterstitialAd: LoadAd creates this one and shows it as soon as it
     * loads, while the static one waits for the skip button.
     */
    private InterstitialAd mInterstitialAdMob;
    private PublisherInterstitial pubAdInterstitial;
    /**
     * Created in onCreate; requestAdsAppList and showAdsApps both dereference it.
     */
    private PubAdsListJSONParser objPubAdsListJSONParser;

    /**
     * Loading and display are coupled here: the listener shows the ad the moment onPubAdLoad
     * fires, so any call to loadPubAd ends in a display. This method must run before
     * showPubInterstitial, or the null check there skips the load.
     */
    private void initPubAdInterstitial() {
        pubAdInterstitial = new PublisherInterstitial(this);
        pubAdInterstitial.setPubAdListener(new PublisherInterstitial.OnPubAdListener() {
            @Override
            public void onPubAdClosed() {
                super.onPubAdClosed();
            }

            @Override
            public void onPubAdFailedToLoad(String errorCode) {
                super.onPubAdFailedToLoad(errorCode);
                // A failed load is only logged; nothing retries it.
                Log.e("error", " " + errorCode);
            }

            @Override
            public void onPubAdLoad() {
                super.onPubAdLoad();
                Log.e("adload finish", " ");
                // Shows immediately on load, so there is no separate show call for this ad type.
                pubAdInterstitial.showPubAds();
            }
        });
    }

    /**
     * The result comes back asynchronously through OnPubAdsListReceived, which in turn starts the
     * publisher ad load.
     */
    private void requestAdsAppList() {
        objPubAdsListJSONParser.SelectAdsAllApps(SkipActivity.this, Globals.adsstr);
    }


    @Override
    public void OnPubAdsListReceived(ArrayList<PubAdsList> objPubAdslist) {
        if (objPubAdslist != null && objPubAdslist.size() > 0) {
            PublisherInterstitial.pubAdsList = objPubAdslist;
        } else {
            PublisherInterstitial.pubAdsList = new ArrayList<>();
        }
        showPubInterstitial();
    }

    /**
     * Offline counterpart of requestAdsAppList. It replaces pubAdsList only when the cached JSON
     * has "status" true and a non-empty "data" array; in every other case the previous list stays
     * as it was. Unlike the online path, it does not start an ad load.
     */
    private void showAdsApps() {
        String json_list = Globals.getPrefString(SkipActivity.this, "ads_json");
        if (!TextUtils.isEmpty(json_list)) {
            try {
                JSONObject jsonObject = new JSONObject(json_list);
                boolean status = jsonObject.getBoolean("status");
                if (status) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() != 0) {
                        ArrayList<PubAdsList> objAppList = objPubAdsListJSONParser.SetAppListPropertiesFromJSONArray(jsonArray);
                        if (objAppList != null) {
                            PublisherInterstitial.pubAdsList = objAppList;
                        } else {
                            PublisherInterstitial.pubAdsList = new ArrayList<>();
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed cached JSON is printed and otherwise ignored, leaving pubAdsList
                // unchanged.
                e.printStackTrace();
            }
        }
    }


    /**
     * Starts a load only if no ad is already loaded; because the listener shows the ad on load,
     * this effectively means "display a publisher ad when one arrives".
     */
    private void showPubInterstitial() {
        if (pubAdInterstitial != null && !pubAdInterstitial.isAdLoaded()) {
            Log.e("adload start", " ");
            pubAdInterstitial.loadPubAd();
        }
    }

    /**
     * Builds the Facebook interstitial with the unit id from resources. After each dismissal the
     * listener reloads it, so one stays ready for showFBInterstitial.
     */
    private void initFBInterstitial(final Context context) {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, context.getResources().getString(R.string.fb_inter));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading right after dismissal keeps a fresh ad queued for the next show call.
                loadFBInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are logged only; no retry is scheduled.
                Log.e("adserror", " " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * The null check covers calls made before initFBInterstitial has run.
     */
    private void loadFBInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }


    /**
     * Builds a fresh AdMob interstitial each call and requests it immediately. Its onAdLoaded
     * shows it, so an ad appears shortly after the screen opens without any user action.
     */
    private void LoadAd() {
        mInterstitialAdMob = new InterstitialAd(SkipActivity.this);
        mInterstitialAdMob.setAdUnitId(getResources().getString(R.string.admob_inter));
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
        mInterstitialAdMob.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                // Guards the show call by confirming the ad actually reports itself loaded.
                if (mInterstitialAdMob.isLoaded()) {
                    mInterstitialAdMob.show();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Overridden with an empty body, so the back key does nothing on this screen and the user has
     * to leave through the skip button or an app link.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Fetches and parses the promoted app list; it must exist before setNetworkdetail runs,
     * because both its paths use it.
     */
    AppListJSONParser objAppListJSONParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws; hence
        // the order of these three lines.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_skip);
        objPubAdsListJSONParser = new PubAdsListJSONParser();
        initPubAdInterstitial();
        // Three ad sources start loading here: the self-showing AdMob ad, the Facebook ad, and the
        // static AdMob ad kept for the skip button.
        LoadAd();
        initFBInterstitial(this);
        loadFBInterstitial();
        initAdmobInterstitial(this);
        loadAdmobInterstitial();
        objAppListJSONParser = new AppListJSONParser();

        llads = (LinearLayout) findViewById(R.id.llads);
        llstart = (LinearLayout) findViewById(R.id.llstart);
        llList1 = (LinearLayout) findViewById(R.id.llList1);
        llList2 = (LinearLayout) findViewById(R.id.llList2);
        llList3 = (LinearLayout) findViewById(R.id.llList3);
        llList4 = (LinearLayout) findViewById(R.id.llList4);
        rvAppList1 = (TwoWayGridView) findViewById(R.id.rvAppList1);
        rvAppList2 = (TwoWayGridView) findViewById(R.id.rvAppList2);
        rvAppList3 = (TwoWayGridView) findViewById(R.id.rvAppList3);
        rvAppList4 = (TwoWayGridView) findViewById(R.id.rvAppList4);
        tvSkip = (TextView) findViewById(R.id.tvSkip);

        // Starts SplashActivity without finishing this one, then shows the static AdMob
        // interstitial on top if it has loaded; if it hasn't, the user just sees the splash
        // screen.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startIntent = new Intent(SkipActivity.this, SplashActivity.class);
                startActivity(startIntent);
                showAdmobIntrestitial();
            }
        });

        // pos indexes Globals.skipAppList1 directly, which matches the row because setRecyclerView
        // built this row's adapter from that same list.
        rvAppList1.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long id) {

                try {
                    // Opens the app's URL with ACTION_VIEW, letting the system choose which app
                    // handles it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.skipAppList1.get(pos).getAppUrl())));

                } catch (ActivityNotFoundException anfe) {
                    // Thrown when no installed activity can handle the URL; the user gets a toast
                    // instead of a crash.
                    Toast.makeText(SkipActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Same as row one, but indexed into skipAppList2.
        rvAppList2.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long id) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.skipAppList2.get(pos).getAppUrl())));

                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(SkipActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Same as row one, but indexed into skipAppList3.
        rvAppList3.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long id) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.skipAppList3.get(pos).getAppUrl())));

                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(SkipActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Same as row one, but indexed into skipAppList4, which also holds every app past the
        // fifteenth.
        rvAppList4.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int pos, long id) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.skipAppList4.get(pos).getAppUrl())));

                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(SkipActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Cross-fades the skip button background through DrawableImage in a loop
        final int[] fromIndex = {0};
        // The indexes sit in one-element arrays so the anonymous Runnable can change them across
        // runs, which a captured local int would not allow.
        final int[] toIndex = {1};
        // The first transition runs after 1000 ms; every run after that reposts itself.
        handler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Resources resources = getApplicationContext().getResources();
                        Drawable[] layers = new Drawable[2];
                        // Pairs the current background with the next one, for example indexes 0
                        // and 1 on the first run and 1 and 2 on the second.
                        layers[0] = resources.getDrawable(DrawableImage[fromIndex[0]]);
                        layers[1] = resources.getDrawable(DrawableImage[toIndex[0]]);
                        TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
                        transitionDrawable.setCrossFadeEnabled(true);
                        tvSkip.setBackgroundDrawable(transitionDrawable);
                        transitionDrawable.startTransition(4000);
                        fromIndex[0] = fromIndex[0] + 1;
                        toIndex[0] = toIndex[0] + 1;
                        // Wrap example: after the pair (7,8), toIndex becomes 9, which equals the
                        // length, so it resets to 0; the next pair is (8,0), and after it
                        // fromIndex also wraps, giving (0,1).
                        if (toIndex[0] == DrawableImage.length) {
                            toIndex[0] = 0;
                        }
                        if (fromIndex[0] == DrawableImage.length) {
                            fromIndex[0] = 0;
                        }
                        // A new two-layer transition replaces the background every 2000 ms, while
                        // each fade is given 4000 ms. The loop keeps posting itself until
                        // onDestroy removes it.
                        handler.postDelayed(this, 2000);

                    }
                });


            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including the self-reposting fade loop,
        // which would otherwise keep running against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    NetworkChangeReceiver mNetworkBroadcastReceiver;

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; the receiver is only active while the screen is
        // in the foreground.
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is built on each resume and given this activity.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        // Listens for the system connectivity-change broadcast.
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE"));
    }


    /**
     * Chooses between the online and offline paths using Globals.CheckNet. Online, it requests the
     * publisher ad list and the token, shows any app list already in Globals.splashAppLists right
     * away, and then requests the skip list, which replaces the rows when it arrives. Offline, it
     * rebuilds both the ads and the rows from cached JSON.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(SkipActivity.this)) {
            requestAdsAppList();
            requestToken();
            if (Globals.splashAppLists.size() > 0) {
                // Gives the rows content at once while the network request for the skip list is
                // still pending.
                setRecyclerView(Globals.splashAppLists);
            }
            // isaddload true is what makes OnAppListReceived actually render the result;
            // iscanceable false is passed through to the parser.
            requestAppList(false, true);
        } else {
            showAdsApps();
            showPrefApps();
        }
    }

    /**
     * Starts RegistrationIntentService unless the "token" preference flag reads true.
     */
    private void requestToken() {
        if (!Globals.getPrefBoolean(this, "token")) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
    }

    /**
     * The two flags are not used here; the parser hands them back unchanged to OnAppListReceived.
     */
    private void requestAppList(boolean iscanceable, boolean isaddload) {
        objAppListJSONParser.SelectAllApps(SkipActivity.this, Globals.strURLSkipHalf, iscanceable, isaddload);
    }

    /**
     * Unlike showAdsApps, this does not check a "status" field. A null or empty parse result hides
     * the whole ads container. An empty cached string or an empty "data" array leaves the layout
     * untouched.
     */
    private void showPrefApps() {
        String json_list = Globals.getPrefString(SkipActivity.this, "skip_json");
        if (!TextUtils.isEmpty(json_list)) {
            try {
                JSONObject jsonObject = new JSONObject(json_list);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<AppList> objAppList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jsonArray);
                    if (objAppList == null)
                        llads.setVisibility(View.GONE);
                    else {
                        if (objAppList.size() > 0) {
                            setRecyclerView(objAppList);
                        } else
                            llads.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                // A parse failure is printed and leaves the rows as they were.
                e.printStackTrace();
            }
        }
    }

    // Splits the apps into rows of five; everything from the 16th app on goes to the last row
    private void setRecyclerView(ArrayList<AppList> objAppList) {
        // Clearing first keeps repeated calls from piling up apps. These are the same list objects
        // that earlier adapters were built on, so those adapters lose their data too.
        Globals.skipAppList1.clear();
        Globals.skipAppList2.clear();
        Globals.skipAppList3.clear();
        Globals.skipAppList4.clear();

        // Example: 12 apps go to row one as 0–4, row two as 5–9, and row three as 10–11; row four
        // stays empty and is hidden below.
        if (objAppList.size() > 0) {
            for (int i = 0; i < objAppList.size(); i++) {
                if (i < 5) {
                    Globals.skipAppList1.add(objAppList.get(i));
                } else if (i >= 5 && i < 10) {
                    Globals.skipAppList2.add(objAppList.get(i));
                } else if (i >= 10 && i < 15) {
                    Globals.skipAppList3.add(objAppList.get(i));
                } else {
                    Globals.skipAppList4.add(objAppList.get(i));
                }

            }
        }
        if (Globals.skipAppList1.size() > 0) {
            llList1.setVisibility(View.VISIBLE);
            rvAppList1.setVisibility(View.VISIBLE);
            // The boolean flags alternate by row, true for rows one and three and false for rows
            // two and four, and they are passed unchanged to the adapter.
            objAppListAdapter = new AppListAdapterSkip(SkipActivity.this, Globals.skipAppList1, true, false);
            rvAppList1.setAdapter(objAppListAdapter);
        } else {
            // Rows fill in order, so a hidden row means fewer apps, never a gap before a filled
            // row.
            llList1.setVisibility(View.GONE);
        }
        if (Globals.skipAppList2.size() > 0) {
            llList2.setVisibility(View.VISIBLE);
            rvAppList2.setVisibility(View.VISIBLE);
            objAppListAdapter = new AppListAdapterSkip(SkipActivity.this, Globals.skipAppList2, false, false);
            rvAppList2.setAdapter(objAppListAdapter);
        } else {
            llList2.setVisibility(View.GONE);
        }
        if (Globals.skipAppList3.size() > 0) {
            llList3.setVisibility(View.VISIBLE);
            rvAppList3.setVisibility(View.VISIBLE);
            objAppListAdapter = new AppListAdapterSkip(SkipActivity.this, Globals.skipAppList3, true, false);
            rvAppList3.setAdapter(objAppListAdapter);
        } else {
            llList3.setVisibility(View.GONE);
        }
        if (Globals.skipAppList4.size() > 0) {
            llList4.setVisibility(View.VISIBLE);
            rvAppList4.setVisibility(View.VISIBLE);
            objAppListAdapter1 = new AppListAdapterSkip(SkipActivity.this, Globals.skipAppList4, false, false);
            rvAppList4.setAdapter(objAppListAdapter1);
        } else {
            llList4.setVisibility(View.GONE);
        }

    }

    /**
     * Renders only when the list is non-empty and isaddload is true. In that case it stores the
     * list in Globals.skipAppLists, shows the container and rebuilds the rows. A non-empty list
     * with isaddload false changes nothing; a null or empty list hides the container.
     */
    @Override
    public void OnAppListReceived(ArrayList<AppList> objAppList, boolean iscanceable, boolean isaddload) {
        if (objAppList != null && objAppList.size() > 0) {
            if (isaddload) {
                if (objAppList != null) {
                    Globals.skipAppLists = objAppList;
                    llads.setVisibility(View.VISIBLE);
                } else
                    Globals.skipAppLists = new ArrayList<>();
                setRecyclerView(Globals.skipAppLists);
            }
        } else {
            llads.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the Facebook ad only if one has finished loading; otherwise the call does nothing.
     */
    public void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Static and reassigned by every initAdmobInterstitial call, so the most recently created
     * instance is the one the skip button shows.
     */
    public static InterstitialAd mInterstitialAd;

    /**
     * Sets up the skip-button interstitial without loading it; loadAdmobInterstitial starts the
     * load. Closing the ad triggers a reload, so another is ready for the next tap.
     */
    public void initAdmobInterstitial(final Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads as soon as the ad closes, keeping one ready.
                loadAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * The null check covers calls made before initAdmobInterstitial.
     */
    public void loadAdmobInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the ad only if it reports itself loaded; an ad that is still loading is not queued for
     * later.
     */
    public void showAdmobIntrestitial() {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

}
