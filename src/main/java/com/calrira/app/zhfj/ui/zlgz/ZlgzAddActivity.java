/*
 * Presents a form with text inputs and six ZlgzItemView rows, and onCreate gives each row a label
 * and a prompt. A tap on tv_gzjg rebuilds gzResultData from two fixed content strings. It then
 * shows them in a full-screen popup list anchored to the bottom of mLayoutContent, where
 * CaseCheckListAdapter receives the tapped position. A tap on ll_back leaves the screen.
 */
package com.calrira.app.zhfj.ui.zlgz;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.CaseCheckListAdapter;
import com.calrira.app.zhfj.view.ZlgzItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZlgzAddActivity extends BaseAutoActivity {

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_ajh)
    EditText etAjh;
    @BindView(R.id.et_bcfr)
    EditText etBcfr;
    @BindView(R.id.tv_anyou)
    ZlgzItemView tvAnyou;
    @BindView(R.id.tv_rdyj)
    ZlgzItemView tvRdyj;
    @BindView(R.id.tv_cfyj)
    ZlgzItemView tvCfyj;
    @BindView(R.id.tv_tzsj)
    ZlgzItemView tvTzsj;
    @BindView(R.id.tv_zlgzrq)
    ZlgzItemView tvZlgzrq;
    @BindView(R.id.tv_gzjg)
    ZlgzItemView tvGzjg;
    @BindView(R.id.et_cbr)
    EditText etCbr;
    @BindView(R.id.et_cbr_phone)
    EditText etCbrPhone;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.layout_content)
    RelativeLayout mLayoutContent;

    /**
     * Replaced on each tv_gzjg tap, since initPopwindow creates a new window every time.
     */
    private PopupWindow mPopupWindow;
    /**
     * Starts as an empty list and is refilled by getDataResult on each tv_gzjg tap.
     */
    List<Map<String, String>> gzResultData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zlgz_add);
        ButterKnife.bind(this);

        // Each call passes the row label first and its placeholder prompt second. The calls must
        // come after bind, when the views exist.
        this.tvAnyou.setText("案由","请选择案由");
        this.tvRdyj.setText("认定依据","请选择认定依据");
        this.tvCfyj.setText("处罚依据","请选择处罚依据");
        this.tvTzsj.setText("通知时间","请选择通知时间");
        this.tvZlgzrq.setText("责令改正期限","请选择责令改正期限");
        this.tvGzjg.setText("改正结果","请选择改正结果");
    }

    @Override
    public void configActionBar() {
        btnLeft.setVisibility(View.VISIBLE);
        title.setText("责令改正");
    }

    @OnClick({R.id.ll_back, R.id.tv_gzjg})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_gzjg:
                gzResultData = this.getDataResult();
                initPopwindow(gzResultData);
                break;
        }
    }

    private void initPopwindow(List<Map<String, String>> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_zlgz_result, null);
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        mPopupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        // Together with the background drawable, focusability lets a touch outside the popup or
        // the back key dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置好参数之后再show
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();// 关闭
        } else {
            mPopupWindow.showAtLocation(mLayoutContent, Gravity.BOTTOM, 0, 0);
        }
        mPopupWindow.update();

        // The list view is looked up in the popup's own inflated view, not in the activity layout.
        ListView resultListView = (ListView) view.findViewById(R.id.result_list);

        final CaseCheckListAdapter mCa = new CaseCheckListAdapter(this, list);
        resultListView.setAdapter(mCa);
        // A tap passes the row's position to setSelect and then redraws the list so that the
        // adapter can show the new selection. For example, the second content string arrives as
        // position 1.
        mCa.setOnItemCheckedListener(new CaseCheckListAdapter.onItemCheckedListener() {
            @Override
            public void onClicked(int position) {
                mCa.setSelect(position);
                mCa.notifyDataSetChanged();
            }
        });
    }

    /*
    责令改正结果数据
     */
    private List<Map<String, String>> getDataResult() {
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("content", "你(单位)整改完毕之后，请及时与本机关联系。逾期未改正的，本机关将依法予以查处");
        Map<String, String> map1 = new HashMap<>();
        map1.put("content", "你(单位)上述行为，本机关将依法予以行政处罚。");
        list.add(map);
        list.add(map1);
        return list;
    }

}
