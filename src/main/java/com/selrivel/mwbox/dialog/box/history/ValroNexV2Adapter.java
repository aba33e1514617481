/*
 * Pages through past box batches. historyList gives one page per entry, and boxLists holds the
 * boxes loaded for each page, keyed by page index. Each page is its own five-column RecyclerView
 * with a BoxAdapter that has no listener, so taps on its boxes call nothing. setBoxList redraws
 * only the page whose boxes were loaded.
 */
package com.selrivel.mwbox.dialog.box.history;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.bean.task.BoxBean;
import com.selrivel.mwbox.bean.task.ValroNexBase;
import com.selrivel.mwbox.dialog.box.main.BoxAdapter;

import java.util.List;

/**
 * 往期盲盒: one page per batch, each a grid of that batch's boxes once they are loaded.
 */
public class ValroNexV2Adapter extends RecyclerView.Adapter<ValroNexV2Adapter.ViewHolder> {

    public List<ValroNexBase> historyList;
    public SparseArray<List<BoxBean>> boxLists = new SparseArray<>();

    public ValroNexBase getHistory(int index) {
        // An out-of-range index or a missing list gives null instead of an exception.
        return historyList != null && index >= 0 && index < historyList.size() ? historyList.get(index) : null;
    }

    public void setHistoryList(List<ValroNexBase> list) {
        historyList = list;
        // Cleared because boxes and pages share index keys; old batches' boxes would otherwise
        // show on pages of the new list.
        boxLists.clear();
        notifyDataSetChanged();
    }

    public void setBoxList(int index, List<BoxBean> list) {
        boxLists.put(index, list);
        // Only this page is rebound; index must match its position in historyList.
        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        return historyList == null ? 0 : historyList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView page = new RecyclerView(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.setLayoutManager(new GridLayoutManager(parent.getContext(), 5));
        return new ViewHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A page whose boxes are not loaded gets null, which BoxAdapter shows as an empty grid;
        // every rebind also clears that page's selection.
        holder.adapter.setBoxList(boxLists.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public BoxAdapter adapter = new BoxAdapter(null);

        public ViewHolder(RecyclerView page) {
            super(page);
            page.setAdapter(adapter);
        }
    }
}
