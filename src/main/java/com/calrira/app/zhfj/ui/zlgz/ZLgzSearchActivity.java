/*
 * Shows a search screen with two text inputs, etAnjh and etDsr, and a tvTime label. onCreate
 * inflates the layout and binds the views, configActionBar sets the title text and shows the left
 * button, and a tap on the back row returns to the previous screen.
 */
package com.calrira.app.zhfj.ui.zlgz;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;

public class ZLgzSearchActivity extends BaseAutoActivity {

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_anjh)
    EditText etAnjh;
    @BindView(R.id.et_dsr)
    EditText etDsr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zlgz_search);
        ButterKnife.bind(this);
    }

    @Override
    public void configActionBar() {
        title.setText("查询");
        btnLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_back})
    void onClick(View view){
        // Only the back row is routed to this handler, so the switch has a single case.
        switch (view.getId()){
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }
}
