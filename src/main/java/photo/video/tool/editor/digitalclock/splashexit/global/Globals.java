package photo.video.tool.editor.digitalclock.splashexit.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import photo.video.tool.editor.digitalclock.splashexit.model.AppList;

public class Globals {

    /**
     * The publisher's server. It points at the stand-in in stubs/server, run on this machine.
     */
    public static final String strBaseUrl = "http://127.0.0.1:8765/";
    public static final String strURLSkipHalf = strBaseUrl + "applist";
    public static final String adsstr = strBaseUrl + "adslist";
    public static final String strTokenUrl = strBaseUrl + "token?token=";

    public static ArrayList<AppList> splashAppLists = new ArrayList<>();
    public static ArrayList<AppList> skipAppLists = new ArrayList<>();
    public static ArrayList<AppList> skipAppList1 = new ArrayList<>();
    public static ArrayList<AppList> skipAppList2 = new ArrayList<>();
    public static ArrayList<AppList> skipAppList3 = new ArrayList<>();
    public static ArrayList<AppList> skipAppList4 = new ArrayList<>();

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean CheckNet(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }

    /**
     * Reads a list from the server, saves the whole answer as the preference prefKey for offline
     * use and gives its "data" array. Blocks, so callers run it off the main thread. Gives null
     * when the fetch or the parse fails.
     */
    public static JSONArray getData(Context context, String url, String prefKey) {
        String response = getJSON(url);
        if (response == null) {
            return null;
        }
        setPrefString(context, prefKey, response);
        try {
            return new JSONObject(response).getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the server's answer at url. Blocks, so callers run it off the main thread. Gives null
     * when the server can't be reached or doesn't answer 200.
     */
    public static String getJSON(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            Log.e("Globals", "getJSON " + url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
