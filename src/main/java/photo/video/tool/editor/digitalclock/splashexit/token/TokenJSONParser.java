package photo.video.tool.editor.digitalclock.splashexit.token;

import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import photo.video.tool.editor.digitalclock.splashexit.global.Globals;

public class TokenJSONParser {

    public interface TokenListener {
        void OnTokenReceived(boolean token);
    }

    /**
     * Sends the token to the server's token address. Blocks, so it runs on the caller's worker
     * thread. Once the server takes it, the "token" preference is set so that it is sent only
     * once. The context is the listener and hears whether the server took it.
     */
    public void InsertOrderMaster(Context context, String token) {
        String response = Globals.getJSON(Globals.strTokenUrl + Uri.encode(token));
        boolean status = false;
        if (response != null) {
            try {
                status = new JSONObject(response).getBoolean("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (status) {
            Globals.setPrefBoolean(context, "token", true);
        }
        ((TokenListener) context).OnTokenReceived(status);
    }
}
