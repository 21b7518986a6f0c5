/*
 * Shows the PhotoImageInfo list passed in the intent as a swipeable full-screen gallery. It lets
 * the user toggle each picture's selection and save the picture on screen to the public Pictures
 * folder. Each item's num holds its 1-based selection order, or "-1" when unselected, and
 * selectDateList mirrors the selected items. A toggle updates both, renumbers through slectList
 * and is pushed to ConcreteSubject observers. clickPostion follows the page on screen, and both
 * the toggle and the download act on it.
 */
package com.calrira.app.zhfj;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.calrira.app.zhfj.bean.PhotoImageInfo;
import com.calrira.app.zhfj.utill.BitmapAsset;
import com.calrira.app.zhfj.utill.ConcreteSubject;
import com.calrira.app.zhfj.utill.PermissionUtil;
import com.calrira.app.zhfj.view.PhotoViewPager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PictureViewActivity extends BaseAutoActivity {

    TextView title;
    Button mBtnLeft;
    Button mBtnRight;
    LinearLayout llRight;
    TextView mTvRight;
    PhotoViewPager viewPager;
    /**
     * Pager adapter with one zoomable page per dataList entry; calling notifyDataSetChanged on it
     * rebuilds every page.
     */
    MyImageAdapter adapter;
    /**
     * Bound to the ib_delete view, which doubles as the selection badge: it shows the page's
     * number on a blue oval, or is blank on a gray oval when the page is unselected. Clicking it
     * toggles selection.
     */
    TextView mTvShow;
    private String biaoti;
    private ArrayList<PhotoImageInfo> dataList;
    /**
     * Its size right after an add becomes the new item's num, so it must stay in step with the
     * nums stored in dataList.
     */
    private ArrayList<PhotoImageInfo> selectDateList = new ArrayList<>();//选中的照片集合
    /**
     * Taken from the "type" extra and passed unchanged with every selection change to the
     * ConcreteSubject observers.
     */
    private int typeFlag;
    /**
     * 需要的权限
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set just before each download starts; the completed callback reads it to decode and register
     * the saved file.
     */
    private File currentFile;
    /**
     * 创建一个权限请求码常量
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 0;
    /**
     * Also updated on every page change, so it tracks the page on screen. The toggle, the download
     * source and the observer notification all use it.
     */
    private int clickPostion = 0;// 状态为选中的条目的实际位置
    String picUrl;
    String[] pics;
    /**
     * Index of the page shown first, from the "pos" extra; getInt yields 0 when that key is
     * absent.
     */
    private int posShow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_view);
        ButterKnife.bind(this);
        picUrl = getIntent().getStringExtra("url");
        biaoti = getIntent().getStringExtra("title");
        title.setText(biaoti);
        posShow = getIntent().getExtras().getInt("pos");
        Log.d("posShow", "" + posShow);
        typeFlag = getIntent().getExtras().getInt("type");
        dataList = new ArrayList<>();
        // The "dataList" extra is required: addAll throws a NullPointerException if it is missing.
        dataList.addAll((ArrayList<PhotoImageInfo>) getIntent().getSerializableExtra("dataList"));
        //默认选中的数据
        selectDateList = new ArrayList<>();
        // Rebuilds the selection from nums the caller already set. Items join in list order, not
        // by num, so nums 2 and 1 at positions 0 and 1 give [item0, item1].
        for (int i = 0; i < dataList.size(); i++) {
            if (!"-1".equals(dataList.get(i).getNum())) {
                selectDateList.add(dataList.get(i));
            }
        }
        initView();
    }

    private void initView() {
        adapter = new MyImageAdapter(getApplicationContext());
        // The adapter is set first, because setCurrentItem on a pager without pages has nothing to
        // move to.
        viewPager.setAdapter(adapter);
        //默认显示未点击前大图状态显示的条目位置
        viewPager.setCurrentItem(posShow);
        // The page listener is attached only after setCurrentItem, so it never reports this first
        // page; the badge is set by hand here instead.
        clickPostion = posShow;
        if (!"-1".equals(dataList.get(clickPostion).getNum())) {
            mTvShow.setText(dataList.get(posShow).getNum());
            mTvShow.setBackgroundResource(R.drawable.oval_blue);
        } else {
            mTvShow.setText("");
            mTvShow.setBackgroundResource(R.drawable.oval_gray);
        }
        //监听PhotoViewPager的左右滑动的位置
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each swipe moves the toggle and save targets to the new page and redraws the
                // badge for it.
                clickPostion = position;
                if (!"-1".equals(dataList.get(position).getNum())) {
                    mTvShow.setText(dataList.get(position).getNum());
                    mTvShow.setBackgroundResource(R.drawable.oval_blue);
                } else {
                    mTvShow.setText("");
                    mTvShow.setBackgroundResource(R.drawable.oval_gray);
                }
                clickPostion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }


    @Override
    public void configActionBar() {
        mBtnLeft.setVisibility(View.VISIBLE);
        title.setText("大图浏览");

    }

    /**
     * Click handler wired by the view binding for the back area, the badge (ib_delete) and the
     * right-hand text (tv_right).
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            // Toggles the on-screen item in or out of the selection, then rebuilds the pages and
            // notifies observers.
            case R.id.ib_delete:
                //从无到有
                if (selectDateList.size() == 0) {
                    // With nothing selected yet, the current item becomes number 1.
                    dataList.get(clickPostion).setState("1");
                    selectDateList.add(dataList.get(clickPostion));
                    //设置选中数据的响应位置
                    dataList.get(clickPostion).setNum("" + selectDateList.size());
                    dataList.set(clickPostion, dataList.get(clickPostion));
                    if (!"-1".equals(dataList.get(clickPostion).getNum())) {
                        mTvShow.setText("" + selectDateList.size());
                        mTvShow.setBackgroundResource(R.drawable.oval_blue);
                    } else {
                        mTvShow.setText("");
                        mTvShow.setBackgroundResource(R.drawable.oval_gray);
                    }
                } else {
                    //点击条目中包含在这个集合中
                    if (selectDateList.contains(dataList.get(clickPostion))) {
                        // contains uses the list's equals check; both lists hold the same
                        // instances read from the intent. After the removal, slectList renumbers
                        // dataList to close the gap, e.g. nums 1,2,3 with 2 removed become 1,-1,2.
                        selectDateList.remove(dataList.get(clickPostion));
                        //更新选中状态
                        slectList(clickPostion);
                    } else {
                        // Adding to a non-empty selection gives the item the next number, e.g.
                        // with two already picked the new one shows 3.
                        dataList.get(clickPostion).setState("1");
                        selectDateList.add(dataList.get(clickPostion));
                        //设置选中数据的响应位置
                        dataList.get(clickPostion).setNum("" + selectDateList.size());
                        dataList.set(clickPostion, dataList.get(clickPostion));
                        mTvShow.setText("" + selectDateList.size());
                        mTvShow.setBackgroundResource(R.drawable.oval_blue);
                    }
                }
                // Because getItemPosition returns POSITION_NONE, this makes the pager discard and
                // recreate its pages.
                adapter.notifyDataSetChanged();
                // Observers receive the position and typeFlag after dataList has already been
                // renumbered.
                ConcreteSubject.getInstance().nodifyObserversSelectContent(clickPostion, typeFlag);
                break;
            case R.id.tv_right:
                // 动态申请权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 检查是否有某个权限
                    if (checkPermissionAllGranted(permissions)) {
                        // Save target is <public Pictures>/示例图库/<current millis>.jpg; the folder
                        // is created on first use.
                        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                        File destDir = new File(downloadDir, "示例图库");
                        if (!destDir.exists()) {
                            destDir.mkdirs();
                        }
                        String  fileName = System.currentTimeMillis() + ".jpg";
                        currentFile = new File(destDir, fileName);
                        downLoadApk(picUrl, destDir + "/" + fileName);
                    } else {
                        //执行源码是MY_PERMISSION_REQUEST_CODE就走onRequestPermissionsResult方法
                        ActivityCompat.requestPermissions(this, permissions, MY_PERMISSION_REQUEST_CODE);
                    }
                } else {//小于6.0的安卓系统可以直接保存图片到指定文件夹"图片"中
                    // Below API 23, storage permissions are granted at install, so the save runs
                    // without a runtime check.
                    File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                    File destDir = new File(downloadDir, "示例图库");
                    if (!destDir.exists()) {
                        destDir.mkdirs();
                    }
                    String  fileName = System.currentTimeMillis() + ".jpg";
                    currentFile = new File(destDir, fileName);
                    downLoadApk(picUrl, destDir + "/" + fileName);
                }

                break;
        }
    }

    /**
     * 判断权限集合permissions是否全部授权成功
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Stops at the first permission not granted; an empty array yields true.
        for (String permission : permissions) {
            // 只要有一个权限没有被授予, 则直接返回 false
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * The address fetched is the picture on the current page, not the url argument.
     */
    void downLoadApk(String url, String filePath) {
        String urls = dataList.get(clickPostion).getUriPath();
        try {
            urls = URLEncoder.encode(urls, "utf-8");
            urls = urls.replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urls = urls.replaceAll("%3A", ":").replaceAll("%2F", "/");
        // The file is written straight to filePath; only the completed and error callbacks do
        // anything.
        BaseDownloadTask task = FileDownloader.getImpl().create(urls).setPath(filePath).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Runs after the file is fully written and relies on currentFile still naming it,
                // for both the media store insert and the scan broadcast.
                showToast("保存成功");
                //把图片插入到系统图库
                MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(currentFile.getAbsolutePath()), currentFile.getName(), null);
                //发送广播，通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(currentFile);
                intent.setData(uri);
                sendBroadcast(intent);

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // A failed download surfaces only as a toast of the exception message; no retry is
                // made here.
                showToast(e.getMessage());
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
            }
        });
        task.start();
    }

    /**
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 授权结果
     * @description 解析onRequestPermissionsResult()的回调结果, 判断哪些权限被拒绝或授权
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the save path requests with this code, so a grant here resumes that save for the
        // page now on screen.
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            //如果用户取消, permissions和grantResults会是空的
            if (PermissionUtil.verifyPermissions(grantResults)) {
                // Same destination steps as the click handler; nothing is saved when
                // verifyPermissions reports a denial.
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                File destDir = new File(downloadDir, "示例图库");
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                String fileName = System.currentTimeMillis() + ".jpg";
                currentFile = new File(destDir, fileName);
                downLoadApk(picUrl, destDir + "/" + fileName);
            }
        }
    }

    /**
     * 根据条目的位置设置状态
     * @param position
     * @return
     */
    public ArrayList<PhotoImageInfo> slectList(int position) {
        // Renumbers after the clicked item is deselected. Nums above the clicked num drop by one,
        // nums equal to it become "-1", and lower nums, "-1" included, stay. For example,
        // [2,-1,1,3] with position 0 clicked gives [-1,-1,1,2]. Integer.valueOf throws on a num
        // that is not an integer.
        int clickNum = Integer.valueOf(dataList.get(position).getNum());
        for (int i = 0; i < dataList.size(); i++) {
            int poNum = Integer.valueOf(dataList.get(i).getNum());
            if (clickNum < poNum) {
                // A num of 1 can only exceed the clicked num when that num is 0 or below; it then
                // becomes "-1" instead of 0.
                if (poNum == 1) {
                    dataList.get(i).setNum("-1");
                } else {
                    dataList.get(i).setNum("" + (Integer.valueOf(dataList.get(i).getNum()) - 1));
                }
            } else if (clickNum == poNum) {
                // Called from onClick with the on-screen position, so the matching item is the one
                // the badge shows, and the badge is cleared.
                dataList.get(i).setNum("-1");
                mTvShow.setText("");
                mTvShow.setBackgroundResource(R.drawable.oval_gray);
            } else {
                dataList.get(i).setNum(dataList.get(i).getNum());
            }
        }
        // Returns the same dataList it changed in place; onClick ignores the result.
        return dataList;
    }

    class MyImageAdapter extends PagerAdapter {

        Context context;

        public MyImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list shows no pages.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            String uriPath = dataList.get(position).getUriPath();
            // A new PhotoView is made on every call; since pages are never reused after a data
            // change, each rebuild loads its image again.
            PhotoView iv = new PhotoView(context);

            // The launcher icon is passed for both resource arguments of loadImage.
            BitmapAsset.loadImage(context, uriPath, iv, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page stale, so after notifyDataSetChanged the pager calls destroyItem
            // and instantiateItem and the new state is drawn.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == o;
        }
    }
}
