/*
 * Plays one live stream with IjkMediaPlayer onto a SurfaceView. initViews reads the serialized
 * LiveInfoBean and wires the close and rank buttons. It then either finishes at once when there is
 * no stream address, or creates the player, links it to the surface through the holder callback,
 * and starts preparing it asynchronously. The surface callback and onDestroy share player.
 * onDestroy nulls it, so a later surface callback skips it.
 */
package com.selrivel.mwbox.ui.live.detail;

import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.LiveInfoBean;

import app.dialog.liverank.LiveRankDialog;
import mvp.BasePresenter;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The live show (extra "liveBean"): its stream full screen, a button to the show's rank and one to
 * close. A show without a stream address has ended.
 */
public class LiveNewActivity extends BaseActivity<BasePresenter<?>> {
    public LiveInfoBean liveBean;
    public IjkMediaPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_new;
    }

    @Override
    public void initViews() {
        liveBean = (LiveInfoBean) getIntent().getSerializableExtra("liveBean");
        // The buttons are wired before the early return, but the screen finishes at once when
        // there is no stream.
        findViewById(R.id.live_close).setOnClickListener(v -> finish());
        findViewById(R.id.live_rank).setOnClickListener(v -> new LiveRankDialog(this).refreshFirstTab());
        if (liveBean == null || TextUtils.isEmpty(liveBean.liveUrl)) {
            showToastRes(R.string.live_ended);
            finish();
            return;
        }
        player = new IjkMediaPlayer();
        // A playback error only shows a toast. Returning true marks it as handled.
        player.setOnErrorListener((mp, what, extra) -> {
            showToastRes(R.string.live_error);
            return true;
        });
        SurfaceView surfaceView = findViewById(R.id.live_surface);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            // The display is attached once the surface exists and detached when it goes. The null
            // checks cover callbacks that arrive after release.
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
        // The address was checked as non-empty above. Preparation runs asynchronously, so
        // initViews returns before the stream is ready.
        player.setDataSource(liveBean.liveUrl);
        player.prepareAsync();
    }

    @Override
    protected void onDestroy() {
        // Release happens once, and the field is nulled so the surface callbacks stop touching the
        // player.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
