/*
 * Shows a settings dialog with three toggles: background, game and button. The toggles are loaded
 * from shared preferences when the dialog opens, flipped locally on each click, and written back
 * only when the confirm view is clicked. In the special game type, the background and game pair is
 * sent through UserManager as a single numeric setting command. The button toggle is always stored
 * locally. The dialog registers itself as an observer of the host activity's lifecycle in onCreate
 * and unregisters in onDestroy, so it dismisses itself if the activity is destroyed while it is
 * showing. autoRelease decides whether every dismiss also tears the dialog down.
 */
package com.selrivel.mwbox.dialog.game.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;

import manager.GameCommand;
import manager.UserManager;

import utils.SpUtils;
import utils.UserUtils;

public class GameSettingDialog extends BaseDialog implements View.OnClickListener, LifecycleObserver {

    /**
     * Toggle views stay null until onCreate has run on the first show(). Their selected state is
     * only the pending choice; it is persisted solely by saveSettings.
     */
    public View bgToggle;
    public View gameToggle;
    public View btnToggle;
    public OnSettingChangeListener listener;
    public boolean fullScreen;
    /**
     * When true, every dismiss clears the listener and runs onDestroy, which also removes the
     * lifecycle observer.
     */
    public boolean autoRelease;

    /**
     * Builds the dialog with no listener and with autoRelease on, so a confirm click saves and
     * then dismisses.
     */
    public GameSettingDialog(@NonNull BaseActivity context, boolean fullScreen) {
        super(context, fullScreen ? R.style.u : R.style.E);
        this.fullScreen = fullScreen;
        this.autoRelease = true;
    }

    /**
     * With autoRelease off, the listener survives dismiss. saveSettings does not close the dialog
     * while a listener is set, so the listener must close it.
     */
    public GameSettingDialog(@NonNull BaseActivity context, boolean fullScreen, OnSettingChangeListener onSettingChangeListener) {
        super(context, fullScreen ? R.style.u : R.style.E);
        this.fullScreen = fullScreen;
        this.autoRelease = false;
        this.listener = onSettingChangeListener;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The command code is bg + 2 * game. For example, bg=true with game=false sends 1, and
     * bg=false with game=true sends 2. The four branches cover every combination, so exactly one
     * command is sent per call.
     */
    public final void saveSettings(boolean bgSelected, boolean gameSelected, boolean btnSelected) {
        // In remote mode the background/game choice is sent as a command instead of being stored locally
        if (App.getConfig().isSpecialGameType()) {
            if (!bgSelected && !gameSelected) {
                UserManager.getInstance().send(GameCommand.buildSetting(0));
            } else if (bgSelected && !gameSelected) {
                UserManager.getInstance().send(GameCommand.buildSetting(1));
            } else if (!bgSelected && gameSelected) {
                UserManager.getInstance().send(GameCommand.buildSetting(2));
            } else if (bgSelected && gameSelected) {
                UserManager.getInstance().send(GameCommand.buildSetting(3));
            }
        } else {
            SpUtils.putBoolean("game_all_bg", bgSelected);
            SpUtils.putBoolean("game_all_game", gameSelected);
        }
        // Stored in both modes, unlike the background and game values.
        SpUtils.putBoolean("game_all_btn", btnSelected);

        // The dialog itself is passed so the listener can dismiss it. Without a listener, the
        // dialog closes itself here.
        if (listener != null) {
            listener.onSettingChanged(this, bgSelected, gameSelected, btnSelected);
        } else {
            dismiss();
        }
    }

    /**
     * A null btnToggle means onCreate has not run yet, so show() must come first to bind the views
     * before refreshing them. On later calls the toggles are not refreshed and keep whatever
     * selection they held when the dialog was last closed.
     */
    public void showWithSetup() {
        if (btnToggle == null) {
            show();
            refreshToggles();
        } else {
            show();
        }
    }

    /**
     * Must run after onCreate has bound the toggles, or the views are null. A preference that has
     * never been written reads as true, so every toggle starts selected. In the special game type,
     * the stored background and game values are ignored and forced to off and on.
     */
    public final void refreshToggles() {
        bgToggle.setVisibility(View.VISIBLE);
        gameToggle.setVisibility(View.VISIBLE);
        btnToggle.setVisibility(View.VISIBLE);

        if (App.getConfig().isSpecialGameType()) {
            bgToggle.setSelected(false);
            gameToggle.setSelected(true);
        } else {
            bgToggle.setSelected(SpUtils.getBoolean("game_all_bg", true));
            gameToggle.setSelected(SpUtils.getBoolean("game_all_game", true));
        }

        btnToggle.setSelected(SpUtils.getBoolean("game_all_btn", true));
    }

    /**
     * Swaps in a new listener, then refreshes on every call. show() runs first so the toggles
     * exist on the first use.
     */
    public void allShow(OnSettingChangeListener onSettingChangeListener) {
        this.listener = onSettingChangeListener;
        show();
        refreshToggles();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the dialog only when it was built without a listener.
        if (autoRelease) {
            listener = null;
            onDestroy();
        }
    }

    /**
     * Dismisses only if the dialog is showing when the observed activity reaches ON_DESTROY, so
     * the window is not left attached to a dead activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both back views dismiss without saving, and the toggle flips are discarded.
        if (id == R.id.E8 || id == R.id.D8) {
            dismiss();
        } else if (id == R.id.pj) {
            bgToggle.setSelected(!bgToggle.isSelected());
        } else if (id == R.id.Fk) {
            gameToggle.setSelected(!gameToggle.isSelected());
        } else if (id == R.id.sj) {
            btnToggle.setSelected(!btnToggle.isSelected());
        } else if (id == R.id.Xj) {
            // Rapid repeat confirms are dropped, so saveSettings does not send duplicate commands.
            if (!UserUtils.isFastClick()) {
                saveSettings(bgToggle.isSelected(), gameToggle.isSelected(), btnToggle.isSelected());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.I0);
        
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        
        // The full-screen style takes the whole screen height and is centered. Otherwise the
        // window fills the parent height, takes the screen width minus a dimension resource, and
        // is anchored to the end edge with a different background.
        if (fullScreen) {
            lp.height = UserUtils.getScreenHeight(activity);
            lp.width = UserUtils.getScreenHeight(activity) - getResDimen(R.dimen.w1);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            findViewById(R.id.Cc).setBackground(getCompatDrawable(R.drawable.Cc));
        } else {
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = UserUtils.getScreenWidth(activity) - getResDimen(R.dimen.w1);
            lp.gravity = Gravity.END;
            window.setAttributes(lp);
            findViewById(R.id.Cc).setBackground(getCompatDrawable(R.drawable.Te));
        }
        
        View backIcon = findViewById(R.id.E8);
        View backArrow = findViewById(R.id.D8);
        
        // Exactly one back view is visible per mode, and both are wired to dismiss.
        if (fullScreen) {
            backIcon.setVisibility(View.VISIBLE);
            backArrow.setVisibility(View.INVISIBLE);
        } else {
            backIcon.setVisibility(View.INVISIBLE);
            backArrow.setVisibility(View.VISIBLE);
        }
        
        // Registered here so onActivityDestroy can fire. The matching removal is in onDestroy.
        activity.getLifecycle().addObserver(this);
        bgToggle = findViewById(R.id.pj);
        gameToggle = findViewById(R.id.Fk);
        btnToggle = findViewById(R.id.sj);
        
        bgToggle.setOnClickListener(this);
        gameToggle.setOnClickListener(this);
        btnToggle.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        findViewById(R.id.Xj).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
        // Guards against a missing activity before unregistering.
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
    }

    public interface OnSettingChangeListener {
        void onSettingChanged(Dialog dialog, boolean bgSelected, boolean gameSelected, boolean btnSelected);
    }
}
