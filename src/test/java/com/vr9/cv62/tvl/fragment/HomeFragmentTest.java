/*
 * Checks each tile of the home tab through the shared refusedThenOpens helper from
 * TabTwoFragmentTest, which takes the refusal text and the screen the tile should open. STORAGE is
 * the read/write pair that most tiles ask for. The filter and jigsaw tiles also ask for the
 * camera. The call-show tile is tested separately: it opens a guide screen first, and only that
 * screen's start button asks for storage and phone-state permissions.
 */
package com.vr9.cv62.tvl.fragment;

import static com.vr9.cv62.tvl.fragment.TabTwoFragmentTest.refuse;
import static com.vr9.cv62.tvl.fragment.TabTwoFragmentTest.refusedThenOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.raldator.calling_show.ui.CallShowTest;
import com.raldator.calling_show.ui.TordeBexGuideActivity;
import com.raldator.calling_show.ui.TordeBexSelectVideoActivity;
import com.raldator.exquisitephotoframe.ui.ExquisitePhotoFrameActivity;
import com.raldator.filterretro.ui.FilterActivity;
import com.raldator.irregularcutting.ui.IrregularCuttingActivity;
import com.raldator.jigsawnine.ui.JigsawActivity;
import com.raldator.modernsimplicityphotoframe.ui.ModernSimplicityPhotoFrameActivity;
import com.raldator.photoclean.ui.PhotoCleanActivity;
import com.raldator.private_album.PasswordActivity;
import com.vr9.cv62.tvl.AppStart;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The read and write storage pair that most tiles request.
     */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public MainActivity main;

    @Before
    public void setUp() throws Exception {
        List<Activity> screens = AppStart.launch(); // 应用打开在首页
        main = (MainActivity) screens.get(screens.size() - 1);
    }

    // 点首页的一块：拒绝权限时提示缺什么、不打开；授权后再点，打开功能的第一页
    public void tile(int tile, String refused, Class<? extends Activity> screen, String... permissions) {
        // Passes everything through, together with the main screen and the home tab's id.
        refusedThenOpens(main, R.id.tv_tab_one, tile, refused, screen, permissions);
    }

    @Test
    public void privateAlbumTile() {
        // The header must show the app_name string resource.
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.tv_app_name)).getText().toString());
        tile(R.id.iv_home_top, "请到设置-应用-权限管理中开启存储权限", PasswordActivity.class, STORAGE);
    }

    @Test
    public void photoCleanTile() {
        tile(R.id.iv_home_one, "请到设置-应用-权限管理中开启相机权限", PhotoCleanActivity.class, STORAGE);
    }

    @Test
    public void filterTile() {
        // This tile asks for camera as well as storage, so all three permissions are listed.
        tile(R.id.iv_home_three, "请到设置-应用-权限管理中开启存储相机权限", FilterActivity.class, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void exquisitePhotoFrameTile() {
        tile(R.id.iv_home_four, "请到设置-应用-权限管理中开启相机权限", ExquisitePhotoFrameActivity.class, STORAGE);
    }

    @Test
    public void irregularCuttingTile() {
        tile(R.id.iv_home_five, "请到设置-应用-权限管理中开启存储权限", IrregularCuttingActivity.class, STORAGE);
    }

    @Test
    public void jigsawTile() {
        tile(R.id.iv_home_six, "请到设置-应用-权限管理中开启存储相机权限", JigsawActivity.class, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void modernSimplicityPhotoFrameTile() {
        tile(R.id.iv_home_seven, "请到设置-应用-权限管理中开启存储权限", ModernSimplicityPhotoFrameActivity.class, STORAGE);
    }

    // 来电秀先开引导页，点“开始”时才要存储权限和来电要的电话权限
    @Test
    public void callShowTile() {
        // AppStart.tap resets the stored click time instead of sleeping.
        AppStart.tap(main.findViewById(R.id.iv_home_two));
        // Builds the guide screen from the intent that the tile click started.
        TordeBexGuideActivity guide = Robolectric.buildActivity(TordeBexGuideActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        CallShowTest.tap(guide.findViewById(com.raldator.calling_show.ui.R.id.tv_start));
        // Before asking, an explanation dialog mentions the phone permission.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("电话权限：用于来电时"));
        refuse(guide);
        // The refused request included READ_PHONE_STATE along with storage.
        assertTrue(Arrays.asList(shadowOf(guide).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        assertEquals("请到系统设置开启存储权限！", ShadowToast.getTextOfLatestToast());
        // After a refusal, no next screen is opened.
        assertNull(shadowOf(guide).getNextStartedActivity());

        // Grants all three permissions at application level, so the second tap finds them already
        // held.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        CallShowTest.tap(guide.findViewById(com.raldator.calling_show.ui.R.id.tv_start));
        assertEquals(TordeBexSelectVideoActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
