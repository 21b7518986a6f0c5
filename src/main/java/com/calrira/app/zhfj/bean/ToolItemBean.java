/*
 * One home-screen shortcut tool; id, code and value are read-only here, and only type can change.
 */
package com.calrira.app.zhfj.bean;

/**
 * @file ToolItemBean.java
 * @brief 首页快捷工具：code 为名称，value 为图标地址，type 为编辑页的状态（1 删除，2 已选，3 可添加）
 */
public class ToolItemBean implements Cloneable {
    private String id;
    private String code;
    private String value;
    private String type;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * super.clone() copies fields shallowly, but Strings are immutable, so setType on a copy
     * leaves the original unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
