// Stand-in for FlycoTabLayout: a small working replacement written for this project from its callers; not the library's code.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SegmentTabLayout extends TabRow {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        // An empty array simply leaves the row with no tabs here, whereas FlycoTabLayout throws
        // IllegalStateException for null or empty titles.
        setTitles(titles);
    }
}
