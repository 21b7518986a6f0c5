/*
 * Lets the user compose a notice with a title, content text and a live character count, and attach
 * photos in a three-column grid. Tapping the grid's add cell on Android 6.0 and later first checks
 * that the camera and storage permissions are both granted. If they are, it opens the Matisse
 * image picker; if not, it requests them, and onRequestPermissionsResult opens the picker once
 * they are granted. The picker's result comes back in onActivityResult, which inserts each chosen
 * image URI into the grid adapter. The delete callback removes a photo by its position.
 */
package com.calrira.app.zhfj.ui.notice;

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
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.PhotoGridViewAdapter;
import com.calrira.app.zhfj.utill.PermissionUtil;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PublicNoticeActivity extends BaseAutoActivity {
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_pub_title)
    EditText etPubTitle;
    @BindView(R.id.et_pub_content)
    EditText etPubContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * 照片显示
     */
    @BindView(R.id.recyclerView)
    protected RecyclerView mGvPic;
    /**
     * 选择照片的Adapter
     */
    private PhotoGridViewAdapter gridviewAdapter;
    /**
     * Both permissions are checked and requested as one set, and the picker opens only when every
     * one of them is granted.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code for the permission dialog; onRequestPermissionsResult matches it to decide
     * whether to open the picker.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 0;
    /**
     * Request code passed to the picker; onActivityResult accepts picked images only under this
     * code.
     */
    private static final int REQUEST_CODE_CHOOSE = 10;
    private static final int LOCATION_CODE = 1;

    List<String> resultList = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_notice);
        ButterKnife.bind(this);

        //显示已输入的字数
        etPubContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null or empty Editable shows zero. Otherwise the count is s.length() in UTF-16
                // chars, so typing "你好" shows 已输入2个字.
                if (!TextUtils.isEmpty(s)) {
                    tvNum.setText("已输入" + s.length() + "个字");
                } else {
                    tvNum.setText("已输入0个字");
                }
            }
        });
        // Runs after ButterKnife.bind because it uses mGvPic, which is null until binding.
        initView();
    }

    private void initView() {
        //垂直方向和水平方向间隔
        Map<String, Integer> spaceMap = new HashMap<>();
        // These four values go to SpacesItemDecoration unchanged and set the gaps between photo
        // cells.
        spaceMap.put("top_decoration", 10);
        spaceMap.put("bottom_decoration", 10);
        spaceMap.put("left_decoration", 30);
        spaceMap.put("right_decoration", 30);

        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(spaceMap);
        // Three photos per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mGvPic.setLayoutManager(gridLayoutManager);
        mGvPic.addItemDecoration(spacesItemDecoration);

        gridviewAdapter = new PhotoGridViewAdapter(this, new PhotoGridViewAdapter.IOnAddClickListener() {
            @Override
            public void onAddClickListener(View view, int position) {
                // Runtime permissions exist only from API 23; below that they are granted at
                // install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermissionAllGranted(permissions)) {
                        showPopThImg();
                    } else {
                        // The request is asynchronous, so the picker is not opened here;
                        // onRequestPermissionsResult opens it when the user grants both
                        // permissions.
                        ActivityCompat.requestPermissions(PublicNoticeActivity.this, permissions, MY_PERMISSION_REQUEST_CODE);
                    }
                } else {
                    showPopThImg();
                }
            }
        }, new PhotoGridViewAdapter.IOnPhotoClickListener() {
            @Override
            public void onPhotoClickListener(View view, int position) {

            }
        }, new PhotoGridViewAdapter.IOnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(View view, int position) {
                // Removes the item at the adapter position reported by the tapped cell.
                gridviewAdapter.removeItem(position);
            }
        });
        mGvPic.setAdapter(gridviewAdapter);
    }

    /**
     * Package-private so that the generated binding class in this package can call it when ll_back
     * is clicked.
     */
    void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_back) {
            onBackPressed();

        }
    }

    @Override
    public void configActionBar() {
        title.setText("信息发布");
        btnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 添加图片触发事件
     */
    private void showPopThImg() {
        // Opens the image picker with numbered selection and an in-picker camera. Its FileProvider
        // authority is the package name plus ".fileprovider", which must match a provider declared
        // in the manifest. One launch can select up to 9 images, but the picker can be opened
        // again to add more. The result returns under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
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
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Returns false at the first permission that is not granted. An empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果请求成功
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_CODE: {
                // If PermissionUtil rejects the grant results, nothing happens, and the user must
                // tap add again to be asked again.
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    showPopThImg();
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked photos join the grid before its add cell.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            for (Uri uri : Matisse.obtainResult(data)) {
                // The index is recomputed on each pass, so the order is kept. With only one cell
                // (count 1), the first URI goes in at 0; the count becomes 2, so the next goes in
                // at 1.
                gridviewAdapter.addItem(uri.toString(), gridviewAdapter.getItemCount() - 1);
            }
        }
    }
}
