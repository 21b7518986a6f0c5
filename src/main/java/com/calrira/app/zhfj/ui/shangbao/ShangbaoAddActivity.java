/*
 * Builds and submits an event report form, both for a new report and, when the intent's "isEdit"
 * extra is 1, for changing an existing record loaded by sendRequestDetail. Each pick row (ajlb,
 * area, source, dsrlb, jjcd, czfs) fetches its list from the server on the first tap and caches it
 * in a field. The list is then shown in one shared popup, whose item listener writes the chosen id
 * or name into the fields that sendRequestSave reads. Photos pass through the grid adapter and
 * fileListAll, which are kept in step by position: picks arrive from Matisse, are compressed with
 * Luban off the main thread, and only File entries are uploaded with the JSON form data in one
 * multipart call. In create mode the address field is filled from a one-off location result unless
 * the user has already typed or picked one.
 */
package com.calrira.app.zhfj.ui.shangbao;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.TaskPhotoGridViewAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.utill.CommonTools;
import com.calrira.app.zhfj.utill.PermissionUtil;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

public class ShangbaoAddActivity extends BaseAutoActivity {
    /**
     * Request code for the joint camera and storage permission request; onRequestPermissionsResult
     * only acts on this code.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 0;
    /**
     * Request code for the Matisse picker, matched in onActivityResult to add photos.
     */
    private static final int REQUEST_CODE_CHOOSE = 10;
    /**
     * Request code for LocationSelectActivity, whose result carries "lat", "lon", "address" and
     * "name" extras.
     */
    private static final int LOCATION_CODE = 1;
    @BindView(R.id.btnLeft)
    Button btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAjlb)
    TextView tvAjlb;
    @BindView(R.id.llAjlb)
    LinearLayout llAjlb;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.llSource)
    LinearLayout llSource;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvDsrlb)
    TextView tvDsrlb;
    @BindView(R.id.llDsrlb)
    LinearLayout llDsrlb;
    @BindView(R.id.etSite)
    EditText etSite;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.llArea)
    LinearLayout llArea;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.llItemMore)
    LinearLayout llItemMore;
    @BindView(R.id.ll_czfs)
    LinearLayout mll_czfs;
    /**
     * 案件来源列表
     */
    List<Map<String, String>> sourceList;
    /**
     * Both permissions must be granted before the picker opens, because it can capture with the
     * camera and write the photo to storage.
     */
    String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    List<String> resultList = new LinkedList<>();
    /**
     * Id of the chosen category, set by ajlbListener or by sendRequestDetail; sendRequestSave
     * refuses to send while it is empty.
     */
    String ajlbId = "";
    /**
     * Set by areaListener or by the detail load and sent as "xiaqu"; unlike ajlbId it is not
     * required, so an empty string can be sent.
     */
    String areaId = "";
    /**
     * Holds the picked name, not an id, because the source list is built from plain strings that
     * carry no ids.
     */
    String source = "";
    /**
     * Like source, this stores the picked name, since the dsrlb list also comes from plain
     * strings.
     */
    String dsrlb = "";
    /**
     * One entry per grid photo, in the same order as the grid. New picks are File objects (the
     * original until its compressed copy replaces it), and photos loaded for editing are picUrl
     * strings. Deletes remove by grid position, so the two lists must stay in step. Only File
     * entries are uploaded.
     */
    List<Object> fileListAll = new LinkedList<>();
    /**
     * Cached pick lists: null means not fetched yet, so the next tap on the row sends a request
     * instead of opening the popup.
     */
    List<Map<String, String>> ajlbList;
    List<Map<String, String>> areaList;
    @BindView(R.id.gv_pic)
    protected RecyclerView mGvPic;
    @BindView(R.id.tv_jjcd)
    TextView mTvjjcd;
    @BindView(R.id.ll_jjcd)
    LinearLayout mLayoutJJcd;
    @BindView(R.id.tv_czfs)
    TextView mTvCzfas;
    private TaskPhotoGridViewAdapter gridviewAdapter;
    List<Map<String, String>> jjcdList;
    /**
     * 处置方式
     */
    List<Map<String, String>> czfsList;
    /**
     * Starts as "0" so the required check in sendRequestSave passes even before the list arrives;
     * in create mode sendRequestCzfs replaces it with the first server item's id.
     */
    private String czfsId = "0";
    /**
     * 当事人列别
     */
    List<Map<String, String>> dsrlbList;
    /**
     * One popup is shared by every pick row; showSelectPop replaces it on each call, and each item
     * listener dismisses whichever one is current.
     */
    PopupWindow mPopupWindow;
    /**
     * Both stay 0.0 until a location callback, a map pick or the detail load sets them, and are
     * then sent as strings such as "0.0".
     */
    double lat;
    double lon;
    /**
     * Only created in create mode by location(), which is why onDestroy checks it for null before
     * stopping it.
     */
    LocationClient locationClient = null;
    LocationClientOption locationOption = null;
    private int isEdit = 0;//0:新建 1：修改
    /**
     * Grid position of the server photo whose delete request is in flight, kept so the async reply
     * knows which cell to remove.
     */
    private int removePos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangbao_add);
        ButterKnife.bind(this);
        isEdit = getIntent().getIntExtra("isEdit", 0);
        initView();
        if (1 == isEdit) {//修改
            sendRequestDetail();
        } else {
            // Same "yyyy-MM-dd HH:mm:ss" shape that selectDatetime later writes, so the server
            // gets one format whichever path set the field.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tvDate.setText(format.format(new Date()).toString());
            // Placeholder label, paired with czfsId's initial "0", shown until sendRequestCzfs
            // replaces both with the first item from the server.
            mTvCzfas.setText("自行处置");
            location();
            sendRequestCzfs();
        }
    }

    @Override
    public void configActionBar() {
        tvTitle.setText("事件上报");
        btnLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Configures one client for a high-accuracy fix in bd09ll coordinates with address lookup
     * turned on, which the listener needs because it ignores results without an address string.
     * Any exception is printed and swallowed, so the site field is simply left for the user to
     * fill.
     */
    private void location() {
        try {
            locationClient = new LocationClient(getApplicationContext());
            locationOption = new LocationClientOption();
            MyLocationListener lis = new MyLocationListener();
            locationClient.registerLocationListener(lis);
            //设置定位模式
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 坐标系统
            locationOption.setCoorType("bd09ll");
            locationOption.setScanSpan(0);
            //是否获取地址位置
            locationOption.setIsNeedAddress(true);
            //是否需要位置描述
            locationOption.setIsNeedLocationDescribe(true);
            // 设置是否需要方向结果，告诉我们正方向
            locationOption.setNeedDeviceDirect(false);
            locationOption.setLocationNotify(true);
            //设置是否，后台任务也杀死，还是不杀死
            locationOption.setIgnoreKillProcess(true);
            locationOption.setIsNeedLocationDescribe(true);
            //是否需要周边POI列表
            locationOption.setIsNeedLocationPoiList(true);
            locationOption.SetIgnoreCacheException(false);
            //设置是否开启gps
            locationOption.setOpenGps(true);
            //设置是否需要显示海拔高度
            locationOption.setIsNeedAltitude(false);
            locationOption.setOpenAutoNotifyMode();
            //自动通知模式，是指SDK根据当前的使用情况和环境自动设置产品定位模式
            // 的定位精度和定位时间。灵活地调整定位策略，通过配合让定位更加省点。
            locationOption.setOpenAutoNotifyMode(3000, 1, 1);
            locationClient.setLocOption(locationOption);
            //启动定位
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 实现定位回调
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // Only a result with a reverse-geocoded address fills the fields, and only while the
            // site is empty, so a typed or picked place stays.
            if (location.getAddrStr() != null && TextUtils.isEmpty(etSite.getText())) { //回调的是逆地址编码的时候
                lat = location.getLatitude();
                lon = location.getLongitude();
                etSite.setText(location.getAddrStr());

            }
            location.getRadius(); //定位精准的范围半径,单位是m
            location.getCoorType(); //坐标系
            location.getLocType(); //定位结果类型
        }
    }


    /**
     * Sets up the photo grid with three columns and spacing, and gives the adapter three
     * callbacks: add opens the picker after permission checks, photo click does nothing, and
     * delete removes a cell.
     */
    private void initView() {

        // Spacing values keyed by side are passed to SpacesItemDecoration: 10 at top and bottom,
        // 30 at left and right.
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        map.put("top_decoration", 10);
        map.put("bottom_decoration", 10);
        map.put("left_decoration", 30);
        map.put("right_decoration", 30);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(map);

        mGvPic.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mGvPic.addItemDecoration(spacesItemDecoration);
        gridviewAdapter = new TaskPhotoGridViewAdapter(ShangbaoAddActivity.this, new TaskPhotoGridViewAdapter.IOnAddClickListener() {
            @Override
            public void onAddClickListener(View view, int position) {
                // Runtime permissions apply only from API 23; on older versions they are granted
                // at install, so the picker opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int result1 = ContextCompat.checkSelfPermission(ShangbaoAddActivity.this, Manifest.permission.CAMERA);
                    if (result1 != PackageManager.PERMISSION_GRANTED) {
                        //拒绝提示
                        if (ActivityCompat.shouldShowRequestPermissionRationale(ShangbaoAddActivity.this, Manifest.permission.CAMERA)) {
                            CommonTools.showWaringDialog(ShangbaoAddActivity.this);
                            return;
                        }
                    }
                    int result2 = ContextCompat.checkSelfPermission(ShangbaoAddActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (result2 != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(ShangbaoAddActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            CommonTools.showWaringDialog(ShangbaoAddActivity.this);
                            return;
                        }
                    }
                    // With both granted the picker opens; otherwise both are requested together,
                    // and the answer comes back in onRequestPermissionsResult.
                    if (checkPermissionAllGranted(permissions)) {
                        showPopThImg();
                    } else {
                        ActivityCompat.requestPermissions(mActivity, permissions, MY_PERMISSION_REQUEST_CODE);
                    }
                } else {
                    showPopThImg();
                }
            }
        }, new TaskPhotoGridViewAdapter.IOnPhotoClickListener() {
            @Override
            public void onPhotoClickListener(View view, int position) {

            }
        }, new TaskPhotoGridViewAdapter.IOnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(View view, int position) {
                // Server photos are added to the grid as their imgList maps, which carry an "id".
                // These are deleted on the server first and removed locally only after a
                // successful reply. New picks have only "type" and "img", so they are removed from
                // both lists at the same position at once.
                if (gridviewAdapter.photoList.get(position).get("id") != null) {
                    removePos = position;
                    sendRequestRemove(gridviewAdapter.photoList.get(position).get("id"));
                } else {
                    fileListAll.remove(position);
                    gridviewAdapter.removeItem(position);
                }

            }
        }, 1);
        mGvPic.setAdapter(gridviewAdapter);
    }

    @OnClick({R.id.ll_source
            , R.id.ll_area
            , R.id.tv_date
            , R.id.ll_dsrlb
            , R.id.btn_save
            , R.id.ll_ajlb
            , R.id.ll_back
            , R.id.ll_jjcd
            , R.id.tv_czfs
            , R.id.ll_more
            , R.id.iv_location
    })
    void onClick(View v) {
        // List rows share one pattern: the first tap fetches the list and its success callback
        // opens the popup, while later taps reuse the cached list.
        switch (v.getId()) {
            case R.id.iv_location://地图选择
                Intent intent = new Intent(mActivity, LocationSelectActivity.class);
                startActivityForResult(intent, LOCATION_CODE);
                break;
            case R.id.ll_jjcd://紧急程度
                if (jjcdList == null) {
                    sendRequestJinj();
                } else {
                    showSelectPop(mLayoutJJcd, jjcdList, "name", jjceduListener);
                }
                break;
            case R.id.tv_czfs://处置方式
                if (czfsList == null) {
                    sendRequestCzfs();
                } else {
                    showSelectPop(mll_czfs, czfsList, "name", czfsListener);
                }

                break;
            case R.id.ll_more:
                // The label text itself serves as the expanded or collapsed state, so changing
                // either string here means changing both branches.
                if (tvMore.getText().toString().equals("更多")) {
                    tvMore.setText("收起");
                    llItemMore.setVisibility(View.VISIBLE);
                    ivMore.setImageResource(R.drawable.arrow_up_blue);
                } else {
                    tvMore.setText("更多");
                    llItemMore.setVisibility(View.GONE);
                    ivMore.setImageResource(R.drawable.arrow_down_blue);
                }
                break;
            case R.id.btn_save://保存
                sendRequestSave();
                break;
            case R.id.ll_ajlb:
                if (ajlbList != null) {
                    showSelectPop(llAjlb, ajlbList, "name", ajlbListener);
                } else {
                    sendRequestAjlb("1");
                }
                break;
            case R.id.ll_area:
                if (areaList != null) {
                    showSelectPop(llArea, areaList, "name", areaListener);
                } else {
                    sendRequestArea("0");
                }
                break;
            case R.id.ll_source:
                if (sourceList == null) {
                    sendRequestSource();
                } else {
                    showSelectPop(llSource, sourceList, "name", sourceListener);
                }
                break;
            case R.id.tv_date:
                // Opens a date picker followed by a time picker; see selectDatetime.
                selectDatetime(tvDate);
                break;
            case R.id.ll_dsrlb:
                if (dsrlbList == null) {
                    sendRequestDsrLb();
                } else {
                    showSelectPop(llDsrlb, dsrlbList, "name", dsrlbListener);
                }
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
        }

    }

    /**
     * Opens the Matisse picker for images only, with in-picker camera capture through the
     * FileProvider authority built from the package name plus ".fileprovider". Up to 9 images can
     * be picked per call, and the result arrives in onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void showPopThImg() {
        Matisse.from(ShangbaoAddActivity.this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .maxSelectable(9)
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                })
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> {
                })
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Checks the required fields in a fixed order, and the first failing check shows its toast and
     * stops. It then sends the token, userId and the JSON form map as parts, with the File photos
     * as "fileups" parts. Result 0 closes the screen with result code 13; any other result shows
     * the server error.
     */
    private void sendRequestSave() {
        if (TextUtils.isEmpty(ajlbId)) {
            showToast("请选择案件类别");
            return;
        }
        if (TextUtils.isEmpty(jjcdId)) {
            showToast("请选择紧急程度");
            return;
        }
        // Fails only when a picked disposal item had no "id", because map.get then yields null,
        // which TextUtils.isEmpty treats as empty.
        if (TextUtils.isEmpty(czfsId)) {
            showToast("请选择处置方式");
            return;
        }
        if (TextUtils.isEmpty(etSite.getText().toString())) {
            showToast("请输入案发地址");
            return;
        }
        if (TextUtils.isEmpty(tvDate.getText().toString())) {
            showToast("请选择登记时间");
            return;
        }
        if (TextUtils.isEmpty(etDescription.getText().toString())) {
            showToast("请输入案情描述");
            return;
        }
        // Counts UTF-16 chars: a 50-char description is accepted and 51 is rejected.
        if (etDescription.getText().toString().length() > 50) {
            showToast("案情描述最多50个字符");
            return;
        }
        showDialog(true);
        Map<String, Object> map = new HashMap<>();
        map.put("suboffice", ajlbId);
        map.put("casesource", source);
        map.put("gender", dsrlb);
        map.put("genderName", etName.getText().toString());
        map.put("registDate", tvDate.getText().toString());
        map.put("receipt", etSite.getText().toString());
        map.put("xiaqu", areaId);
        map.put("illegalfacts", etDescription.getText().toString());
        map.put("lat", lat + "");
        map.put("lon", lon + "");
        map.put("urgencyDegree", jjcdId);
        map.put("type", czfsId);
        // Carries the intent's "id" extra when present, as it is for an edited record, and an
        // empty string otherwise.
        map.put("id", getIntent().getStringExtra("id") != null ? getIntent().getStringExtra("id") : "");

        Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("token", CommonTools.toRequestBody(MyApplication.sApp.getUserInfo().getToken()));
        bodyMap.put("userId", CommonTools.toRequestBody(MyApplication.sApp.getUserInfo().getUserId()));
        bodyMap.put("formdata", CommonTools.toRequestBody(mGson.toJson(map)));

        // Only new picks are Files; picUrl strings from an edited record are already on the server
        // and are skipped here.
        List<File> files = new LinkedList<>();
        for (int i = 0; i < fileListAll.size(); i++) {
            if (fileListAll.get(i) instanceof File) {
                files.add((File) fileListAll.get(i));
            }
        }

        Call<BaseBean<String, Object>> call = client.save(bodyMap, CommonTools.filesToMultipartBodyParts("fileups", files));
        call.enqueue(new Callback<BaseBean<String, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                BaseBean<String, Object> baseBean = response.body();
                // Dismissed before the body check, so the progress dialog closes on every reply,
                // including a null body.
                dismissProgressDialog();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    showToast(baseBean.getError());
                    Intent  intent = new Intent();
                    // Result code 13 with an empty intent tells the calling screen that a save
                    // succeeded.
                    setResult(13,intent);
                    onBackPressed();
                } else {
                    if (baseBean.getError() != null) {
                        showToast(baseBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                // A network failure only closes the dialog, leaving the form as it was so the user
                // can tap save again.
                dismissProgressDialog();
            }
        });
    }


    /**
     * 案件类别
     */
    private void sendRequestAjlb(String parentid) {
        // Sends only the token. On success the list is cached and the popup opens at once, so the
        // tap that started the fetch still shows choices. On failure the list stays null, so the
        // next tap tries again.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        Call<BaseBean<List<Map<String, String>>, Object>> call = client.getCaseType(map);
        call.enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                BaseBean<List<Map<String, String>>, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    ajlbList = baseBean.getData();
                    showSelectPop(llAjlb, ajlbList, "name", ajlbListener);
                } else {
                    if (baseBean.getError() != null) {
                        showToast(baseBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * 所属辖区
     */
    private void sendRequestArea(String parentid) {
        // Same flow as sendRequestAjlb; showSelectPop gives this list a popup half the screen tall
        // instead of wrapping its content.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        Call<BaseBean<List<Map<String, String>>, Object>> call = client.showArea(map);
        call.enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                BaseBean<List<Map<String, String>>, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    areaList = baseBean.getData();
                    showSelectPop(llArea, areaList, "name", areaListener);
                } else {
                    if (baseBean.getError() != null) {
                        showToast(baseBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }
    /**
     * 处置方式
     */
    private void sendRequestCzfs() {
        // In create mode, called from onCreate to preselect the first item. In either mode, a tap
        // while czfsList is null calls it again.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        Call<BaseBean<List<Map<String, String>>, Object>> call = client.czfsList(map);
        call.enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                BaseBean<List<Map<String, String>>, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    czfsList = baseBean.getData();
                    if (czfsList == null || czfsList.size() == 0) {
                        return;
                    }
                    // An edit keeps the record's choice: its first tap fetches the list to pick from.
                    if (1 == isEdit) {
                        showSelectPop(mll_czfs, czfsList, "name", czfsListener);
                    } else {
                        mTvCzfas.setText(czfsList.get(0).get("name"));
                        czfsId = czfsList.get(0).get("id");
                    }
                } else {
                    if (baseBean.getError() != null) {
                        showToast(baseBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }


    /**
     * 获取案件来源
     */
    private void sendRequestSource() {
        // The server returns bare strings, so each is wrapped in a map under "name" to fit
        // SimpleAdapter and showSelectPop; for example ["a","b"] becomes [{name=a},{name=b}].
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        Call<BaseBean<List<String>, Object>> call = client.getCaseFrom(map);
        call.enqueue(new Callback<BaseBean<List<String>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<String>, Object>> call, Response<BaseBean<List<String>, Object>> response) {
                BaseBean<List<String>, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    sourceList = new ArrayList<>();
                    List<String> datas = baseBean.getData();
                    for (int i = 0; i < datas.size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", datas.get(i));
                        sourceList.add(map);
                    }
                    showSelectPop(llSource, sourceList, "name", sourceListener);
                } else {
                    if (baseBean.getError() != null) {
                        showToast(baseBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<String>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * 获取紧急程度
     */
    private void sendRequestJinj() {
        // Same flow as sendRequestAjlb, for the jjcd list; the chosen id goes to jjcdId, which
        // save requires.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        Call<BaseBean<List<Map<String, String>>, Object>> call = client.getUrgency(map);
        call.enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                BaseBean<List<Map<String, String>>, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    jjcdList = baseBean.getData();
                    showSelectPop(mLayoutJJcd, jjcdList, "name", jjceduListener);
                } else {
                    if (baseBean.getError() != null) {
                        showToast(baseBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * 获取当事人类别
     */
    private void sendRequestDsrLb() {
        // Like sendRequestSource, it wraps each plain string under "name", so dsrlbListener can
        // only store the name.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        Call<BaseBean<List<String>, Object>> call = client.getLitigantType(map);
        call.enqueue(new Callback<BaseBean<List<String>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<String>, Object>> call, Response<BaseBean<List<String>, Object>> response) {
                BaseBean<List<String>, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    dsrlbList = new ArrayList<>();
                    List<String> datas = baseBean.getData();
                    for (int i = 0; i < datas.size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", datas.get(i));
                        dsrlbList.add(map);
                    }
                    showSelectPop(llDsrlb, dsrlbList, "name", dsrlbListener);
                } else {
                    if (baseBean.getError() != null) {
                        showToast(baseBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<String>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    // Each chosen path is compressed off the main thread. Files under 100 KB and
                    // GIFs are left as they are. Each path joins fileListAll at once as its
                    // original file, in step with its grid cell below, and its compressed copy
                    // takes that place on the main thread when ready, unless it was deleted.
                    List<String> paths = Matisse.obtainPathResult(data);
                    // Originals go in first so the subscriber below can find each one by File
                    // equality, which compares path names.
                    for (String path : paths) {
                        fileListAll.add(new File(path));
                    }
                    // Paths are emitted on an io thread, compressed on a new thread, and delivered
                    // to the main thread, where fileListAll and the grid are touched.
                    Flowable.fromIterable(paths)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .map(new Function<String, File[]>() {
                                @Override
                                public File[] apply(String path) throws Exception {
                                    // Returns the original and compressed files as a pair, so the
                                    // subscriber can find the original's slot and swap in the
                                    // copy.
                                    return new File[]{new File(path), Luban.with(ShangbaoAddActivity.this).ignoreBy(100).filter(new CompressionPredicate() {
                                        @Override
                                        public boolean apply(String path) {

                                            // The path is lowercased first, so a name ending in
                                            // ".GIF" is also excluded from compression.
                                            return !(TextUtils.isEmpty(path)
                                                    || path.toLowerCase().endsWith(".gif"));
                                        }
                                    }).get(path)};
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File[]>() {
                                @Override
                                public void accept(File[] files) throws Exception {
                                    Log.v("压缩！！！！！！！！！！！", files[1].getAbsolutePath());
                                    // Returns -1 when the user deleted that cell before its
                                    // compression finished; the copy is then dropped.
                                    int at = fileListAll.indexOf(files[0]);
                                    if (at >= 0) {
                                        fileListAll.set(at, files[1]);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Compression stops at a photo it cannot read; that photo and
                                    // the ones after it keep their original files.
                                }
                            });

                    // Grid cells are added at once from the URIs. Inserting at
                    // getItemCount() - 1 keeps the adapter's final cell last.
                    for (Uri uri : Matisse.obtainResult(data)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "1");
                        map.put("img", uri.toString());
                        gridviewAdapter.addItem(map, gridviewAdapter.getItemCount() - 1);
                    }

                    break;
                case LOCATION_CODE:
                    // Both fall back to 0 if the map screen left out the extras; the address text
                    // is the "address" extra followed directly by "name".
                    lat = data.getDoubleExtra("lat", 0);
                    lon = data.getDoubleExtra("lon", 0);
                    etSite.setText(data.getStringExtra("address") + data.getStringExtra("name"));
                    break;
            }
        }
    }

    /**
     * Returns false at the first permission not granted, and true for an empty array.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_CODE:
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    showPopThImg();
                }else{
                    showToast("权限未授权");
                }
                break;
        }
    }

    /**
     * Writes a "yyyy-MM-dd" date into tv. The picker's month is 0-based, so 1 is added, and single
     * digits are zero-padded: month index 8 gives "09" and day 5 gives "05".
     */
    private void selectDate(TextView tv) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mActivity, R.style.AppTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String datetime = year + "-" + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) +
                        "-" + ((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth);
                tv.setText(datetime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Holds the date picked in selectDatetime's date dialog until its time dialog finishes,
     * because the time listener is built before any date is chosen.
     */
    String datetime = "";

    /**
     * Shows a date dialog and, once a date is set, a 24-hour time dialog, both starting at the
     * current time. The date text is written at once, so cancelling the time dialog leaves a
     * date-only value. Setting a time overwrites it as date plus " HH:mm:00"; for example, hour 9
     * and minute 5 append " 09:05:00".
     */
    private void selectDatetime(TextView tv) {
        Calendar calendar = Calendar.getInstance();

        final TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity, R.style.AppTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                tv.setText(datetime + " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) +
                        ":" + (minute < 10 ? "0" + minute : minute) + ":00");
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);

        final DatePickerDialog dialog = new DatePickerDialog(mActivity, R.style.AppTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                datetime = year + "-" + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) +
                        "-" + ((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth);
                timePickerDialog.show();
                tv.setText(datetime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();

    }

    /**
     * Inflates a plain list into a popup as wide as the tapped row, and places it at the row's
     * screen x just below its bottom edge. The area list gets half the screen height, and the
     * others wrap their content. Rows bind the map value under key to txt_name, and the given
     * listener handles taps.
     */
    private void showSelectPop(View rootView, List<Map<String, String>> list, String key, AdapterView.OnItemClickListener listener) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.layout_simple_select, null);
        int screenHeigh = CommonTools.getScreeHeigh(this);
        if (rootView == llArea) {
            mPopupWindow = new PopupWindow(v, rootView.getWidth(), screenHeigh / 2);
        } else {
            mPopupWindow = new PopupWindow(v, rootView.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        mPopupWindow.setTouchable(true);
        // A focusable popup with a background drawable closes when the user touches outside it or
        // presses back.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (!mPopupWindow.isShowing()) {
            int[] location = new int[2];
            rootView.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, location[0], location[1] + rootView.getHeight());
        } else {
            mPopupWindow.dismiss();
        }
        mPopupWindow.update();
        ListView listView = v.findViewById(R.id.list);
        listView.setAdapter(new SimpleAdapter(mActivity, list, R.layout.list_item_simple, new String[]{key}, new int[]{R.id.txt_name}));
        listView.setOnItemClickListener(listener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * 案件类别点击事件
     */
    AdapterView.OnItemClickListener ajlbListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = ajlbList.get(position);
            ajlbId = map.get("id");
            tvAjlb.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };

    /**
     * 所属辖区点击事件
     */
    AdapterView.OnItemClickListener areaListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = areaList.get(position);
            areaId = map.get("id");
            tvArea.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };

    /**
     * 案件来源点击事件
     */
    AdapterView.OnItemClickListener sourceListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = sourceList.get(position);
            source = map.get("name");
            tvSource.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };

    /**
     * 紧急程度
     */
    AdapterView.OnItemClickListener jjceduListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = jjcdList.get(position);
            jjcdId = map.get("id");
            mTvjjcd.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };


    /**
     * Empty until jjceduListener or the detail load sets it; sendRequestSave refuses to send while
     * it is empty.
     */
    String jjcdId = "";
    /**
     * 当事人类别点击事件
     */
    AdapterView.OnItemClickListener dsrlbListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = dsrlbList.get(position);
            dsrlb = map.get("name");
            tvDsrlb.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };

    /**
     * 处置方式
     */
    AdapterView.OnItemClickListener czfsListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = czfsList.get(position);
            czfsId = map.get("id");
            mTvCzfas.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };

    /**
     * Loads the record named by the "id" extra, sent as "arid", and copies each registry value
     * into its field and label, so a save without changes sends the same values back. The server's
     * photo maps are then appended to the grid, and their picUrl strings to fileListAll at
     * matching positions.
     */
    private void sendRequestDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("arid", getIntent().getStringExtra("id"));
        Call<BaseBean<Object, Object>> call = client.getArchInfo(map);
        call.enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    Map<String, Object> m = (Map<String, Object>) baseBean.getData();
                    Map<String, Object> registry = (Map<String, Object>) m.get("appArchregistryInfo");
                    ajlbId = CommonTools.strInfo(registry.get("suboffice"));
                    tvAjlb.setText(CommonTools.strInfo(registry.get("subofficeStr")));
                    source = CommonTools.strInfo(registry.get("casesource"));
                    dsrlb = CommonTools.strInfo(registry.get("gender"));
                    etName.setText(CommonTools.strInfo(registry.get("genderName")));
                    tvDate.setText(CommonTools.strInfo(registry.get("registDateStr")));
                    etSite.setText(CommonTools.strInfo(registry.get("receipt")));
                    areaId = CommonTools.strInfo(registry.get("xiaqu"));
                    etDescription.setText(CommonTools.strInfo(registry.get("illegalfacts")));
                    jjcdId = CommonTools.strInfo(registry.get("urgencyDegree"));
                    // Labels for dsrlb, area and source are set from the same raw values stored as
                    // ids above, since the record provides no separate display text for them here.
                    tvDsrlb.setText(CommonTools.strInfo(registry.get("gender")));
                    tvArea.setText(CommonTools.strInfo(registry.get("xiaqu")));
                    mTvjjcd.setText(CommonTools.strInfo(registry.get("urgencyDegreeStr")));
                    tvSource.setText(CommonTools.strInfo(registry.get("casesource")));
                    lat = Double.valueOf(CommonTools.strInfo(registry.get("lat")));
                    lon = Double.valueOf(CommonTools.strInfo(registry.get("lon")));
                    mTvCzfas.setText(CommonTools.strInfo(registry.get("typeStr")));
                    czfsId = CommonTools.strInfo(registry.get("type"));
                    // Each map keeps its "id" key, which makes the grid's delete callback send a
                    // server delete for these photos.
                    ArrayList<Map<String, String>> imgList = (ArrayList<Map<String, String>>) m.get("imgList");
                    if (imgList == null || imgList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < imgList.size(); i++) {
                        fileListAll.add(imgList.get(i).get("picUrl"));
                        gridviewAdapter.addItem(imgList.get(i), gridviewAdapter.getItemCount() - 1);
                    }
                } else {
                    // On a non-zero result the data is shown as text and the screen closes, since
                    // there is no record to edit.
                    showToast(baseBean.getData() + "");
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });

    }

    /**
     * 移除图片操作
     */
    private void sendRequestRemove(String imgId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("imgId", imgId);
        Call<BaseBean<Object, Object>> call = client.removeArchPic(map);
        call.enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    fileListAll.remove(removePos);
                    gridviewAdapter.removeItem(removePos);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Builds two fixed disposal entries with ids "0" and "1"; the first has the same label and id
     * that onCreate and czfsId start with.
     */
    private List<Map<String, String>> getCzfsList() {
        List<Map<String, String>> mList = new ArrayList<>();
        Map<String, String> map = new HashMap();
        map.put("name", "自行处置");
        map.put("id", "0");
        mList.add(map);
        Map<String, String> map1 = new HashMap<>();
        map1.put("name", "上报派遣");
        map1.put("id", "1");
        mList.add(map1);
        return mList;
    }
}
