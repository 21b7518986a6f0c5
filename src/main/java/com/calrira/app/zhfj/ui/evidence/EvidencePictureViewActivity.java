/*
 * Shows a swipeable full-screen gallery of the PhotoImageInfo list passed in the launching Intent,
 * lets the user toggle each picture into a numbered selection, and saves the current picture to
 * the public Pictures folder. Selection state lives in each item's num field, where "-1" means
 * unselected and other values give the 1-based pick order; selectDateList mirrors those items, and
 * the badge TextView shows the current page's number. onCreate reads the extras and builds the
 * selection list before initView attaches the pager. clickPostion tracks the visible page for both
 * the toggle and the download. Saving checks storage permissions first and resumes from
 * onRequestPermissionsResult when they had to be asked for.
 */
package com.calrira.app.zhfj.ui.evidence;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;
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

public class EvidencePictureViewActivity extends BaseAutoActivity {

    String picUrl;
    @BindView(R.id.pager_photo)
    PhotoViewPager viewPager;
    @BindView(R.id.ib_delete)
    TextView mTvShow;
    MyImageAdapter adapter;
    private int posShow;
    private String biaoti;
    /**
     * Every picture shown in the pager; its items' num fields carry the selection order and are
     * changed in place by the toggle and by slectList.
     */
    private ArrayList<PhotoImageInfo> dataList;
    private final static int MY_PERMISSION_REQUEST_CODE = 0;
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private File currentFile;
    String[] pics;
    /**
     * Index of the page currently shown; starts at posShow and is updated on every page change.
     */
    private int clickPostion = 0;
    /**
     * Selected items in pick order; its size gives the number handed to the next item added.
     */
    private ArrayList<PhotoImageInfo> selectDateList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evidence_picture_view);
        ButterKnife.bind(this);
        picUrl = getIntent().getStringExtra("url");
        biaoti = getIntent().getStringExtra("title");
        // getExtras() must be non-null here, and "pos" must index into dataList for initView to
        // work.
        posShow = getIntent().getExtras().getInt("pos");
        Log.d("posShow", posShow+"");
        dataList = new ArrayList<>();
        // The "dataList" extra must be present, since addAll on a null list throws.
        dataList.addAll((ArrayList<PhotoImageInfo>) getIntent().getSerializableExtra("dataList"));
        selectDateList = new ArrayList<>();
        // Rebuilds the selection from items whose num is not "-1" in list order, not pick order;
        // e.g. nums 2, -1, 1 give a list of the first item then the third.
        for (int i = 0;i<dataList.size();i++){
            if(!("-1".equals(dataList.get(i).getNum()))){
                selectDateList.add(dataList.get(i));
            }
        }
        initView();
    }

    private void initView() {
        adapter = new MyImageAdapter(getApplicationContext());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(posShow);
        clickPostion = posShow;
        // Badge rule: a blue oval with the pick number for a selected picture, a blank gray one
        // otherwise; the same rule runs on each page change.
        if(!("-1".equals(dataList.get(clickPostion).getNum()))){
            mTvShow.setText(dataList.get(posShow).getNum());
            mTvShow.setBackgroundResource(R.drawable.oval_blue);
        }else {
            mTvShow.setText("");
            mTvShow.setBackgroundResource(R.drawable.oval_gray);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int posi) {
                clickPostion = posi;
                if(!("-1".equals(dataList.get(posi).getNum()))){
                    mTvShow.setText(dataList.get(posi).getNum());
                    mTvShow.setBackgroundResource(R.drawable.oval_blue);
                }else {
                    mTvShow.setText("");
                    mTvShow.setBackgroundResource(R.drawable.oval_gray);
                }

                clickPostion = posi;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    @OnClick({R.id.ll_back, R.id.ib_delete, R.id.tv_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_right://下载到相册
                // Runtime storage permissions exist only from API 23, so older devices go straight
                // to the download.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermissionAllGranted(permissions)) {
                        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                        // The target is a folder under the public Pictures directory, created on
                        // first use; the file name is the current time in milliseconds plus .jpg.
                        File files = new File(root, "示例图库");
                        if (!files.exists()) files.mkdirs();
                        String fileName = System.currentTimeMillis() + ".jpg";
                        // Kept in a field because the download's completed callback reads it to
                        // publish the image.
                        currentFile = new File(files, fileName);
                        downLoadApk(picUrl, files + "/" + fileName);
                    } else {
                        // The download then continues in onRequestPermissionsResult if the
                        // permissions are granted.
                        ActivityCompat.requestPermissions(this, permissions, MY_PERMISSION_REQUEST_CODE);
                    }
                } else {
                    File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                    File files = new File(root, "示例图库");
                    if (!files.exists()) files.mkdirs();
                    String fileName = System.currentTimeMillis() + ".jpg";
                    currentFile = new File(files, fileName);
                    downLoadApk(picUrl, files + "/" + fileName);
                }
                break;
            case R.id.ib_delete:
                // Toggle: with nothing selected, the current picture becomes pick 1. Otherwise it
                // is removed and later picks are renumbered by slectList if it is already
                // selected, or it is appended with the next number.
                if (selectDateList.size() == 0) {
                    dataList.get(clickPostion).setState("1");
                    selectDateList.add(dataList.get(clickPostion));
                    // The new number is the selection size after adding, e.g. two earlier picks
                    // make this one 3.
                    dataList.get(clickPostion).setNum(selectDateList.size() + "");
                    dataList.set(clickPostion, dataList.get(clickPostion));
                    if(!("-1".equals(dataList.get(clickPostion).getNum()))){
                        mTvShow.setText(selectDateList.size() + "");
                        mTvShow.setBackgroundResource(R.drawable.oval_blue);
                    }else {
                        mTvShow.setText("");
                        mTvShow.setBackgroundResource(R.drawable.oval_gray);
                    }
                } else {
                    if (selectDateList.contains(dataList.get(clickPostion))) {
                        selectDateList.remove(dataList.get(clickPostion));
                        slectList(clickPostion);
                    } else {
                        dataList.get(clickPostion).setState("1");
                        selectDateList.add(dataList.get(clickPostion));
                        dataList.get(clickPostion).setNum(selectDateList.size() + "");
                        dataList.set(clickPostion, dataList.get(clickPostion));
                        mTvShow.setText(selectDateList.size() + "");
                        mTvShow.setBackgroundResource(R.drawable.oval_blue);
                    }
                }
                // Refreshes the pager, then passes the toggled position and 0 to the
                // ConcreteSubject instance.
                adapter.notifyDataSetChanged();
                ConcreteSubject.getInstance().selectCOtnet(clickPostion,0);
                break;
        }
    }
    /**
     * True only when every listed permission is granted; an empty array yields true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }



    void downLoadApk(final String url, final String Path) {
        // The download address is the picture on the current page; the url argument is not used.
        String pic = dataList.get(clickPostion).getUriPath();
        try {
            pic = URLEncoder.encode(pic, "utf-8");
            pic = pic.replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        pic = pic.replaceAll("%3A", ":").replaceAll("%2F", "/");
        // The download reports through the listener below, where only completed and error do
        // anything.
        FileDownloader.getImpl().create(pic)
                .setPath(Path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        showToast("保存成功");
                        // Decodes the saved file into a bitmap and inserts it into the MediaStore
                        // images collection, then asks the media scanner to index the file itself.
                        MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(currentFile.getAbsolutePath()), currentFile.getName(), null);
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
                        showToast(e.getMessage());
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

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断请求码和回调结果
        if (requestCode == MY_PERMISSION_REQUEST_CODE && PermissionUtil.verifyPermissions(grantResults)) {
            File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
            File files = new File(root, "示例图库");
            if (!files.exists()) files.mkdirs();
            String fileName = System.currentTimeMillis() + ".jpg";
            currentFile = new File(files, fileName);
            downLoadApk(picUrl, files + "/" + fileName);
        }

    }


    @Override
    public void configActionBar() {

    }
    /**
     * Builds one PhotoView page per dataList item, created when the pager asks for it and removed
     * when the pager drops it.
     */
    class MyImageAdapter extends PagerAdapter {

        Context context;

        public MyImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Zero when dataList is null.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view object itself, which instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String stringUrl = dataList.get(position).getUriPath();
            PhotoView   imageView = new PhotoView(context);
            // Loads the picture from the item's path, with the launcher icon passed as both
            // fallback images.
            BitmapAsset.loadImage(context, stringUrl,
                    imageView,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher);
            container.addView(imageView);
            return imageView;
        }

    }

    /**
     * Renumbers picks after the item at pos is unselected. It and any item with the same number
     * become "-1", higher numbers drop by one, lower ones stay, and the badge is cleared. Every
     * num must parse as an integer. Example: picks 1, 2, 3 with pos holding 2 end as 1, -1, 2.
     */
    public ArrayList<PhotoImageInfo> slectList(int pos){
        int posNum = Integer.valueOf(dataList.get(pos).getNum());
        for(int i = 0;i < dataList.size();i++){
            int iposNum = Integer.valueOf(dataList.get(i).getNum());
            if(posNum < iposNum){
                // An item numbered 1 can lie above posNum only when posNum is below 1; it then
                // becomes "-1" rather than 0.
                if(iposNum == 1){
                    dataList.get(i).setNum("-1");
                }else {
                    dataList.get(i).setNum((Integer.valueOf(dataList.get(i).getNum()) - 1) + "");
                }
            }else if(posNum == iposNum){
                dataList.get(i).setNum("-1");
                mTvShow.setText("");
                mTvShow.setBackgroundResource(R.drawable.oval_gray);
            }else {
                dataList.get(i).setNum(dataList.get(i).getNum());
            }
        }

        // Returns the same dataList that was changed in place.
        return dataList;
    }


}
