package com.calrira.app.zhfj.bdface.model;

/** The face service's access token. None is ever issued here (see APIService). */
public class AccessToken {
}
