/*
 * Keeps the activity it was built with and calls setNetworkdetail on it for every broadcast it
 * gets, whatever the intent's action; the filter given at registration decides which broadcasts
 * arrive.
 */
package photo.video.tool.editor.digitalclock.splashexit.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import photo.video.tool.editor.digitalclock.splashexit.activity.SkipActivity;

/**
 * Hands each connectivity change on to the SkipActivity that registered it.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private SkipActivity skipActivity;

    public NetworkChangeReceiver(SkipActivity skipActivity) {
        this.skipActivity = skipActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        skipActivity.setNetworkdetail();
    }
}
