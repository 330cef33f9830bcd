/*
 * Handles a broadcast, such as a tap on a notification action. If the intent carries the
 * configured action name, it opens this app's launch activity. In every case it then sends the
 * close-system-dialogs broadcast.
 */
package com.alimuzaffar.ramadanalarm.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alimuzaffar.ramadanalarm.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionReceiver extends BroadcastReceiver {
    public ActionReceiver() {
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // The extra's key and its expected value both come from string resources, so the sender
        // must use those same resources for a match.
        String actionName = intent.getStringExtra(context.getString(R.string.intent_action));

        // areEqual accepts a null on either side, so an intent without the extra falls through to
        // the close step.
        if (Intrinsics.areEqual(actionName, context.getString(R.string.action_name))) {
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent != null) {
                context.startActivity(launchIntent);//null pointer check in case package name was not found
            }
        }

        // This runs for every intent, matched or not, and asks the system to dismiss open system
        // dialogs such as the notification shade.
        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(it);
    }
}
