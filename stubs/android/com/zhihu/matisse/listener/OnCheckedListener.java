// Stand-in for Matisse (com.zhihu.matisse), which no registry here serves: told when "original" is
// checked inside the picker.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
