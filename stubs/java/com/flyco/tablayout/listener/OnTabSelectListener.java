// Stand-in for FlycoTabLayout: a small working replacement written for this project from its callers; not the library's code.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
