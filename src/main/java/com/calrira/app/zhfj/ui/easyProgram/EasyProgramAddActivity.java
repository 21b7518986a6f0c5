/*
 * Collects one simple-procedure case and submits it as a single multipart request. onCreate binds
 * the views, fills both dates with today and the officer with the logged-in user's name, and
 * builds a three-column photo grid. The grid's add and delete callbacks drive the permission
 * check, the photo picking and the removal of photos. Picked photos pass through onActivityResult
 * into fileList and the grid together, and compression runs off the main thread. The law list, two
 * location pickers and the date dialogs fill the other fields. sendRequestSave checks two of them,
 * copies each form field into a SimpleProce and posts it.
 */
package com.calrira.app.zhfj.ui.easyProgram;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.PhotoGridViewAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.SimpleProce;
import com.calrira.app.zhfj.ui.Law.LawArticleListActivity;
import com.calrira.app.zhfj.ui.shangbao.LocationSelectActivity;
import com.calrira.app.zhfj.utill.CommonTools;
import com.calrira.app.zhfj.utill.PermissionUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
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

import top.zibin.luban.Luban;

/**
 * 简易程序登记. The form of one simple-procedure case: party, 案由 with its 认定依据 and 处罚依据
 * (picked from the law articles), place, dates, fine, officer and photos. 提交 (btn_search) sends
 * it with saveSimple as "formdata" (the JSON of a SimpleProce) with token, userId and the
 * compressed photos as "fileups", then answers result code 13 so the list reloads.
 */
public class EasyProgramAddActivity extends BaseAutoActivity {

    /**
     * Request codes passed to startActivityForResult. The two location pickers and the photo
     * picker are told apart by these codes. The branch that reads the law list's answer tests only
     * the result code, not REQUEST_LAW.
     */
    private static final int REQUEST_LAW = 31;
    private static final int REQUEST_PARTY_ADDRESS = 2;
    private static final int REQUEST_SITE = 3;
    private static final int REQUEST_CODE_CHOOSE = 10;
    /**
     * The add callback checks only entries 0 and 1 of this array, each on its own, before opening
     * the picker.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    RecyclerView mGvPic;
    EditText etNumber;
    TextView tvDateCf;
    EditText etName;
    EditText etIdNumber;
    EditText etAddress;
    EditText etCorporation;
    EditText etPhone;
    TextView tvAnyou;
    TextView tvRdyj;
    TextView tvCfyj;
    EditText etSite;
    TextView tvDateDj;
    EditText etJine;
    EditText etCbr;
    EditText etZfzh;
    EditText etPz;
    RadioButton layoutRadio1;
    RadioButton layoutRadio2;
    RadioGroup layoutGrounp;
    TextView tvTitle;
    Button btnLeft;

    private PhotoGridViewAdapter gridviewAdapter;
    /**
     * Compressed photos, in the grid's order; a delete removes the same index from both.
     */
    private List<File> fileList = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_program_add);
        // ButterKnife fills the package-private view fields, so this must run after setContentView
        // and before any field is read.
        ButterKnife.bind(this);
        // Uses the same yyyy-MM-dd shape that pickDate writes, so a prefilled date and a picked
        // one look alike.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        tvDateCf.setText(today);
        tvDateDj.setText(today);
        etCbr.setText(MyApplication.sApp.getUserInfo().getName());
        mGvPic.setLayoutManager(new GridLayoutManager(this, 3));
        gridviewAdapter = new PhotoGridViewAdapter(this, new PhotoGridViewAdapter.IOnAddClickListener() {
            @Override
            public void onAddClickListener(View v, int position) {
                // Both permissions granted opens the picker at once. Otherwise permission is
                // requested with code 0, and onRequestPermissionsResult opens the picker if the
                // user grants it.
                if (ContextCompat.checkSelfPermission(mActivity, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mActivity, PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
                    choosePhotos();
                } else {
                    ActivityCompat.requestPermissions(mActivity, PERMISSIONS, 0);
                }
            }
        }, new PhotoGridViewAdapter.IOnPhotoClickListener() {
            @Override
            public void onPhotoClickListener(View v, int position) {
            }
        }, new PhotoGridViewAdapter.IOnDeleteClickListener() {
            @Override
            public void onDeleteClickListener(View v, int position) {
                // The bound check skips the fileList removal when the index lies beyond fileList's
                // size. The grid item is still removed.
                if (position < fileList.size()) {
                    fileList.remove(position);
                }
                gridviewAdapter.removeItem(position);
            }
        });
        mGvPic.setAdapter(gridviewAdapter);
    }

    @Override
    public void configActionBar() {
        tvTitle.setText("简易程序登记");
        btnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Routes clicks by view id. Both date fields share pickDate. 案由 opens the law list with
     * click=1. The two address buttons open the same location picker under different request
     * codes, so each answer lands in its own field.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_date_cf:
            case R.id.tv_date_dj:
                pickDate((TextView) v);
                break;
            case R.id.tv_anyou:
                Bundle bundle = new Bundle();
                bundle.putInt("click", 1);
                startNextActivityForResult(bundle, LawArticleListActivity.class, REQUEST_LAW);
                break;
            case R.id.btnm__dse:
                startActivityForResult(new Intent(this, LocationSelectActivity.class), REQUEST_PARTY_ADDRESS);
                break;
            case R.id.btnm__wf_address:
                startActivityForResult(new Intent(this, LocationSelectActivity.class), REQUEST_SITE);
                break;
            case R.id.btn_search:
                sendRequestSave();
                break;
        }
    }

    /**
     * Opens on today's date and writes the chosen date into whichever field was tapped. DatePicker
     * months start at 0, so month 2 and day 5 become "-03-05".
     */
    private void pickDate(final TextView view) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                view.setText(String.format("%d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void choosePhotos() {
        // Images only, numbered in the order picked, at most 9 per pick. Photos from earlier picks
        // don't count toward that limit.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(9)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked; the only request this screen makes uses code 0.
        if (PermissionUtil.verifyPermissions(grantResults)) {
            choosePhotos();
        } else {
            showToast("权限未授权");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker usually returns no Intent, so nothing is read and no field changes.
        if (data == null) {
            return;
        }
        // Tested before any request code, so result 31 from any started screen fills the three law
        // fields.
        if (resultCode == 31) {
            // The law list hands up the picked article as result 31.
            tvAnyou.setText(data.getStringExtra("ay"));
            tvRdyj.setText(data.getStringExtra("rdyj"));
            tvCfyj.setText(data.getStringExtra("cfyj"));
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_PARTY_ADDRESS) {
            // The picker's address comes first and its name follows, with no separator between
            // them.
            etAddress.setText(data.getStringExtra("address") + data.getStringExtra("name"));
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_SITE) {
            etSite.setText(data.getStringExtra("address") + data.getStringExtra("name"));
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            // Each path joins fileList at once as its original file, in step with the grid; its
            // compressed copy, made off the main thread, takes that place unless it was deleted.
            List<String> paths = Matisse.obtainPathResult(data);
            for (String path : paths) {
                fileList.add(new File(path));
            }
            // The map step runs on an io thread. Results are delivered on the main thread, so
            // fileList is only changed there. If one compression throws, the stream ends with the
            // toast, and the remaining photos stay in fileList as their original files.
            Flowable.fromIterable(paths)
                    .subscribeOn(Schedulers.io())
                    .map(path -> new File[]{new File(path), Luban.with(this).ignoreBy(100).get(path)})
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(files -> {
                        // File.equals compares paths, so this finds the first entry that still
                        // holds this original. It returns -1 if the photo was deleted while
                        // compression was running.
                        int at = fileList.indexOf(files[0]);
                        if (at >= 0) {
                            fileList.set(at, files[1]);
                        }
                    }, e -> showToast("图片压缩失败"));
            for (Uri uri : Matisse.obtainResult(data)) {
                // Each photo is inserted at getItemCount() - 1, just ahead of the adapter's last
                // item, so that item stays at the end. Photos are added in the same order as
                // paths, which keeps the grid in step with fileList.
                gridviewAdapter.addItem(uri.toString(), gridviewAdapter.getItemCount() - 1);
            }
        }
    }

    private String text(TextView view) {
        // Every value is trimmed, so a field holding only spaces counts as empty in the checks
        // below.
        return view.getText().toString().trim();
    }

    private void sendRequestSave() {
        // Only 当事人 and 案由 are required. The first one that is empty stops the submit with its
        // toast, before any request is built.
        if (TextUtils.isEmpty(text(etName))) {
            showToast("请输入当事人");
            return;
        }
        if (TextUtils.isEmpty(text(tvAnyou))) {
            showToast("请选择案由");
            return;
        }
        SimpleProce form = new SimpleProce();
        form.setStyleNo(text(etNumber));
        form.setChuDate(text(tvDateCf));
        form.setStyle(text(etName));
        form.setIdentificationNum(text(etIdNumber));
        form.setAddress(text(etAddress));
        form.setLeg(text(etCorporation));
        form.setTele(text(etPhone));
        form.setPareshed(text(tvAnyou));
        form.setCasenature(text(tvRdyj));
        form.setLegalTerms(text(tvCfyj));
        form.setDecAddress(text(etSite));
        form.setUndTime(text(tvDateDj));
        form.setChuMoney(text(etJine));
        form.setUndSig(text(etCbr));
        form.setLicensenumber(text(etZfzh));
        form.setCollofPayments(text(etPz));
        // Radio 1 checked gives "警告". Radio 2, or neither radio checked, gives "不警告".
        form.setDemoArea(layoutRadio1.isChecked() ? "警告" : "不警告");
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("token", CommonTools.toRequestBody(MyApplication.sApp.getUserInfo().getToken()));
        parts.put("userId", CommonTools.toRequestBody(MyApplication.sApp.getUserInfo().getUserId()));
        parts.put("formdata", CommonTools.toRequestBody(mGson.toJson(form)));
        // The progress dialog opened here is dismissed in both callbacks.
        showDialog(false);
        // fileList is sent as it stands at this moment, so any photo whose compression has not
        // finished yet goes up as the original file.
        client.saveSimple(parts, CommonTools.filesToMultipartBodyParts("fileups", fileList))
                .enqueue(new Callback<BaseBean<String, Object>>() {
                    @Override
                    public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                        dismissProgressDialog();
                        BaseBean<String, Object> ret = response.body();
                        // Retrofit gives a null body for a non-2xx response or one that can't be
                        // parsed; both show the same toast as a network failure.
                        if (ret == null) {
                            showToast("接口异常");
                            return;
                        }
                        // The server's message is shown whatever the outcome. Only result 0 closes
                        // the screen and sends the result to the list.
                        showToast(ret.getError());
                        if (ret.getResult() == 0) {
                            setResult(13, new Intent());
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                        dismissProgressDialog();
                        showToast("接口异常");
                    }
                });
    }
}
