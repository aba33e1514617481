/*
 * Builds the button list for a game screen and binds each button's icon and name into one of two
 * row layouts. buildButtons always starts with one fixed button. When isDevice is true it may add
 * a rule button whose link is AppConstants.RULE_URL plus a suffix chosen by game code, and then it
 * adds one more fixed button. refresh and refreshWithExtras rebuild that list and pass it to
 * notifyDataChanged. Labels are read from whatever context the mutable context field holds at
 * build time.
 */
package com.selrivel.mwbox.ui.game.tbj.adapter;

import android.content.Context;

import app.config.AppConstants;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.GameBtnBean;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.ImageLoader;

public final class GameBtnAdapter extends BaseQuickAdapter<GameBtnBean, BaseViewHolder> {

    public final int gameType;
    @NotNull
    public Context context;

    public GameBtnAdapter(int gameType, @NotNull Context context) {
        // A gameType of 1 selects layout o3; any other value selects p3.
        super(gameType == 1 ? R.layout.o3 : R.layout.p3);
        this.gameType = gameType;
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable GameBtnBean item) {
        // Null items skip binding entirely; for other items the Sl view is hidden and the icon is
        // loaded from a drawable resource id.
        if (item != null){
            helper.setVisibility(R.id.Sl, false);
            ImageLoader.loadResource(helper.getView(R.id.g9), item.icon);
            helper.addTextNull(R.id.Dl, item.name);
        }
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final List<GameBtnBean> buildButtons(int gameCode, boolean isDevice){
        // The list holds 1 button when isDevice is false, 3 for a listed game code, and 2 for any
        // other code.
        List<GameBtnBean> list = new ArrayList<>();
        list.add(new GameBtnBean(1, 2, 3, R.drawable.f5,
                context.getString(R.string.W3)));
        if (isDevice){
            // Codes map to rule suffixes, and some codes share one: 13 and 20 both give "10", and
            // 21 and 24 both give "17". Codes not listed fall to default and get no rule button.
            switch (gameCode){
                case 12:
                    list.add(new GameBtnBean(1, 2, 19, R.drawable.g5, context.getString(R.string.z4),
                            AppConstants.RULE_URL + "9"));
                    break;
                case 13:
                case 20:
                    list.add(new GameBtnBean(1, 2, 19, R.drawable.g5, context.getString(R.string.z4),
                            AppConstants.RULE_URL + "10"));
                    break;
                case 14:
                    list.add(new GameBtnBean(1, 2, 19, R.drawable.g5, context.getString(R.string.z4),
                            AppConstants.RULE_URL + "16"));
                    break;
                case 18:
                    list.add(new GameBtnBean(1, 2, 19, R.drawable.g5, context.getString(R.string.z4),
                            AppConstants.RULE_URL + "11"));
                    break;
                case 19:
                    list.add(new GameBtnBean(1, 2, 19, R.drawable.g5, context.getString(R.string.z4),
                            AppConstants.RULE_URL + "12"));
                    break;
                case 21:
                case 24:
                    list.add(new GameBtnBean(1, 2, 19, R.drawable.g5, context.getString(R.string.z4),
                            AppConstants.RULE_URL + "17"));
                    break;
                case 22:
                    list.add(new GameBtnBean(1, 2, 19, R.drawable.g5, context.getString(R.string.z4),
                            AppConstants.RULE_URL + "18"));
                    break;
                case 23:
                    list.add(new GameBtnBean(1, 2, 19, R.drawable.g5, context.getString(R.string.z4),
                            AppConstants.RULE_URL + "19"));
                    break;
                case 25:
                    list.add(new GameBtnBean(1, 2, 19, R.drawable.g5, context.getString(R.string.z4),
                            AppConstants.RULE_URL + "20"));
                    break;
                default:
                    break;
            }
            list.add(new GameBtnBean(1, 2, 18, R.drawable.e5,
                    context.getString(R.string.G3)));
        }
        return list;
    }


    public final int getGameType() {
        return this.gameType;
    }

    /**
     * A new context affects only the labels of lists built afterwards.
     */
    public final void setContext(@NotNull Context context) {
        this.context = context;
    }

    /**
     * The argument is used as a game code rather than compared with the gameType field, and
     * isDevice is forced true, so the list always has 2 or 3 buttons.
     */
    public final void refreshWithExtras(int gameType) {
        notifyDataChanged(true, buildButtons(gameType, true));
    }

    public final void refresh(int gameCode, boolean isDevice) {
        notifyDataChanged(true, buildButtons(gameCode, isDevice));
    }
}
