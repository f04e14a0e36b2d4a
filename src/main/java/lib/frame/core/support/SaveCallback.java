/*
 * Receives the saved PNG bytes, closes the loading layer, parks the bytes in
 * PhotoDataHolder.resultPhotoBytes, and starts the result screen for a result, so the results come
 * back to the choose activity.
 */
package lib.frame.core.support;

import android.content.Intent;

import com.raldator.modernsimplicityphotoframe.ui.ModernSimplicityPhotoFrameChooseActivity;
import com.raldator.modernsimplicityphotoframe.ui.ModernSimplicityPhotoFrameSaveActivity;

/** 存好后打开结果页（请求码 1；结果页回首页时回 2，编辑页随之关闭） */
public class SaveCallback {
    public ModernSimplicityPhotoFrameChooseActivity activity;

    public SaveCallback(ModernSimplicityPhotoFrameChooseActivity activity) {
        this.activity = activity;
    }

    public void onSaved(byte[] png) {
        CommonUtils.hideLoading();
        PhotoDataHolder.resultPhotoBytes = png;
        activity.startActivityForResult(new Intent(activity, ModernSimplicityPhotoFrameSaveActivity.class), 1);
    }
}
