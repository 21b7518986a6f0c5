/*
 * Shows one task's details and lets the user write feedback, a remark and photos, then submit
 * them. onCreate reads "typw" and "flags" from the intent, sets up a detail list and a
 * three-column photo grid, and starts two requests: one fills the detail list from "infoList", and
 * the other brings back earlier feedback, the remark and server photos. The grid and fileList stay
 * in step: Matisse picks are added to both, local deletes leave both, and server photos leave the
 * grid only after the server confirms. Saving sends the two text fields plus fileList as multipart
 * parts.
 */
package com.calrira.app.zhfj.ui.task;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.MyReporDetailtAdapter;
import com.calrira.app.zhfj.adapter.TaskPhotoGridViewAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.ui.shangbao.MyReportDetailActivity;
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

public class TaskEditDetailActivity extends BaseAutoActivity {


    /**
     * These views are set by TaskEditDetailActivity_ViewBinding during ButterKnife.bind in
     * onCreate, and they are null before that.
     */
    RecyclerView recyclerView;
    Button btnLeft;
    TextView title;
    EditText mEtContent;
    EditText mEtBz;
    Button mBtnBack;
    LinearLayout mLayoutContentl;
    LinearLayout mLayoutBz;
    protected RecyclerView mGvPic;
    private MyReporDetailtAdapter myReporDetailtAdapter;
    /**
     * Holds the "typw" extra, 0 when absent. It is also passed to the photo adapter.
     */
    private int typw;
    /**
     * Holds the "flags" extra. A value of 2 changes where a successful save leads.
     */
    private int flags;
    private static final int MY_PERMISSION_REQUEST_CODE =0;
    /**
     * Grid index of the server photo whose delete request is in flight. The remove callback reads
     * it when the response arrives.
     */
    private int removePos;
    /**
     * Both permissions must be granted before the picker opens on API 23 and above.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_CODE_CHOOSE = 10;
    private TaskPhotoGridViewAdapter gridviewAdapter;
    /**
     * Only local picks go in here, in pick order. Each entry starts as the original file and may
     * be swapped for its compressed copy.
     */
    List<File> fileList = new LinkedList<>();//上传的文件
    /**
     * Filled from the "archId" row of the task details. While it is empty, tapping tv_detail does
     * nothing.
     */
    private String sbId="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        // Must follow setContentView, because the binding looks up views in the window.
        ButterKnife.bind(this);
        typw = getIntent().getIntExtra("typw", 0);
        flags = getIntent().getIntExtra("flags", 0);
        //typw 为0时仅显示，不可编辑
        if (typw==0){
            // With the save button gone, sendRequestSave cannot be reached in this mode.
            mBtnBack.setVisibility(View.GONE);
            mEtContent.setEnabled(false);
            mEtBz.setEnabled(false);
            mGvPic.setVisibility(View.GONE);
            mLayoutContentl.setVisibility(View.GONE);
            mLayoutBz.setVisibility(View.GONE);
        }
        // The adapters are created before the requests start, since the request callbacks write
        // into them.
        initRecyclerView();
        initView();
        // The two requests run at the same time, and their callbacks can arrive in either order.
        sendRequestTopDetail();
        sendRequestDetail();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        myReporDetailtAdapter = new MyReporDetailtAdapter(mActivity);
        recyclerView.setAdapter(myReporDetailtAdapter);
    }

    private void initView() {
        /**
         * RecyclerView四周补充空尺寸
         */
        HashMap<String, Integer> spaceSize = new HashMap<>();
        // Per-side spacing for the photo grid, handed to SpacesItemDecoration under these four
        // keys.
        spaceSize.put("top_decoration", 10);
        spaceSize.put("bottom_decoration", 10);
        spaceSize.put("left_decoration", 30);
        spaceSize.put("right_decoration", 30);
        SpacesItemDecoration decoration = new SpacesItemDecoration(spaceSize);
        mGvPic.setLayoutManager(new GridLayoutManager(this, 3));
        //添加分割线
        mGvPic.addItemDecoration(decoration);
        //实例化GridView的适配器
        gridviewAdapter = new TaskPhotoGridViewAdapter(this, new TaskPhotoGridViewAdapter.IOnAddClickListener() {

            @Override
            public void onAddClickListener(View view, int position) {
                //点击添加图片

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermissionAllGranted(permissions)) {
                        showPopThImg();
                    } else {
                        // The answer comes back in onRequestPermissionsResult under
                        // MY_PERMISSION_REQUEST_CODE.
                        ActivityCompat.requestPermissions(TaskEditDetailActivity.this,permissions, MY_PERMISSION_REQUEST_CODE);
                    }
                }
                else{
                    showPopThImg();
                }
            }
        }, new TaskPhotoGridViewAdapter.IOnPhotoClickListener() {

            // Tapping a photo does nothing.
            @Override
            public void onPhotoClickListener(View view, int position) {
            }
        }, new TaskPhotoGridViewAdapter.IOnDeleteClickListener() {

            @Override
            public void onDeleteClickListener(View view, int position) {
                // Type "2" marks a photo already on the server, so it is removed only after the
                // server confirms the delete. A type "1" photo is a local pick and is dropped at
                // once, from the grid and from the files to upload (local picks keep pick order).
                if ("2".equals(gridviewAdapter.photoList.get(position).get("type"))){
                    removePos = position;
                    // The request's callback removes the item at removePos, and only if the server
                    // reports success.
                    sendRequestRemove(gridviewAdapter.photoList.get(position).get("img"));
                }else {
                    int local = 0;
                    // Example: with types [2, 1, 2, 1], deleting position 3 finds one type "1"
                    // entry before it, so local is 1 and fileList loses its second entry.
                    for (int i = 0; i < position; i++) if ("1".equals(gridviewAdapter.photoList.get(i).get("type"))) local++;
                    if (local < fileList.size()) fileList.remove(local);
                    gridviewAdapter.removeItem(position);
                }

            }
        },typw);

        mGvPic.setAdapter(gridviewAdapter);
    }


    @Override
    public void configActionBar() {
        title.setText("我的任务详情");
        btnLeft.setVisibility(View.VISIBLE);
    }


    /**
     * The binding calls this for btn_back, ll_back and tv_detail, and tells them apart by id.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_back:
                sendRequestSave();
                break;
            case R.id.tv_detail:
                // Until the top-detail request has produced an "archId" row, sbId is empty and the
                // tap is ignored.
                if (TextUtils.isEmpty(sbId)){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id",sbId);
                startNextActivity(bundle, MyReportDetailActivity.class);

                break;
        }
    }

    /**
     * Returns false at the first permission that is not granted. An empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            // The picker opens only when verifyPermissions accepts the results; otherwise nothing
            // further happens.
            if (PermissionUtil.verifyPermissions(grantResults)) {
                showPopThImg();
            }

        }
    }

    private void showPopThImg() {
        // Opens the Matisse picker for images only, with at most 9 per pick and a camera entry
        // that saves through the app's fileprovider authority. The result returns to
        // onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(TaskEditDetailActivity.this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                .maxSelectable(9)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through with no change.
        if (resultCode  ==  RESULT_OK && REQUEST_CODE_CHOOSE ==  requestCode) {
                // Each path joins fileList at once as its original file, in step with the grid
                // below. Compression runs off the main thread, and each compressed copy takes its
                // original's place on the main thread, unless that photo was deleted meanwhile.
                List<String> paths = Matisse.obtainPathResult(data);
                for (String path : paths) {
                    fileList.add(new File(path));
                }
                // Each path is compressed on a background thread, and the result is delivered on
                // the main thread, where fileList is also changed by deletes.
                Flowable.fromIterable(paths) //调用Matisse选择器选择的文件转为FLowable流对象
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .map(new Function<String, File[]>() {
                            @Override
                            public File[] apply(String path) throws Exception {
                                //压缩图片
                                return new File[]{new File(path), Luban.with(TaskEditDetailActivity.this)
                                        .ignoreBy(100)
                                        .filter(new CompressionPredicate() {
                                            @Override
                                            public boolean apply(String path) {
                                                // Empty paths and paths ending in .gif are filtered
                                                // out, so those files come back uncompressed.
                                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                            }
                                        })
                                        .get(path)};
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File[]>() {
                            @Override
                            public void accept(File[] s) throws Exception {
                                // indexOf compares File objects by path, so this finds the
                                // original entry, or -1 if the user already deleted that photo.
                                int at = fileList.indexOf(s[0]);
                                if (at >= 0) {
                                    fileList.set(at, s[1]);
                                }
                            }
                        }, e -> showToast("图片压缩失败"));
                // Grid items use the picker's URIs. Each is inserted at getItemCount() - 1, just
                // ahead of the last item, so with 2 items a new one goes to index 1.
                for (Uri uri : Matisse.obtainResult(data)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    map.put("img", uri.toString());
                    gridviewAdapter.addItem(map, gridviewAdapter.getItemCount() - 1);
                }
        }
    }
    private void sendRequestSave(){
        // Empty or whitespace-only feedback stops here, before the dialog is shown or any request
        // is sent.
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())){
            showToast("请填写任务反馈");
            return;
        }
        // Both callbacks below dismiss this dialog.
        showDialog(true);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", CommonTools.toRequestBody(MyApplication.sApp.getUserInfo().getToken()));
        map.put("userId", CommonTools.toRequestBody(MyApplication.sApp.getUserInfo().getUserId()));
        map.put("feedback", CommonTools.toRequestBody(mEtContent.getText().toString().trim()));
        map.put("id", CommonTools.toRequestBody(getIntent().getExtras().getString("taskId")));
        map.put("remark", CommonTools.toRequestBody(mEtBz.getText().toString().trim()));
        // The photos go as "fileups" parts, taken from fileList as it stands when Save is tapped.
        client.rejectTsak(map, CommonTools.filesToMultipartBodyParts("fileups", fileList)).enqueue(new Callback<BaseBean<String, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                BaseBean<String, Object> baseBean = response.body();
                dismissProgressDialog();
                if (null == baseBean) {
                    showToast("接口异常");
                    return;
                }
                // Result 0 means success, and even then the server's error text is shown as the
                // message.
                if (baseBean.getResult() == 0) {
                    showToast(baseBean.getError());
                    // When flags is 2, a successful save opens MyTaskListActivity through
                    // startNextActivity with true. Any other value just goes back.
                    if (2==flags){
                        startNextActivity(null,MyTaskListActivity.class,true);
                    }else {
                        onBackPressed();
                    }
                }  else {
                    // On a non-zero result, the server text is shown only if there is one.
                    if (baseBean.getError()!=null) {
                        showToast(baseBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                // A network failure only closes the dialog, with no message.
                dismissProgressDialog();
            }
        });
    }
    private void sendRequestDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("id",getIntent().getExtras().getString("taskId"));
        client.getAppFeedbackInfo(map).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> baseBean = response.body();

                if (null == baseBean) {
                    showToast("接口异常");
                    return;
                }
                // Non-zero results leave the form as it is, with no message.
                if (baseBean.getResult() == 0) {
                    Map<String, Object> data = (Map<String, Object>) baseBean.getData();
                    // imgUrls is one comma-separated string. For example, "a.jpg,b.jpg" adds two
                    // type "2" items whose img is the URL later sent to sendRequestRemove.
                    if (data.get("imgUrls") != null && !"".equals(data.get("imgUrls"))) {
                        String[] imgUrls = ((String) data.get("imgUrls")).split(",");
                        for (int i = 0; i < imgUrls.length; i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "2");
                            map.put("img", imgUrls[i]);
                            gridviewAdapter.addItem(map, gridviewAdapter.getItemCount() - 1);
                        }
                    }
                    // These casts require remark and feedback to arrive as strings or null.
                    if (!TextUtils.isEmpty((CharSequence)data.get("remark"))){
                        mEtBz.setText((CharSequence)data.get("remark"));
                    }
                    if (!TextUtils.isEmpty((CharSequence)data.get("feedback"))){
                        mEtContent.setText((CharSequence)data.get("feedback"));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }
    private void sendRequestRemove(String picUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("picUrl",picUrl);
        map.put("id",getIntent().getExtras().getString("taskId"));
        client.removeTsakPic(map).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> baseBean = response.body();

                if (null == baseBean) {
                    showToast("接口异常");
                    return;
                }
                // fileList is left untouched here, because server photos are never added to it.
                if (baseBean.getResult() == 0) {
                   gridviewAdapter.removeItem(removePos);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }


    private void sendRequestTopDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        // This endpoint takes the task id under "fileid", not "id".
        map.put("fileid", getIntent().getExtras().getString("taskId"));
        client.taskinfo(map).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> baseBean = response.body();
                if (null == baseBean) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    Map<String, Object> map = (Map<String, Object>) baseBean.getData();
                    List<Map<String, Object>> mapList = (List<Map<String, Object>>) map.get("infoList");
                    // A non-null row whose title is "archId" supplies sbId from its content and is
                    // removed from the list, so it is not shown.
                    for (int i = 0; i < mapList.size(); i++) {
                        if (mapList.get(i) != null) {
                            if ("archId".equals(mapList.get(i).get("title"))) {
                                sbId = mapList.get(i).get("content").toString();
                                mapList.remove(i);
                            }

                        }
                    }
                    // The adapter receives the remaining rows through its own
                    // notifyDataSetChanged(List) overload.
                    myReporDetailtAdapter.notifyDataSetChanged(mapList);
                } else{
                    if (baseBean.getError() !=null) {
                        showToast(baseBean.getError() );
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

}
