/*
 * Provides a tab that shows the app name and three rounded image tiles, each of which opens a
 * feature screen: meeting recorder, Wi-Fi speed guide or jigsaw. Every launch passes an adapter
 * that turns that library's own permission-request interface into a PermissionHelper.request call.
 * When permission is granted, the adapter calls the library's success callback so the feature can
 * go on. When it is refused, the adapter shows a toast telling the user which permission group to
 * enable in system settings.
 */
package com.vr9.cv62.tvl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.jigsawnine.ui.JigsawActivity;
import com.raldator.meetingrecorder.ui.MeetingRecorderActivity;
import com.raldator.wifi_speed_delay.ui.WIFISpeedDelayGuideActivity;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.raldator.private_album.ui.RoundImageView;

import app.recorder.PermissionRequester;
import app.recorder.SuccessCallback;
import lib.feature.wifi.speed.permission.WifiPermissionRequester;
import lib.feature.wifi.speed.permission.WifiSuccessCallback;
import g.s.a.a.main.AppUtils;
import app.core.main.PermissionHelper;

@SuppressLint("NonConstantResourceId")
public class TabTwoFragment extends BaseFragment {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;
    @BindView(R.id.riv_tab_one)
    public RoundImageView riv_tab_one;
    @BindView(R.id.riv_tab_two)
    public RoundImageView riv_tab_two;
    @BindView(R.id.riv_tab_three)
    public RoundImageView riv_tab_three;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_two;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // The fully qualified name is needed because the simple name AppUtils is already imported
        // from g.s.a.a.main for the toast helper.
        tv_app_name.setText(com.blankj.utilcode.util.AppUtils.getAppName());
        // All three tiles get the same touch handling from the base class, matching the three ids
        // handled in onViewClicked.
        addScaleTouch2(riv_tab_one);
        addScaleTouch2(riv_tab_two);
        addScaleTouch2(riv_tab_three);
    }

    @OnClick({R.id.riv_tab_one, R.id.riv_tab_three, R.id.riv_tab_two})
    public void onViewClicked(View view) {
        // Returns before the switch when isFastClick() is true, so no activity is started for that
        // tap.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.riv_tab_one:
                // The recorder library calls request() when it needs permissions, and this
                // forwards them with request code 1085 and the library's tag and reason.
                MeetingRecorderActivity.startActivity(requireContext(), "YOUR_BFY_APP_ID", new PermissionRequester() {
                    @Override
                    public void request(BFYBaseActivity activity, String tag, String reason, String[] permissions, SuccessCallback callback) {
                        PermissionHelper.request(activity, tag, 1085, reason, permissions, new PermissionHelper.ResultCallback() {
                            @Override
                            public void onResult(boolean isAllow) {
                                if (isAllow) {
                                    callback.onSuccess();
                                } else {
                                    // Collects the names of the groups that are still missing, for
                                    // example storage held but audio not gives the text 录音 and the
                                    // toast asks to enable 录音权限. If both checks pass, the text
                                    // stays empty and the message names no group.
                                    String text = "";
                                    if (!PermissionHelper.hasPermissions(requireContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                                        text += "存储";
                                    }
                                    if (!PermissionHelper.hasPermissions(requireContext(), new String[]{Manifest.permission.RECORD_AUDIO})) {
                                        text += "录音";
                                    }
                                    AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启" + text + "权限");

                                }

                            }
                        });
                    }
                });
                break;
            case R.id.riv_tab_two:
                // The Wi-Fi library has its own requester and callback types, so it gets a
                // separate adapter, which uses request code 130.
                WIFISpeedDelayGuideActivity.startActivity(requireActivity(), "YOUR_BFY_APP_ID", new WifiPermissionRequester() {
                    @Override
                    public void requestPermission(BFYBaseActivity activity, String tag, String reason, String[] permissions, WifiSuccessCallback callback) {
                        PermissionHelper.request(activity, tag, 130, reason, permissions, new PermissionHelper.ResultCallback() {
                            @Override
                            public void onResult(boolean isAllow) {
                                // On refusal, the toast always names location, whichever
                                // permission was actually refused.
                                if (isAllow)callback.onSuccess();
                                else AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启定位权限");
                            }
                        });
                    }
                });
                break;
            case R.id.riv_tab_three:
                // The jigsaw library's interfaces share simple names with the imported recorder
                // ones, so they are written out in full under app.bitmap.
                JigsawActivity.startActivity(requireActivity(), "YOUR_BFY_APP_ID", new app.bitmap.PermissionRequester() {
                    @Override
                    public void requestPermissions(Activity activity, String tag, String reason, String[] permissions, app.bitmap.SuccessCallback callback) {
                        PermissionHelper.request(activity, tag, 1085, reason, permissions, new PermissionHelper.ResultCallback() {
                            @Override
                            public void onResult(boolean isAllow) {
                                if (isAllow) {
                                    callback.onSuccess();
                                } else {
                                    // Unlike the recorder case, only write storage and the camera
                                    // are checked here, so the toast can name 存储, 相机, both or
                                    // neither.
                                    String text = "";
                                    if (!PermissionHelper.hasPermissions(requireContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                                        text += "存储";
                                    }

                                    if (!PermissionHelper.hasPermissions(requireContext(), new String[]{Manifest.permission.CAMERA})) {
                                        text += "相机";
                                    }
                                    AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启" + text + "权限");

                                }

                            }
                        });
                    }
                });
                // The switch has no default branch because @OnClick only routes these three ids to
                // this method.
                break;
        }
    }
}
