/*
 * Holds one possible approver as a user id, a display name and a checked flag. The flag can only
 * be written here: the class has no getter for it.
 */
package com.calrira.app.zhfj.bean;

/**
 * @file ForwardInfo.java
 * @brief 提报对象（审批人），checked 为是否选中
 */
public class ForwardInfo {
    private String userId;
    private String userName;
    private boolean checked;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
