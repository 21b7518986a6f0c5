// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves: one
// location result.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    float radius;
    String coorType;
    int locType = TypeCriteriaException;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    /** TypeGpsLocation, TypeNetWorkLocation, or TypeCriteriaException when no location was found. */
    public int getLocType() {
        return locType;
    }

    /** The address, when one was asked for and the device's Geocoder found it; else null. */
    public String getAddrStr() {
        return addrStr;
    }
}
