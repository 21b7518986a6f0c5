/*
 * Shows the current skin as a checked radio button and saves each new choice immediately, with no
 * confirm step.
 */
package com.calrira.app.zhfj.ui.me;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;

/**
 * 更换皮肤：选择写入 SharedPreferences "OURINFO" 的 "selectTheme"（0 红色、1 默认、2 绿色），
 * 即 MeFragment 读取背景的地方。
 */
public class ChangeSkinActivity extends BaseAutoActivity {
    /**
     * The order matters: a button's index in this array is the number stored, so reordering the
     * array changes what stored values mean.
     */
    private static final int[] SKIN_IDS = {R.id.rb_skin_red, R.id.rb_skin_default, R.id.rb_skin_green};
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_skin);
        tvTitle = findViewById(R.id.title);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final SharedPreferences sp = getApplication().getSharedPreferences("OURINFO", Context.MODE_PRIVATE);
        RadioGroup group = findViewById(R.id.rg_skin);
        // With nothing stored, index 1 checks the default skin. check() runs before the listener
        // is attached, so showing the saved choice neither rewrites it nor shows the toast.
        group.check(SKIN_IDS[sp.getInt("selectTheme", 1)]);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Maps the checked id back to its index; for example, rb_skin_green gives 2.
                // apply() writes asynchronously.
                for (int i = 0; i < SKIN_IDS.length; i++) {
                    if (SKIN_IDS[i] == checkedId) {
                        sp.edit().putInt("selectTheme", i).apply();
                        showToast("皮肤已更换");
                    }
                }
            }
        });
    }

    @Override
    public void configActionBar() {
        tvTitle.setText("更换皮肤");
    }
}
