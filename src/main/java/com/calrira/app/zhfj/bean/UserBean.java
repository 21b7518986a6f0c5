/*
 * Persists the current user as one ObjectBox entity holding profile fields, login token and
 * password together.
 */
package com.calrira.app.zhfj.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * @file UserBean.java
 * @brief 当前用户（ObjectBox 实体，属性与 UserBean_ 一一对应）
 */
@Entity
public class UserBean {
    /**
     * Boxed Long, so getId returns null on a fresh object until setId or a store read assigns it.
     */
    @Id
    private Long id;
    private String userId;
    private String userName;
    private String headUrl;
    private String name;
    private String token;
    private String email;
    private String depId;
    private String portrait;
    private String isShow;
    private String reportRole;
    private String password;

    public UserBean() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Takes a primitive long; the id can be changed through it but not cleared back to null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * headUrl, name, email, depId, portrait, isShow and reportRole have getters but no setters, so
     * they receive values only when the entity is loaded or reflectively mapped.
     */
    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public String getDepId() {
        return depId;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getReportRole() {
        return reportRole;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
