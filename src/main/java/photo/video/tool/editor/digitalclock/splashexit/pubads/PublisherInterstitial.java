/*
 * Loads one house ad from the shared static list and shows it in a full-screen activity. A loader
 * instance built with a Context picks a random entry, copies its text into static fields and
 * fetches its banner and icon bitmaps through Glide. Each part that arrives triggers a check that
 * name, description, URL and both bitmaps are all present, and only then is the load flag set and
 * the listener told. showPubAds starts a second instance of this class as the screen, and that
 * instance reads the same static fields because the system creates it with no data of its own.
 * Closing, back and destroy clear the shared state, and on destroy the most recent loader's
 * listener is told the ad closed.
 */
package photo.video.tool.editor.digitalclock.splashexit.pubads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import photo.video.tool.editor.digitalclock.R;

public class PublisherInterstitial extends AppCompatActivity {


    /**
     * Static so the loader instance and the displayed activity see the same ad; an empty string
     * means that part has not been set, which is what setLoaded tests for.
     */
    private static String adsAppName = "", adsDescription = "", adsAppUrl = "";
    private static Bitmap adsBannerBitmap, adsIconBitmap;
    private ImageView ivAdsBanner, ivAdsIcon, ivAdsClose, ivAdsInfo;
    private TextView txtAdsPolicy, txtAdsAppName, txtAdsDescription;
    private boolean isPolicy, adType = false;
    /**
     * Becomes true only in setLoaded once every part is present, and goes back to false in clear.
     */
    private static boolean isAdLoad = false;
    private Context context;
    private OnPubAdListener objOnPubAdListener;
    /**
     * Set when the screen is launched; while true, loadPubAd refuses to load, until clear resets
     * it.
     */
    private static boolean isShow = false;
    private static CountDownTimer countDownTimer;
    // Weak, so a loader whose activity has finished can be collected.
    private static WeakReference<PublisherInterstitial> publisherInterstitial = new WeakReference<>(null);
    /**
     * The pool of ads to pick from; loadPubAd shuffles it in place, so index 0 is a random entry
     * each time.
     */
    public static ArrayList<PubAdsList> pubAdsList = new ArrayList<>();

    public PublisherInterstitial() {
    }

    /**
     * Registers itself as the latest loader so the activity's onDestroy can find its listener, and
     * wipes any ad state left from before.
     */
    public PublisherInterstitial(Context context) {
        this.context = context;
        publisherInterstitial = new WeakReference<>(this);
        clear();
    }

    public void setPubAdListener(final OnPubAdListener objOnPubAdListener) {
        this.objOnPubAdListener = objOnPubAdListener;
    }

    public boolean isAdLoaded() {
        return isAdLoad;
    }

    /**
     * Checks run in order: network, listener, not showing, non-empty list. The first three only
     * log and reset the flag without calling the listener; an empty or null list is reported
     * through onPubAdFailedToLoad.
     */
    public void loadPubAd() {
        if (CheckNet(context)) {
            if (objOnPubAdListener != null) {
                if (!isShow) {
                    if (pubAdsList != null && pubAdsList.size() > 0) {
                        Collections.shuffle(pubAdsList);
                        try {
                            if (pubAdsList.get(0) != null) {
                                loadDetails(pubAdsList.get(0));
                            } else {
                                adLoadFailed("No Ads Found");
                            }
                        } catch (Exception e) {
                            adLoadFailed("" + e.getMessage());
                        }
                    } else if (pubAdsList != null && pubAdsList.size() > 0) {

                    } else {
                        adLoadFailed("No Ads Found");
                    }
                } else {
                    isAdLoad = false;
                    Log.v("PubAdInterstitial", "Can't load while showing ad.");
                }
            } else {
                isAdLoad = false;
                Log.v("PubAdInterstitial", "First you have to set PubAdListener.");
            }
        } else {
            isAdLoad = false;
            Log.v("PubAdInterstitial", "Check your internet connection.");
        }
    }

    /**
     * Does nothing on an instance made with the no-argument constructor, since its context is
     * null.
     */
    public void showPubAds() {
        if (context != null) {
            Intent intent = new Intent(context, PublisherInterstitial.class);
            context.startActivity(intent);
            isShow = true;
        }

    }


    /**
     * The image loads are asynchronous, so the setLoaded call here normally finds the bitmaps
     * missing and leaves the flag false; the Glide callbacks call setLoaded again as each bitmap
     * arrives.
     */
    private void loadDetails(PubAdsList pubAdsList) {
        try {
            saveBanner(pubAdsList.getAdsBanner());
            saveIcon(pubAdsList.getAdsAppImage());
            adsAppName = pubAdsList.getAdsAppName();
            // The leading space keeps this field non-empty even when the source description is
            // empty, so it never blocks the check in setLoaded.
            adsDescription = " " + pubAdsList.getAdsDescription();
            adsAppUrl = pubAdsList.getAdsAppUrl();
            setLoaded();
        } catch (Exception e) {
            adLoadFailed("" + e.getMessage());
        }
    }

    /**
     * Clears everything, including a bitmap that may already have arrived, so a half-loaded ad is
     * never shown.
     */
    private void adLoadFailed(String message) {
        clear();
        if (objOnPubAdListener != null) {
            objOnPubAdListener.onPubAdFailedToLoad(message);
        }
    }

    /**
     * A failure here fails the whole ad; a success stores the banner and rechecks completeness.
     */
    private void saveBanner(String imgSrc) {
        if (context != null) {
            Glide.with(context).load(imgSrc).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    adLoadFailed("Can't load ad try again");
                }

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                    adsBannerBitmap = bitmap;
                    setLoaded();
                }
            });
        }
    }

    private void saveIcon(String imgSrc) {
        if (context != null) {
            Glide.with(context).load(imgSrc).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    adLoadFailed("Can't load ad1 try again");
                }

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                    adsIconBitmap = bitmap;
                    setLoaded();
                }
            });
        }
    }

    /**
     * Called after the text is set and after each bitmap arrives. Example: text set and banner
     * ready but icon pending leaves the flag false; when the icon arrives all five parts are
     * present, the flag becomes true and onPubAdLoad fires. The guard keeps later calls from
     * firing it again.
     */
    private void setLoaded() {
        if (!isAdLoad) {
            Log.e("error", this + " " + adsAppName + " " + adsDescription + " " + adsAppUrl + " " + adsBannerBitmap + " " + adsIconBitmap);
            if (!adsAppName.equalsIgnoreCase("") && !adsDescription.equalsIgnoreCase("") && !adsAppUrl.equalsIgnoreCase("") && adsBannerBitmap != null && adsIconBitmap != null) {
                isAdLoad = true;
                if (objOnPubAdListener != null) {
                    objOnPubAdListener.onPubAdLoad();
                }
            } else {
                isAdLoad = false;
            }
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which counts as offline.
     */
    public Boolean CheckNet(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }


    // ADS INTERSTITIAL
    public static class OnPubAdListener {
        public void onPubAdLoad() {

        }

        public void onPubAdFailedToLoad(String adErrorMessage) {

        }

        /**
         * The default close handler wipes the shared ad state; subclasses that override it without
         * calling super skip that here, though onDestroy clears it anyway.
         */
        public void onPubAdClosed() {
            clear();
        }

    }

    /**
     * Resetting both flags is what allows the next loadPubAd to run.
     */
    private static void clear() {
        adsAppName = "";
        adsDescription = "";
        adsAppUrl = "";
        adsBannerBitmap = null;
        adsIconBitmap = null;
        isShow = false;
        isAdLoad = false;
    }

    @Override
    public void onBackPressed() {
        // Clears before finishing; onDestroy clears again, which is harmless.
        clear();
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Chooses one of two layouts with roughly equal odds; adType records the choice for the
        // app name text below. The second layout also gets a count between 500000 and 1000000 and
        // a four- or five-star image.
        if (new Random().nextInt(100) % 2 == 0) {
            setContentView(R.layout.publisher_interstitial1);
            adType = true;
        } else {
            setContentView(R.layout.publisher_interstitial2);
            adType = false;
            ((TextView) findViewById(R.id.txtAdsCount)).setText("(" + (new Random().nextInt(500001) + 500000) + ")");
            if (new Random().nextInt(100) % 2 == 0) {
                ((ImageView) findViewById(R.id.ivAdsStar)).setImageResource(R.drawable.ads_star_4);

            } else {
                ((ImageView) findViewById(R.id.ivAdsStar)).setImageResource(R.drawable.ads_star_5);

            }

        }


        ivAdsIcon = (ImageView) findViewById(R.id.ivAdsIcon);
        ivAdsBanner = (ImageView) findViewById(R.id.ivAdsBanner);
        ivAdsClose = (ImageView) findViewById(R.id.ivAdsClose);
        ivAdsInfo = (ImageView) findViewById(R.id.ivAdsInfo);
        txtAdsPolicy = (TextView) findViewById(R.id.txtAdsPolicy);
        txtAdsAppName = (TextView) findViewById(R.id.txtAdsAppName);
        txtAdsDescription = (TextView) findViewById(R.id.txtAdsDescription);
        if (adType) {
            // The first layout appends a random number followed by "0K", for example 42 gives
            // "Name (420K)".
            txtAdsAppName.setText(adsAppName + " (" + new Random().nextInt(100) + "0K)");
        } else {
            txtAdsAppName.setText(adsAppName);
        }
        txtAdsDescription.setText(adsDescription);
        // These bitmaps come from the static fields the loader filled; if the state was cleared
        // before this screen is created they are null and the views show nothing.
        ivAdsBanner.setImageBitmap(adsBannerBitmap);
        ivAdsIcon.setImageBitmap(adsIconBitmap);


        // Hides the policy text again two seconds after it was shown
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (isPolicy) {
                    isPolicy = false;
                    txtAdsPolicy.setVisibility(View.GONE);
                }
            }
        };
        // Tapping toggles the policy text: showing it starts the timer, hiding it cancels the
        // timer so it cannot fire later.
        ivAdsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (txtAdsPolicy.getVisibility() == View.VISIBLE) {
                    isPolicy = false;
                    txtAdsPolicy.setVisibility(View.GONE);
                    countDownTimer.cancel();

                } else {
                    txtAdsPolicy.setVisibility(View.VISIBLE);
                    isPolicy = true;
                    countDownTimer.start();
                }
            }
        });

        txtAdsPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://ads-policy.example/")));
            }
        });
        // Clearing before finishing resets isShow and isAdLoad so a new ad can be loaded.
        ivAdsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear();
                PublisherInterstitial.this.finish();
            }
        });
        findViewById(R.id.txtAdsInstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ActivityNotFoundException is thrown when no installed app can open the URL;
                    // the toast is shown instead of crashing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adsAppUrl)));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(PublisherInterstitial.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clear();
        // The system-created screen has no listener of its own: the latest loader's one is told.
        PublisherInterstitial loader = publisherInterstitial.get();
        if (loader != null) {
            // Copies the listener into this instance's own field; if the loader has been
            // collected, nothing is copied.
            objOnPubAdListener = loader.objOnPubAdListener;
        }
        if (objOnPubAdListener != null) {
            objOnPubAdListener.onPubAdClosed();
        }
    }
}
