package com.raldator.exquisitephotoframe.ui;

import android.os.Bundle;

import com.raldator.modernsimplicityphotoframe.ui.ModernSimplicityPhotoFrameChooseActivity;

import lib.frame.core.support.FrameItem;

/**
 * 精美相框的编辑页：读同样的偏好（userRahMenPicture、rahmenUserW/H），用现代简约相框的编辑页，
 * 只把相框换成精美相框这一套（相框图是占位的纯色图）。
 */
public class ExquisitePhotoFrameChooseActivity extends ModernSimplicityPhotoFrameChooseActivity {

    @Override
    public void initBaseView(Bundle bundle) {
        super.initBaseView(bundle);
        int[] icons = {R.mipmap.icon_exquisite_photo_frame1, R.mipmap.icon_exquisite_photo_frame2, R.mipmap.icon_exquisite_photo_frame3};
        int[] bgs = {R.mipmap.bg_exquisite_photo_frame1, R.mipmap.bg_exquisite_photo_frame2, R.mipmap.bg_exquisite_photo_frame3};
        int[] W = {900, 1000, 1200};
        int[] H = {1100, 1000, 900};
        double[] contLeft = {0.08, 0.1, 0.07};
        double[] contTop = {0.07, 0.1, 0.09};
        double[] contRight = {0.92, 0.9, 0.93};
        double[] contBottom = {0.8, 0.9, 0.91};
        // 保留第一个“无相框”
        frameItems.subList(1, frameItems.size()).clear();
        for (int i = 0; i < icons.length; i++) {
            FrameItem frameItem = new FrameItem();
            frameItem.iconRes = icons[i];
            frameItem.backgroundRes = bgs[i];
            frameItem.name = "相框" + (i + 1);
            frameItem.width = W[i];
            frameItem.height = H[i];
            frameItem.contentLeft = contLeft[i];
            frameItem.contentTop = contTop[i];
            frameItem.contentRight = contRight[i];
            frameItem.contentBottom = contBottom[i];
            frameItems.add(frameItem);
        }
        adapter.notifyDataSetChanged();
    }
}
