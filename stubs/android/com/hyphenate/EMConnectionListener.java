// Stand-in for the Hyphenate (Easemob) chat SDK, which no registry here serves in a usable form
// (the served 3.9.2 lacks the call API and needs native libraries): told when the chat connection
// comes up or goes down.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
