package com.calrira.app.zhfj.bean;

/**
 * @file BaseBean.java
 * @brief 接口返回的统一格式：result 为 0 表示成功，data 为数据，error 为提示信息
 */
public class BaseBean<T, E> {
    private int result;
    private T data;
    private String error;

    public int getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
