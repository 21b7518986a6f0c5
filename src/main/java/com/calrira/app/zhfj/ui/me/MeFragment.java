/*
 * Shows the user's "me" page. onCreateView fills the menu rows, the user's name, a circular avatar
 * and a header background chosen by theme, using the application-wide user info and the OURINFO
 * preferences. onActivityCreated then asks the server for two counts and writes them into text
 * views. MeFragment_ViewBinding, found by ButterKnife.bind, fills the view fields and sends row
 * clicks to onClick. onClick either opens another activity or asks the hosting MainActivity to
 * switch fragments. Each step reads MyApplication.sApp.getUserInfo(), so a user must already be
 * set when this fragment is shown.
 */
package com.calrira.app.zhfj.ui.me;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseFragment;
import com.calrira.app.zhfj.MainActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.WebViewActivity;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.UserBean;
import com.calrira.app.zhfj.ui.notice.NoticeInfoActivity;
import com.calrira.app.zhfj.ui.shangbNew.EventLisyActivity;
import com.calrira.app.zhfj.utill.BitmapAsset;
import com.calrira.app.zhfj.view.MeItemView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeFragment extends BaseFragment{
	/**
	 * These view fields are package-private so MeFragment_ViewBinding can assign them during
	 * ButterKnife.bind; its unbind sets them back to null.
	 */
	MeItemView layoutMyAnj;
    MeItemView layoutMyShangb;
    MeItemView layoutMyJl;
    MeItemView layoutMyPf;
    MeItemView layoutMyXt;
    LinearLayout mlayoutMeBg;
    TextView mTvName;
    TextView mTvDealAj;
    TextView mTvGoog;
    ImageView mImgHead;
    /**
     * Both parameters are ignored, so the fragment is created without an arguments bundle.
     */
    public static MeFragment newInstance(String param1, String param2) {
        return new MeFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // This must run before any view field is used, because it is what assigns layoutMyAnj
        // through mImgHead; called later, the setText calls below would hit null fields.
        ButterKnife.bind(this, view);
        // Each row gets an icon drawable, a label and a third string; only the browsing-history
        // row has a non-empty third string.
        layoutMyAnj.setText(R.drawable.bg_anjian,"我的案件", "");
        layoutMyShangb.setText(R.drawable.bg_shangb,"我的上报","");
        layoutMyJl.setText(R.drawable.bg_jilu,"浏览记录","无");
        layoutMyPf.setText(R.drawable.bg_pf,"更换皮肤", "");
        layoutMyXt.setText(R.drawable.bg_setting,"系统设置", "");
        // For one specific account name the report row is hidden, so that user cannot reach
        // EventLisyActivity from this page.
        if("limm".equals(MyApplication.sApp.getUserInfo().getUserName())){
            layoutMyShangb.setVisibility(View.GONE);
        }
        // A null name is shown as an empty string rather than passed to setText.
        mTvName.setText(MyApplication.sApp.getUserInfo().getName()==null?
        "":MyApplication.sApp.getUserInfo().getName());
        // When no portrait is set, an empty path is passed instead of null; bg_head is given for
        // both of the last two arguments.
        String head = "";
        if(MyApplication.sApp.getUserInfo().getPortrait()!=null){
            head = MyApplication.sApp.getUserInfo().getPortrait();
        }
        BitmapAsset.loadCircleImage(getActivity(),head,mImgHead,R.drawable.bg_head,R.drawable.bg_head);
        // The theme index is stored under selectTheme and defaults to 1 (bg_me_1). For example, 2
        // gives the green header. A value outside 0 to 2 matches no case and leaves the layout's
        // own background.
        SharedPreferences request = getActivity().getApplication().getSharedPreferences("OURINFO", Context.MODE_PRIVATE);
        if (request != null) {
            int selectTheme = request.getInt("selectTheme", 1);
            switch (selectTheme) {
                case 0:
                    mlayoutMeBg.setBackgroundResource(R.drawable.bg_me_2_red);
                    break;
                case 1:
                    mlayoutMeBg.setBackgroundResource(R.drawable.bg_me_1);
                    break;
                case 2:
                    mlayoutMeBg.setBackgroundResource(R.drawable.bg_me_3_green);
                    break;
            }
        }else{
            mlayoutMeBg.setBackgroundResource(R.drawable.bg_me_1);
        }
        return view;
    }
    /**
     * Receives clicks from the nine views wired in MeFragment_ViewBinding. layout_my_jl has no
     * case, so it does nothing. The deal-case row and the my-cases row both switch the host to the
     * approval fragment. The cast throws ClassCastException if the host is not a MainActivity.
     */
    void onClick(View view) {
        // Only the agreement and policy cases fill this bundle: a title plus flag 0 or 1 telling
        // WebViewActivity which page to show. The other cases pass null.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.dialog_tv_agreement://用户协议
                bundle.putString("title","用户协议");
                bundle.putInt("flag",0);
                startNextActivity(bundle, WebViewActivity.class);
                break;
            case R.id.dialog_tv_policy://用户隐私政策
                bundle.putString("title","用户隐私政策");
                bundle.putInt("flag",1);
                startNextActivity(bundle, WebViewActivity.class);
                break;
            case R.id.layout_my_pf:
                startNextActivity(null, ChangeSkinActivity.class);
                break;
            case R.id.layout_notice://公告
            	startNextActivity(null, NoticeInfoActivity.class);
                break;
            case R.id.layout_my_shangb://上报列表
                startNextActivity(null, EventLisyActivity.class);
                break;
            case R.id.layout_deal_aj://处理案件
            	((MainActivity)getActivity()).switchToShenpiFragment();
                break;
            case R.id.layout_my_anj://我的案件
                ((MainActivity)getActivity()).switchToShenpiFragment();
                break;
            case R.id.layout_my_xt://系统设置
            	startNextActivity(null, SettingsActivity.class);
                break;
            default:
                break;
        }
    }
	/**
	 * Sends the current user's token to getUserNum. A null body shows an error toast. Result 0
	 * fills the case and notice counts. Any other result shows the server's error text if there is
	 * one. A transport failure changes nothing on screen.
	 */
	private void sendRequest(){
        UserBean userInfo = MyApplication.sApp.getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        client.getUserNum(params).enqueue(new Callback<BaseBean<Map<String, String>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Map<String, String>, Object>> call, Response<BaseBean<Map<String, String>, Object>> response) {
                BaseBean<Map<String, String>, Object> body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    // replace strips every ".0", so "12.0" is shown as "12". If caseNum or newsNum
                    // is missing, get returns null and the replace call throws
                    // NullPointerException.
                    Map<String, String> data = body.getData();
                    // counts may arrive in decimal form such as "3.0"
                    mTvDealAj.setText(data.get("caseNum").replace(".0",""));
                    mTvGoog.setText(data.get("newsNum").replace(".0",""));
                } else {
                    if (body.getError() != null) {
                        showToast(body.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Map<String, String>, Object>> call, Throwable t) {

            }
        });
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here rather than in onCreate so mTvDealAj and mTvGoog are already bound by
        // onCreateView when the response arrives.
        sendRequest();
    }
}
