// Stand-in for the Hyphenate (Easemob) chat SDK, which no registry here serves in a usable form
// (the served 3.9.2 lacks the call API and needs native libraries): result of login and logout.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
