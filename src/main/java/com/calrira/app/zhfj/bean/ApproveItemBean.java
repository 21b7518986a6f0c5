/*
 * Holds four string values of one approval record behind plain getters and setters, with no
 * checking or conversion, so a null passes through unchanged.
 */
package com.calrira.app.zhfj.bean;

/**
 * @file ApproveItemBean.java
 * @brief 基础审批流程信息
 */
public class ApproveItemBean {
    private String appduit;
    private String appman;
    /* 批复时间 */
    private String apptime;

    private String advance;

    public String getAppduit() {
        return appduit;
    }

    public void setAppduit(String appduit) {
        this.appduit = appduit;
    }

    public String getAppman() {
        return appman;
    }

    public void setAppman(String appman) {
        this.appman = appman;
    }

    public String getApptime() {
        return apptime;
    }

    public void setApptime(String apptime) {
        this.apptime = apptime;
    }

    public String getAdvance() {
        return advance;
    }

    public void setAdvance(String advance) {
        this.advance = advance;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, and a null field appears as the text null
        // rather than causing a failure.
        return "ApproveItemBean [appduit=" + appduit + ", appman=" + appman
                + ", apptime=" + apptime + ", advance=" + advance + "]";
    }
}
