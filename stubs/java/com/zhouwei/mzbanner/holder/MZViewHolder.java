// Stand-in for MZBannerView: a small working replacement written for this project from its callers; not the library's code.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
