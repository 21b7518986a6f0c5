/*
 * Carries one task-list item, filled field by field through setters and passed between screens as
 * a Serializable extra. Every field is a String, so any parsing or comparing of taskTime, status
 * or acceptStatus is left to callers.
 */
package com.calrira.app.zhfj.bean;

import java.io.Serializable;

/**
 * @file TaskBean.java
 * @brief 我的任务列表项
 */
public class TaskBean implements Serializable {
    /**
     * acceptStatus and status are separate fields; setting one never changes the other.
     */
    private String acceptStatus;
    private String taskId;
    private String taskNo;
    private String taskName;
    private String taskCategory;
    private String taskTime;
    private String taskIllegalfacts;
    private String taskDistributeUser;
    /**
     * context is a plain String field, unrelated to an Android Context.
     */
    private String context;
    private String status;
    private String taskTypeMean;

    public String getAcceptStatus() {
        return acceptStatus;
    }

    public void setAcceptStatus(String acceptStatus) {
        this.acceptStatus = acceptStatus;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskCategory() {
        return taskCategory;
    }

    public void setTaskCategory(String taskCategory) {
        this.taskCategory = taskCategory;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    /**
     * This setter and the next three have no getter in this class; their values can't be read back
     * here but are still written out when the object is serialized.
     */
    public void setTaskIllegalfacts(String taskIllegalfacts) {
        this.taskIllegalfacts = taskIllegalfacts;
    }

    public void setTaskDistributeUser(String taskDistributeUser) {
        this.taskDistributeUser = taskDistributeUser;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskTypeMean(String taskTypeMean) {
        this.taskTypeMean = taskTypeMean;
    }
}
