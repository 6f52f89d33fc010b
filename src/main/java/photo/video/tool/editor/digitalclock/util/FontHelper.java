package photo.video.tool.editor.digitalclock.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the app's font from the assets once and hands the same Typeface to every caller.
 */
public class FontHelper {

    private static Typeface typeface;

    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSansMono.ttf");
        }
        return typeface;
    }
}
