/*
 * Callback contract for observers that receive selection and list changes with an id and a type,
 * and show events without arguments.
 */
package com.calrira.app.zhfj.utill;

public interface Observer {
    public void updateSelect(int selesId, int type);

    public void updateList(int selesId, int type);

    public void updateShow();
}
