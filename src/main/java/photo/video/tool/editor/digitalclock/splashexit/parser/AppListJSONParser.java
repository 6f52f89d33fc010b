package photo.video.tool.editor.digitalclock.splashexit.parser;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import photo.video.tool.editor.digitalclock.splashexit.global.Globals;
import photo.video.tool.editor.digitalclock.splashexit.model.AppList;

public class AppListJSONParser {

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> objAppList, boolean iscanceable, boolean isaddload);
    }

    /**
     * Fetches the app list off the main thread and saves the answer as "skip_json" for offline
     * use. The context is the listener; it gets the list, or null when the fetch failed, on the
     * main thread with the flags unchanged.
     */
    public void SelectAllApps(final Context context, final String url, final boolean iscanceable, final boolean isaddload) {
        new AsyncTask<Void, Void, ArrayList<AppList>>() {
            @Override
            protected ArrayList<AppList> doInBackground(Void... voids) {
                JSONArray data = Globals.getData(context, url, "skip_json");
                return data == null ? null : SetAppListPropertiesFromJSONArray(data);
            }

            @Override
            protected void onPostExecute(ArrayList<AppList> objAppList) {
                ((AppListListener) context).OnAppListReceived(objAppList, iscanceable, isaddload);
            }
        }.execute();
    }

    /**
     * Gives null when an entry lacks one of its fields.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) {
        ArrayList<AppList> objAppList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AppList objApp = new AppList();
                objApp.setAppName(jsonObject.getString("app_name"));
                objApp.setAppIcon(jsonObject.getString("app_icon"));
                objApp.setAppUrl(jsonObject.getString("app_url"));
                objAppList.add(objApp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return objAppList;
    }
}
