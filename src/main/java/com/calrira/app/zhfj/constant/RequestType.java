/*
 * Plain enum of request kinds whose constants carry no fields or behavior.
 */
package com.calrira.app.zhfj.constant;

public enum RequestType {
    login,getVerson,getHome,appMemberSave,simplesearch,simpleDetail,saveSimple,allTool,yongyin
}
