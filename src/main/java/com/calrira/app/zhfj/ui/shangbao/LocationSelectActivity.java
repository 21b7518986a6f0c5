/*
 * Runs one location request when the screen opens and again on each 重新定位 tap. It shows the
 * coordinates or a failure message, and fills the address box when the fix carries an address. The
 * client and its listener are created once and reused. lat and lon hold the last good fix and are
 * what 确定 returns, so a failed retry keeps the earlier coordinates. The client is stopped when the
 * activity is destroyed.
 */
package com.calrira.app.zhfj.ui.shangbao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;

/**
 * 选择位置. Asks for one location fix (bd09ll) and fills the address from it; the user may correct
 * the address and add a place name. 确定 answers RESULT_OK with "lat" and "lon" (double, 0 without
 * a fix), "address" and "name" (String), which ShangbaoFragment and ShangbaoAddActivity read back
 * and show as address + name.
 */
public class LocationSelectActivity extends BaseAutoActivity implements View.OnClickListener {

    private TextView tvCoordinate;
    private EditText etAddress;
    private EditText etName;
    private LocationClient locationClient;
    /**
     * Stay 0 until a GPS or network fix arrives.
     */
    private double lat;
    private double lon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_select);
        tvCoordinate = findViewById(R.id.tv_coordinate);
        etAddress = findViewById(R.id.et_location_address);
        etName = findViewById(R.id.et_location_name);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_relocate).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        locate();
    }

    @Override
    public void configActionBar() {
        ((TextView) findViewById(R.id.title)).setText("选择位置");
    }

    private void locate() {
        tvCoordinate.setText("正在定位...");
        // Building the client only once stops a repeat tap from registering a second listener,
        // which would run the handler twice for each fix.
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            // A scan span of 0 asks the Baidu SDK for a single fix per start() rather than
            // periodic updates.
            option.setScanSpan(0);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Only GPS and network fixes are accepted; any other type code leaves lat, lon
                    // and the address box untouched.
                    if (location.getLocType() != BDLocation.TypeGpsLocation
                            && location.getLocType() != BDLocation.TypeNetWorkLocation) {
                        tvCoordinate.setText("定位失败");
                        return;
                    }
                    lat = location.getLatitude();
                    lon = location.getLongitude();
                    tvCoordinate.setText("经度 " + lon + "，纬度 " + lat);
                    // A fix without an address string keeps whatever the user typed or an earlier
                    // fix wrote.
                    if (location.getAddrStr() != null) {
                        etAddress.setText(location.getAddrStr());
                    }
                }
            });
        }
        locationClient.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_relocate:
                locate();
                break;
            case R.id.btn_confirm:
                // The address is required after trimming; the place name may be empty and is then
                // sent as "".
                String address = etAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    showToast("请输入地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("lat", lat);
                intent.putExtra("lon", lon);
                intent.putExtra("address", address);
                intent.putExtra("name", etName.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationClient is created by the locate() call in onCreate, so it is set by the time the
        // activity is destroyed.
        locationClient.stop();
    }
}
