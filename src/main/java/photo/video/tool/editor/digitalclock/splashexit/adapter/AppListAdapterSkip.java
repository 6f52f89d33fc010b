/*
 * Feeds a held list of AppList entries to a row view: getView inflates row_app_skip when no view
 * is handed back for reuse, loads the icon string through Glide, sets the name and applies the two
 * flags to each tile. The constructor keeps the caller's list itself, so later changes to it show
 * on the next getView.
 */
package photo.video.tool.editor.digitalclock.splashexit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import photo.video.tool.editor.digitalclock.R;
import photo.video.tool.editor.digitalclock.splashexit.model.AppList;

/**
 * The tiles of one row of apps: each shows the app's icon and its name.
 */
public class AppListAdapterSkip extends BaseAdapter {

    private Context context;
    private ArrayList<AppList> objAppList;
    /**
     * Shaded rows get a lighter tile background, so that alternate rows stand apart.
     */
    private boolean isShaded;
    /**
     * Hidden names use GONE, so the tile takes no space for the text.
     */
    private boolean isNameHidden;

    public AppListAdapterSkip(Context context, ArrayList<AppList> objAppList, boolean isShaded, boolean isNameHidden) {
        this.context = context;
        this.objAppList = objAppList;
        this.isShaded = isShaded;
        this.isNameHidden = isNameHidden;
    }

    @Override
    public int getCount() {
        return objAppList.size();
    }

    @Override
    public Object getItem(int position) {
        return objAppList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, the same number that TwoWayGridView reports on a tap.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view is inflated against the parent for its layout params but not attached,
            // because the caller adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_app_skip, parent, false);
        }
        ImageView ivAppIcon = (ImageView) convertView.findViewById(R.id.ivAppIcon);
        TextView txtAppName = (TextView) convertView.findViewById(R.id.txtAppName);
        AppList objApp = objAppList.get(position);
        Glide.with(context).load(objApp.getAppIcon()).into(ivAppIcon);
        txtAppName.setText(objApp.getAppName());
        // Visibility and background are set on every call, so a reused view never keeps the state
        // of the tile it showed before.
        txtAppName.setVisibility(isNameHidden ? View.GONE : View.VISIBLE);
        convertView.setBackgroundColor(isShaded ? Color.parseColor("#33FFFFFF") : Color.TRANSPARENT);
        return convertView;
    }
}
