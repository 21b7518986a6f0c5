/*
 * Collects one evidence record on a single screen and uploads it with its photos as a multipart
 * request. The fields are an evidence name, a collector, a time, a stage, the facts and remarks.
 * The "flag" intent extra picks the mode. When it is 0, the case number comes from the search
 * field and the record goes through evidenceSave. Otherwise the case number and file id come from
 * the intent and the record goes through addEvd. Photos enter through the Matisse picker after a
 * runtime permission check and are held in the adapter's photoList. A save runs a Handler chain of
 * messages 0, 1 and 2: collect the photo paths, compress them with Luban, then send the record.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.EvdenceAddPhotoAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.PhotoImageInfo;
import com.calrira.app.zhfj.utill.CommonTools;
import com.calrira.app.zhfj.utill.PermissionUtil;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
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
import top.zibin.luban.OnCompressListener;

/**
 * Fields and methods such as mActivity, client and showToast are used here without being declared
 * in this class, so they come from BaseAutoActivity.
 */
public class EvidenceUpActivity extends BaseAutoActivity {
    TextView title;
    Button btnLeft;

    @BindView(R.id.et_pub_title)
    EditText etPubTitle;
    @BindView(R.id.et_zjss)
    EditText mEtZjss;
    @BindView(R.id.layout_srach)
    RelativeLayout mLayoutSrach;
    @BindView(R.id.rl_name)
    RelativeLayout mLAyouName;
    @BindView(R.id.tv_left_me)
    TextView tvLeftMe;
    @BindView(R.id.tv_zjname)
    EditText mtvZjName;

    @BindView(R.id.tv_item_left)
    TextView tvItemLeft;
    @BindView(R.id.tv_item_right)
    TextView tvItemRight;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.btn_save_new)
    Button btnSave;
    @BindView(R.id.tv_item_right_jd)
    TextView tvItemRightJd;
    @BindView(R.id.tv_item_left_name)
    TextView tvItemLeftName;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.btn_right2)
    Button btnRight2;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_aj_h)
    EditText tvAnjH;
    @BindView(R.id.aj_h_right)
    Button ajHRight;
    @BindView(R.id.layout_jd)
    RelativeLayout mLayoutJd;
    @BindView(R.id.tv_item_left2)
    TextView tvItemLeft2;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.img_left)
    ImageView imgRight;
    @BindView(R.id.imageView)
    ImageView imgRight1;
    @BindView(R.id.mEd_bz)
    EditText mEdBz;
    private EvdenceAddPhotoAdapter gridviewAdapter;
    @BindView(R.id.mGv_pic)
    RecyclerView mGvPic;
    /**
     * Both permissions are checked as a group before the picker opens and requested together when
     * either is missing.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Holds the files for the multipart request; the compression callbacks fill it, and handler
     * message 0 clears it at the start of each save.
     */
    List<File> fileList = new LinkedList<File>();
    /**
     * Matches the request in the add listener to onRequestPermissionsResult; the value 10 below is
     * what Matisse returns with in onActivityResult.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 0;
    private static final int REQUEST_CODE_CHOOSE = 10;
    private ProgressDialog mDialog;

    /**
     * Passed to the adapter in initView, and extended by the list returned under request code 20.
     */
    ArrayList<PhotoImageInfo> mSelectShow = new ArrayList<>();
    /**
     * A snapshot of the non-empty photo paths, taken by message 0; the compression callbacks
     * compare their index against its size.
     */
    private List<String> photos;
    /**
     * Set to the "id" of the chosen stage by mTeamListener, while the upload sends the stage's
     * display text.
     */
    private String state = "";
    /**
     * Filled only when flag is non-zero; message 2 sends it as "caseNum" and sfId as "sfId".
     */
    private String ajH = "";
    private String sfId = "";
    /**
     * Set to the "id" of the chosen evidence name by mNameListener.
     */
    private String nameId = "";
    /**
     * Read once in onCreate; 0 means the case number is typed on this screen, and any other value
     * means it came from the caller.
     */
    private int flag;
    private static final int LOCATION_CODE = 1;
    String imgs = "";
    /**
     * The date part written by the date dialog; the time dialog prefixes its text with it, so the
     * date must be picked first.
     */
    String datetime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evidence_up);
        ButterKnife.bind(this);
        mDialog = new ProgressDialog(this);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessage("正在加载...");
        // getExtras() must be non-null here; a missing "flag" key reads as 0 and selects the
        // search mode.
        flag = getIntent().getExtras().getInt("flag");
        if (flag == 0) {
            mLayoutSrach.setVisibility(View.VISIBLE);
        } else {
            // Only this branch reads "ajNo" and "fileid", so in mode 0 ajH and sfId stay empty
            // strings.
            ajH = getIntent().getExtras().getString("ajNo");
            sfId = getIntent().getExtras().getString("fileid");
            mLayoutSrach.setVisibility(View.GONE);
        }
        // Pre-fills the collector with the logged-in user's name, which the user can still edit.
        etPubTitle.setText(MyApplication.sApp.getUserInfo().getName());
        CommonTools.deleteLuban();
        initView();
    }

    private void initView() {
        // Spacing values for the grid, keyed by side and handed to SpacesItemDecoration.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 10);//top 间隔
        map.put("bottom_decoration", 10);//bottom 间隔
        map.put("left_decoration", 30);//left 间隔
        map.put("right_decoration", 30);//right 间隔
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(map);
        mGvPic.setLayoutManager(new GridLayoutManager(mActivity, 3));//宫格为3列
        mGvPic.addItemDecoration(spacesItemDecoration);
        // The adapter gets three listeners: add opens the picker, photo click does nothing, and
        // delete removes the tapped item from the adapter.
        gridviewAdapter  = new EvdenceAddPhotoAdapter(mActivity, new EvdenceAddPhotoAdapter.IOnAddClickListener() {
            @Override
            public void onAddClickListener(View view, int position) {
                //添加图片的点击事件
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
                    //发现拍照和读取存储空间的权限没有获得,则提示申请
                    if (!checkPermissionAllGranted(permissions)) {
                        ActivityCompat.requestPermissions(mActivity, permissions, MY_PERMISSION_REQUEST_CODE);
                    }else{
                        showPopThImg();
                    }
                }else{
                    showPopThImg();
                }
            }
        }, new EvdenceAddPhotoAdapter.IOnPhotoClickListener() {
            @Override
            public void onPhotoClickListener(View view, int position) {
            }
        }, new EvdenceAddPhotoAdapter.IOnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(View view, int position) {
                //图片的删除事件
                gridviewAdapter.removeItem(position);
            }
        });
        mGvPic.setAdapter(gridviewAdapter);
        // mSelectShow is still empty at this point, so the grid starts with only what the adapter
        // itself shows.
        gridviewAdapter.notifyDataSetChanged(mSelectShow);
    }

    /**
     * 是否拥有一系列的权限
     *
     * @param permissionList 权限
     * @return 是否
     */
    private boolean checkPermissionAllGranted(String[] permissionList) {
        //初始化一个标志变量，假定所有检查的权限均已授权
        boolean allGranted = true;
        // 遍历权限数组
        for (String permission : permissionList) {
            // 权限没有被授权，表示有其中的某一个权限没有授权
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Stops at the first denied permission; an empty array leaves the result true.
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }


    @Override
    public void configActionBar() {
        title.setText("证据上传");
        btnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * The five checks run in a fixed order: evidence name, collector, time, stage, facts. The
     * first empty one shows its toast and nothing is sent.
     */
    @OnClick({R.id.tv_item_right_jd, R.id.tv_item_right,  R.id.ll_back,  R.id.btn_save, R.id.aj_h_right
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_item_right_jd:
                // The stage list is fetched once and then cached; null means no fetch has
                // succeeded yet, so a tap triggers a request that opens the popup when it returns.
                if (mTeamList != null) {
                    showSelectPop(tvItemRightJd, mTeamList, "name", mTeamListener);
                } else {
                    sendRequestArea("1");
                }
                break;
            case R.id.tv_item_right:
                selectDatetime(tvItemRight);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.aj_h_right:
                if (TextUtils.isEmpty(tvAnjH.getText().toString())) {
                    showToast("请填写案件号");
                } else {
                    sendRequestDetail();
                }
                break;
            case R.id.btn_save:
                if (TextUtils.isEmpty(mtvZjName.getText().toString())) {
                    showToast("请输入证件名称");
                } else {
                    if (TextUtils.isEmpty(etPubTitle.getText().toString())) {
                        showToast("请输入取证人");
                    } else {
                        if (TextUtils.isEmpty(tvItemRight.getText().toString())) {
                            showToast("请选择取证时间");
                        } else {
                            if (TextUtils.isEmpty(tvItemRightJd.getText().toString())) {
                                showToast("请选择所属阶段");
                            } else {
                                if (TextUtils.isEmpty(mEtZjss.getText().toString())) {
                                    showToast("请输入证件事实");
                                } else {
                                    sendRequestSave();
                                }
                            }
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Opens the date dialog first; picking a date writes the date text and opens the time dialog,
     * which then overwrites the text with the full date and time.
     */
    private void selectDatetime(final TextView tvtime) {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog tDialog = new TimePickerDialog(mActivity, R.style.AppTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Pads hour and minute to two digits and fixes the seconds at 00: hour 9 and
                // minute 7 append " 09:07:00".
                tvtime.setText(datetime + " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute + "") + ":00");
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        new DatePickerDialog(mActivity, R.style.AppTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The date picker's month is zero-based, so monthOfYear 2 becomes month 3 and is
                // written "03"; day 5 is written "05".
                int month = monthOfYear + 1;
                datetime = year + "-" + (month < 10 ? "0" + month : month) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                tDialog.show();
                // The date alone is shown until a time is picked, so dismissing the time dialog
                // leaves the field in date-only form.
                tvtime.setText(datetime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 查询案件的详情，根据案件号
     */
    private void sendRequestDetail() {
        // Sends the token and the typed case number. The reply only drives toasts: with result 0 a
        // toast appears when data is null, and with any other result the error text is shown if
        // present.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("caseNo", tvAnjH.getText().toString());
        client.getInfo(map).enqueue(new Callback<BaseBean<Map<String, String>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Map<String, String>, Object>> call, Response<BaseBean<Map<String, String>, Object>> response) {
                BaseBean<Map<String, String>, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    if (baseBean.getData() == null) {
                        showToast(baseBean.getError());
                    }

                } else {
                    if (baseBean.getError() != null) {
                        showToast(baseBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Map<String, String>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as from a cancelled picker, returns before any request code is handled.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Each picked path becomes a PhotoImageInfo with type and state "1" and is appended
            // straight to the adapter's list, not to mSelectShow.
            case REQUEST_CODE_CHOOSE:
                List<String> mSelectPath = Matisse.obtainPathResult(data);
                for (String mSelectResult : mSelectPath) {
                    PhotoImageInfo photoImageInfo = new PhotoImageInfo();
                    photoImageInfo.setType("1");
                    photoImageInfo.setState("1");
                    photoImageInfo.setUriPath(mSelectResult.toString());
                    gridviewAdapter.photoList.add(photoImageInfo);
                }
                gridviewAdapter.notifyDataSetChanged();
                break;
            case 20:
                // Expects a Serializable ArrayList of PhotoImageInfo under "dataList"; a missing
                // extra would fail on addAll.
                ArrayList<PhotoImageInfo> list = (ArrayList<PhotoImageInfo>) data.getExtras().getSerializable("dataList");
                mSelectShow.addAll(list);
                gridviewAdapter.photoList.addAll(list);
                gridviewAdapter.notifyDataSetChanged();
                break;
            case 30:
                // Result code 30 only makes the stage row visible.
                mLayoutJd.setVisibility(View.VISIBLE);
                break;
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如果有一个权限申请失败，直接拦截
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            // The picker opens only when PermissionUtil accepts every grant result; otherwise the
            // tap has no further effect.
            if (PermissionUtil.verifyPermissions(grantResults)) {
                showPopThImg();
            }
        }
    }

    List<Map<String, String>> mTeamList;
    /**
     * Uses the position to index mTeamList, which is the list given to the popup's adapter. It
     * stores the row's "id" and shows its "name", then closes the popup created by the last
     * showSelectPop.
     */
    AdapterView.OnItemClickListener mTeamListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = mTeamList.get(position);
            state = map.get("id");
            tvItemRightJd.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };

    /**
     * Type "1" fetches the stage list; any other value fetches evidence names with type "2". On
     * result 0 the list is cached in mTeamList or mNameList and shown below the matching field.
     */
    private void sendRequestArea(final String type) {
        Map<String, String> map = new HashMap<>();
        Call<BaseBean<List<Map<String, String>>, Object>> jdQuery = null;
        if ("1".equals(type))//阶段
        {
            map.put("token", MyApplication.sApp.getUserInfo().getToken());
            jdQuery = client.jieduan(map);
        } else//证据名称
        {
            map.put("token", MyApplication.sApp.getUserInfo().getToken());
            map.put("type", "2");
            jdQuery = client.queryEvTypes(map);
        }
        jdQuery.enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                BaseBean<List<Map<String, String>>, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                // A non-zero result leaves the cache as it was, so with no list yet the next tap
                // fetches again.
                if (baseBean.getResult() == 0) {
                    if ("1".equals(type)) {
                        mTeamList = baseBean.getData();
                        showSelectPop(tvItemRightJd, mTeamList, "name", mTeamListener);
                    } else {
                        mNameList = baseBean.getData();
                        showSelectPop(mtvZjName, mNameList, "name", mNameListener);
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
     * Replaced by each showSelectPop call; the item listeners dismiss whichever popup is current.
     */
    PopupWindow mPopupWindow;
    List<Map<String, String>> mNameList;
    /**
     * Like mTeamListener, but for the evidence-name list: stores the "id" in nameId and writes the
     * "name" into the name field.
     */
    AdapterView.OnItemClickListener mNameListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> map = mNameList.get(position);
            nameId = map.get("id");
            mtvZjName.setText(map.get("name"));
            mPopupWindow.dismiss();
        }
    };

    /**
     * Builds a new popup on every call, as wide as the anchor. Its ListView shows the value under
     * idname from each map, and a row's position indexes the same list the listener reads.
     */
    private void showSelectPop(View anchor, List<Map<String, String>> list, String idname, AdapterView.OnItemClickListener listener) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_simple_select, null);
        mPopupWindow = new PopupWindow(view, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // A background drawable combined with setFocusable(true) lets a touch outside the window
        // or the back key dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Places the popup's top edge at the anchor's bottom in screen coordinates: an anchor
            // at y 400 with height 60 puts the popup at y 460.
            mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + anchor.getHeight());
        }
        mPopupWindow.update();
        ListView listView = view.findViewById(R.id.list);
        // Each map's value under idname is bound to the txt_name view of a row, so the maps must
        // carry that key.
        SimpleAdapter simpleAdapter = new SimpleAdapter(mActivity, list, R.layout.list_item_simple, new String[]{idname}, new int[]{R.id.txt_name});
        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(listener);
    }

    /**
     * Checks the collector, time and facts again, then shows the progress dialog and starts
     * message 0. The dialog is closed only in the upload callbacks of message 2.
     */
    private void sendRequestSave() {
        if (TextUtils.isEmpty(etPubTitle.getText().toString())) {
            showToast("请输入取证人");
        } else {
            if (TextUtils.isEmpty(tvItemRight.getText().toString())) {
                showToast("请选择取证时间");
            } else {
                if (TextUtils.isEmpty(mEtZjss.getText().toString())) {
                    showToast("请输入证据事实");
                } else {
                    mDialog.show();
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Lets the user pick up to 9 images or take a photo through the FileProvider authority
     * packageName + ".fileprovider". The result comes back to onActivityResult under
     * REQUEST_CODE_CHOOSE.
     */
    private void showPopThImg() {
        Matisse.from(this)
                .choose(MimeType.ofImage())//选择MimeType.ofAll()为包含所有的图片和视频
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .capture(true) //true为显示部调用相机拍照
                .captureStrategy(new CaptureStrategy(true, mActivity.getPackageName() + ".fileprovider"))
                .maxSelectable(9)//可选的最大数
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())//使用的图片加载引擎
                .forResult(REQUEST_CODE_CHOOSE);//设置请求码，在onActivityResult中获取选择的资源

    }

    /**
     * Created with the default constructor, so it runs on the looper of the thread that builds the
     * activity, the main thread. Each step posts the next: 0 collects paths, 1 starts compression,
     * and 2 sends the request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    // Paths come from the adapter's photoList, which includes picker results and
                    // items from request code 20, minus entries deleted in the grid; entries with
                    // an empty path are skipped.
                    photos = new ArrayList<String>();
                    fileList.clear();
                    for (int i = 0; i < gridviewAdapter.photoList.size(); i++) {
                        if (!TextUtils.isEmpty(gridviewAdapter.photoList.get(i).getUriPath())) {
                            photos.add(gridviewAdapter.photoList.get(i).getUriPath());
                        }
                    }
                    // With no photos, compression is skipped and the request is sent with an empty
                    // fileList.
                    if (photos.size() == 0) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                    break;
                case 1:
                    // Starts one asynchronous Luban job per path; each job reports through its own
                    // listener, and finalI keeps the index that job belongs to.
                    for (int i = 0; i < photos.size(); i++) {
                        final int finalI = i;
                        if (TextUtils.isEmpty(photos.get(i))) {
                            return;
                        } else {
                            Luban.with(EvidenceUpActivity.this)
                                    .load(photos.get(i))                     //传入要压缩的图片
                                    .ignoreBy(100)                                  //忽略不压缩图片的大小
                                    .setTargetDir(getPath())                        //设置压缩后文件存储位置
                                    .filter(new CompressionPredicate() {
                                        @Override
                                        public boolean apply(String path) {
                                            //设置压缩规则，哪些图片不压缩
                                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                        }
                                    })
                                    .setCompressListener(new OnCompressListener() { //设置回调
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            fileList.add(file);
                                            // Message 2 is sent from the callback of the last
                                            // index, success or error. With three photos, that is
                                            // the callback for index 2, and the request carries
                                            // whatever files fileList holds at that moment.
                                            if (finalI == photos.size() - 1) {
                                                handler.sendEmptyMessage(2);
                                            }
                                            // Logs the path of each compressed file.
                                            Log.v("mUpdaeFile+++++++", file.getPath());
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A photo that cannot be compressed goes up as picked.
                                            fileList.add(new File(photos.get(finalI)));
                                            if (finalI == photos.size() - 1) {
                                                handler.sendEmptyMessage(2);
                                            }
                                        }
                                    }).launch();    //启动压缩
                        }
                    }

                    break;
                case 2:
                    // Every text field becomes a RequestBody part. "jieduan" carries the stage's
                    // display text and "reason" the evidence name, read at the moment message 2
                    // runs.
                    Map<String, RequestBody> mapPart = new HashMap<>();
                    mapPart.put("userId", CommonTools.toRequestBody(MyApplication.sApp.getUserInfo().getUserId()));
                    mapPart.put("memo", CommonTools.toRequestBody(mEtZjss.getText().toString()));
                    mapPart.put("getman", CommonTools.toRequestBody(etPubTitle.getText().toString()));
                    mapPart.put("jieduan", CommonTools.toRequestBody(tvItemRightJd.getText().toString()));
                    mapPart.put("reason", CommonTools.toRequestBody(mtvZjName.getText().toString()));
                    mapPart.put("token", CommonTools.toRequestBody(MyApplication.sApp.getUserInfo().getToken()));
                    mapPart.put("getdate", CommonTools.toRequestBody(tvItemRight.getText().toString()));
                    mapPart.put("remarks", CommonTools.toRequestBody(mEdBz.getText().toString()));
                    Call<BaseBean<String, Object>> call = null;
                    // Mode 0 sends the typed case number through evidenceSave. The other mode
                    // sends sfId and ajH from the intent through addEvd. Both attach fileList
                    // under the part name "fileups".
                    if (flag == 0) {
                        mapPart.put("caseNum", CommonTools.toRequestBody(tvAnjH.getText().toString()));
                        call = client.evidenceSave(mapPart, CommonTools.filesToMultipartBodyParts("fileups", fileList));
                    } else //添加证据
                    {
                        mapPart.put("sfId", CommonTools.toRequestBody(sfId));
                        mapPart.put("caseNum", CommonTools.toRequestBody(ajH));
                        call = client.addEvd(mapPart, CommonTools.filesToMultipartBodyParts("fileups", fileList));
                    }
                    call.enqueue(new retrofit2.Callback<BaseBean<String, Object>>() {
                        @Override
                        public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                            BaseBean<String, Object> baseBean = response.body();
                            // The dialog is closed before the body is checked, so it also closes
                            // when the body is null.
                            mDialog.dismiss();
                            if (baseBean == null) {
                                showToast("接口异常");
                                return;
                            }
                            // On result 0 the server's message is shown, then RESULT_OK with an
                            // empty bundle goes back to the caller and the screen closes.
                            if (baseBean.getResult() == 0) {
                                showToast(baseBean.getError());
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                intent.putExtras(bundle);
                                EvidenceUpActivity.this.setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                if (baseBean.getError() != null) {
                                    showToast(baseBean.getError());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                            // On a network failure the screen stays open with the fields as they
                            // were, so the user can press save again.
                            mDialog.dismiss();
                            showToast("接口异常");
                        }
                    });
                    break;
            }

        }
    };

    private void luBanYs(List<String> imgList) {
    }

    /**
     * Returns the folder Luban/image under the external storage root. mkdirs returns false when
     * the folder already exists, and the path is returned either way.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }
}
