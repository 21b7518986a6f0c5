// Stand-in for the Hyphenate (Easemob) chat SDK, which no registry here serves in a usable form
// (the served 3.9.2 lacks the call API and needs native libraries): the audio/video call manager.
// No call can come in without the chat service, so the incoming-call broadcast is never sent; its
// action name is the app's package (once init ran) plus ".action.incomingcall".
package com.hyphenate.chat;

import android.content.Context;

public class EMCallManager {
    private final CallOptions callOptions = new CallOptions();

    public String getIncomingCallBroadcastAction() {
        Context context = EMClient.getInstance().context;
        return (context != null ? context.getPackageName() : "com.hyphenate") + ".action.incomingcall";
    }

    public CallOptions getCallOptions() {
        return callOptions;
    }

    public static class CallOptions {
        int videoWidth;
        int videoHeight;

        public void setVideoResolution(int width, int height) {
            videoWidth = width;
            videoHeight = height;
        }
    }
}
