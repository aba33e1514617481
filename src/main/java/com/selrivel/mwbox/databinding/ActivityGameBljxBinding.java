/*
 * Binds one inflated activity layout to typed final fields so callers reach its views without
 * repeating id lookups. The two inflate methods turn layout R.layout.g into a view tree and pass
 * its root to bind. bind looks up 48 descendants by id in a fixed order, stops at the first one
 * that is absent, and otherwise hands every result plus the root to the constructor. The
 * constructor only copies its arguments into fields, so an instance holds the same view objects
 * the tree holds and never changes which views it points to. getRoot returns the root for the
 * caller to install on screen.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.ExitGame2Layout;
import com.selrivel.mwbox.widget.GameIdTimeTextView;
import com.selrivel.mwbox.widget.GamePlayerMsgView2;
import com.selrivel.mwbox.widget.LoadingTipVView;
import com.selrivel.mwbox.widget.MgcLongImageView;
import com.selrivel.mwbox.widget.NetImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.ViewerHeadView;
import com.selrivel.mwbox.widget.gmhead.ExpandableAvatarGroup;
import com.selrivel.mwbox.widget.rockerview.Joystick8View;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityGameBljxBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns. bind passes the same object here and
     * as rootLayout, so the two fields always refer to one view when built by bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the constructor's backImage argument, which bind finds under R.id.t as the very
     * first lookup.
     */
    @NonNull
    public final AppCompatImageView backgroundImage;

    /**
     * Filled from constructor parameter frameImage; bind looks it up under R.id.M, second in
     * order.
     */
    @NonNull
    public final AppCompatImageView exitButton;

    @NonNull
    public final AppCompatImageView showPanelButton;

    @NonNull
    public final AppCompatImageView hidePanelButton;

    /**
     * Filled from constructor parameter bottomLayout, found by bind under R.id.T0.
     */
    @NonNull
    public final LinearLayout extraPanelView;

    /**
     * Declared as plain View, so bind accepts any view class under R.id.b1. It is stored from
     * constructor parameter rtcRenderer.
     */
    @NonNull
    public final View giftButton;

    /**
     * Filled from constructor parameter avatarView (R.id.f3), while startButton below comes from
     * headWearImage (R.id.k3); the field names do not match the parameter names.
     */
    @NonNull
    public final LinearLayout rechargeButton;

    @NonNull
    public final LinearLayout startButton;

    @NonNull
    public final RefreshView gameHeadView;

    @NonNull
    public final RefreshView networkView;

    /**
     * Stored from constructor parameter nickText, found by bind under R.id.b5. The binding only
     * holds the view; any listener on the joystick must be attached by the code using this
     * binding.
     */
    @NonNull
    public final Joystick8View joystickView;

    @NonNull
    public final ExpandableAvatarGroup seatView2;

    @NonNull
    public final RefreshView playButton;

    @NonNull
    public final ConstraintLayout seatButton;

    @NonNull
    public final RefreshView coinTextView;

    @NonNull
    public final AppCompatImageView autoCoinTextView;

    @NonNull
    public final GamePlayerMsgView2 levelText;

    /**
     * Not found by id: bind casts the root view itself to ConstraintLayout, so this field and
     * rootView are the same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * ghHead1 through ghHead4Wear are eight CircleImageView fields filled in order from ids p6
     * through w6, each head followed by its Wear view. In the constructor they arrive as
     * messageButton, gameButtonLeft, bannerCloseView, cardTextView, cardIndexView, rankImage,
     * levelImage and seatView3.
     */
    @NonNull
    public final CircleImageView ghHead1;

    @NonNull
    public final CircleImageView ghHead1Wear;

    @NonNull
    public final CircleImageView ghHead2;

    @NonNull
    public final CircleImageView ghHead2Wear;

    @NonNull
    public final CircleImageView ghHead3;

    @NonNull
    public final CircleImageView ghHead3Wear;

    @NonNull
    public final CircleImageView ghHead4;

    @NonNull
    public final CircleImageView ghHead4Wear;

    @NonNull
    public final LinearLayout autoView;

    /**
     * Filled from R.id.A6, the lookup that follows autoView at R.id.x6.
     */
    @NonNull
    public final GameIdTimeTextView seatView5;

    @NonNull
    public final AppCompatImageView emptySeatView;

    @NonNull
    public final AppCompatImageView panelView;

    @NonNull
    public final AppCompatImageView seatView8;

    @NonNull
    public final AppCompatImageView adminButton;

    /**
     * Stored from constructor parameter hintView, found by bind under R.id.U9.
     */
    @NonNull
    public final MgcLongImageView gameImageView;

    /**
     * Found by bind under the id constant literally named id (R.id.id), which is treated like
     * every other id.
     */
    @NonNull
    public final LoadingTipVView rankLayout;

    /**
     * Stored from constructor parameter levelLayout, found by bind under R.id.ne.
     */
    @NonNull
    public final NetImageView bannerView;

    /**
     * bind only locates this list under R.id.mg. This binding sets no adapter or layout manager on
     * it or on cardView.
     */
    @NonNull
    public final RecyclerView guideView;

    @NonNull
    public final RecyclerView cardView;

    /**
     * WebRTC video renderer view found under R.id.sh. The binding never calls init or release on
     * it, so its rendering setup and teardown fall outside this class.
     */
    @NonNull
    public final SurfaceViewRenderer adminView;

    @NonNull
    public final RefreshView standUpButton;

    @NonNull
    public final RefreshView cardLayout;

    @NonNull
    public final RefreshView coinView;

    /**
     * ExitGame2Layout found under R.id.Yn and stored as loadingView under its own parameter name.
     */
    @NonNull
    public final ExitGame2Layout loadingView;

    @NonNull
    public final RefreshView refreshButtonTwo;

    /**
     * Comes from the constructor's progressBar argument, found under R.id.ao, not from a parameter
     * named coinScoreView2.
     */
    @NonNull
    public final RefreshView coinScoreView2;

    @NonNull
    public final RefreshView coinScoreView;

    @NonNull
    public final LinearLayout coinRefreshView;

    @NonNull
    public final LinearLayout nofLayout;

    /**
     * Comes from the constructor's chargeView argument, found under R.id.Xo.
     */
    @NonNull
    public final ViewerHeadView effectView;

    /**
     * Typed as plain View like giftButton, so any view class with this id satisfies bind. Callers
     * must cast it to use anything beyond the View API.
     */
    @NonNull
    public final View atView;

    /**
     * Copies each argument into a field with no checks. Arguments match by position only, and many
     * parameter names differ from the field that stores them. Reordering parameters must therefore
     * be mirrored in bind's call. If two swapped parameters share a type, such as two RefreshView
     * slots, the code still compiles and the views land in the wrong fields.
     */
    public ActivityGameBljxBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull AppCompatImageView backImage,
                                    @NonNull AppCompatImageView frameImage,
                                    @NonNull AppCompatImageView borderImage,
                                    @NonNull AppCompatImageView shadowImage,
                                    @NonNull LinearLayout bottomLayout,
                                    @NonNull View rtcRenderer,
                                    @NonNull LinearLayout avatarView,
                                    @NonNull LinearLayout headWearImage,
                                    @NonNull RefreshView gameHeadView,
                                    @NonNull RefreshView networkView,

                                    @NonNull Joystick8View nickText,
                                    @NonNull ExpandableAvatarGroup seatView2,
                                    @NonNull RefreshView playButton,
                                    @NonNull ConstraintLayout seatButton,
                                    @NonNull RefreshView coinTextView,
                                    @NonNull AppCompatImageView autoCoinTextView,

                                    @NonNull GamePlayerMsgView2 levelText,
                                    @NonNull ConstraintLayout rootLayout,
                                    @NonNull CircleImageView messageButton,
                                    @NonNull CircleImageView gameButtonLeft,
                                    @NonNull CircleImageView bannerCloseView,
                                    @NonNull CircleImageView cardTextView,
                                    @NonNull CircleImageView cardIndexView,
                                    @NonNull CircleImageView rankImage,
                                    @NonNull CircleImageView levelImage,
                                    @NonNull CircleImageView seatView3,
                                    @NonNull LinearLayout autoView,

                                    @NonNull GameIdTimeTextView seatView5,
                                    @NonNull AppCompatImageView emptySeatView,
                                    @NonNull AppCompatImageView panelView,

                                    @NonNull AppCompatImageView seatView8,
                                    @NonNull AppCompatImageView adminButton,
                                    @NonNull MgcLongImageView hintView,
                                    @NonNull LoadingTipVView rankLayout,

                                    @NonNull NetImageView levelLayout,
                                    @NonNull RecyclerView guideView,
                                    @NonNull RecyclerView cardView,
                                    @NonNull SurfaceViewRenderer adminView,
                                    @NonNull RefreshView standUpButton,
                                    @NonNull RefreshView cardLayout,
                                    @NonNull RefreshView coinView, @NonNull ExitGame2Layout loadingView, @NonNull RefreshView refreshButtonTwo, @NonNull RefreshView progressBar, @NonNull RefreshView coinScoreView, @NonNull LinearLayout coinRefreshView, @NonNull LinearLayout nofLayout,
                                    @NonNull ViewerHeadView chargeView,
                                    @NonNull View atView) {
        this.rootView = rootView;
        // From here on the mapping runs parameter to field, for example backImage to
        // backgroundImage, frameImage to exitButton and shadowImage to hidePanelButton. Read the
        // right-hand side to learn which lookup feeds a field.
        this.backgroundImage = backImage;
        this.exitButton = frameImage;
        this.showPanelButton = borderImage;
        this.hidePanelButton = shadowImage;
        this.extraPanelView = bottomLayout;
        this.giftButton = rtcRenderer;
        this.rechargeButton = avatarView;
        this.startButton = headWearImage;
        this.gameHeadView = gameHeadView;
        this.networkView = networkView;

        // nickText feeds joystickView; the type Joystick8View is what ties the two together.
        this.joystickView = nickText;
        this.seatView2 = seatView2;
        this.playButton = playButton;
        this.seatButton = seatButton;
        this.coinTextView = coinTextView;
        this.autoCoinTextView = autoCoinTextView;

        this.levelText = levelText;
        // Receives the same object as rootView when the call comes from bind, because bind passes
        // the root view in both slots.
        this.rootLayout = rootLayout;
        this.ghHead1 = messageButton;
        this.ghHead1Wear = gameButtonLeft;
        this.ghHead2 = bannerCloseView;
        this.ghHead2Wear = cardTextView;
        this.ghHead3 = cardIndexView;
        this.ghHead3Wear = rankImage;
        this.ghHead4 = levelImage;
        this.ghHead4Wear = seatView3;
        this.autoView = autoView;
        this.seatView5 = seatView5;
        this.emptySeatView = emptySeatView;
        this.panelView = panelView;

        this.seatView8 = seatView8;
        this.adminButton = adminButton;
        // hintView feeds gameImageView, and in the next group levelLayout feeds bannerView.
        this.gameImageView = hintView;
        this.rankLayout = rankLayout;

        this.bannerView = levelLayout;
        this.guideView = guideView;
        this.cardView = cardView;
        this.adminView = adminView;
        this.standUpButton = standUpButton;
        this.cardLayout = cardLayout;
        this.coinView = coinView;
        this.loadingView = loadingView;
        this.refreshButtonTwo = refreshButtonTwo;
        // progressBar feeds coinScoreView2, while coinScoreView on the next line keeps its own
        // name.
        this.coinScoreView2 = progressBar;
        this.coinScoreView = coinScoreView;
        this.coinRefreshView = coinRefreshView;
        this.nofLayout = nofLayout;
        // chargeView feeds effectView, the last renamed argument before atView.
        this.effectView = chargeView;
        this.atView = atView;
    }

    /**
     * Returns the root handed to bind, which inflate creates from R.layout.g. ViewBinding requires
     * this method, and the narrowed ConstraintLayout return type spares callers a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Takes the root of an already inflated layout, and that root must itself be a
     * ConstraintLayout. Only descendants of the root are matched by id, never the root. Each
     * lookup runs only after the previous one succeeded, so the error reports just the first
     * absent view, not every absent view.
     */
    @NonNull
    public static ActivityGameBljxBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress. After a failed null check it still
        // names the view that was missing, and the error message at the end reads it.
        final String missingId;
        int id;
        id = R.id.t;
        // findChildViewById searches the descendants of view and yields null when none matches.
        // The result is cast to the declared type at this assignment. A view with the right id but
        // a different class therefore throws ClassCastException here instead of reaching the null
        // check.
        AppCompatImageView backImage = ViewBindings.findChildViewById(view, id);
        // Each non-null result opens the next nesting level. A null at any level skips every
        // remaining lookup and falls through to the error after the nest, with id left at the
        // failed lookup.
        if (backImage != null) {
            id = R.id.M;
            AppCompatImageView frameImage = ViewBindings.findChildViewById(view, id);
            if (frameImage != null) {
                id = R.id.P;
                AppCompatImageView borderImage = ViewBindings.findChildViewById(view, id);
                if (borderImage != null) {
                    id = R.id.p0;
                    AppCompatImageView shadowImage = ViewBindings.findChildViewById(view, id);
                    if (shadowImage != null) {
                        id = R.id.T0;
                        LinearLayout bottomLayout = ViewBindings.findChildViewById(view, id);
                        if (bottomLayout != null) {
                            id = R.id.b1;
                            // Typed as View, so unlike its neighbours this lookup accepts any
                            // class; only a missing id can fail it.
                            View rtcRenderer = ViewBindings.findChildViewById(view, id);
                            if (rtcRenderer != null) {
                                id = R.id.f3;
                                LinearLayout avatarView = ViewBindings.findChildViewById(view, id);
                                if (avatarView != null) {
                                    id = R.id.k3;
                                    LinearLayout headWearImage = ViewBindings.findChildViewById(view, id);
                                    if (headWearImage != null) {
                                        id = R.id.l3;
                                        RefreshView gameHeadView = ViewBindings.findChildViewById(view, id);
                                        if (gameHeadView != null) {
                                            id = R.id.n3;
                                            RefreshView networkView = ViewBindings.findChildViewById(view, id);
                                            if (networkView != null) {
                                                id = R.id.b5;
                                                Joystick8View nickText = ViewBindings.findChildViewById(view, id);
                                                if (nickText != null) {
                                                    id = R.id.c5;
                                                    ExpandableAvatarGroup seatView2 = ViewBindings.findChildViewById(view, id);
                                                    if (seatView2 != null) {
                                                        id = R.id.g5;
                                                        RefreshView playButton = ViewBindings.findChildViewById(view, id);
                                                        if (playButton != null) {
                                                            id = R.id.F5;
                                                            ConstraintLayout seatButton = ViewBindings.findChildViewById(view, id);
                                                            if (seatButton != null) {
                                                                id = R.id.J5;
                                                                RefreshView coinTextView = ViewBindings.findChildViewById(view, id);
                                                                if (coinTextView != null) {
                                                                    id = R.id.c6;
                                                                    AppCompatImageView autoCoinTextView = ViewBindings.findChildViewById(view, id);
                                                                    if (autoCoinTextView != null) {
                                                                        id = R.id.f6;
                                                                        GamePlayerMsgView2 levelText = ViewBindings.findChildViewById(view, id);
                                                                        if (levelText != null) {
                                                                            // This cast runs only after the first 17 lookups
                                                                            // have succeeded. If the root is not a
                                                                            // ConstraintLayout, a ClassCastException is thrown
                                                                            // here rather than the missing-view error. The
                                                                            // constructor call below casts view again for
                                                                            // rootView.
                                                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                            id = R.id.p6;
                                                                            CircleImageView messageButton = ViewBindings.findChildViewById(view, id);
                                                                            if (messageButton != null) {
                                                                                id = R.id.q6;
                                                                                CircleImageView gameButtonLeft = ViewBindings.findChildViewById(view, id);
                                                                                if (gameButtonLeft != null) {
                                                                                    id = R.id.r6;
                                                                                    CircleImageView bannerCloseView = ViewBindings.findChildViewById(view, id);
                                                                                    if (bannerCloseView != null) {
                                                                                        id = R.id.s6;
                                                                                        CircleImageView cardTextView = ViewBindings.findChildViewById(view, id);
                                                                                        if (cardTextView != null) {
                                                                                            id = R.id.t6;
                                                                                            CircleImageView cardIndexView = ViewBindings.findChildViewById(view, id);
                                                                                            if (cardIndexView != null) {
                                                                                                id = R.id.u6;
                                                                                                CircleImageView rankImage = ViewBindings.findChildViewById(view, id);
                                                                                                if (rankImage != null) {
                                                                                                // Indentation stops growing from this level on, but
                                                                                                // each if still nests inside the previous one, as
                                                                                                // the closing braces after the constructor call
                                                                                                // show.
                                                                                                id = R.id.v6;
                                                                                                CircleImageView levelImage = ViewBindings.findChildViewById(view, id);
                                                                                                if (levelImage != null) {
                                                                                                id = R.id.w6;
                                                                                                CircleImageView seatView3 = ViewBindings.findChildViewById(view, id);
                                                                                                if (seatView3 != null) {
                                                                                                id = R.id.x6;
                                                                                                LinearLayout autoView = ViewBindings.findChildViewById(view, id);
                                                                                                if (autoView != null) {
                                                                                                id = R.id.A6;
                                                                                                GameIdTimeTextView seatView5 = ViewBindings.findChildViewById(view, id);
                                                                                                if (seatView5 != null) {
                                                                                                id = R.id.h8;
                                                                                                AppCompatImageView emptySeatView = ViewBindings.findChildViewById(view, id);
                                                                                                if (emptySeatView != null) {
                                                                                                id = R.id.i8;
                                                                                                AppCompatImageView panelView = ViewBindings.findChildViewById(view, id);
                                                                                                if (panelView != null) {
                                                                                                id = R.id.l8;
                                                                                                AppCompatImageView seatView8 = ViewBindings.findChildViewById(view, id);
                                                                                                if (seatView8 != null) {
                                                                                                id = R.id.o8;
                                                                                                AppCompatImageView adminButton = ViewBindings.findChildViewById(view, id);
                                                                                                if (adminButton != null) {
                                                                                                id = R.id.U9;
                                                                                                MgcLongImageView hintView = ViewBindings.findChildViewById(view, id);
                                                                                                if (hintView != null) {
                                                                                                id = R.id.id;
                                                                                                LoadingTipVView rankLayout = ViewBindings.findChildViewById(view, id);
                                                                                                if (rankLayout != null) {
                                                                                                id = R.id.ne;
                                                                                                NetImageView levelLayout = ViewBindings.findChildViewById(view, id);
                                                                                                if (levelLayout != null) {
                                                                                                id = R.id.mg;
                                                                                                RecyclerView guideView = ViewBindings.findChildViewById(view, id);
                                                                                                if (guideView != null) {
                                                                                                id = R.id.ng;
                                                                                                RecyclerView cardView = ViewBindings.findChildViewById(view, id);
                                                                                                if (cardView != null) {
                                                                                                id = R.id.sh;
                                                                                                // The declared type is the WebRTC renderer class, so
                                                                                                // a plain SurfaceView with this id fails the cast
                                                                                                // instead of binding.
                                                                                                SurfaceViewRenderer adminView = ViewBindings.findChildViewById(view, id);
                                                                                                if (adminView != null) {
                                                                                                id = R.id.Dl;
                                                                                                RefreshView standUpButton = ViewBindings.findChildViewById(view, id);
                                                                                                if (standUpButton != null) {
                                                                                                id = R.id.Nl;
                                                                                                RefreshView cardLayout = ViewBindings.findChildViewById(view, id);
                                                                                                if (cardLayout != null) {
                                                                                                id = R.id.cm;
                                                                                                RefreshView coinView = ViewBindings.findChildViewById(view, id);
                                                                                                if (coinView != null) {
                                                                                                id = R.id.Yn;
                                                                                                ExitGame2Layout loadingView = ViewBindings.findChildViewById(view, id);
                                                                                                if (loadingView != null) {
                                                                                                id = R.id.Zn;
                                                                                                RefreshView refreshButtonTwo = ViewBindings.findChildViewById(view, id);
                                                                                                if (refreshButtonTwo != null) {
                                                                                                id = R.id.ao;
                                                                                                RefreshView progressBar = ViewBindings.findChildViewById(view, id);
                                                                                                if (progressBar != null) {
                                                                                                id = R.id.bo;
                                                                                                RefreshView coinScoreView = ViewBindings.findChildViewById(view, id);
                                                                                                if (coinScoreView != null) {
                                                                                                id = R.id.co;
                                                                                                LinearLayout coinRefreshView = ViewBindings.findChildViewById(view, id);
                                                                                                if (coinRefreshView != null) {
                                                                                                id = R.id.eo;
                                                                                                LinearLayout nofLayout = ViewBindings.findChildViewById(view, id);
                                                                                                if (nofLayout != null) {
                                                                                                id = R.id.Xo;
                                                                                                ViewerHeadView chargeView = ViewBindings.findChildViewById(view, id);
                                                                                                if (chargeView != null) {
                                                                                                id = R.id.Vp;
                                                                                                // Last of the 48 lookups. Reaching the constructor
                                                                                                // below means every required descendant was found
                                                                                                // with a compatible class.
                                                                                                View atView = ViewBindings.findChildViewById(view, id);
                                                                                                if (atView != null) {
                                                                                                    // Arguments follow the constructor's parameter order
                                                                                                    // exactly. view appears twice: cast here for
                                                                                                    // rootView and through rootLayout, which was cast
                                                                                                    // earlier.
                                                                                                    return new ActivityGameBljxBinding(
                                                                                                            (ConstraintLayout) view,
                                                                                                            backImage,
                                                                                                            frameImage,
                                                                                                            borderImage,
                                                                                                            shadowImage,
                                                                                                            bottomLayout,
                                                                                                            rtcRenderer,
                                                                                                            avatarView,
                                                                                                            headWearImage,
                                                                                                            gameHeadView,
                                                                                                            networkView,
                                                                                                            nickText,
                                                                                                            seatView2,
                                                                                                            playButton,
                                                                                                            seatButton,
                                                                                                            coinTextView,
                                                                                                            autoCoinTextView,
                                                                                                            levelText,
                                                                                                            rootLayout,
                                                                                                            messageButton,
                                                                                                            gameButtonLeft,
                                                                                                            bannerCloseView,
                                                                                                            cardTextView,
                                                                                                            cardIndexView,
                                                                                                            rankImage,
                                                                                                            levelImage,
                                                                                                            seatView3,
                                                                                                            autoView,
                                                                                                            seatView5,
                                                                                                            emptySeatView,
                                                                                                            panelView,
                                                                                                            seatView8,
                                                                                                            adminButton,
                                                                                                            hintView,
                                                                                                            rankLayout,
                                                                                                            levelLayout,
                                                                                                            guideView,
                                                                                                            cardView,
                                                                                                            adminView,
                                                                                                            standUpButton,
                                                                                                            cardLayout,
                                                                                                            coinView,
                                                                                                            loadingView,
                                                                                                            refreshButtonTwo,
                                                                                                            progressBar,
                                                                                                            coinScoreView,
                                                                                                            coinRefreshView,
                                                                                                            nofLayout,
                                                                                                            chargeView,
                                                                                                            atView);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName expands the int in id into
        // its full package:type/entry name, so a missing view under R.id.M gives a message ending
        // with the full name of entry M rather than a bare number.
        missingId = view.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so bind declares nothing, and a caller
        // wanting to recover from a layout without these views has to catch it explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent. Because LayoutInflater creates layout params for the inflated root
     * only when it is given a parent, the root's own layout_width and layout_height attributes are
     * not applied as params in this case.
     */
    @NonNull
    public static ActivityGameBljxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout params, then adds the root
     * by hand when attachToParent is set. attachToParent true needs a non-null parent, because
     * addView is called on it directly.
     */
    @NonNull
    public static ActivityGameBljxBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent. bind needs
        // that root, since it casts it to ConstraintLayout and searches below it.
        View root = inflater.inflate(R.layout.g, parent, false);
        if (attachToParent) {
            // Runs before bind, so if bind then throws for a missing view, root stays attached to
            // parent.
            parent.addView(root);
        }
        // bind searches the freshly inflated tree, so R.layout.g has to contain every id bind
        // requires, each with a compatible view class.
        return bind(root);
    }
}
