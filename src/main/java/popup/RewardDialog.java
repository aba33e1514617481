package popup;

import android.os.Bundle;
import android.widget.TextView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import mvp.BaseDialog;
import mvp.BasePresenter;

/**
 * The rewards notice of the "me" tab: what the user can earn and how, by kind (0: the welfare
 * rewards of the tab). The caller may follow it with an ad when it closes.
 */
public class RewardDialog extends BaseDialog<BasePresenter> {

    public RewardDialog(BaseActivity<?> activity) {
        super(activity, R.style.me_dialog);
    }

    @Override
    public void initPresenter() {
    }

    public void show(int type) {
        show();
        String[] texts = activity.getResources().getStringArray(R.array.me_reward_texts);
        ((TextView) findViewById(R.id.reward_text)).setText(texts[Math.min(Math.max(type, 0), texts.length - 1)]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward);
        findViewById(R.id.reward_ok).setOnClickListener(v -> dismiss());
    }
}
