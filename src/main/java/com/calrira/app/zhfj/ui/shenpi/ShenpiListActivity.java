/*
 * Sets up the case-approval list screen. onCreate inflates activity_shenpi_list and binds the
 * title, back button, tab and list views through ButterKnife, and configActionBar sets the title
 * text and shows the left button.
 */
package com.calrira.app.zhfj.ui.shenpi;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;

public class ShenpiListActivity extends BaseAutoActivity {

    TextView tvTitle;
    Button btnLeft;
    TabLayout tabLayout;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenpi_list);
        // This must run before initView or any use of the view fields, which stay null until the
        // binding fills them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void configActionBar() {
        tvTitle.setText("案件审批");
        btnLeft.setVisibility(View.VISIBLE);
    }

    private void initView(){

    }

}
