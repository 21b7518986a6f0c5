package com.calrira.app.zhfj.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * @file LIstMediaBean.java
 * @brief 本地相册：相册名、目录和其中的照片
 */
public class LIstMediaBean {
    private String displayName;
    private String path;
    private List<PhotoImageInfo> mediaBean;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The list is kept, not copied: callers add photos to it after setting it. Every caller passes
     * an ArrayList.
     */
    public ArrayList<PhotoImageInfo> getMediaBean() {
        return (ArrayList<PhotoImageInfo>) mediaBean;
    }

    public void setMediaBean(List<PhotoImageInfo> mediaBean) {
        this.mediaBean = mediaBean;
    }
}
