/*
 * Settings screen for the clock display. It binds each option row and its checkbox to a
 * PrefsHelper flag and restores their states when created. It also lets the user pick a text color
 * in a dialog, adjust text size with a seek bar, or open DateformateSelectionActivity to choose
 * the date format. onCreate wires the views, then onClick (for rows) and the per-checkbox
 * listeners write each change straight to PrefsHelper, reading through the shared context field
 * that onCreate sets. Alongside the settings, onCreate starts loading a Facebook interstitial
 * whose load callback shows it at once.
 */
package photo.video.tool.editor.digitalclock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

import photo.video.tool.editor.digitalclock.util.FontHelper;
import photo.video.tool.editor.digitalclock.util.PrefsHelper;
import photo.video.tool.editor.digitalclock.util.CheckableRelativeLayout;

/**
 * Serves as the click listener for the back button and all eight option rows; the checkboxes get
 * their own listeners in onCreate.
 */
public class SettingsActivity extends Activity implements View.OnClickListener{

    ImageView btnBack;

    CheckableRelativeLayout layoutColor, layoutSize, layoutDateformat, layoutTimeformat, layoutShowSeconds,
            layoutDate, layoutDayofweek, layoutGlow;

    /**
     * Checkboxes for the toggle rows; each is set from its PrefsHelper flag on creation and
     * re-synced with it on every click.
     */
    AppCompatCheckBox imgTimeformat, imgShowSeconds, imgDate, imgDayofweek, imgGlow;

    /**
     * Sample time label whose text shows the chosen format.
     */
    TextView txtTimeformat1;

    SeekBar sizeSeekBar;

    /**
     * Set to this activity in onCreate and passed to every PrefsHelper and FontHelper call; it is
     * null before that point.
     */
    public  Context context;

    /**
     * Created by initFBInterstitial; loadFBInterstitial and showFBInterstitial both check it for
     * null before use.
     */
    InterstitialAd interstitialAd;


    /**
     * Builds the interstitial from the fb_inter string resource and attaches a listener, but does
     * not load it. It uses its parameter rather than the context field, since onCreate calls it
     * before that field is assigned.
     */
    private void initFBInterstitial(Context context) {
        interstitialAd = new InterstitialAd(this, context.getResources().getString(R.string.fb_inter));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Load failures are only logged; nothing retries and no ad is shown.
                Log.e("adserror", " " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad as soon as it finishes loading, so it can appear over the settings
                // screen at any time after onCreate starts the load.
                showFBInterstitial();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * Starts the load; the result arrives in the listener attached by initFBInterstitial, so that
     * method must run first or nothing happens.
     */
    private void loadFBInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    public void onBackPressed() {
        // The default behaviour finishes the activity; the back button in the layout routes here
        // as well.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; rows not listed here fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.layoutTimeformat:
                // Each toggle reads the stored preference rather than the checkbox, so the
                // preference decides the new state. The sample text shows the same hour in each
                // format: 13:00 for 24-hour, 1:00 PM for 12-hour.
                if (PrefsHelper.isTimeFormat24(context)) {
                    imgTimeformat.setChecked(false);
                    txtTimeformat1.setText("1:00 PM");
                    PrefsHelper.setTimeFormat24(context, false);
                } else {
                    imgTimeformat.setChecked(true);
                    txtTimeformat1.setText("13:00");
                    PrefsHelper.setTimeFormat24(context, true);
                }

                break;

            case R.id.layoutColor:

                // Inflated anew on each click so every dialog gets its own picker, with no parent
                // because the AlertDialog becomes its container through setView.
                View colorPickerView = getLayoutInflater().inflate(R.layout.color_picker_dialog,
                        null);
                if (colorPickerView != null) {
                    final ColorPicker picker = (ColorPicker) colorPickerView
                            .findViewById(R.id.picker);
                    OpacityBar opacity = (OpacityBar) colorPickerView
                            .findViewById(R.id.opacitybar);
                    final TextView hexCode=(TextView)colorPickerView.findViewById(R.id.hex_code);
                    SVBar svBar = (SVBar) colorPickerView.findViewById(R.id.svbar);
                    // The picker and both bars are linked in both directions and seeded with the
                    // picker's current color, so dragging any one of them updates the others.
                    picker.addSVBar(svBar);
                    svBar.setColorPicker(picker);
                    svBar.setColor(picker.getColor());
                    picker.addOpacityBar(opacity);
                    opacity.setColorPicker(picker);
                    opacity.setColor(picker.getColor());

                    //To set the old selected color
                    picker.setOldCenterColor(PrefsHelper.getTextColor(context));
                    // Only the hex label reacts while the user drags; this listener writes no
                    // preference.
                    picker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
                        @Override
                        public void onColorChanged(int color) {
                            // Shows the ARGB value as eight hex digits: opaque red 0xFFFF0000 gives
                            // #FFFF0000 and 0x0000FF00 gives #0000FF00.
                            hexCode.setText(String.format("#%08X", color));
                        }
                    });

                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            this);
                    builder.setView(colorPickerView);
                    builder.setTitle("Choose your color");
                    builder.setCancelable(true);
                    // Cancel has no listener, so it only closes the dialog, and nothing in this
                    // dialog has stored a new color.
                    builder.setNegativeButton("Cancel",null);
                    // OK hands the picker to ColorPickerClickListener together with this activity,
                    // so it can read the final color when pressed.
                    builder.setPositiveButton("OK",new ColorPickerClickListener(this, picker));
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }

                break;

            case R.id.layoutDateformat:
                // The date format is chosen on a separate screen rather than toggled here.
                startActivity(new Intent(SettingsActivity.this, DateformateSelectionActivity.class));
                break;

            case R.id.layoutSize:

                // The size row takes no click action; text size changes only through the seek bar.
                break;

            case R.id.layoutShowSeconds:

                // Same pattern as the time format row: the stored flag is flipped and the checkbox
                // is set to match it.
                if (PrefsHelper.isShowSecondsEnabled(context)) {
                    imgShowSeconds.setChecked(false);
                    PrefsHelper.setShowSecondsEnabled(context, false);
                } else {
                    imgShowSeconds.setChecked(true);
                    PrefsHelper.setShowSecondsEnabled(context, true);
                }

                break;

            case R.id.layoutDate:

                // Date and day of week are independent flags, so either can be shown without the
                // other.
                if (PrefsHelper.isDateShown(context)) {
                    imgDate.setChecked(false);
                    PrefsHelper.setDateShown(context, false);
                } else {
                    imgDate.setChecked(true);
                    PrefsHelper.setDateShown(context, true);
                }

                break;

            case R.id.layoutDayofweek:

                if (PrefsHelper.isDayOfWeekShown(context)) {
                    imgDayofweek.setChecked(false);
                    PrefsHelper.setDayOfWeekShown(context,false);
                } else {
                    imgDayofweek.setChecked(true);
                    PrefsHelper.setDayOfWeekShown(context, true);
                }

                break;

            case R.id.layoutGlow:

                if (PrefsHelper.isGlowEnabled(context)) {
                    imgGlow.setChecked(false);
                    PrefsHelper.setGlowEnabled(context, false);
                } else {
                    imgGlow.setChecked(true);
                    PrefsHelper.setGlowEnabled(context, true);
                }

                break;
            default:
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingsactivity);

        // Ad setup runs before context is assigned, which is why initFBInterstitial takes the
        // activity as a parameter.
        initFBInterstitial(this);
        loadFBInterstitial();

        // Must be assigned before any listener below can fire and before the initialization block
        // reads PrefsHelper.
        context=this;
        btnBack = (ImageView) findViewById(R.id.btnBack);
        layoutColor = (CheckableRelativeLayout) findViewById(R.id.layoutColor);
        layoutSize = (CheckableRelativeLayout) findViewById(R.id.layoutSize);
        layoutDateformat = (CheckableRelativeLayout) findViewById(R.id.layoutDateformat);
        layoutTimeformat = (CheckableRelativeLayout) findViewById(R.id.layoutTimeformat);
        layoutShowSeconds = (CheckableRelativeLayout) findViewById(R.id.layoutShowSeconds);
        layoutDate = (CheckableRelativeLayout) findViewById(R.id.layoutDate);
        layoutDayofweek = (CheckableRelativeLayout) findViewById(R.id.layoutDayofweek);
        layoutGlow = (CheckableRelativeLayout) findViewById(R.id.layoutGlow);

        // All eight rows and the back button share this activity's onClick.
        btnBack.setOnClickListener(this);
        layoutColor.setOnClickListener(this);
        layoutSize.setOnClickListener(this);
        layoutDateformat.setOnClickListener(this);
        layoutTimeformat.setOnClickListener(this);
        layoutShowSeconds.setOnClickListener(this);
        layoutDate.setOnClickListener(this);
        layoutDayofweek.setOnClickListener(this);
        layoutGlow.setOnClickListener(this);

        imgTimeformat = (AppCompatCheckBox) findViewById(R.id.imgTimeformat);
        imgShowSeconds = (AppCompatCheckBox) findViewById(R.id.imgShowSeconds);
        imgDate = (AppCompatCheckBox) findViewById(R.id.imgDate);
        imgDayofweek = (AppCompatCheckBox) findViewById(R.id.imgDayofweek);
        imgGlow = (AppCompatCheckBox) findViewById(R.id.imgGlow);

        txtTimeformat1 = (TextView) findViewById(R.id.txtTimeformat1);

        // A click on the checkbox itself has already toggled its checked state before this runs.
        // The handler then sets it from the flipped preference, so the box, the sample text and
        // the stored flag end up agreeing. The logic mirrors the layoutTimeformat case in onClick.
        imgTimeformat.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (PrefsHelper.isTimeFormat24(context)) {
                    imgTimeformat.setChecked(false);
                    txtTimeformat1.setText("1:00 PM");
                    PrefsHelper.setTimeFormat24(context, false);
                } else {
                    imgTimeformat.setChecked(true);
                    txtTimeformat1.setText("13:00");
                    PrefsHelper.setTimeFormat24(context, true);
                }
            }
        });



        // Same flip-and-sync pattern as the time format checkbox, for the seconds flag.
        imgShowSeconds.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                if (PrefsHelper.isShowSecondsEnabled(context)) {
                    imgShowSeconds.setChecked(false);
                    PrefsHelper.setShowSecondsEnabled(context, false);
                } else {
                    imgShowSeconds.setChecked(true);
                    PrefsHelper.setShowSecondsEnabled(context, true);
                }
            }
        });

        // Same pattern for the date flag; the row click in onClick does the identical work.
        imgDate.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                if (PrefsHelper.isDateShown(context)) {
                    imgDate.setChecked(false);
                    PrefsHelper.setDateShown(context, false);
                } else {
                    imgDate.setChecked(true);
                    PrefsHelper.setDateShown(context, true);
                }
            }
        });

        // Same pattern for the day of week flag.
        imgDayofweek.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                if (PrefsHelper.isDayOfWeekShown(context)) {
                    imgDayofweek.setChecked(false);
                    PrefsHelper.setDayOfWeekShown(context,false);
                } else {
                    imgDayofweek.setChecked(true);
                    PrefsHelper.setDayOfWeekShown(context, true);
                }
            }
        });

        // Same pattern for the glow flag.
        imgGlow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                if (PrefsHelper.isGlowEnabled(context)) {
                    imgGlow.setChecked(false);
                    PrefsHelper.setGlowEnabled(context, false);
                } else {
                    imgGlow.setChecked(true);
                    PrefsHelper.setGlowEnabled(context, true);
                }
            }
        });


        //Initialize
        if (PrefsHelper.isTimeFormat24(context)) {
            // setChecked fires no OnClickListener, so restoring these states writes nothing back
            // to PrefsHelper.
            imgTimeformat.setChecked(true);
            txtTimeformat1.setText("13:00");
        } else {
            imgTimeformat.setChecked(false);
            txtTimeformat1.setText("1:00 PM");
        }

        if (PrefsHelper.isShowSecondsEnabled(context)) {
            imgShowSeconds.setChecked(true);
        } else {
            imgShowSeconds.setChecked(false);
        }

        if (PrefsHelper.isDateShown(context)) {
            imgDate.setChecked(true);
        } else {
            imgDate.setChecked(false);
        }

        if (PrefsHelper.isDayOfWeekShown(context)) {
            imgDayofweek.setChecked(true);
        } else {
            imgDayofweek.setChecked(false);
        }

        if (PrefsHelper.isGlowEnabled(context)) {
            imgGlow.setChecked(true);
        } else {
            imgGlow.setChecked(false);
        }

        // One FontHelper typeface is applied to the screen's labels; txtTimeformat1 was already
        // looked up above, so only its typeface is set at the end.
        Typeface fontTypeFace = FontHelper.getTypeface(context);
        TextView txtActionBarTitle = (TextView) findViewById(R.id.txtActionBarTitle);
        txtActionBarTitle.setTypeface(fontTypeFace);
        TextView txtColor = (TextView) findViewById(R.id.txtColor);
        txtColor.setTypeface(fontTypeFace);
        TextView txtColor1 = (TextView) findViewById(R.id.txtColor1);
        txtColor1.setTypeface(fontTypeFace);
        TextView txtSize = (TextView) findViewById(R.id.txtSize);
        txtSize.setTypeface(fontTypeFace);
        TextView txtSize1 = (TextView) findViewById(R.id.txtSize1);
        txtSize1.setTypeface(fontTypeFace);
        TextView txtSmall = (TextView) findViewById(R.id.txtSmall);
        txtSmall.setTypeface(fontTypeFace);
        TextView txtLarge = (TextView) findViewById(R.id.txtLarge);
        txtLarge.setTypeface(fontTypeFace);
        TextView txtShowSeconds = (TextView) findViewById(R.id.txtShowSeconds);
        txtShowSeconds.setTypeface(fontTypeFace);
        TextView txtShowSeconds1 = (TextView) findViewById(R.id.txtShowSeconds1);
        txtShowSeconds1.setTypeface(fontTypeFace);
        TextView txtDate = (TextView) findViewById(R.id.txtDate);
        txtDate.setTypeface(fontTypeFace);
        TextView txtDate1 = (TextView) findViewById(R.id.txtDate1);
        txtDate1.setTypeface(fontTypeFace);
        TextView txtDayofweek = (TextView) findViewById(R.id.txtDayofweek);
        txtDayofweek.setTypeface(fontTypeFace);
        TextView txtDayofweek1 = (TextView) findViewById(R.id.txtDayofweek1);
        txtDayofweek1.setTypeface(fontTypeFace);
        TextView txtGlow = (TextView) findViewById(R.id.txtGlow);
        txtGlow.setTypeface(fontTypeFace);
        TextView txtGlow1 = (TextView) findViewById(R.id.txtGlow1);
        txtGlow1.setTypeface(fontTypeFace);
        TextView txtDateformat = (TextView) findViewById(R.id.txtDateformat);
        txtDateformat.setTypeface(fontTypeFace);
        TextView txtDateformat1 = (TextView) findViewById(R.id.txtDateformat1);
        txtDateformat1.setTypeface(fontTypeFace);
        TextView txtTimeformat = (TextView) findViewById(R.id.txtTimeformat);
        txtTimeformat.setTypeface(fontTypeFace);
        txtTimeformat1.setTypeface(fontTypeFace);

        // setProgress runs under the default maximum of 100, and setMax(60) then clamps the
        // progress. A stored offset of 75 therefore shows as 60, while 30 stays 30. Later changes
        // go to a SeekBarChangeListener built with this activity.
        sizeSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        sizeSeekBar.setProgress(PrefsHelper.getTextSizeOffset(context));
        sizeSeekBar.setMax(60);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the ad only if it exists and has finished loading; otherwise the call does nothing, so
     * onAdLoaded and any earlier caller get the same check.
     */
    public void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
