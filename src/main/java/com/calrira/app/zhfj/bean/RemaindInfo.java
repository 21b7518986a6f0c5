package com.calrira.app.zhfj.bean;

/**
 * @file RemaindInfo.java
 * @brief 提醒时间
 */
public class RemaindInfo {
}
