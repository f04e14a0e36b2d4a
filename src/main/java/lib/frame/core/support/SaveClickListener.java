/*
 * Shared click handler for the result screen: only iv_back_home sets result code 2, and any other
 * view just finishes, leaving Android's default RESULT_CANCELED.
 */
package lib.frame.core.support;

import android.view.View;

import com.raldator.modernsimplicityphotoframe.ui.ModernSimplicityPhotoFrameSaveActivity;
import com.raldator.modernsimplicityphotoframe.ui.R;

/** 结果页：返回回到编辑页；回到首页给编辑页结果 2，一起关掉 */
public class SaveClickListener implements View.OnClickListener {
    public ModernSimplicityPhotoFrameSaveActivity activity;

    public SaveClickListener(ModernSimplicityPhotoFrameSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_home) {
            activity.setResult(2);
        }
        activity.finish();
    }
}
