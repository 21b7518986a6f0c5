package com.calrira.app.zhfj.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * @file SerializableMap.java
 * @brief 通过 Bundle 传递 Map 的包装类
 */
public class SerializableMap implements Serializable {
    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    @SuppressWarnings("unchecked")
    public void setMap(Map map) {
        this.map = map;
    }
}
