/*
 * Holds direct references to the views of the layout R.layout.i2 so callers can reach them without
 * searching by ID again. Callers either inflate the layout, which passes the new root on to bind,
 * or call bind on a view tree they already have. bind looks up each required child by its R.id
 * value in a fixed order, casts the root to FixRefreshLayout, and hands everything to the
 * constructor, which only stores the references. The fields are final, so a binding keeps the same
 * views for its whole life. getRoot returns the same FixRefreshLayout that also sits in
 * refreshLayout2.
 */
package com.selrivel.mwbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

/**
 * 任务页面
 */
public final class FragmentMainTaskBinding implements ViewBinding {
    /**
     * The root of the bound layout. bind passes the same object here and to refreshLayout2, so the
     * two fields refer to one view whenever the binding comes from bind.
     */
    @NonNull
    public final FixRefreshLayout rootView;

    /**
     * This is the first view bind looks for, under R.id.u1. If it is absent, the failure is
     * reported before any other lookup runs.
     */
    @NonNull
    public final AppCompatImageView imageView;

    /**
     * This is one of many RefreshView children, each found by its own ID (R.id.v1 here). The order
     * of lookups in bind, not the order of the fields, decides which missing view gets reported
     * first.
     */
    @NonNull
    public final RefreshView refreshView1;

    @NonNull
    public final RefreshView refreshView2;

    @NonNull
    public final RefreshView refreshView3;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final RefreshView refreshView4;

    @NonNull
    public final RefreshView refreshView5;

    @NonNull
    public final RefreshView refreshView6;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Found under R.id.p3. The rank layout binding uses the same ID for its own
     * SlidingPageBeanLineLayout, as it does with R.id.w2 for the CoordinatorLayout and R.id.Oo for
     * the MyViewPager.
     */
    @NonNull
    public final SlidingPageBeanLineLayout slidingTabLayout;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * Found under R.id.ef. bind checks only that the view exists and sets none of its properties.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RefreshView refreshView7;

    @NonNull
    public final RefreshView refreshView8;

    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * Found under R.id.bh. bind sets no adapter or layout manager on it; the binding only holds
     * the view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshView refreshView9;

    /**
     * This field is not looked up by ID. bind fills it with the cast root view, so it refers to
     * the same FixRefreshLayout as rootView.
     */
    @NonNull
    public final FixRefreshLayout refreshLayout2;

    @NonNull
    public final RefreshView refreshView10;

    @NonNull
    public final RefreshView refreshView11;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final RefreshView refreshView12;

    @NonNull
    public final RefreshView refreshView13;

    @NonNull
    public final RefreshView refreshView14;

    @NonNull
    public final RefreshView refreshView15;

    @NonNull
    public final MyViewPager viewPager;

    public FragmentMainTaskBinding(@NonNull FixRefreshLayout rootView,
                                    @NonNull AppCompatImageView imageView, @NonNull RefreshView refreshView1,
                                    @NonNull RefreshView refreshView2, @NonNull RefreshView refreshView3,
                                    @NonNull ConstraintLayout constraintLayout,
                                    @NonNull RefreshView refreshView4, @NonNull RefreshView refreshView5,
                                    @NonNull RefreshView refreshView6,
                                    @NonNull CoordinatorLayout coordinatorLayout,
                                    @NonNull SlidingPageBeanLineLayout slidingTabLayout,
                                    @NonNull AppCompatImageView imageView2, @NonNull LinearLayout linearLayout1,
                                    @NonNull ProgressBar progressBar, @NonNull RefreshView refreshView7,
                                    @NonNull RefreshView refreshView8,
                                    @NonNull LinearLayout linearLayout2,
                                    @NonNull RecyclerView recyclerView, @NonNull RefreshView refreshView9,
                                    @NonNull FixRefreshLayout refreshLayout2,
                                    @NonNull RefreshView refreshView10, @NonNull RefreshView refreshView11,
                                    @NonNull LinearLayout linearLayout3,
                                    @NonNull RefreshView refreshView12, @NonNull RefreshView refreshView13,
                                    @NonNull RefreshView refreshView14,
                                    @NonNull RefreshView refreshView15, @NonNull MyViewPager viewPager) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.refreshView1 = refreshView1;
        this.refreshView2 = refreshView2;
        this.refreshView3 = refreshView3;
        this.constraintLayout = constraintLayout;
        this.refreshView4 = refreshView4;
        this.refreshView5 = refreshView5;
        this.refreshView6 = refreshView6;
        this.coordinatorLayout = coordinatorLayout;
        this.slidingTabLayout = slidingTabLayout;
        this.imageView2 = imageView2;
        this.linearLayout1 = linearLayout1;
        this.progressBar = progressBar;
        this.refreshView7 = refreshView7;
        this.refreshView8 = refreshView8;
        this.linearLayout2 = linearLayout2;
        this.recyclerView = recyclerView;
        this.refreshView9 = refreshView9;
        this.refreshLayout2 = refreshLayout2;
        this.refreshView10 = refreshView10;
        this.refreshView11 = refreshView11;
        this.linearLayout3 = linearLayout3;
        this.refreshView12 = refreshView12;
        this.refreshView13 = refreshView13;
        this.refreshView14 = refreshView14;
        this.refreshView15 = refreshView15;
        this.viewPager = viewPager;
    }

    /**
     * Narrows ViewBinding's View return type to FixRefreshLayout, so callers can use the refresh
     * layout's own methods without a cast.
     */
    @Override
    @NonNull
    public FixRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout parameters from a parent.
     * The caller must add getRoot to a container itself.
     */
    @NonNull
    public static FragmentMainTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent. Passing false keeps the three-argument form away from its
        // addView call, which would fail on a null parent.
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with a false attach flag lets LayoutInflater build layout parameters from
     * parent for the new root without adding it. The optional add happens afterwards so that bind
     * receives the inflated root rather than parent. parent may be null only when attachToParent
     * is false, since a true flag calls addView on it.
     */
    @NonNull
    public static FragmentMainTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.i2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView by ID, one after another, and builds the binding
     * only when every lookup returns a view. The first lookup that returns null ends the search
     * and leads to the exception at the end. A view that has the right ID but a different class
     * fails with ClassCastException at its assignment, because the generic lookup result is cast
     * to the variable's type. rootView itself must be a FixRefreshLayout.
     */
    @NonNull
    public static FragmentMainTaskBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. Each step overwrites it before searching, so
        // when the nested checks give up, it still names the view that was not found.
        int id;
        // The label only groups the lookups, and no break uses it. Control leaves the block either
        // by returning a binding or by falling past the end of every unmatched if.
        missingId:
        {
            // For example, if no view with R.id.ef were found, the twelve lookups from R.id.u1
            // through R.id.Xb would succeed and id would be set to R.id.ef. progressBar would then
            // be null, and since none of the enclosing ifs has an else, control would fall
            // straight to the name lookup below with id still equal to R.id.ef.
            id = R.id.u1;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.v1;
                RefreshView refreshView1 = ViewBindings.findChildViewById(rootView, id);
                if (refreshView1 != null) {
                    id = R.id.y1;
                    RefreshView refreshView2 = ViewBindings.findChildViewById(rootView, id);
                    if (refreshView2 != null) {
                        id = R.id.z1;
                        RefreshView refreshView3 = ViewBindings.findChildViewById(rootView, id);
                        if (refreshView3 != null) {
                            id = R.id.A1;
                            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
                            if (constraintLayout != null) {
                                id = R.id.C1;
                                RefreshView refreshView4 = ViewBindings.findChildViewById(rootView, id);
                                if (refreshView4 != null) {
                                    id = R.id.D1;
                                    RefreshView refreshView5 = ViewBindings.findChildViewById(rootView, id);
                                    if (refreshView5 != null) {
                                        id = R.id.E1;
                                        RefreshView refreshView6 = ViewBindings.findChildViewById(rootView, id);
                                        if (refreshView6 != null) {
                                            id = R.id.w2;
                                            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (coordinatorLayout != null) {
                                                id = R.id.p3;
                                                SlidingPageBeanLineLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (slidingTabLayout != null) {
                                                    id = R.id.g9;
                                                    AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                                                    if (imageView2 != null) {
                                                        id = R.id.Xb;
                                                        LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
                                                        if (linearLayout1 != null) {
                                                            id = R.id.ef;
                                                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                            if (progressBar != null) {
                                                                id = R.id.Vg;
                                                                RefreshView refreshView7 = ViewBindings.findChildViewById(rootView, id);
                                                                if (refreshView7 != null) {
                                                                    id = R.id.Yg;
                                                                    RefreshView refreshView8 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (refreshView8 != null) {
                                                                        id = R.id.ah;
                                                                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (linearLayout2 != null) {
                                                                            id = R.id.bh;
                                                                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (recyclerView != null) {
                                                                                id = R.id.eh;
                                                                                RefreshView refreshView9 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (refreshView9 != null) {
                                                                                    // The root is cast only after the lookups before it
                                                                                    // succeed, so a missing child among those is
                                                                                    // reported before a wrong root type raises
                                                                                    // ClassCastException. The cast result fills both
                                                                                    // rootView and refreshLayout2.
                                                                                    FixRefreshLayout refreshLayout = (FixRefreshLayout) rootView;
                                                                                    id = R.id.xi;
                                                                                    RefreshView refreshView10 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (refreshView10 != null) {
                                                                                        id = R.id.yi;
                                                                                        RefreshView refreshView11 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (refreshView11 != null) {
                                                                                            id = R.id.zi;
                                                                                            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (linearLayout3 != null) {
                                                                                                id = R.id.Ai;
                                                                                                RefreshView refreshView12 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (refreshView12 != null) {
                                                                                                    id = R.id.Ci;
                                                                                                    RefreshView refreshView13 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (refreshView13 != null) {
                                                                                                        id = R.id.qm;
                                                                                                        RefreshView refreshView14 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (refreshView14 != null) {
                                                                                                            id = R.id.wn;
                                                                                                            RefreshView refreshView15 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (refreshView15 != null) {
                                                                                                                id = R.id.Oo;
                                                                                                                MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (viewPager != null) {
                                                                                                                    // Reached only when every lookup returned non-null.
                                                                                                                    // refreshLayout appears twice in the argument list,
                                                                                                                    // first as rootView and again as refreshLayout2.
                                                                                                                    return new FragmentMainTaskBinding(refreshLayout, imageView, refreshView1, refreshView2,
                                                                                                                            refreshView3, constraintLayout, refreshView4, refreshView5, refreshView6, coordinatorLayout, slidingTabLayout,
                                                                                                                            imageView2, linearLayout1, progressBar, refreshView7, refreshView8, linearLayout2, recyclerView, refreshView9,
                                                                                                                            refreshLayout, refreshView10, refreshView11, linearLayout3, refreshView12, refreshView13, refreshView14,
                                                                                                                            refreshView15, viewPager);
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
        // getResourceName turns the numeric ID into its full package:type/entry form, so the
        // message names the view by its resource entry rather than by an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means bind and both inflate methods never hand
        // back a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
