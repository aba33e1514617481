/*
 * Shows a centred admin panel with details read from UserManager: mac, device id, game id, player
 * id and whether the link is online. The two buttons are relabelled as reconnect and refresh; each
 * calls UserManager and then redraws the details. showDialog opens the panel and fills the text
 * after show() has built the views.
 */
package com.selrivel.mwbox.dialog.admin;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import manager.UserManager;
import mvp.BaseDialog;

/**
 * For admins in a room: the machine this room plays on and the state of its link, with a refresh of the
 * room's state and a reconnect of the game socket.
 */
public class AdminDialog extends BaseDialog {
    private TextView infoView;

    public AdminDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.v);
    }

    /**
     * No presenter is created; all data come straight from UserManager.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamecore_admin);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only width and gravity are set; the height stays as the window attributes had it.
        lp.width = getResDimen(R.dimen.gamecore_panel_width);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        // infoView is set only in onCreate, which the first show() runs, so showInfo needs the
        // dialog shown first.
        infoView = findViewById(R.id.admin_info);
        ((TextView) findViewById(R.id.dialog_cancel)).setText(R.string.gamecore_admin_reconnect);
        ((TextView) findViewById(R.id.dialog_ok)).setText(R.string.gamecore_admin_refresh);
        // The details are read right after reconnect() returns, so they show the state at that
        // moment.
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            UserManager.getInstance().reconnect();
            showInfo();
        });
        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            UserManager.getInstance().refreshData();
            showInfo();
        });
    }

    private void showInfo() {
        UserManager manager = UserManager.getInstance();
        // A null playerId prints as "-"; the last argument picks the online or offline string from
        // isConnected().
        infoView.setText(activity.getString(R.string.gamecore_admin_info, manager.getMac(), manager.getDeviceId(),
                manager.getGameId(), manager.playerId == null ? "-" : manager.playerId,
                activity.getString(manager.isConnected() ? R.string.gamecore_online : R.string.gamecore_offline)));
    }

    public void showDialog() {
        show();
        showInfo();
    }
}
