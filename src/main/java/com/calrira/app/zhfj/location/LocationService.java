package com.calrira.app.zhfj.location;

import android.content.Context;

/**
 * The app-wide location service, made once at start. Nothing asks it for a fix: the report and
 * sign-in screens run their own LocationClient.
 */
public class LocationService {

    public LocationService(Context context) {
    }
}
