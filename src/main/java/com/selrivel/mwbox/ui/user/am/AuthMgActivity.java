/*
 * Shows an authentication page with one control that closes it and two that start authentication
 * through CompetitionPresenter.startAuth. The binding is inflated first. initViews then fits the
 * status bar, creates the presenter and registers this activity as the click listener on all three
 * views.
 */
package com.selrivel.mwbox.ui.user.am;

import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.ActivityAuthMgBinding;

import utils.ActivityUtils;
import tools.CompetitionPresenter;
import utils.UserUtils;

public class AuthMgActivity extends BaseActivity implements View.OnClickListener {

    public ActivityAuthMgBinding binding;
    public CompetitionPresenter competitionPresenter;

    @Override
    public void initPresenter() {
    }

    @Override
    public View inflateView() {
        binding = ActivityAuthMgBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.titleBar);
        // This is created here because initPresenter is empty, so onClick depends on initViews
        // having run first.
        competitionPresenter = new CompetitionPresenter();

        // 监听
        binding.backView.setOnClickListener(this);
        binding.authLayout.setOnClickListener(this);
        binding.authButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The id o8 closes the page, and q1 or N5 starts authentication. A tap is dropped whenever
        // isFastClick returns true, so quick repeated taps don't start authentication twice.
        int id = view.getId();
        if (id == R.id.o8) {
            finish();
        } else if (id == R.id.q1 || id == R.id.N5) {
            if (UserUtils.isFastClick()) {
                return;
            }
            competitionPresenter.startAuth(this);
        }
    }
}
