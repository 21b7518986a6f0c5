/*
 * Describes an available app update: where to download it, its version number and name, and its
 * change notes.
 */
package com.calrira.app.zhfj.bean;

import java.util.ArrayList;

/**
 * @file VersionBean.java
 * @brief 版本更新信息
 */
public class VersionBean {
    private String url;
    private String versionNo;
    private String versionName;
    private ArrayList<String> versionText;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this bean; null unless it has
     * been set.
     */
    public ArrayList<String> getVersionText() {
        return versionText;
    }

    public void setVersionText(ArrayList<String> versionText) {
        this.versionText = versionText;
    }
}
