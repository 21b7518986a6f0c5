/*
 * Keeps one law-search query text as an ObjectBox entity keyed by id.
 */
package com.calrira.app.zhfj.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * @file LawSearHistory.java
 * @brief 法律法规搜索历史（ObjectBox 实体，属性与 LawSearHistory_ 一一对应）
 */
@Entity
public class LawSearHistory {
    @Id
    private Long id;
    private String content;

    public LawSearHistory() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Takes a primitive long, so the boxed id can be set but never reset to null through this
     * setter.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
