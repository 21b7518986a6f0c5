package com.calrira.app.zhfj.adapter;

/**
 * Declared as a field of LawArticleSearchActivity, which builds its history and quick tags as
 * plain TextViews in FlowLayouts; nothing creates or calls this class.
 */
public class LawSearQAdapter {
}
