/*
 * Lets the user change their nickname. initViews fills the input from the locally stored nickname,
 * and the save button checks the text before handing it to SettingNamePresenter, which sends it to
 * the server. On success the presenter calls onNameSaved, which returns the name to the calling
 * screen as an activity result and closes this one. Header and button colors come from the
 * configured color style.
 */
package com.selrivel.mwbox.ui.user.setting.name;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.ActivitySettingNameBinding;

import utils.ActivityUtils;
import utils.ImageLoader;
import utils.SpUtils;
import utils.UserUtils;

public class SettingNameActivity extends BaseActivity<SettingNamePresenter> implements SettingNameContract.View2, View.OnClickListener {

    /**
     * Assigned in inflateView and set back to null in onDestroy, so it can be used only between
     * those two calls.
     */
    public ActivitySettingNameBinding binding;

    @Override
    public View inflateView() {
        binding = ActivitySettingNameBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        presenter = new SettingNamePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        ActivityUtils.initStatusBar(this);
        ActivityUtils.fitStatusBar(this, binding.layoutTop);

        // Style 1 picks one set of header, back icon, title and button colors; every other value
        // uses the else set.
        if ( App.getConfig().getColorStyle() == 1) {
            binding.layoutTop.setBackgroundResource(R.drawable.qg);
            ImageLoader.loadResource(binding.ivBack,R.drawable.e);
            binding.tvTitle.setTextColorRes(R.color.J3);
            binding.tvSave.setBackgroundResource(R.drawable.kb);
            binding.tvSave.setTextColorRes(R.color.P);
        }else {
            binding.layoutTop.setBackgroundResource(R.drawable.rg);
            ImageLoader.loadResource(binding.ivBack,R.drawable.d);
            binding.tvTitle.setTextColorRes(R.color.e);
            binding.tvSave.setBackgroundResource(R.drawable.W);
            binding.tvSave.setTextColorRes(R.color.J3);
        }
        binding.ivBack.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        // The stored nickname is pre-filled, and the selection is moved to the end of the text so
        // the cursor sits after the last character.
        String name = SpUtils.getString("user_key_nickname");
        binding.etName.setInputText(name);
        binding.etName.setSelection(binding.etName.getTextString().length());
        UserUtils.showSoftInput(binding.etName, false);
    }

    @Override
    public void onNameSaved(String name) {
        // Hand the saved nickname back to the caller
        Intent intent = new Intent();
        intent.putExtra("nickName", name);
        // The caller must check for result code 10086 and read the name from the "nickName" extra.
        setResult(10086, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        // These are the ids of the two views given this listener in initViews: one closes the
        // screen without saving, the other checks the input and saves it.
        if (viewId == R.id.o8) {
            finish();
        } else if (viewId == R.id.Xj) {
            final String name = binding.etName.getTextString();
            // Empty input is rejected, and so is anything over 11 characters: a 12-character name
            // shows a toast and sends no request, while exactly 11 passes. length() counts UTF-16
            // units.
            if (TextUtils.isEmpty(name)) {
                showToast("昵称不能为空");
                return;
            }
            if (name.length() > 11) {
                showToast("昵称长度不能大于11个字符");
                return;
            }
            // The result comes back later, either through onNameSaved or as an error toast from
            // the presenter.
            presenter.saveNickname(name);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference to the view tree is dropped after the base class has finished its own
        // teardown.
        binding = null;
    }
}
