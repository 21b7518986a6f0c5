/*
 * A case-report form screen that collects a case category, urgency, site, registration time,
 * description, optional details and photos, then submits them in one multipart request. After the
 * views are bound, initView sets up the photo grid, stamps the current time, starts a location fix
 * that can fill the site, and prefetches the handling-type list. Each dropdown row either shows a
 * popup from its cached list or fetches that list first and then shows it; the popup's item
 * listener copies the chosen id or name into a field. Picked photos go both into fileList and into
 * the grid adapter at matching positions, and a background compression pass later swaps each
 * original file for its compressed copy. Saving validates the form, posts it, and on success
 * clears the form and opens the event list.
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
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calrira.app.zhfj.BaseFragment;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.PhotoGridViewAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.ui.shangbNew.EventLisyActivity;
import com.calrira.app.zhfj.utill.CommonTools;
import com.calrira.app.zhfj.utill.PermissionUtil;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

/**
 * Form state lives in fields shared by the click handlers, the Retrofit callbacks, the location
 * listener and onActivityResult. Retrofit delivers enqueue callbacks on the Android main thread,
 * so these fields are read and written from the main thread.
 */
public class ShangbaoFragment extends BaseFragment {

    /**
     * Creates the fragment with no arguments bundle; everything it shows comes from the server or
     * from user input after creation.
     */
    public static ShangbaoFragment newInstance() {
        ShangbaoFragment fragment = new ShangbaoFragment();
        return fragment;
    }

    /*** 动态权限集合 */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Passed to requestPermissions from the add-photo handler; onRequestPermissionsResult only
     * acts on this code.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shangbao, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initView runs at this point, not in onCreate, because it needs the bound views from
     * onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Stops the location client that initView started for this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // locationClient stays null if location() threw before constructing it, so the check
        // avoids a crash on teardown.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Holds only the most recently created select popup; each list's item listener dismisses it
     * through this field after storing the choice.
     */
    PopupWindow mPopupWindow;

    @BindView(R.id.llItemMore)
    LinearLayout llItemMore;

    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.tvMore)
    TextView tvMore;

    @BindView(R.id.ivMore)
    ImageView ivMore;

    @BindView(R.id.tvAjlb)
    TextView tvAjlb;

    @BindView(R.id.ll_ajlb)
    LinearLayout llAjlb;

    @BindView(R.id.etSite)
    EditText etSite;

    @BindView(R.id.tvArea)
    TextView tvArea;

    @BindView(R.id.ll_area)
    LinearLayout llArea;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.etDescription)
    EditText etDescription;

    @BindView(R.id.tvSource)
    TextView tvSource;

    @BindView(R.id.ll_source)
    LinearLayout llSource;

    @BindView(R.id.tvDsrlb)
    TextView tvDsrlb;

    @BindView(R.id.ll_dsrlb)
    LinearLayout llDsrlb;

    /**
     * Grid of picked photos. Its photo positions match indexes in fileList, because picks append
     * to both in the same order and delete removes the same position from both.
     */
    @BindView(R.id.gv_pic)
    protected RecyclerView mGvPic;

    private PhotoGridViewAdapter gridviewAdapter;

    /**
     * A null list means it has not been fetched yet, which makes the next tap on that row fetch
     * it. Rows have a "name" key; the category, area, urgency and handling-type rows come from the
     * server with an "id" as well, while the source and party-type rows are built locally with
     * only "name".
     */
    List<Map<String, String>> ajlbList, areaList, sourceList, jjcdList, dsrlbList, czfsList;

    @BindView(R.id.ll_jjcd)
    LinearLayout mLayoutJJcd;

    @BindView(R.id.tv_jjcd)
    TextView mTvjjcd;

    @BindView(R.id.ll_czfs)
    LinearLayout mll_czfs;

    @BindView(R.id.tv_czfs)
    TextView mTvCzfas;

    /**
     * Kept distinct from LOCATION_CODE so onActivityResult can tell a photo pick from a location
     * pick.
     */
    private static final int REQUEST_CODE_CHOOSE = 10;

    /**
     * Order matters only in that the grid must have its layout manager and adapter before photos
     * are added; location and the handling-type fetch finish asynchronously and write into the
     * form when they return.
     */
    private void initView() {
        HashMap<String, Integer> map = new HashMap<>();
        // 上下和左右的间隔
        map.put("top_decoration", 10);
        map.put("bottom_decoration", 10);
        map.put("left_decoration", 30);
        map.put("right_decoration", 30);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(map);
        // 创建一个三列的网格布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        // 设置布局管理器
        mGvPic.setLayoutManager(layoutManager);
        // 添加间隔
        mGvPic.addItemDecoration(spacesItemDecoration);
        // The three callbacks handle the add tile, a tap on a photo, and the delete button on a
        // photo.
        gridviewAdapter = new PhotoGridViewAdapter(mActivity, new PhotoGridViewAdapter.IOnAddClickListener() {
            @Override
            public void onAddClickListener(View v, int position) {
                // Runtime permissions exist only from Android M on; below that the picker opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When the camera permission is missing and the system says a rationale should
                    // be shown (the user denied it before), a warning dialog is shown instead of
                    // asking again; storage is checked the same way next.
                    if (ContextCompat.checkSelfPermission(getActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                        CommonTools.showWaringDialog(getActivity());
                        return;
                    }
                    if (ContextCompat.checkSelfPermission(getActivity(), permissions[1]) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[1])) {
                        CommonTools.showWaringDialog(getActivity());
                        return;
                    }
                    // With both permissions granted the picker opens at once; otherwise both are
                    // requested, and the picker opens later from onRequestPermissionsResult if the
                    // grant succeeds.
                    if (checkPermissionAllGranted(permissions)) {
                        showPopThImg();
                    } else {
                        requestPermissions(
                                permissions,
                                MY_PERMISSION_REQUEST_CODE
                        );
                    }
                } else {
                    showPopThImg();
                }
            }
        }, new PhotoGridViewAdapter.IOnPhotoClickListener() {
            @Override
            public void onPhotoClickListener(View v, int position) {

            }
        }, new PhotoGridViewAdapter.IOnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(View v, int position) {
                // The file is removed first and the grid item second, at the same position, so the
                // two lists stay aligned for later deletes and for the upload.
                fileList.remove(position);
                gridviewAdapter.removeItem(position);
            }
        });
        mGvPic.setAdapter(gridviewAdapter);
        // Same "yyyy-MM-dd HH:mm:ss" shape that selectDatetime produces, so the default and a
        // picked time reach the server in one format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        tvDate.setText(date.toString());
        // The location fix fills etSite only while it is empty, and the handling-type fetch
        // preselects the first entry, so both may change the form a moment after it appears.
        location();
        //获取处罚方式
        sendRequestCzfs();
    }

    List<String> resultList = new LinkedList<>();

    /**
     * Stay 0.0 until a location fix with an address arrives or a place is picked; they are sent as
     * text in the save request either way.
     */
    double lat, lon;; //位置经纬度

    /**
     * Stops at the first permission not granted and returns false; an empty array yields true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * Opens the picker when PermissionUtil.verifyPermissions accepts the grant results for this
     * request, otherwise shows a toast; other request codes are ignored here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_CODE:
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    showPopThImg();
                } else {
                    showToast("权限未授权");
                }
                break;
        }
    }

    /**
     * Each pick allows up to 9 images; later picks append to the grid, and there is no overall
     * limit.
     */
    private void showPopThImg() {
        // The picked result comes back to onActivityResult under REQUEST_CODE_CHOOSE. Capture
        // writes photos through a FileProvider whose authority is the package name plus
        // ".fileprovider", and that authority has to match the provider the app declares for the
        // camera capture to work.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getActivity().getPackageName() + ".fileprovider"))
                .maxSelectable(9)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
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
     * Dropdown rows follow one pattern: with a cached list the popup opens at once; without one a
     * fetch starts, and its success callback caches the list and opens the popup, so the first tap
     * shows the popup only when the response arrives.
     */
    @OnClick({R.id.ll_ajlb,R.id.ll_area, R.id.ll_source, R.id.ll_dsrlb, R.id.iv_location, R.id.btn_save,
            R.id.ll_jjcd, R.id.tv_date,
            R.id.tv_czfs, R.id.ll_more})
    void onClick(View view) {
        switch (view.getId()) {
            // The label text itself is the toggle state: "更多" means the extra fields are hidden,
            // so tapping shows them and switches the label and arrow.
            case R.id.ll_more:
                if (tvMore.getText().toString().equals("更多")){
                    tvMore.setText("收起");
                    llItemMore.setVisibility(View.VISIBLE);
                    ivMore.setImageResource(R.drawable.arrow_up_blue);
                }else {
                    tvMore.setText("更多");
                    llItemMore.setVisibility(View.GONE);
                    ivMore.setImageResource(R.drawable.arrow_down_blue);
                }
                break;
            case R.id.ll_ajlb:
                if (ajlbList != null){
                    showSelectPop(llAjlb,ajlbList,"name",ajlbListener);
                }else {
                    sendRequestAjlb("0");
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
            case R.id.ll_jjcd:
                if (jjcdList == null) {
                    sendRequestJinj();
                } else {
                    showSelectPop(mLayoutJJcd, jjcdList, "name", jjceduListener);
                }
                break;
            case R.id.ll_dsrlb:
                if (dsrlbList == null) {
                    sendRequestDsrLb();
                } else {
                    showSelectPop(llDsrlb, dsrlbList, "name", dsrlbListener);
                }
                break;
            case R.id.tv_date:
                selectDatetime(tvDate);
                break;
            // The handling-type fetch only preselects the first entry and never opens the popup,
            // so when the prefetch failed the first tap loads the list and a second tap is needed
            // to choose.
            case R.id.tv_czfs:
                if (czfsList == null) {
                    sendRequestCzfs();
                } else {
                    showSelectPop(mll_czfs, czfsList, "name", czfsListener);
                }
                break;
            // LocationSelectActivity is expected to return lat, lon, address and name extras,
            // which onActivityResult reads under LOCATION_CODE.
            case R.id.iv_location:
                Intent intent = new Intent(mActivity, LocationSelectActivity.class);
                startActivityForResult(intent, LOCATION_CODE);
                break;
            case R.id.btn_save:
                sendRequestSave();
                break;
        }
    }

    /**
     * Empty means nothing chosen. Save requires ajlbId and jjcdId; source and dsrlb hold the
     * chosen display names rather than ids, because those lists have no ids.
     */
    String ajlbId="", areaId="", jjcdId="", source="", dsrlb="";
    /**
     * Sent as "type" in the save request; it stays "0" unless the handling-type list loads with at
     * least one entry.
     */
    private String czfsId = "0";
    LocationClient locationClient = null;
    LocationClientOption locationOption = null;
    /**
     * Carries the date picked in selectDatetime's date dialog over to its time dialog, which
     * builds the full text from it.
     */
    String datetime = "";
    /**
     * Files uploaded on save, in grid order; entries start as the picked originals and may be
     * replaced by compressed copies.
     */
    List<File> fileList = new LinkedList<>();

    /**
     * 提交数据
     */
    private void sendRequestSave() {
        // Checks run in order and stop at the first failure with its own toast: category, urgency,
        // site, time, description present, then description length.
        if (TextUtils.isEmpty(ajlbId)){
            showToast("请选择案件类别");
            return;
        }
        if (TextUtils.isEmpty(jjcdId)){
            showToast("请选择紧急程度");
            return;
        }
        if (TextUtils.isEmpty(etSite.getText().toString())){
            showToast("请输入案发地址");
            return;
        }
        if (TextUtils.isEmpty(tvDate.getText().toString())){
            showToast("请选择登记时间");
            return;
        }
        if (TextUtils.isEmpty(etDescription.getText().toString())){
            showToast("请输入案情描述");
            return;
        }
        // Length counts UTF-16 chars, so a description of 50 Chinese characters passes and one of
        // 51 is rejected.
        if (etDescription.getText().toString().length()>50){
            showToast("案情描述最多50个字符");
            return;
        }
        // The progress dialog shown here is dismissed in both onResponse and onFailure.
        showDialog(true);
        // The form fields are collected into one map whose keys are the server's field names, then
        // serialized with mGson into the single "formdata" text part.
        Map<String, String> formData = new HashMap<>();
        formData.put("suboffice", ajlbId);
        formData.put("casesource", source);
        formData.put("gender", dsrlb);
        formData.put("genderName", etName.getText().toString());
        formData.put("registDate", tvDate.getText().toString());
        formData.put("receipt", etSite.getText().toString());
        formData.put("xiaqu", areaId);
        formData.put("illegalfacts", etDescription.getText().toString());//案情描述
        // Concatenating with "" turns a missing fix into the text "0.0".
        formData.put("lat", lat + "");
        formData.put("lon", lon + "");
        formData.put("urgencyDegree", jjcdId);
        formData.put("type", czfsId);
        Map<String, RequestBody> map = new HashMap<>();
        // Token and user id travel as their own text parts next to formdata and the file parts.
        map.put("token", CommonTools.toRequestBody(MyApplication.sApp.getUserInfo().getToken()));
        map.put("userId", CommonTools.toRequestBody(MyApplication.sApp.getUserInfo().getUserId()));
        map.put("formdata", CommonTools.toRequestBody(mGson.toJson(formData)));
        // Every photo in fileList is uploaded; one whose compression has not finished goes as its
        // original file.
        client.save(map, CommonTools.filesToMultipartBodyParts("fileups", fileList)).enqueue(new Callback<BaseBean<String, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                // Retrofit leaves the body null for a non-success HTTP status or an unreadable
                // body, which lands in the toast below.
                BaseBean<String, Object> baseBean = response.body();
                dismissProgressDialog();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                // A result of 0 counts as success; the server's message is shown even then, and
                // the form is reset. The handling type and its label are left as they are, and the
                // cleared time has to be picked again before the next save passes validation.
                if (baseBean.getResult() == 0) {
                    showToast(baseBean.getError());
                    ajlbId="";
                    tvAjlb.setText("");
                    jjcdId="";
                    mTvjjcd.setText("");
                    etSite.setText("");
                    tvDate.setText("");
                    etDescription.setText("");
                    // The adapter's photo list is cleared directly, so notifyDataSetChanged is
                    // needed for the grid to redraw.
                    gridviewAdapter.photoList.clear();
                    gridviewAdapter.notifyDataSetChanged();
                    // 已上传的图片不再随下次上报提交
                    fileList.clear();
                    source="";
                    tvSource.setText("");
                    areaId="";
                    tvArea.setText("");
                    dsrlb="";
                    tvDsrlb.setText("");
                    etName.setText("");
                    startNextActivity(null, EventLisyActivity.class);
                } else {
                    if (baseBean.getError() != null) {
                        showToast(baseBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                // A network failure only hides the progress dialog; the form keeps its contents so
                // the user can save again.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Coordinates are taken only together with an address string, so lat/lon and the site text
     * always come from the same fix. A fix fills them only while the site is empty, so a typed or
     * picked place is not overwritten by later fixes.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * With auto-notify mode the listener can be called many times; once etSite has text, later
         * calls change nothing.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            if (location.getAddrStr() != null && TextUtils.isEmpty(etSite.getText())) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                etSite.setText(location.getAddrStr());
            }
            location.getRadius();    // 获取定位精度
            location.getCoorType();
            //获取定位类型、定位错误返回码
            location.getLocType();
        }
    }

    /**
     * Distinct from REQUEST_CODE_CHOOSE so onActivityResult routes the picked place to the site
     * field.
     */
    private static final int LOCATION_CODE = 1;

    private void location() {
        // Privacy consent is set before the client is constructed below.
        LocationClient.setAgreePrivacy(true);
        try {
            // The application context keeps the long-lived location client from holding the
            // activity.
            locationClient = new LocationClient(getActivity().getApplicationContext());
            locationOption = new LocationClientOption();
            MyLocationListener myListener = new MyLocationListener();
            locationClient.registerLocationListener(myListener);
        /*
         * 高精度使用同时使用gps和wifi来定位，推荐使用
         * 低功耗仅使用网络定位(wifi和基站定位)
         * 仅设备使用gps
         */
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度
            // bd09ll makes the delivered latitude and longitude Baidu coordinates, and those are
            // what the save request sends.
            locationOption.setCoorType("bd09ll");
            locationOption.setScanSpan(0);//设置发起定位请求的间隔，需要大于等于1000ms才是有效的
            locationOption.setIsNeedAddress(true);//是否需要地址信息，默认为无地址
            locationOption.setIsNeedLocationDescribe(true);//是否需要位置描述
            locationOption.setNeedDeviceDirect(false);//是否需要设备方向结果
            locationOption.setLocationNotify(true);//是否当GPS有效时按照1S/1次频率输出GPS结果
            locationOption.setIgnoreKillProcess(true);//stop时是否不杀死定位进程
            locationOption.setIsNeedLocationDescribe(true);//是否需要位置描述
            locationOption.setIsNeedLocationPoiList(true);//是否需要POI结果，可以在BDLocation中获取
            locationOption.SetIgnoreCacheException(false);
            locationOption.setOpenGps(true);//是否开启GPS
            locationOption.setIsNeedAltitude(false);//设置是否需要返回海拔高度信息
            locationOption.setOpenAutoNotifyMode();//开启自动通知定位模式
            // The parameterised call comes after the plain one, so its interval and distance
            // settings are the ones in place when the options are applied.
            locationOption.setOpenAutoNotifyMode(3000, 1, 1);//设置开启自动通知定位模式
            locationClient.setLocOption(locationOption);
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取案件类别
     *
     * @param sameLevelId
     */
    private void sendRequestAjlb(String sameLevelId) {
        // Only the token is sent. On success the list is cached and the popup opens; on any
        // failure ajlbList stays null so the next tap fetches again.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        client.getCaseType(map).enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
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
     * 获取行政区划
     *
     * @param sameLevelId
     */
    private void sendRequestArea(String sameLevelId) {
        // type carries the level passed by the caller ("0" from the row tap) and typeId is fixed
        // at "0". Area results open in a popup half the screen tall, set in showSelectPop.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("type", sameLevelId);
        map.put("typeId", "0");
        client.showArea(map).enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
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
     * Each item listener reads the row at the tapped position from its cached list, which is the
     * same list the popup's adapter shows, so positions match.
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
     * 获取案件来源
     */
    private void sendRequestSource() {
        // The server returns plain strings; each is wrapped in a map under "name" so showSelectPop
        // can use the same adapter setup as the id-bearing lists.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        client.getCaseFrom(map).enqueue(new Callback<BaseBean<List<String>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<String>, Object>> call, Response<BaseBean<List<String>, Object>> response) {
                BaseBean<List<String>, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    sourceList = new ArrayList<>();
                    List<String> data = baseBean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        Map<String, String > map = new HashMap<>();
                        map.put("name",data.get(i));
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
     * The chosen name is stored as the value sent under "casesource", as there is no id for
     * sources.
     */
    AdapterView.OnItemClickListener sourceListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = sourceList.get(position);
            source =  map.get("name");
            tvSource.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };

    /**
     * 获取紧急程度
     */
    private void sendRequestJinj() {
        // Same flow as the category fetch: cache on success, then open the popup under the urgency
        // row.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        client.getUrgency(map).enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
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
     * 获取处罚方式
     */
    private void sendRequestCzfs() {
        // Called once from initView and again on a tap when the list is still null. It preselects
        // the first entry as the default and does not open a popup; an empty or missing list
        // leaves czfsId at "0" and the label unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        client.czfsList(map).enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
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
                    //默认选中第一项
                    mTvCzfas.setText(czfsList.get(0).get("name"));
                    czfsId = czfsList.get(0).get("id");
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
     * 获取当事人类别
     */
    private void sendRequestDsrLb() {
        // Like the source fetch, the string list is wrapped into "name" maps, and the chosen name
        // is what save sends under "gender".
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        client.getLitigantType(map).enqueue(new Callback<BaseBean<List<String>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<String>, Object>> call, Response<BaseBean<List<String>, Object>> response) {
                BaseBean<List<String>, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    dsrlbList = new ArrayList<>();
                    List<String> data = baseBean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        Map<String, String > map = new HashMap<>();
                        map.put("name",data.get(i));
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

    AdapterView.OnItemClickListener dsrlbListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map =dsrlbList.get(position);
            dsrlb = map.get("name");
            tvDsrlb.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };

    /**
     * Only RESULT_OK is handled, so a cancelled location or photo pick leaves the form untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == AppCompatActivity.RESULT_OK) {
            switch (requestCode) {
                case LOCATION_CODE:
                    // A missing extra gives 0.0 for that coordinate.
                    lat = data.getDoubleExtra("lat",0);
                    lon = data.getDoubleExtra("lon",0);
                    String address = data.getStringExtra("address");
                    String name = data.getStringExtra("name");
                    // Address and place name are joined with no separator; for example "Main Rd"
                    // and "No. 5" give "Main RdNo. 5".
                    etSite.setText(address+name);
                    break;
                case REQUEST_CODE_CHOOSE:
                    // Each path joins fileList at once as its original file, in step with the grid
                    // below, which is filled at once from the URIs. Compression runs off the main
                    // thread, and each compressed copy later takes its original's place, unless
                    // that photo was deleted meanwhile.
                    List<String> paths = Matisse.obtainPathResult(data);
                    for (String path : paths) {
                        fileList.add(new File(path));
                    }
                    // Compression runs off the main thread, and results come back on the main
                    // thread, so fileList is only changed from there.
                    Flowable.fromIterable(paths)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .map(new Function<String, File[]>() {
                                @Override
                                public File[] apply(String path) throws Exception {
                                    // Luban leaves files at or under 100 KB and GIFs as they are;
                                    // get(path) compresses synchronously on this worker thread and
                                    // returns the resulting file.
                                    File file = Luban.with(getActivity())
                                            .ignoreBy(100)
                                            .filter(new CompressionPredicate() {
                                                @Override
                                                public boolean apply(String path) {
                                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                                }
                                            }).get(path);
                                    // The original File is rebuilt from the same path, and File
                                    // equality compares paths, so indexOf below finds the entry
                                    // added above.
                                    return new File[]{new File(path), file};
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File[]>() {
                                @Override
                                public void accept(File[] files) throws Exception {
                                    // indexOf returns -1 when the photo was deleted before its
                                    // compression finished; if the same path was picked twice,
                                    // only the first match is replaced.
                                    int at = fileList.indexOf(files[0]);
                                    if (at >= 0) {
                                        fileList.set(at, files[1]);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Compression stops at a photo it cannot read; that photo and
                                    // the ones after it keep their original files.
                                }
                            });
                    // Each URI goes in just before the adapter's last position, so the cell
                    // already at the end stays last and photos keep pick order.
                    for (Uri uri : Matisse.obtainResult(data)) {
                        gridviewAdapter.addItem(uri.toString(), gridviewAdapter.getItemCount() - 1);
                    }
                    break;
            }
        }
    }

    /**
     * Builds a "yyyy-MM-dd" string; the picker's month is 0-based, so month 0 becomes "01" and day
     * 7 becomes "07".
     */
    private void selectDate(TextView dateView) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity,R.style.AppTheme,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                month += 1;
                String datetime = year + "-" + (month < 10 ? "0" + month : month)
                        + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                dateView.setText(datetime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * The date dialog opens first; picking a date stores it in datetime, shows the date alone in
     * dateView, and opens the time dialog, whose callback writes the full "yyyy-MM-dd HH:mm:00"
     * text. Cancelling the time dialog leaves the date alone in the view.
     */
    private void selectDatetime(TextView dateView) {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity,R.style.AppTheme,new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Hour 9 and minute 5 give "09:05:00"; seconds are fixed at 00.
                dateView.setText(datetime + " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":"
                        + (minute < 10 ? "0" + minute : "" + minute)+":00");
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);

        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity,R.style.AppTheme,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                month += 1;
                datetime = year + "-" + (month < 10 ? "0" + month : month)
                        + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                timePickerDialog.show();
                dateView.setText(datetime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * list is the list of rows to show; each row displays the value under key.
     */
    private void showSelectPop(View locationView, List<Map<String, String>> list,
                               String key, AdapterView.OnItemClickListener listener) {
        // The popup is as wide as the anchor row and opens right below it, using the anchor's
        // on-screen position plus its height. The area list is capped at half the screen height;
        // the other lists wrap their content. Each row shows the value under key, and the listener
        // passed in handles the tap and dismisses the popup.
        ListView listView;
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.layout_simple_select, null);
        int screeHeigh = CommonTools.getScreeHeigh(getActivity());
        if (locationView == llArea){
            mPopupWindow = new PopupWindow(inflate, locationView.getWidth(), screeHeigh/2);
        }else {
            mPopupWindow = new PopupWindow(inflate, locationView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //设置可触
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示位置
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            int[] location = new int[2];
            locationView.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(locationView, Gravity.NO_GRAVITY,
                    location[0], location[1] + locationView.getHeight());
        }
        //刷新状态
        mPopupWindow.update();
        listView = inflate.findViewById(R.id.list);
        SimpleAdapter adapter = new SimpleAdapter(mActivity, list,
                R.layout.list_item_simple,
                new String[]{key},
                new int[]{R.id.txt_name});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
    }

}
