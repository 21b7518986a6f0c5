package com.calrira.app.zhfj.adapter;

/**
 * Declared as a field of EventDetailActivity and MyReportDetailActivity; neither creates or calls
 * it (their photos are shown through the detail rows' SimpleQureAdapter grids).
 */
public class SimplePictureAdapter {
}
