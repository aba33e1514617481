package utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.bean.me.MeTabBean;

import app.config.AppConstants;
import app.welfare.DailyGiftDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's link router. A {@code ddbox://mall/mall/<page>?k=v&...} link opens the screen its page
 * names, with each query value as an extra (int, boolean or String; {@code login=true} asks for a
 * logged-in user first); an http(s) link opens the web page; any other link goes to whatever app
 * handles it. Screens are
 * started by class name, so a page whose screen is not in the build is reported, not crashed on.
 */
public final class ClipboardHelper {
    public static final String WEB_ACTIVITY = "com.selrivel.mwbox.ui.web.WebActivity";
    public static final String MAIN_ACTIVITY = "com.selrivel.mwbox.ui.main.MainActivity";
    public static final String LOGIN_ACTIVITY = "com.selrivel.mwbox.ui.launcher.LauncherActivity";
    public static final String GIFT_DIALOG = "com.selrivel.mwbox.dialog.gift.all.GiftAllDialog";

    /** Page name -> activity it opens. */
    private static final Map<String, String> PAGES = new HashMap<>();
    /** Welfare page name -> tab of the gift dialog (0 = its default tab). */
    private static final Map<String, Integer> WELFARE_TABS = new HashMap<>();

    static {
        PAGES.put("gameDeposit", "com.selrivel.mwbox.ui.deposit.DepositActivity");
        PAGES.put("gameRecord", "com.selrivel.mwbox.ui.user.record.GameRecordActivity");
        PAGES.put("feedback", "com.selrivel.mwbox.ui.user.feedback.FeedbackActivity");
        PAGES.put("phoneVerification", "com.selrivel.mwbox.ui.user.verification.PhoneVerificationActivity");
        PAGES.put("teamMain", "com.selrivel.mwbox.ui.team.main.TeamActivity");
        PAGES.put("teamUser", "com.selrivel.mwbox.ui.team.user.TeamUserActivity");
        PAGES.put("vipReward", "com.selrivel.mwbox.ui.vip.VipActivity");
        // real-name and teenager mode live on the "me" tab
        PAGES.put("gameVerification", MAIN_ACTIVITY);
        PAGES.put("gameTeenagers", MAIN_ACTIVITY);
        WELFARE_TABS.put("welfareGift", 0);
        WELFARE_TABS.put("welfareGuanNew", 7);
    }

    private ClipboardHelper() {
    }

    public static void openUrl(Context context, String link) {
        if (TextUtils.isEmpty(link) || context == null) {
            return;
        }
        Uri uri = Uri.parse(link.trim());
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            openWeb(context, link.trim());
        } else if ("ddbox".equalsIgnoreCase(scheme)) {
            openPage(context, uri);
        } else {
            start(context, new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public static void open(Context context, String link) {
        openUrl(context, link);
    }

    public static void openRoute(Context context, String route) {
        openUrl(context, route);
    }

    public static void openBanner(BannerBean banner, Context context) {
        if (banner != null) {
            openUrl(context, banner.html5Url);
        }
    }

    public static void open(BannerBean banner, Context context) {
        openBanner(banner, context);
    }

    public static void openTab(MeTabBean tab, Context context) {
        if (tab != null) {
            openUrl(context, tab.openUrl);
        }
    }

    /** Customer service: the help page, from which the service chat is reached. */
    public static void openService(Context context) {
        openWeb(context, AppConstants.PROBLEM_URL);
    }

    /** Help link of type {@code type}; the only type used is 1, customer service. */
    public static void open(Context context, int type) {
        openService(context);
    }

    public static void copy(Context context, int type) {
        open(context, type);
    }

    public static void copy(Context context) {
        openService(context);
    }

    /** Puts the text on the clipboard. */
    public static void copy(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        UserUtils.copyText(context, text);
        Toast.makeText(context, R.string.router_copied, Toast.LENGTH_SHORT).show();
    }

    public static void copyText(Context context, String text) {
        copy(context, text);
    }

    public static void openWeb(Context context, String url) {
        Intent intent = new Intent().setClassName(context, WEB_ACTIVITY);
        intent.putExtra("url", url);
        intent.putExtra("showTitle", true);
        start(context, intent);
    }

    public static void openPage(Context context, Uri uri) {
        String page = uri.getLastPathSegment();
        if ("true".equals(uri.getQueryParameter("login")) && !App.getConfig().isLoggedIn()) {
            start(context, new Intent().setClassName(context, LOGIN_ACTIVITY));
            return;
        }
        if ("welfareGiftDay".equals(page)) {
            // the daily gift pack; it shows itself once its packs are in
            new DailyGiftDialog((BaseActivity<?>) context).loadWelfareGif();
            return;
        }
        Integer tab = WELFARE_TABS.get(page);
        if (tab != null) {
            openGiftDialog(context, !"false".equals(uri.getQueryParameter("showLoad")), tab);
            return;
        }
        String target = PAGES.get(page);
        if (target == null) {
            report(context, uri.toString());
            return;
        }
        Intent intent = new Intent().setClassName(context, target);
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            if ("true".equals(value) || "false".equals(value)) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else if (value != null && value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        if (MAIN_ACTIVITY.equals(target)) {
            // the "me" tab
            intent.putExtra("page", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        start(context, intent);
    }

    /** The welfare gift dialog, opened on {@code tab}; it shows itself once its data is in. */
    public static void openGiftDialog(Context context, boolean showLoad, int tab) {
        try {
            Object dialog = Class.forName(GIFT_DIALOG).getConstructor(BaseActivity.class).newInstance((BaseActivity<?>) context);
            dialog.getClass().getMethod("show", boolean.class, int.class).invoke(dialog, showLoad, tab);
        } catch (Exception e) {
            report(context, GIFT_DIALOG);
        }
    }

    /**
     * Starts the activity the intent names when the manifest knows it and the app holds its class; otherwise reports it.
     *
     * @return whether it was started
     */
    public static boolean start(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) == null || !inApp(intent.getComponent())) {
            report(context, intent.getComponent() != null ? intent.getComponent().getClassName() : String.valueOf(intent));
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static boolean inApp(ComponentName component) {
        try {
            return component == null || Class.forName(component.getClassName()) != null;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void report(Context context, String what) {
        Logger.log("ClipboardHelper", "not available yet: " + what);
        Toast.makeText(context, R.string.router_unavailable, Toast.LENGTH_SHORT).show();
    }
}
