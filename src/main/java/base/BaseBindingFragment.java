package base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.base.BaseMainFragment;

import mvp.BasePresenter;

/**
 * A page fragment made for a given activity, whose view is the binding of {@link #createBinding()}.
 * It gets only {@link #onVisibilityChanged(boolean)} and refreshes itself from there.
 */
public abstract class BaseBindingFragment<P extends BasePresenter, B extends ViewBinding> extends BaseMainFragment<P> {
    private B binding;

    public BaseBindingFragment(BaseActivity<?> activity) {
        this.activity = activity;
    }

    public abstract B createBinding();

    @Override
    public View createView() {
        binding = createBinding();
        return binding.getRoot();
    }

    public B bind() {
        return binding;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}
