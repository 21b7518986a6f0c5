/*
 * Describes one evidence photo that travels between screens as a Serializable extra; url is set
 * only through the five-argument constructor, and state can be written but has no getter here.
 */
package com.calrira.app.zhfj.bean;

import java.io.Serializable;

/**
 * @file PhotoImageInfo.java
 * @brief 证据照片：url 网络地址，uriPath 本地路径，state 状态，num 选中序号（"-1" 为未选中）
 */
public class PhotoImageInfo implements Serializable {
    private String url;
    private String type;
    private String uriPath;
    private String state;
    /**
     * Starts as "-1" so a no-arg instance reads as unselected; the five-argument constructor
     * replaces it with whatever is passed, even null.
     */
    private String num = "-1";

    public PhotoImageInfo() {
    }

    public PhotoImageInfo(String url, String type, String uriPath, String state, String num) {
        this.url = url;
        this.type = type;
        this.uriPath = uriPath;
        this.state = state;
        this.num = num;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUriPath() {
        return uriPath;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
