/*
 * Checks whether every result in a permission request was granted.
 */
package com.calrira.app.zhfj.utill;

import android.content.pm.PackageManager;

/**
 * 权限工具类。
 *
 */
public abstract class PermissionUtil {
  /**
   * 检测是否所有的权限都已经授权
   */
  public static boolean verifyPermissions(int[] grantResults) {
    // An empty results array counts as not granted.
    if (grantResults.length < 1){
      return false;
    }
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }



}
