/*
 * Wraps a caller-supplied map in a public field, replacing the default empty HashMap.
 */
package com.calrira.app.zhfj.bean;

import java.util.HashMap;
import java.util.Map;

public class Type2Bean {

    public Map<String, Object> name = new HashMap<>();

    public Type2Bean(Map<String, Object> name) {
        this.name = name;
    }
}
