/*
 * Runs the four-digit lock screen for the private album. The stored password decides the mode:
 * when none is saved, two matching entries set it; when one is saved, the entry must match it
 * before the album opens. With isModify, the old password must match first, verified then becomes
 * true, and the two-entry setting steps follow. Digits collect in input, a full entry is sent to
 * submit automatically, and showTitle redraws the prompt and dots after each change.
 */
package com.raldator.private_album;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raldator.private_album.ui.NumberLockPanel;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import photo.picker.PermissionRequester;
import photo.picker.ViewUtils;

/**
 * 描述：加密相册的数字密码。第一次设置（输两遍），以后输入解锁；修改时先输原密码再设新的，输错不放行
 */
public class PasswordActivity extends BFYBaseActivity implements NumberLockPanel.OnNumberPressListener {
    public static final String PASSWORD = "private_album_password";
    public static final int LENGTH = 4;
    public static PermissionRequester permissionRequester;

    public TextView titleView;
    public TextView dotsView;
    /**
     * Digits typed so far, never longer than LENGTH; submit clears it before checking.
     */
    public String input = "";
    /** 设新密码时第一遍输入的 */
    public String firstInput;
    public boolean isModify;
    /** 修改时原密码已对上 */
    public boolean verified;

    /**
     * The intent is sent with isModify left out, so a page opened here unlocks, or sets a first
     * password, and never goes down the change path.
     */
    public static void startActivity(BFYBaseActivity activity, String security, PermissionRequester requester) {
        permissionRequester = requester;
        requester.requestPermissions(activity, "private_album_storage", "存储权限：用于把照片移进加密相册",
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                () -> activity.startActivity(new Intent(activity, PasswordActivity.class).putExtra("security", security).putExtra("isUnlock", true)));
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_password_private_album;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ViewUtils.adjustHeightForStatusBar(this, findViewById(R.id.iv_screen));
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        titleView = findViewById(R.id.tv_title);
        dotsView = findViewById(R.id.tv_dots);
        isModify = getIntent().getBooleanExtra("isModify", false);
        ((NumberLockPanel) findViewById(R.id.number_panel)).setOnNumberPressListener(this);
        showTitle();
    }

    public String stored() {
        return PreferenceUtil.getString(PASSWORD, null);
    }

    public void showTitle() {
        // The saved password is checked unless a change is in progress and the old one was already
        // matched; all other cases are setting steps.
        if (stored() != null && !(isModify && verified)) {
            titleView.setText(isModify ? R.string.password_old_private_album : R.string.password_enter_private_album);
        } else {
            titleView.setText(firstInput == null ? R.string.password_set_private_album : R.string.password_again_private_album);
        }
        StringBuilder dots = new StringBuilder();
        // One filled dot for each digit typed and hollow dots for the rest: two digits show ●●○○.
        for (int i = 0; i < LENGTH; i++) dots.append(i < input.length() ? "●" : "○");
        dotsView.setText(dots);
    }

    @Override
    public void onNumberPressed(String number) {
        // Further presses after four digits are ignored until submit has cleared the input.
        if (input.length() >= LENGTH) return;
        input += number;
        showTitle();
        // The fourth digit submits right away; there is no confirm key.
        if (input.length() == LENGTH) submit();
    }

    @Override
    public void onDeletePressed() {
        if (input.length() > 0) input = input.substring(0, input.length() - 1);
        showTitle();
    }

    public void submit() {
        String entered = input;
        // Input is cleared before the checks, so a wrong entry leaves the dots empty for the next
        // try.
        input = "";
        if (stored() != null && !(isModify && verified)) {
            if (!stored().equals(entered)) {
                Toast.makeText(this, R.string.password_wrong_private_album, Toast.LENGTH_SHORT).show();
            } else if (isModify) {
                // Matching the old password switches to setting a new one; firstInput is still
                // null, so the next entry becomes the first of two.
                verified = true;
            } else {
                openAlbum();
            }
        } else if (firstInput == null) {
            firstInput = entered;
        } else if (!firstInput.equals(entered)) {
            // When the two entries differ, the first one is dropped too, and the user starts the
            // new password again from the first entry.
            firstInput = null;
            Toast.makeText(this, R.string.password_differ_private_album, Toast.LENGTH_SHORT).show();
        } else {
            PreferenceUtil.put(PASSWORD, entered);
            if (isModify) {
                Toast.makeText(this, R.string.password_changed_private_album, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                openAlbum();
            }
        }
        showTitle();
    }

    public void openAlbum() {
        startActivity(new Intent(this, PrivateAlbumActivity.class));
        finish();
    }
}
