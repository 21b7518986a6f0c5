/*
 * Holds one approval-page record; with no setters and no constructor taking values, its fields can
 * be filled only by reflection, as a JSON mapper does, and are read-only to other code.
 */
package com.calrira.app.zhfj.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * @file ShowAppInfo.java
 * @brief 审批页信息（showApprove 接口返回）
 */
public class ShowAppInfo implements Serializable {
    private String userName;
    private String showAgree;
    private String commentDate;
    private String sfId;
    private String entityId;
    private String processId;
    private String processName;
    private String taskKey;
    private String taskName;
    private String taskId;
    private String flowId;
    /**
     * Serializing the object succeeds only if the runtime map and every value in it are
     * serializable; the declared Map type does not check that.
     */
    private Map<String, Object> map;

    public String getUserName() {
        return userName;
    }

    public String getShowAgree() {
        return showAgree;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getSfId() {
        return sfId;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getFlowId() {
        return flowId;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
