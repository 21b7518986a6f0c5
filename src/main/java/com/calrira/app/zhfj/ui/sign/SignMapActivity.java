/*
 * Tracks the device position and lets the signed-in user report it as a sign-in. onCreate
 * configures and starts a location client that delivers a fix every 3 s. Each GPS or network fix
 * becomes lastLocation and is shown as an address or as "lon,lat". signIn sends the latest fix to
 * appMemberSave, and on result 0 prepends a timestamped line to this user's entry in the
 * "sign_footmark" preferences. The footmark button reads that entry back as a list, and onDestroy
 * stops the client.
 */
package com.calrira.app.zhfj.ui.sign;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.BaseBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 签到. Follows the device's location (asking for bd09ll, a fix every 3 s); 签到 reports it with
 * appMemberSave (token, id = userId, isOnline "0", coordinate "lon,lat") and, once the server
 * accepts, adds it to this user's footprint (足迹), kept on the device. 足迹 lists the earlier
 * sign-ins, newest first.
 */
public class SignMapActivity extends BaseAutoActivity {

    Button mBtnLeft;
    TextView mTvTitle;
    ImageButton btnSignin;
    ImageButton btnFootmark;

    private TextView tvLocation;
    private LocationClient locationClient;
    /**
     * Null until the first GPS or network fix. A later failed fix does not clear it, so signIn
     * sends the last good position.
     */
    private BDLocation lastLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_map);
        ButterKnife.bind(this);
        tvLocation = findViewById(R.id.tv_sign_location);
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // A 3000 ms span gives repeated fixes rather than a single one, so lastLocation keeps
        // updating while the screen is open.
        option.setScanSpan(3000);
        // Address lookup is requested so that place() can prefer getAddrStr over raw coordinates.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Any location type other than a GPS or network fix counts as a failure: the text
                // says so, and lastLocation keeps its previous value.
                if (location.getLocType() != BDLocation.TypeGpsLocation
                        && location.getLocType() != BDLocation.TypeNetWorkLocation) {
                    tvLocation.setText("定位失败");
                    return;
                }
                lastLocation = location;
                tvLocation.setText(place(location));
            }
        });
        locationClient.start();
    }

    @Override
    public void configActionBar() {
        mTvTitle.setText("签到");
        mBtnLeft.setVisibility(View.VISIBLE);
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_signin:
                signIn();
                break;
            case R.id.btn_footmark:
                // Footprints are stored per userId; a user with none gets the default "" and sees
                // 暂无足迹.
                String footmarks = prefs().getString(MyApplication.sApp.getUserInfo().getUserId(), "");
                if (TextUtils.isEmpty(footmarks)) {
                    showToast("暂无足迹");
                } else {
                    // The dialog shows one row per "\n"-separated record, newest first because
                    // signIn prepends; the null listener means tapping a row just closes the
                    // dialog.
                    new AlertDialog.Builder(this).setTitle("我的足迹").setItems(footmarks.split("\n"), null).show();
                }
                break;
        }
    }

    /**
     * Falls back to "longitude,latitude" when the fix came with no address, so longitude 120.5 and
     * latitude 30.25 give "120.5,30.25".
     */
    private static String place(BDLocation location) {
        return location.getAddrStr() != null ? location.getAddrStr()
                : location.getLongitude() + "," + location.getLatitude();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("sign_footmark", MODE_PRIVATE);
    }

    private void signIn() {
        if (lastLocation == null) {
            showToast("正在定位，请稍候");
            return;
        }
        // Captured as final so the callback records the same fix that was sent, even if newer
        // fixes arrive in the meantime.
        final BDLocation location = lastLocation;
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("id", MyApplication.sApp.getUserInfo().getUserId());
        map.put("isOnline", "0");
        map.put("coordinate", location.getLongitude() + "," + location.getLatitude());
        client.appMemberSave(map).enqueue(new Callback<BaseBean<String, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                BaseBean<String, Object> ret = response.body();
                if (ret == null) {
                    showToast("接口异常");
                } else if (ret.getResult() == 0) {
                    String key = MyApplication.sApp.getUserInfo().getUserId();
                    // A record is the local time as yyyy-MM-dd HH:mm, then two spaces, then the
                    // address or coordinates.
                    String record = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()) + "  " + place(location);
                    String old = prefs().getString(key, "");
                    // Prepends the new record: with no old text it is stored alone, otherwise as
                    // record + "\n" + old. The string grows by one line per successful sign-in.
                    prefs().edit().putString(key, old.isEmpty() ? record : record + "\n" + old).apply();
                    showToast("签到成功");
                } else {
                    showToast(ret.getError());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                // A failed call adds no footprint.
                showToast("接口异常");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating 3 s updates once the screen goes away.
        locationClient.stop();
    }
}
