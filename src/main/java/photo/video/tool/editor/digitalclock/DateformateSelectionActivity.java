package photo.video.tool.editor.digitalclock;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import photo.video.tool.editor.digitalclock.util.PrefsHelper;

/**
 * Lists the date formats that MyWallpaperService.formatDate knows, in its order, with the stored
 * one checked. A tap stores the format and goes back to the settings screen.
 */
public class DateformateSelectionActivity extends ListActivity {

    String[] formats = {"d MMMM yyyy", "MMMM d, yyyy", "d MMM yyyy", "MMM d, yyyy",
            "MM/dd/yyyy", "dd/MM/yyyy", "yyyy/MM/dd", "MM-dd-yyyy", "dd-MM-yyyy",
            "yyyy-MM-dd", "MM.dd.yyyy", "dd.MM.yyyy", "yyyy.MM.dd"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, formats));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getListView().setItemChecked(PrefsHelper.getDateFormat(this), true);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        PrefsHelper.setDateFormat(this, position);
        finish();
    }
}
