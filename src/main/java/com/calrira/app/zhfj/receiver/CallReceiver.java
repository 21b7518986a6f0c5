package com.calrira.app.zhfj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered for the chat SDK's incoming-call broadcast. The app has no call screen, so an
 * incoming call is only logged with its caller ("from") and kind ("type").
 */
public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("CallReceiver", "incoming " + intent.getStringExtra("type") + " call from " + intent.getStringExtra("from"));
    }
}
