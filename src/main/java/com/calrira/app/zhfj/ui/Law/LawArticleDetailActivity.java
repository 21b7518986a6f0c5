package com.calrira.app.zhfj.ui.Law;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 法律条文详情. Shows the law row the list passes as JSON in "data". Opened with "click" 1 (a
 * caller picks a 案由), it offers 选择, which answers result code 21 with the row's code, ay, cfyj
 * and rdyj; LawArticleListActivity hands them up as result 31.
 */
public class LawArticleDetailActivity extends BaseAutoActivity implements View.OnClickListener {

    private Map<String, String> row;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_article_detail);
        row = mGson.fromJson(getIntent().getStringExtra("data"), new TypeToken<Map<String, String>>() {
        }.getType());
        ((TextView) findViewById(R.id.tv_law_ay)).setText(text("ay"));
        ((TextView) findViewById(R.id.tv_law_code)).setText(text("code"));
        ((TextView) findViewById(R.id.tv_law_rdyj)).setText(text("rdyj"));
        ((TextView) findViewById(R.id.tv_law_cfyj)).setText(text("cfyj"));
        View select = findViewById(R.id.btn_law_select);
        select.setVisibility(getIntent().getIntExtra("click", 0) == 1 ? View.VISIBLE : View.GONE);
        select.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void configActionBar() {
        ((TextView) findViewById(R.id.title)).setText("法律条文详情");
    }

    private String text(String key) {
        return row.get(key);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_law_select) {
            Intent intent = new Intent();
            intent.putExtra("code", text("code"));
            intent.putExtra("ay", text("ay"));
            intent.putExtra("cfyj", text("cfyj"));
            intent.putExtra("rdyj", text("rdyj"));
            setResult(21, intent);
        }
        finish();
    }
}
