/*
 * Each progress change, whether from the user or from code, is written straight to the
 * preferences, so the wallpaper's next frame picks up the new size; the two touch callbacks do
 * nothing.
 */
package photo.video.tool.editor.digitalclock;

import android.content.Context;
import android.widget.SeekBar;

import photo.video.tool.editor.digitalclock.util.PrefsHelper;

/**
 * Stores the size seek bar's progress, 0 to 60, as the text size offset.
 */
public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    private Context context;

    public SeekBarChangeListener(Context context) {
        this.context = context;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PrefsHelper.setTextSizeOffset(context, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
