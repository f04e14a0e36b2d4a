/*
 * Reacts to phone state broadcasts. On ringing, if a video is set, it opens the call show screen
 * with the caller's number. On any other state it finishes the call show screen that is open.
 */
package app.tordebex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.raldator.calling_show.ui.TordeBexCallShowActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.tordebex.util.AppUtils;

/** 来电响铃时打开来电秀页；接通或挂断后关掉它 */
public class CallStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            // Preferences are set up before the saved path is read.
            if (PreferenceUtil.preferences == null) PreferenceUtil.init(context);
            if (CallShowVideo.path() == null) return;
            AppUtils.initProvider(context.getApplicationContext());
            // NEW_TASK is needed to start an activity from a receiver's context; the number extra
            // may be null.
            context.startActivity(new Intent(context, TordeBexCallShowActivity.class)
                    .putExtra("number", intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (TordeBexCallShowActivity.current != null) {
            // Off-hook and idle both end the show.
            TordeBexCallShowActivity.current.finish();
        }
    }
}
