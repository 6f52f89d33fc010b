package photo.video.tool.editor.digitalclock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Does the host's part for MyWallpaperService: creates its engine as the system does once the
 * wallpaper is set, gives it a surface of a phone screen's size, lets one frame draw and takes the
 * surface away. Each text of the frame is kept with its place and its paint at that moment.
 */
public class WallpaperFrame {

    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;

    public static class Text {
        public String text;
        public float x, y, size, glow;
        public int color;

        @Override
        public String toString() {
            return String.format(Locale.US, "\"%s\" at (%.0f, %.0f) size %.0f colour #%08X glow %.0f",
                    text, x, y, size, color, glow);
        }
    }

    public static List<Text> draw() {
        final List<Text> texts = new ArrayList<>();
        final Canvas canvas = new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String string, float x, float y, Paint paint) {
                Text text = new Text();
                text.text = string;
                text.x = x;
                text.y = y;
                text.size = paint.getTextSize();
                text.color = paint.getColor();
                text.glow = Shadows.shadowOf(paint).getShadowRadius();
                texts.add(text);
            }
        };
        WallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        ReflectionHelpers.setField(holder, "mSurface", new Surface() {
            @Override
            public Canvas lockCanvas(Rect inOutDirty) {
                return canvas;
            }

            @Override
            public void unlockCanvasAndPost(Canvas posted) {
            }
        });
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
        ShadowLooper.idleMainLooper();
        engine.onSurfaceDestroyed(holder);
        return texts;
    }
}
