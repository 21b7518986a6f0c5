/*
 * Shows a detail screen with eleven bound text views. onCreate inflates and binds the layout,
 * configActionBar shows the left button and sets the title, and the back row returns to the
 * previous screen.
 */
package com.calrira.app.zhfj.ui.zlgz;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;

public class ZlgzDetailActivity extends BaseAutoActivity {

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_detail_anjh)
    TextView tvDetailAnjh;
    @BindView(R.id.tv_detail_bcfr)
    TextView tvDetailBcfr;
    @BindView(R.id.tv_detail_any)
    TextView tvDetailAny;
    @BindView(R.id.tv_detail_cfyj)
    TextView tvDetailCfyj;
    @BindView(R.id.tv_detail_tzsj)
    TextView tvDetailTzsj;
    @BindView(R.id.tv_detail_zlgzrq)
    TextView tvDetailZlgzrq;
    @BindView(R.id.tv_detail_gzyq)
    TextView tvDetailGzyq;
    @BindView(R.id.tv_detail_gzjg)
    TextView tvDetailGzjg;
    @BindView(R.id.tv_detail_cbr)
    TextView tvDetailCbr;
    @BindView(R.id.tv_detail_cbrdh)
    TextView tvDetailCbrdh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zlgz_detail);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void configActionBar() {
        btnLeft.setVisibility(View.VISIBLE);
        title.setText("责令改正详情");
    }

    @OnClick({R.id.ll_back})
    void onClick(View view){
        // Only ll_back is routed to this handler, so the switch has a single case.
        switch (view.getId()){
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }
}
