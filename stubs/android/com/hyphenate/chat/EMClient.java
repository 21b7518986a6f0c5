// Stand-in for the Hyphenate (Easemob) chat SDK, which no registry here serves in a usable form
// (the served 3.9.2 lacks the call API and needs native libraries): the client. No chat server is
// reached: login records the user in the app's SharedPreferences ("hyphenate_standin"), logout
// forgets it; callbacks come on a background thread, as the SDK's do. Groups and conversations are
// kept nowhere, so loading them is empty.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final List<EMConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMCallManager callManager = new EMCallManager();
    Context context;
    private boolean debug;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        listeners.clear();   // init starts the client afresh, with no listeners
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * What the chat server does when it drops this client, e.g. with EMError.USER_LOGIN_ANOTHER_DEVICE
     * when the account logs in on another device: every connection listener hears it, on a
     * background thread as with the SDK. No chat server is reached here, so its caller plays it.
     */
    public void connectionLost(final int error) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (EMConnectionListener l : listeners) l.onDisconnected(error);
            }
        }, "em-connection").start();
    }

    public boolean isLoggedInBefore() {
        return prefs().getString("user", null) != null;
    }

    public void login(final String userName, final String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                prefs().edit().putString("user", userName).apply();
                if (debug) Log.d("EMClient", "logged in " + userName);
                callback.onSuccess();
                for (EMConnectionListener l : listeners) l.onConnected();
            }
        }, "em-login").start();
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                prefs().edit().remove("user").apply();
                callback.onSuccess();
            }
        }, "em-logout").start();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("hyphenate_standin", Context.MODE_PRIVATE);
    }

    public static class EMGroupManager {
        public void loadAllGroups() {
        }
    }

    public static class EMChatManager {
        public void loadAllConversations() {
        }
    }
}
