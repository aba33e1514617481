/*
 * Shows a pageable history in a full-width dialog. showHistory hands the list to the pager
 * adapter, sizes the page indicator, sets the arrows and asks the presenter for the current page's
 * batch. Each page change, by swipe or by arrow tap, moves the indicator, updates the arrows and
 * requests the new page's batch 80 ms later. The presenter then passes results back through
 * updatePageData.
 */
package app.valronex;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import mvp.BaseDialog;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.task.BoxBean;
import com.selrivel.mwbox.bean.task.ValroNexBase;
import com.selrivel.mwbox.databinding.DialogValroNexBinding;
import com.selrivel.mwbox.dialog.box.history.ValroNexV2Adapter;

import java.util.List;

import utils.ImageLoader;

public class ValroNexDialog extends BaseDialog<ValroNexPresenter> implements ValroNexContract.ValroNexView, View.OnClickListener {
    public DialogValroNexBinding binding;
    public ValroNexV2Adapter adapter;

    public ValroNexDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void initPresenter() {
        presenter = new ValroNexPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getBatchNo() {
        // Reads the batch of whichever page the pager shows now. An empty string is returned when
        // the adapter has no entry for that position, and the presenter then never targets a page
        // with the result.
        ValroNexBase currentEntity = adapter.getHistory(binding.viewPager.getCurrentItem());
        return currentEntity != null ? currentEntity.batchNo : "";
    }

    public void showHistory(List<ValroNexBase> list) {
        // show() must come first because binding and adapter are only created in onCreate, which
        // runs on the dialog's first show.
        show();
        adapter.setHistoryList(list);
        // A null or empty list gives an indicator count of 0 instead of dereferencing null.
        binding.indicator.setCount(list == null || list.isEmpty() ? 0 : list.size());
        updateArrowVisibility(getCurrentPosition());
        presenter.getValroNex(getBatchNo());
    }

    public final void updateArrowVisibility(int position) {
        int count = adapter.getItemCount();
        if (count <= 0) {
            binding.ivPrev.setVisibility(View.GONE);
            binding.ivNext.setVisibility(View.GONE);
            return;
        }
        binding.ivPrev.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        // The pre-decrement turns count into the last index. With 3 pages, position 2 gives 2 < 2,
        // so the next arrow hides, while position 1 shows it.
        binding.ivNext.setVisibility(position < --count ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getCurrentPosition() {
        return binding.viewPager.getCurrentItem();
    }

    @Override
    public void updatePageData(int index, List<BoxBean> list) {
        // An index of -1 means the result did not match the page still on screen, so nothing is
        // written.
        if (index != -1) {
            adapter.setBoxList(index, list);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.B8) {
            dismiss();
        } else if (id == R.id.N) {
            int position = getCurrentPosition();
            // These bounds checks keep arrow taps from paging past either end, even if an arrow is
            // still visible.
            if (position > 0) {
                binding.viewPager.setCurrentItem(position - 1, true);
            }
        } else if (id == R.id.O) {
            int position = getCurrentPosition();
            if (position < adapter.getItemCount() - 1) {
                binding.viewPager.setCurrentItem(position + 1, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogValroNexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        ImageLoader.loadResource(binding.ivBg, R.drawable.y1);
        adapter = new ValroNexV2Adapter();
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.ivClose.setOnClickListener(this);
        binding.ivPrev.setOnClickListener(this);
        binding.ivNext.setOnClickListener(this);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.indicator.selectIndex(position);
                updateArrowVisibility(position);
                // The request is delayed so it follows the page that was settled on. If the user
                // moves on before a response arrives, the presenter's batch check drops the stale
                // result.
                binding.viewPager.postDelayed(() -> {
                    presenter.getValroNex(getBatchNo());
                }, 80);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
