/*
 * Shows a titled message dialog with confirm and cancel buttons and an optional ad area beneath
 * them. Each show* method first calls show(), which on the dialog's first showing runs onCreate to
 * size the window and bind the views. It then fills the title and message and calls loadAd. loadAd
 * either hides the ad container or asks AdManager to fill it, and the ad callbacks later hide it
 * on the UI thread. Button taps go to the two listeners given to the constructor, and onDestroy
 * clears them.
 */
package app.dialog.tip;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import mvp.BaseDialog;
import app.listener.OnDialogClickListener;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.utils.ad.AdManager;
import com.selrivel.mwbox.utils.ad.BaseAd;
import com.selrivel.mwbox.widget.RefreshView;

import utils.UserUtils;

public class AdDialog extends BaseDialog
{

    public RefreshView titleView;

    public RefreshView messageView;

    public RefreshView confirmView;

    public RefreshView cancelView;

    public OnDialogClickListener confirmListener;

    public OnDialogClickListener cancelListener;

    public FrameLayout adContainer;

    /**
     * Either listener may be null; both click handlers check for null first, so a null listener
     * makes its button do nothing.
     */
    public AdDialog(@NonNull BaseActivity context, OnDialogClickListener confirmListener, OnDialogClickListener cancelListener)
    {
        super(context, R.style.u);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    /**
     * Static accessor used by the anonymous ad listener in loadAd. The field stays null until
     * onCreate binds it, which is why both ad callbacks check the result for null.
     */
    public static FrameLayout getAdContainer(AdDialog dialog)
    {
        return dialog.adContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.B0);
        final Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        else
        {
            layoutParams.width = UserUtils.getScreenHeight(activity);
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        titleView = findViewById(R.id.wn);
        messageView = findViewById(R.id.Yj);
        cancelView = findViewById(R.id.Nm);
        confirmView = findViewById(R.id.il);
        adContainer = findViewById(R.id.Dd);

        confirmView.setOnClickListener(this::onConfirmClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Dropping the references here is safe for late taps because both click handlers
        // null-check the listeners, so a tap after destroy is ignored instead of failing.
        confirmListener = null;
        cancelListener = null;
    }

    @Override
    public void initPresenter() {}

    private void onConfirmClick(View view)
    {
        // Confirm taps are dropped whenever UserUtils.isFastClick() returns true; cancel taps have
        // no such check.
        if (null != confirmListener && !UserUtils.isFastClick())
        {
            confirmListener.onClick(this);
        }
    }

    private void onCancelClick(View view)
    {
        if (null != cancelListener)
        {
            cancelListener.onClick(this);
        }
    }

    /**
     * show() has to come first, because on the first showing it triggers onCreate, which binds
     * titleView, messageView and adContainer; before that they are null.
     */
    public void showWaiting()
    {
        show();
        titleView.setTextValue(getResString(R.string.s6));
        messageView.setTextValue(getResString(R.string.i6));
        loadAd();
    }

    public void showPending()
    {
        show();
        titleView.setTextValue(getResString(R.string.s6));
        messageView.setTextValue(getResString(R.string.n6));
        loadAd();
    }

    public void showQueued()
    {
        show();
        titleView.setTextValue(getResString(R.string.s6));
        messageView.setTextValue(getResString(R.string.n5));
        loadAd();
    }

    public void showRetrying()
    {
        show();
        titleView.setTextValue(getResString(R.string.s6));
        messageView.setTextValue(getResString(R.string.l5));
        loadAd();
    }

    public void showSettling()
    {
        show();
        titleView.setTextValue(getResString(R.string.s6));
        messageView.setTextValue("现在下机将结算结果");
        loadAd();
    }

    public void showResultPending()
    {
        show();
        titleView.setTextValue(getResString(R.string.s6));
        messageView.setTextValue(getResString(R.string.Y5));
        loadAd();
    }

    /**
     * Sets exactly the same title and message resources as showWaiting.
     */
    public void showWaitingAgain(){
        show();
        titleView.setTextValue(getResString(R.string.s6));
        messageView.setTextValue(getResString(R.string.i6));
        loadAd();
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    /**
     * Sets the ad area's visibility again each time a show* method runs. It hides the area when
     * AdManager reports no message ad; otherwise it makes the area visible and hands it to
     * loadMsgAd with the activity and this listener.
     */
    private void loadAd()
    {
        if (!AdManager.getInstance().isMsgAvailable())
        {
            adContainer.setVisibility(View.GONE);
        }
        else
        {
            adContainer.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadMsgAd(true, activity, adContainer, new BaseAd.AdListener()
            {
                @Override
                public void onStateChanged(final BaseAd curAd, final BaseAd.AD_STATE state)
                {
                    if (!activity.isFinishing() && getAdContainer(AdDialog.this) != null)
                    {
                        activity.runOnUiThread(this::hideOnShow);
                    }
                }

                @Override
                public void onStateUpdated(BaseAd curAd, final BaseAd.AD_STATE loadState)
                {
                    // Hide the container only when loading did not succeed
                    if (BaseAd.AD_STATE.SUCCESS != loadState && !activity.isFinishing() && getAdContainer(AdDialog.this) != null)
                    {
                        // The visibility change is posted through runOnUiThread, so it runs on the
                        // UI thread whichever thread reports the state. The finishing and null
                        // checks stop it from touching a finishing activity or an unbound
                        // container.
                        activity.runOnUiThread(this::hideOnFail);
                    }
                }

                public final void hideOnShow()
                {
                    getAdContainer(AdDialog.this).setVisibility(View.GONE);
                }

                public final void hideOnFail()
                {
                    getAdContainer(AdDialog.this).setVisibility(View.GONE);
                }
            });
        }
    }

}
