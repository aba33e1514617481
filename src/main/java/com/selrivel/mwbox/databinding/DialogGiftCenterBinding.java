/*
 * Finds and keeps the views of the dialog_gift_center layout, which has a LinearLayout root. Seven
 * tab icons come first in the lookup order. After them come seven groups, each opening with a
 * FrameLayout and holding a ...Close image along with images, lists and text views. inflate
 * creates the tree and hands the root to bind, which checks the views one by one in field order
 * and throws on the first missing id. A successful bind passes the root and 57 views to the
 * private constructor, and the instance then holds only final references.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.RefreshView;

/**
 * Gift centre: seven tab icons beside seven panels (sign-in, daily gift, cards, new-user packs, birthday, live, god of wealth).
 */
public final class DialogGiftCenterBinding implements ViewBinding {
    /**
     * This field is private, unlike the public rootView of the other bindings in this package, so
     * getRoot is the only way to reach it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The first of seven AppCompatImageView tabs, from R.id.gc_tab_sign. bind looks up all the
     * tabs before any panel view, in field order through tabGodWealth.
     */
    @NonNull
    public final AppCompatImageView tabSign;

    @NonNull
    public final AppCompatImageView tabDay;

    @NonNull
    public final AppCompatImageView tabCard;

    @NonNull
    public final AppCompatImageView tabNewUser;

    @NonNull
    public final AppCompatImageView tabBirthday;

    @NonNull
    public final AppCompatImageView tabLive;

    @NonNull
    public final AppCompatImageView tabGodWealth;

    /**
     * A FrameLayout from R.id.gc_sign. It and the five fields after it, through signCharge, form
     * the first panel group that bind resolves.
     */
    @NonNull
    public final FrameLayout signRoot;

    @NonNull
    public final AppCompatImageView signBg;

    @NonNull
    public final AppCompatImageView signClose;

    /**
     * signList and bonusSignList are two of the four RecyclerViews here. The other two are
     * dayGiftList and cardList.
     */
    @NonNull
    public final RecyclerView signList;

    @NonNull
    public final RecyclerView bonusSignList;

    @NonNull
    public final RefreshView signCharge;

    /**
     * A FrameLayout from R.id.gc_day. It heads a group of six views that ends with the
     * RecyclerView dayGiftList.
     */
    @NonNull
    public final FrameLayout dayGiftRoot;

    @NonNull
    public final AppCompatImageView dayGiftBg;

    @NonNull
    public final AppCompatImageView dayGiftClose;

    @NonNull
    public final AppCompatImageView dayGiftHeader;

    @NonNull
    public final AppCompatImageView dayGiftBanner;

    @NonNull
    public final RecyclerView dayGiftList;

    /**
     * A FrameLayout from R.id.gc_card. It heads the four-view card group, which ends with
     * cardList.
     */
    @NonNull
    public final FrameLayout cardRoot;

    @NonNull
    public final AppCompatImageView cardBg;

    @NonNull
    public final AppCompatImageView cardClose;

    @NonNull
    public final RecyclerView cardList;

    /**
     * A FrameLayout from R.id.gc_new_user. Its group is the largest, with twenty views through
     * newUserBuy3.
     */
    @NonNull
    public final FrameLayout newUserRoot;

    @NonNull
    public final AppCompatImageView newUserClose;

    @NonNull
    public final AppCompatImageView newUserImage;

    /**
     * The first of four RefreshViews, from gc_countdown_day, _hour, _minute and _second, which
     * bind resolves in that order.
     */
    @NonNull
    public final RefreshView countdownDay;

    @NonNull
    public final RefreshView countdownHour;

    @NonNull
    public final RefreshView countdownMinute;

    @NonNull
    public final RefreshView countdownSecond;

    /**
     * Sub-group 1 pairs this image with four RefreshViews: score, team card, dare num and buy.
     * Sub-groups 2 and 3 pair their images with three each: score, discounts and buy.
     */
    @NonNull
    public final AppCompatImageView newUserBg1;

    @NonNull
    public final RefreshView newUser1Score;

    @NonNull
    public final RefreshView newUser1TeamCard;

    @NonNull
    public final RefreshView newUser1DareNum;

    @NonNull
    public final RefreshView newUserBuy1;

    @NonNull
    public final AppCompatImageView newUserBg2;

    @NonNull
    public final RefreshView newUser2Score;

    @NonNull
    public final RefreshView newUser2Discounts;

    @NonNull
    public final RefreshView newUserBuy2;

    @NonNull
    public final AppCompatImageView newUserBg3;

    @NonNull
    public final RefreshView newUser3Score;

    @NonNull
    public final RefreshView newUser3Discounts;

    @NonNull
    public final RefreshView newUserBuy3;

    /**
     * A FrameLayout from R.id.gc_birthday. It heads four views through birthdayText.
     */
    @NonNull
    public final FrameLayout birthdayRoot;

    @NonNull
    public final AppCompatImageView birthdayClose;

    @NonNull
    public final AppCompatImageView birthdayImage;

    @NonNull
    public final RefreshView birthdayText;

    /**
     * A FrameLayout from R.id.gc_live. It heads a group of three views.
     */
    @NonNull
    public final FrameLayout liveRoot;

    @NonNull
    public final AppCompatImageView liveClose;

    @NonNull
    public final AppCompatImageView liveImage;

    /**
     * A FrameLayout from R.id.gc_god_wealth. It heads the last group, seven views through
     * godWealthRate.
     */
    @NonNull
    public final FrameLayout godWealthRoot;

    @NonNull
    public final AppCompatImageView godWealthClose;

    @NonNull
    public final AppCompatImageView godWealthLight;

    @NonNull
    public final AppCompatImageView godWealthBox;

    @NonNull
    public final AppCompatImageView godWealthReward;

    /**
     * Apart from the root, this is the only LinearLayout bound here. A view of another class under
     * gc_god_wealth_reward_layout fails in bind with ClassCastException.
     */
    @NonNull
    public final LinearLayout godWealthRewardLayout;

    /**
     * The last lookup in bind, so every other view has already been found by the time this one is
     * checked.
     */
    @NonNull
    public final RefreshView godWealthRate;

    /**
     * Private, so instances come only from bind. The 58 parameters arrive in field order and are
     * stored without checks, because bind has already rejected any missing view.
     */
    private DialogGiftCenterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView tabSign, @NonNull AppCompatImageView tabDay, @NonNull AppCompatImageView tabCard, @NonNull AppCompatImageView tabNewUser, @NonNull AppCompatImageView tabBirthday, @NonNull AppCompatImageView tabLive, @NonNull AppCompatImageView tabGodWealth, @NonNull FrameLayout signRoot, @NonNull AppCompatImageView signBg, @NonNull AppCompatImageView signClose, @NonNull RecyclerView signList, @NonNull RecyclerView bonusSignList, @NonNull RefreshView signCharge, @NonNull FrameLayout dayGiftRoot, @NonNull AppCompatImageView dayGiftBg, @NonNull AppCompatImageView dayGiftClose, @NonNull AppCompatImageView dayGiftHeader, @NonNull AppCompatImageView dayGiftBanner, @NonNull RecyclerView dayGiftList, @NonNull FrameLayout cardRoot, @NonNull AppCompatImageView cardBg, @NonNull AppCompatImageView cardClose, @NonNull RecyclerView cardList, @NonNull FrameLayout newUserRoot, @NonNull AppCompatImageView newUserClose, @NonNull AppCompatImageView newUserImage, @NonNull RefreshView countdownDay, @NonNull RefreshView countdownHour, @NonNull RefreshView countdownMinute, @NonNull RefreshView countdownSecond, @NonNull AppCompatImageView newUserBg1, @NonNull RefreshView newUser1Score, @NonNull RefreshView newUser1TeamCard, @NonNull RefreshView newUser1DareNum, @NonNull RefreshView newUserBuy1, @NonNull AppCompatImageView newUserBg2, @NonNull RefreshView newUser2Score, @NonNull RefreshView newUser2Discounts, @NonNull RefreshView newUserBuy2, @NonNull AppCompatImageView newUserBg3, @NonNull RefreshView newUser3Score, @NonNull RefreshView newUser3Discounts, @NonNull RefreshView newUserBuy3, @NonNull FrameLayout birthdayRoot, @NonNull AppCompatImageView birthdayClose, @NonNull AppCompatImageView birthdayImage, @NonNull RefreshView birthdayText, @NonNull FrameLayout liveRoot, @NonNull AppCompatImageView liveClose, @NonNull AppCompatImageView liveImage, @NonNull FrameLayout godWealthRoot, @NonNull AppCompatImageView godWealthClose, @NonNull AppCompatImageView godWealthLight, @NonNull AppCompatImageView godWealthBox, @NonNull AppCompatImageView godWealthReward, @NonNull LinearLayout godWealthRewardLayout, @NonNull RefreshView godWealthRate) {
        this.rootView = rootView;
        this.tabSign = tabSign;
        this.tabDay = tabDay;
        this.tabCard = tabCard;
        this.tabNewUser = tabNewUser;
        this.tabBirthday = tabBirthday;
        this.tabLive = tabLive;
        this.tabGodWealth = tabGodWealth;
        this.signRoot = signRoot;
        this.signBg = signBg;
        this.signClose = signClose;
        this.signList = signList;
        this.bonusSignList = bonusSignList;
        this.signCharge = signCharge;
        this.dayGiftRoot = dayGiftRoot;
        this.dayGiftBg = dayGiftBg;
        this.dayGiftClose = dayGiftClose;
        this.dayGiftHeader = dayGiftHeader;
        this.dayGiftBanner = dayGiftBanner;
        this.dayGiftList = dayGiftList;
        this.cardRoot = cardRoot;
        this.cardBg = cardBg;
        this.cardClose = cardClose;
        this.cardList = cardList;
        this.newUserRoot = newUserRoot;
        this.newUserClose = newUserClose;
        this.newUserImage = newUserImage;
        this.countdownDay = countdownDay;
        this.countdownHour = countdownHour;
        this.countdownMinute = countdownMinute;
        this.countdownSecond = countdownSecond;
        this.newUserBg1 = newUserBg1;
        this.newUser1Score = newUser1Score;
        this.newUser1TeamCard = newUser1TeamCard;
        this.newUser1DareNum = newUser1DareNum;
        this.newUserBuy1 = newUserBuy1;
        this.newUserBg2 = newUserBg2;
        this.newUser2Score = newUser2Score;
        this.newUser2Discounts = newUser2Discounts;
        this.newUserBuy2 = newUserBuy2;
        this.newUserBg3 = newUserBg3;
        this.newUser3Score = newUser3Score;
        this.newUser3Discounts = newUser3Discounts;
        this.newUserBuy3 = newUserBuy3;
        this.birthdayRoot = birthdayRoot;
        this.birthdayClose = birthdayClose;
        this.birthdayImage = birthdayImage;
        this.birthdayText = birthdayText;
        this.liveRoot = liveRoot;
        this.liveClose = liveClose;
        this.liveImage = liveImage;
        this.godWealthRoot = godWealthRoot;
        this.godWealthClose = godWealthClose;
        this.godWealthLight = godWealthLight;
        this.godWealthBox = godWealthBox;
        this.godWealthReward = godWealthReward;
        this.godWealthRewardLayout = godWealthRewardLayout;
        this.godWealthRate = godWealthRate;
    }

    /**
     * Returns the private LinearLayout root with its narrowed type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach false, the root is neither attached nor given layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGiftCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when asked to attach, then adds the root itself, so bind
        // receives the layout root and not the parent. attachToParent true needs a non-null
        // parent, or addView throws.
        View root = inflater.inflate(R.layout.dialog_gift_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each view with its own findChildViewById call into a typed local, instead of the
     * id-array loop the other bindings in this package use. The generic result is checked against
     * the local's type at assignment, so a view of the wrong class throws ClassCastException at
     * that lookup, before any later id is tried. A null result leaves through the labeled break
     * instead.
     */
    @NonNull
    public static DialogGiftCenterBinding bind(@NonNull View rootView) {
        // The first view not found ends the block with its id still in "id".
        int id;
        // This is a labeled block, not a loop. break missingId jumps past the closing brace and
        // skips the return, so the code after the block runs only when a lookup has returned null.
        missingId:
        {
            // id is set before each lookup so that a break leaves the failing id in it. Moving an
            // assignment below its lookup would report the previous id instead.
            id = R.id.gc_tab_sign;
            AppCompatImageView tabSign = ViewBindings.findChildViewById(rootView, id);
            if (tabSign == null) {
                break missingId;
            }
            id = R.id.gc_tab_day;
            AppCompatImageView tabDay = ViewBindings.findChildViewById(rootView, id);
            if (tabDay == null) {
                break missingId;
            }
            id = R.id.gc_tab_card;
            AppCompatImageView tabCard = ViewBindings.findChildViewById(rootView, id);
            if (tabCard == null) {
                break missingId;
            }
            id = R.id.gc_tab_new_user;
            AppCompatImageView tabNewUser = ViewBindings.findChildViewById(rootView, id);
            if (tabNewUser == null) {
                break missingId;
            }
            id = R.id.gc_tab_birthday;
            AppCompatImageView tabBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tabBirthday == null) {
                break missingId;
            }
            id = R.id.gc_tab_live;
            AppCompatImageView tabLive = ViewBindings.findChildViewById(rootView, id);
            if (tabLive == null) {
                break missingId;
            }
            id = R.id.gc_tab_god_wealth;
            AppCompatImageView tabGodWealth = ViewBindings.findChildViewById(rootView, id);
            if (tabGodWealth == null) {
                break missingId;
            }
            // Starts the sign group, six lookups from R.id.gc_sign through R.id.gc_sign_charge.
            // All seven tabs have already been found by this point.
            id = R.id.gc_sign;
            FrameLayout signRoot = ViewBindings.findChildViewById(rootView, id);
            if (signRoot == null) {
                break missingId;
            }
            id = R.id.gc_sign_bg;
            AppCompatImageView signBg = ViewBindings.findChildViewById(rootView, id);
            if (signBg == null) {
                break missingId;
            }
            id = R.id.gc_sign_close;
            AppCompatImageView signClose = ViewBindings.findChildViewById(rootView, id);
            if (signClose == null) {
                break missingId;
            }
            id = R.id.gc_sign_list;
            RecyclerView signList = ViewBindings.findChildViewById(rootView, id);
            if (signList == null) {
                break missingId;
            }
            id = R.id.gc_bonus_sign_list;
            RecyclerView bonusSignList = ViewBindings.findChildViewById(rootView, id);
            if (bonusSignList == null) {
                break missingId;
            }
            id = R.id.gc_sign_charge;
            RefreshView signCharge = ViewBindings.findChildViewById(rootView, id);
            if (signCharge == null) {
                break missingId;
            }
            // The day gift group, six lookups ending with the RecyclerView at R.id.gc_day_list.
            id = R.id.gc_day;
            FrameLayout dayGiftRoot = ViewBindings.findChildViewById(rootView, id);
            if (dayGiftRoot == null) {
                break missingId;
            }
            id = R.id.gc_day_bg;
            AppCompatImageView dayGiftBg = ViewBindings.findChildViewById(rootView, id);
            if (dayGiftBg == null) {
                break missingId;
            }
            id = R.id.gc_day_close;
            AppCompatImageView dayGiftClose = ViewBindings.findChildViewById(rootView, id);
            if (dayGiftClose == null) {
                break missingId;
            }
            id = R.id.gc_day_header;
            AppCompatImageView dayGiftHeader = ViewBindings.findChildViewById(rootView, id);
            if (dayGiftHeader == null) {
                break missingId;
            }
            id = R.id.gc_day_banner;
            AppCompatImageView dayGiftBanner = ViewBindings.findChildViewById(rootView, id);
            if (dayGiftBanner == null) {
                break missingId;
            }
            id = R.id.gc_day_list;
            RecyclerView dayGiftList = ViewBindings.findChildViewById(rootView, id);
            if (dayGiftList == null) {
                break missingId;
            }
            // The card group, four lookups from R.id.gc_card through R.id.gc_card_list.
            id = R.id.gc_card;
            FrameLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
            if (cardRoot == null) {
                break missingId;
            }
            id = R.id.gc_card_bg;
            AppCompatImageView cardBg = ViewBindings.findChildViewById(rootView, id);
            if (cardBg == null) {
                break missingId;
            }
            id = R.id.gc_card_close;
            AppCompatImageView cardClose = ViewBindings.findChildViewById(rootView, id);
            if (cardClose == null) {
                break missingId;
            }
            id = R.id.gc_card_list;
            RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
            if (cardList == null) {
                break missingId;
            }
            // Starts the new user group. A miss anywhere in its twenty lookups reports that id,
            // and every view of the earlier groups has already been found.
            id = R.id.gc_new_user;
            FrameLayout newUserRoot = ViewBindings.findChildViewById(rootView, id);
            if (newUserRoot == null) {
                break missingId;
            }
            id = R.id.gc_new_user_close;
            AppCompatImageView newUserClose = ViewBindings.findChildViewById(rootView, id);
            if (newUserClose == null) {
                break missingId;
            }
            id = R.id.gc_new_user_image;
            AppCompatImageView newUserImage = ViewBindings.findChildViewById(rootView, id);
            if (newUserImage == null) {
                break missingId;
            }
            // The four countdown lookups run day, hour, minute, second. All four are RefreshViews,
            // so a swap between them would still compile.
            id = R.id.gc_countdown_day;
            RefreshView countdownDay = ViewBindings.findChildViewById(rootView, id);
            if (countdownDay == null) {
                break missingId;
            }
            id = R.id.gc_countdown_hour;
            RefreshView countdownHour = ViewBindings.findChildViewById(rootView, id);
            if (countdownHour == null) {
                break missingId;
            }
            id = R.id.gc_countdown_minute;
            RefreshView countdownMinute = ViewBindings.findChildViewById(rootView, id);
            if (countdownMinute == null) {
                break missingId;
            }
            id = R.id.gc_countdown_second;
            RefreshView countdownSecond = ViewBindings.findChildViewById(rootView, id);
            if (countdownSecond == null) {
                break missingId;
            }
            // Sub-group 1 has five ids. Where sub-groups 2 and 3 have a discounts id, it has
            // gc_new_user1_team_card and gc_new_user1_dare_num instead.
            id = R.id.gc_new_user_bg1;
            AppCompatImageView newUserBg1 = ViewBindings.findChildViewById(rootView, id);
            if (newUserBg1 == null) {
                break missingId;
            }
            id = R.id.gc_new_user1_score;
            RefreshView newUser1Score = ViewBindings.findChildViewById(rootView, id);
            if (newUser1Score == null) {
                break missingId;
            }
            id = R.id.gc_new_user1_team_card;
            RefreshView newUser1TeamCard = ViewBindings.findChildViewById(rootView, id);
            if (newUser1TeamCard == null) {
                break missingId;
            }
            id = R.id.gc_new_user1_dare_num;
            RefreshView newUser1DareNum = ViewBindings.findChildViewById(rootView, id);
            if (newUser1DareNum == null) {
                break missingId;
            }
            id = R.id.gc_new_user_buy1;
            RefreshView newUserBuy1 = ViewBindings.findChildViewById(rootView, id);
            if (newUserBuy1 == null) {
                break missingId;
            }
            // Sub-group 2: the image at gc_new_user_bg2, then score, discounts and buy.
            id = R.id.gc_new_user_bg2;
            AppCompatImageView newUserBg2 = ViewBindings.findChildViewById(rootView, id);
            if (newUserBg2 == null) {
                break missingId;
            }
            id = R.id.gc_new_user2_score;
            RefreshView newUser2Score = ViewBindings.findChildViewById(rootView, id);
            if (newUser2Score == null) {
                break missingId;
            }
            id = R.id.gc_new_user2_discounts;
            RefreshView newUser2Discounts = ViewBindings.findChildViewById(rootView, id);
            if (newUser2Discounts == null) {
                break missingId;
            }
            id = R.id.gc_new_user_buy2;
            RefreshView newUserBuy2 = ViewBindings.findChildViewById(rootView, id);
            if (newUserBuy2 == null) {
                break missingId;
            }
            // Sub-group 3 follows the same pattern as sub-group 2, ending with gc_new_user_buy3,
            // the last lookup of the new user group.
            id = R.id.gc_new_user_bg3;
            AppCompatImageView newUserBg3 = ViewBindings.findChildViewById(rootView, id);
            if (newUserBg3 == null) {
                break missingId;
            }
            id = R.id.gc_new_user3_score;
            RefreshView newUser3Score = ViewBindings.findChildViewById(rootView, id);
            if (newUser3Score == null) {
                break missingId;
            }
            id = R.id.gc_new_user3_discounts;
            RefreshView newUser3Discounts = ViewBindings.findChildViewById(rootView, id);
            if (newUser3Discounts == null) {
                break missingId;
            }
            id = R.id.gc_new_user_buy3;
            RefreshView newUserBuy3 = ViewBindings.findChildViewById(rootView, id);
            if (newUserBuy3 == null) {
                break missingId;
            }
            // The birthday group, four lookups through R.id.gc_birthday_text.
            id = R.id.gc_birthday;
            FrameLayout birthdayRoot = ViewBindings.findChildViewById(rootView, id);
            if (birthdayRoot == null) {
                break missingId;
            }
            id = R.id.gc_birthday_close;
            AppCompatImageView birthdayClose = ViewBindings.findChildViewById(rootView, id);
            if (birthdayClose == null) {
                break missingId;
            }
            id = R.id.gc_birthday_image;
            AppCompatImageView birthdayImage = ViewBindings.findChildViewById(rootView, id);
            if (birthdayImage == null) {
                break missingId;
            }
            id = R.id.gc_birthday_text;
            RefreshView birthdayText = ViewBindings.findChildViewById(rootView, id);
            if (birthdayText == null) {
                break missingId;
            }
            // The live group, three lookups, all of them FrameLayout or AppCompatImageView.
            id = R.id.gc_live;
            FrameLayout liveRoot = ViewBindings.findChildViewById(rootView, id);
            if (liveRoot == null) {
                break missingId;
            }
            id = R.id.gc_live_close;
            AppCompatImageView liveClose = ViewBindings.findChildViewById(rootView, id);
            if (liveClose == null) {
                break missingId;
            }
            id = R.id.gc_live_image;
            AppCompatImageView liveImage = ViewBindings.findChildViewById(rootView, id);
            if (liveImage == null) {
                break missingId;
            }
            // The god of wealth group, seven lookups, the last of them in bind.
            id = R.id.gc_god_wealth;
            FrameLayout godWealthRoot = ViewBindings.findChildViewById(rootView, id);
            if (godWealthRoot == null) {
                break missingId;
            }
            id = R.id.gc_god_wealth_close;
            AppCompatImageView godWealthClose = ViewBindings.findChildViewById(rootView, id);
            if (godWealthClose == null) {
                break missingId;
            }
            id = R.id.gc_god_wealth_light;
            AppCompatImageView godWealthLight = ViewBindings.findChildViewById(rootView, id);
            if (godWealthLight == null) {
                break missingId;
            }
            id = R.id.gc_god_wealth_box;
            AppCompatImageView godWealthBox = ViewBindings.findChildViewById(rootView, id);
            if (godWealthBox == null) {
                break missingId;
            }
            id = R.id.gc_god_wealth_reward;
            AppCompatImageView godWealthReward = ViewBindings.findChildViewById(rootView, id);
            if (godWealthReward == null) {
                break missingId;
            }
            id = R.id.gc_god_wealth_reward_layout;
            // This lookup is typed as LinearLayout, so the layout must put a LinearLayout or a
            // subclass under this id.
            LinearLayout godWealthRewardLayout = ViewBindings.findChildViewById(rootView, id);
            if (godWealthRewardLayout == null) {
                break missingId;
            }
            id = R.id.gc_god_wealth_rate;
            RefreshView godWealthRate = ViewBindings.findChildViewById(rootView, id);
            if (godWealthRate == null) {
                break missingId;
            }
            // Reached only when all 57 lookups have succeeded. The argument order must match the
            // constructor's parameter order, because many neighbouring views share a type and a
            // swap would compile without error.
            return new DialogGiftCenterBinding((LinearLayout) rootView, tabSign, tabDay, tabCard, tabNewUser, tabBirthday, tabLive, tabGodWealth, signRoot, signBg, signClose, signList, bonusSignList, signCharge, dayGiftRoot, dayGiftBg, dayGiftClose, dayGiftHeader, dayGiftBanner, dayGiftList, cardRoot, cardBg, cardClose, cardList, newUserRoot, newUserClose, newUserImage, countdownDay, countdownHour, countdownMinute, countdownSecond, newUserBg1, newUser1Score, newUser1TeamCard, newUser1DareNum, newUserBuy1, newUserBg2, newUser2Score, newUser2Discounts, newUserBuy2, newUserBg3, newUser3Score, newUser3Discounts, newUserBuy3, birthdayRoot, birthdayClose, birthdayImage, birthdayText, liveRoot, liveClose, liveImage, godWealthRoot, godWealthClose, godWealthLight, godWealthBox, godWealthReward, godWealthRewardLayout, godWealthRate);
        }
        // Reached only through break missingId. For example, if R.id.gc_card_close is absent, id
        // equals it here, the lookups after it never ran, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
