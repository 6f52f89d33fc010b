package photo.video.tool.editor.digitalclock;

import android.content.Context;
import android.content.DialogInterface;

import com.larswerkman.holocolorpicker.ColorPicker;

import photo.video.tool.editor.digitalclock.util.PrefsHelper;

/**
 * OK of the colour dialog: stores the picked colour as the clock's text colour.
 */
public class ColorPickerClickListener implements DialogInterface.OnClickListener {

    private Context context;
    private ColorPicker picker;

    public ColorPickerClickListener(Context context, ColorPicker picker) {
        this.context = context;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsHelper.setTextColor(context, picker.getColor());
    }
}
