// Stand-in for the GuideView library: a small working replacement written for this project from its callers; not the library's code.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view the guide places beside its target: getAnchor() says on which side, getFitPosition()
 * how it lines up along that side, and the offsets (in dp) shift it afterwards.
 */
public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
