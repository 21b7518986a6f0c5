// Stand-in for the Hyphenate (Easemob) chat SDK, which no registry here serves in a usable form
// (the served 3.9.2 lacks the call API and needs native libraries): error codes.
package com.hyphenate;

public class EMError {
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
}
