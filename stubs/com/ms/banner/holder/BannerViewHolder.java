/*
 * 替身（stand-in）：wenchaosong Banner 的页面持有者，为每页数据造一个视图。
 */
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
