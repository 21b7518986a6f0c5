// Stand-in for the Hyphenate (Easemob) chat SDK, which no registry here serves in a usable form
// (the served 3.9.2 lacks the call API and needs native libraries): the audio/video call manager.
// No call can come in without the chat service, so the incoming-call broadcast is never sent and
// the call options have no effect; the broadcast's action name is the app's package plus
// ".action.incomingcall".
package com.hyphenate.chat;

public class EMCallManager {
    private final CallOptions callOptions = new CallOptions();

    public String getIncomingCallBroadcastAction() {
        return EMClient.getInstance().context.getPackageName() + ".action.incomingcall";
    }

    public CallOptions getCallOptions() {
        return callOptions;
    }

    public static class CallOptions {

        public void setVideoResolution(int width, int height) {
        }
    }
}
