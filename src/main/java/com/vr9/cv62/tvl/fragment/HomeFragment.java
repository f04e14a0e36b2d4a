/*
 * Shows the app name and a set of image buttons, and each button launches an activity from another
 * module. Each launch passes a context or activity, a key string, and one or two
 * PermissionRequester objects. When a requester's requestPermissions is invoked, it forwards to
 * PermissionHelper.request with a fixed request code. On a grant it calls the given
 * SuccessCallback; on a denial it shows a toast that points the user to the permission settings.
 * The requester and callback types come from different packages for each launch, so every case
 * needs its own anonymous class.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.calling_show.ui.TordeBexGuideActivity;
import com.raldator.exquisitephotoframe.ui.ExquisitePhotoFrameActivity;
import com.raldator.filterretro.ui.FilterActivity;
import com.raldator.irregularcutting.ui.IrregularCuttingActivity;
import com.raldator.jigsawnine.ui.JigsawActivity;
import com.raldator.modernsimplicityphotoframe.ui.ModernSimplicityPhotoFrameActivity;
import com.raldator.photoclean.ui.PhotoCleanActivity;
import com.raldator.private_album.PasswordActivity;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import g.s.a.a.main.AppUtils;
import app.core.main.PermissionHelper;

/**
 * The lint suppression covers the switch on R.id values, which Android lint flags because resource
 * ids are not constant in library modules.
 */
@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {
    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;
    @BindView(R.id.iv_home_one)
    public ImageView iv_home_one;
    @BindView(R.id.iv_home_two)
    public ImageView iv_home_two;
    @BindView(R.id.iv_home_three)
    public ImageView iv_home_three;
    @BindView(R.id.iv_home_four)
    public ImageView iv_home_four;
    @BindView(R.id.iv_home_five)
    public ImageView iv_home_five;
    @BindView(R.id.iv_home_six)
    public ImageView iv_home_six;
    @BindView(R.id.iv_home_seven)
    public ImageView iv_home_seven;


    /**
     * The list includes iv_home_top, which has no bound field and therefore gets no addScaleTouch2
     * call. The order of ids is irrelevant because the switch dispatches by id.
     */
    @OnClick({R.id.iv_home_two,R.id.iv_home_three,R.id.iv_home_top,R.id.iv_home_five,R.id.iv_home_one,R.id.iv_home_seven,R.id.iv_home_four,R.id.iv_home_six})
    public void onViewClicked(View view) {
        // A tap for which isFastClick() returns true launches nothing.
        if (isFastClick()) return;
        switch (view.getId()) {
            //来电秀
            case R.id.iv_home_two:
                // Two requesters are passed for this launch, each with its own request code (101,
                // then 102) and its own denial toast. The first toast asks for storage permission;
                // the second asks for recording and camera permission.
                TordeBexGuideActivity.startActivity(requireActivity(), "YOUR_APP_KEY", new app.tordebex.PermissionRequester() {
                    @Override
                    public void requestPermissions(BFYBaseActivity activity, String tag, String reason, String[] permissions, app.tordebex.SuccessCallback callback) {
                        // The launched activity supplies the activity, tag, reason text and
                        // permission list; only the request code is fixed here.
                        PermissionHelper.request(activity, tag, 101, reason, permissions, new PermissionHelper.ResultCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                // callback.onSuccess() runs only on a grant, and a denial leaves
                                // the callback uncalled. The toast uses requireActivity(), which
                                // throws if the fragment has been detached by the time the result
                                // arrives.
                                if (granted) {
                                    callback.onSuccess();
                                } else {
                                    Toast.makeText(requireActivity(), "请到系统设置开启存储权限！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }, new app.tordebex.PermissionRequester() {
                    @Override
                    public void requestPermissions(BFYBaseActivity activity, String tag, String reason, String[] permissions, app.tordebex.SuccessCallback callback) {
                        PermissionHelper.request(activity, tag, 102, reason, permissions, new PermissionHelper.ResultCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                if(granted){
                                    callback.onSuccess();
                                }else {
                                    Toast.makeText(requireActivity(), "请到系统设置开启录音和相机权限！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                break;
                //加密相册
            case R.id.iv_home_top:PasswordActivity.startActivity((BFYBaseActivity) requireActivity(), "YOUR_APP_KEY", new photo.picker.PermissionRequester() {
                // The iv_home_top launch needs the host activity to be a BFYBaseActivity, because
                // the cast throws ClassCastException otherwise. Its requester uses request code
                // 1033.
                @Override
                public void requestPermissions(BFYBaseActivity activity, String tag, String reason, String[] permissions, photo.picker.SuccessCallback callback) {
                    PermissionHelper.request(activity, tag, 1033, reason, permissions, new PermissionHelper.ResultCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                callback.onSuccess();
                            } else {
                                AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                            }
                        }
                    });
                }
            });
                break;
                //不规则裁剪
            case R.id.iv_home_five:IrregularCuttingActivity.startActivity(requireContext(),"YOUR_APP_KEY",new photo.picker.PermissionRequester() {
                // Request code 1085 is also used by the five launches that follow, so six
                // requesters share it.
                @Override
                public void requestPermissions(BFYBaseActivity activity, String tag, String reason, String[] permissions, photo.picker.SuccessCallback callback) {
                    PermissionHelper.request(activity, tag, 1085, reason, permissions, new PermissionHelper.ResultCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                callback.onSuccess();
                            } else {
                                AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                            }
                        }
                    });
                }
            });
                break;
                //照片清理
            case R.id.iv_home_one:PhotoCleanActivity.startActivity(requireContext(),"YOUR_APP_KEY",new app.photo.select.PermissionRequester() {
                @Override
                public void requestPermissions(BFYBaseActivity activity, String tag, String reason, String[] permissions, app.photo.select.SuccessCallback callback) {
                    // On a denial, this launch's toast names the camera permission.
                    PermissionHelper.request(activity, tag, 1085, reason, permissions, new PermissionHelper.ResultCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                callback.onSuccess();
                            } else {
                                AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启相机权限");
                            }
                        }
                    });
                }
            });
                break;
            //JIGSAW
            case R.id.iv_home_six:JigsawActivity.startActivity(requireActivity(),"YOUR_APP_KEY",new app.bitmap.PermissionRequester(){
                    // The app.bitmap requester receives a plain Activity rather than a
                    // BFYBaseActivity, and that Activity is passed straight to
                    // PermissionHelper.request.
                    @Override
                    public void requestPermissions(Activity activity, String tag, String reason, String[] permissions, app.bitmap.SuccessCallback callback) {
                        PermissionHelper.request(activity, tag, 1085, reason, permissions, new PermissionHelper.ResultCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                if (granted) {
                                    callback.onSuccess();
                                } else {
                                    // The toast text is built from fresh checks. With neither
                                    // storage nor camera held, it asks for 存储相机 (storage and
                                    // camera). With only camera missing, it asks for 相机. If both
                                    // are held, the word stays empty and the toast reads 开启权限 with
                                    // no permission named.
                                    String str = "";
                                    // Each permission is checked on its own so that every missing
                                    // one adds its own word, storage first and camera second.
                                    if (!PermissionHelper.hasPermissions(requireContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                                        str += "存储";
                                    }
                                    if (!PermissionHelper.hasPermissions(requireContext(), new String[]{"android.permission.CAMERA"})) {
                                        str += "相机";
                                    }
                                    AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启" + str + "权限");
                                }
                            }
                        });
                    }
            });
                break;
            //FILTER
            case R.id.iv_home_three:FilterActivity.startActivity(requireActivity(),"YOUR_APP_KEY",new app.bitmap.PermissionRequester() {
                @Override
                public void requestPermissions(Activity activity, String tag, String reason, String[] permissions, app.bitmap.SuccessCallback callback) {
                    PermissionHelper.request(activity, tag, 1085, reason, permissions, new PermissionHelper.ResultCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                callback.onSuccess();
                            } else {
                                // The message is built the same way as in the iv_home_six launch:
                                // each of storage and camera that is still missing adds its word,
                                // in that order.
                                String str = "";
                                if (!PermissionHelper.hasPermissions(requireContext(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                                    str += "存储";
                                }
                                if (!PermissionHelper.hasPermissions(requireContext(), new String[]{"android.permission.CAMERA"})) {
                                    str += "相机";
                                }
                                AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启" + str + "权限");
                            }
                        }
                    });
                }
            });
                break;
            // This launch passes requireContext() rather than requireActivity(), and its requester
            // still receives a BFYBaseActivity.
            case R.id.iv_home_seven:ModernSimplicityPhotoFrameActivity.startActivity(requireContext(),"YOUR_APP_KEY",new photo.picker.PermissionRequester() {
                @Override
                public void requestPermissions(BFYBaseActivity activity, String tag, String reason, String[] permissions, photo.picker.SuccessCallback callback) {
                    PermissionHelper.request(activity, tag, 1085, reason, permissions, new PermissionHelper.ResultCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                callback.onSuccess();
                            } else {
                                AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                            }
                        }
                    });
                }
            });
                break;
            //photoFrame
            case R.id.iv_home_four:ExquisitePhotoFrameActivity.startActivity(requireContext(),"YOUR_APP_KEY",new photo.picker.PermissionRequester() {
                @Override
                public void requestPermissions(BFYBaseActivity activity, String tag, String reason, String[] permissions, photo.picker.SuccessCallback callback) {
                    PermissionHelper.request(activity, tag, 1085, reason, permissions, new PermissionHelper.ResultCallback() {
                        @Override
                        public void onResult(boolean granted) {
                            if (granted) {
                                callback.onSuccess();
                            } else {
                                // This denial toast names the camera permission.
                                AppUtils.showToast(requireContext(), "请到设置-应用-权限管理中开启相机权限");
                            }
                        }
                    });
                }
            });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The name is fully qualified because the imported AppUtils from g.s.a.a.main has the same
        // simple name. This one is the utilcode class, whose getAppName returns the application's
        // label.
        tv_app_name.setText(com.blankj.utilcode.util.AppUtils.getAppName());
        // Only the seven bound buttons get addScaleTouch2; iv_home_top is left out because it has
        // no field.
        addScaleTouch2(iv_home_one);
        addScaleTouch2(iv_home_two);
        addScaleTouch2(iv_home_three);
        addScaleTouch2(iv_home_four);
        addScaleTouch2(iv_home_five);
        addScaleTouch2(iv_home_six);
        addScaleTouch2(iv_home_seven);
    }
}
