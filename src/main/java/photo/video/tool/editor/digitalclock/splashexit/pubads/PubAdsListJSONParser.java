package photo.video.tool.editor.digitalclock.splashexit.pubads;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import photo.video.tool.editor.digitalclock.splashexit.global.Globals;

public class PubAdsListJSONParser {

    public interface PubAdsListListener {
        void OnPubAdsListReceived(ArrayList<PubAdsList> objPubAdslist);
    }

    /**
     * Fetches the ads list off the main thread and saves the answer as "ads_json" for offline
     * use. The context is the listener; it gets the list, or null when the fetch failed, on the
     * main thread.
     */
    public void SelectAdsAllApps(final Context context, final String url) {
        new AsyncTask<Void, Void, ArrayList<PubAdsList>>() {
            @Override
            protected ArrayList<PubAdsList> doInBackground(Void... voids) {
                JSONArray data = Globals.getData(context, url, "ads_json");
                return data == null ? null : SetAppListPropertiesFromJSONArray(data);
            }

            @Override
            protected void onPostExecute(ArrayList<PubAdsList> objPubAdslist) {
                ((PubAdsListListener) context).OnPubAdsListReceived(objPubAdslist);
            }
        }.execute();
    }

    /**
     * Gives null when an entry lacks one of its fields.
     */
    public ArrayList<PubAdsList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) {
        ArrayList<PubAdsList> objPubAdslist = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                PubAdsList objPubAds = new PubAdsList();
                objPubAds.setAdsAppName(jsonObject.getString("ads_app_name"));
                objPubAds.setAdsDescription(jsonObject.getString("ads_description"));
                objPubAds.setAdsAppUrl(jsonObject.getString("ads_app_url"));
                objPubAds.setAdsBanner(jsonObject.getString("ads_banner"));
                objPubAds.setAdsAppImage(jsonObject.getString("ads_app_image"));
                objPubAdslist.add(objPubAds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return objPubAdslist;
    }
}
