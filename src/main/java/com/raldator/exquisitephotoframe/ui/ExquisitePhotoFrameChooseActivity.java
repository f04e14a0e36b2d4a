/*
 * Reuses the modern simplicity frame editor and replaces its frame list with three other frames,
 * keeping its first entry.
 */
package com.raldator.exquisitephotoframe.ui;

import android.os.Bundle;

import com.raldator.modernsimplicityphotoframe.ui.ModernSimplicityPhotoFrameChooseActivity;

/**
 * 精美相框的编辑页：读同样的偏好（userRahMenPicture、rahmenUserW/H），用现代简约相框的编辑页，
 * 只把相框换成精美相框这一套（相框图是占位的纯色图）。
 */
public class ExquisitePhotoFrameChooseActivity extends ModernSimplicityPhotoFrameChooseActivity {

    @Override
    public void initBaseView(Bundle bundle) {
        // The parent builds its list and adapter first, so they exist to be edited.
        super.initBaseView(bundle);
        // 保留第一个“无相框”
        frameItems.subList(1, frameItems.size()).clear();
        // Nine parallel arrays with one entry per frame: icon, background, name, two sizes and
        // four fractions. All must have the same length.
        addFrames(new Integer[]{R.mipmap.icon_exquisite_photo_frame1, R.mipmap.icon_exquisite_photo_frame2, R.mipmap.icon_exquisite_photo_frame3},
                new Integer[]{R.mipmap.bg_exquisite_photo_frame1, R.mipmap.bg_exquisite_photo_frame2, R.mipmap.bg_exquisite_photo_frame3},
                new String[]{"相框1", "相框2", "相框3"},
                new int[]{900, 1000, 1200}, new int[]{1100, 1000, 900},
                new double[]{0.08, 0.1, 0.07}, new double[]{0.07, 0.1, 0.09}, new double[]{0.92, 0.9, 0.93}, new double[]{0.8, 0.9, 0.91});
        // Refreshes after the items are replaced.
        adapter.notifyDataSetChanged();
    }
}
