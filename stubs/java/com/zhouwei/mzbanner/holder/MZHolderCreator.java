// Stand-in for MZBannerView: a small working replacement written for this project from its callers; not the library's code.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
