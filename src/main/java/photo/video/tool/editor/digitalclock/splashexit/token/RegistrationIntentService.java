/*
 * Background service that sends the app's package name as a token through TokenJSONParser and
 * stops itself when the parser reports back through the TokenListener callback. If sending throws,
 * the shared preference flag sentTokenToServer is set to false.
 */
package photo.video.tool.editor.digitalclock.splashexit.token;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class RegistrationIntentService extends IntentService implements TokenJSONParser.TokenListener {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // The package name serves as the token here.
            String token = getPackageName();
            sendRegistrationToServer(token);
            Log.e("rrb","onHandleIntent: "+token);

        } catch (Exception e) {
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
    }


    private void sendRegistrationToServer(String token) {
        new TokenJSONParser().InsertOrderMaster(this, token);

    }

    @Override
    public void OnTokenReceived(boolean token) {
        stopSelf();
    }
}
