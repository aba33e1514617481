/*
 * Keeps one data list and maps adapter positions onto it. An optional header layout takes position
 * 0, then each item takes one position, then an optional footer layout follows. While the data is
 * empty and an empty view is set, there is a single empty position instead. Row holders are built
 * by reflection from the holder type argument of the subclass's generic superclass, linked back to
 * this adapter for child clicks, and filled by convert. Listeners receive positions with the
 * header offset removed.
 */
package com.selrivel.mwbox.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout: subclasses fill a row in {@link #convert}. Header and footer
 * views sit in one layout each before and after the rows; while the list is empty, the empty view
 * alone is shown. Positions given to the listeners and to {@link #getItem} are data positions.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * View types for the header, footer and empty layouts. Data rows use type 0, which these
     * differ from.
     */
    private static final int HEADER_VIEW = 0x111;
    private static final int FOOTER_VIEW = 0x333;
    private static final int EMPTY_VIEW = 0x555;

    /**
     * Assigned from the parent in onCreateViewHolder, so the getMr helpers below need at least one
     * holder created first.
     */
    protected Context mContext;
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(@NonNull VH helper, T item);

    /** With refresh the list is replaced, otherwise the items are appended; null adds nothing. */
    public void notifyDataChanged(boolean refresh, List<T> list) {
        if (refresh) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        // A full refresh is used because the empty, header and footer positions can all change
        // along with the data.
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public int getDataSize() {
        return data.size();
    }

    /** null outside the list. */
    public T getItem(int position) {
        // The bounds check makes a negative or too-large position return null instead of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void remove(int position) {
        // Removes by index; an index outside the data throws.
        data.remove(position);
        // Removing the last item with an empty view set turns the count into 1, which a single
        // removal cannot describe, so everything is refreshed. Otherwise the row is removed at its
        // adapter position. With a header, data position 2 is adapter position 3.
        if (showsEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderLayoutCount());
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Holds one empty view at a time; a new one replaces the old.
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newLayout(header.getContext());
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newLayout(footer.getContext());
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    /** 1 once a header is added: all headers share one layout. */
    public int getHeaderLayoutCount() {
        // Counts the layout, not its views, so three headers still take one position.
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showsEmpty() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    private static LinearLayout newLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public int getMrColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    public String getMrString(int stringRes) {
        return mContext.getString(stringRes);
    }

    /** A dimension resource in whole pixels. */
    public int getMrDPS(int dimenRes) {
        return mContext.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public int getItemCount() {
        // The empty view replaces headers and footers as well, so the count is exactly 1.
        if (showsEmpty()) {
            return 1;
        }
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return EMPTY_VIEW;
        }
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        // Header, 5 items and footer give 7 positions: 0 is the header, 1 to 5 are rows and 6 is
        // the footer.
        return position - getHeaderLayoutCount() < data.size() ? 0 : FOOTER_VIEW;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW) {
            view = viewType == HEADER_VIEW ? headerLayout : viewType == FOOTER_VIEW ? footerLayout : emptyLayout;
            // Each header, footer and empty layout is a single shared view. If an earlier holder
            // still has it attached, it is detached first, since a view can have only one parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        VH holder = createViewHolder(view);
        holder.adapter = this;
        // Only data rows get item click and long-click listeners.
        if (viewType == 0) {
            bindItemClicks(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() == 0) {
            // Header, footer and empty holders need no binding because their content lives in the
            // shared layouts.
            convert(holder, data.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    private void bindItemClicks(VH holder) {
        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time. NO_POSITION (-1), or any position before the
            // data, gives a negative value and is ignored.
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (itemClickListener != null && position >= 0) {
                itemClickListener.onItemClick(this, view, position);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            // Returns false, leaving the long press unconsumed, when there is no listener or no
            // valid position.
            return itemLongClickListener != null && position >= 0
                    && itemLongClickListener.onItemLongClick(this, view, position);
        });
    }

    /**
     * Called from the holder's child-view click listeners. It converts to a data position the same
     * way item clicks do.
     */
    void onChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (itemChildClickListener != null && position >= 0) {
            itemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /**
     * The holder class named by the subclass: an inner class is built with this adapter as its
     * outer instance.
     */
    @SuppressWarnings("unchecked")
    private VH createViewHolder(View view) {
        Class<?> holderClass = holderClass(getClass());
        try {
            // When no holder type is found, or the type is the base class itself, a plain
            // BaseViewHolder is built.
            if (holderClass == null || holderClass == BaseViewHolder.class) {
                return (VH) new BaseViewHolder(view);
            }
            // A non-static inner class's constructor takes the enclosing instance first, so this
            // adapter is passed as that instance.
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(this, view);
            }
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (VH) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass, e);
        }
    }

    private static Class<?> holderClass(Class<?> adapterClass) {
        // Walks up from the concrete adapter so that an intermediate class fixing the type
        // arguments is found. The first argument assignable to BaseViewHolder wins. Arguments that
        // are type variables are not Class objects and are skipped.
        for (Class<?> type = adapterClass; type != null && type != Object.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }
}
