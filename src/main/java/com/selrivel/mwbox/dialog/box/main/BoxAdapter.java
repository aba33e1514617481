/*
 * Shows a grid of boxes from boxList and keeps one selected position. When a listener is present,
 * it is told which position was tapped and selects through setSelectedPosition if it wants. Opened
 * boxes show their reward image and name, closed ones a closed-box image. remainTimes is only
 * stored here for callers.
 */
package com.selrivel.mwbox.dialog.box.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.task.BoxBean;

import java.util.List;

import app.box.BoxItemListener;
import utils.ImageLoader;

/**
 * 盲盒格子: a closed box, or the prize of an opened one; the selected box is ringed. listener may be null (history).
 */
public class BoxAdapter extends RecyclerView.Adapter<BoxAdapter.ViewHolder> {

    public BoxItemListener listener;
    public List<BoxBean> boxList;
    /**
     * -1 means no box is selected; getSelectedBox then returns null.
     */
    public int selectedPosition = -1;
    public int remainTimes;

    public BoxAdapter(BoxItemListener listener) {
        this.listener = listener;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    /** A new list clears the selection. */
    public void setBoxList(List<BoxBean> list) {
        boxList = list;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public BoxBean getBox(int position) {
        return boxList != null && position >= 0 && position < boxList.size() ? boxList.get(position) : null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds everything so the old ring hides and the new one shows; a position past the list
        // rings nothing.
        notifyDataSetChanged();
    }

    public BoxBean getSelectedBox() {
        return getBox(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return boxList == null ? 0 : boxList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BoxBean bean = boxList.get(position);
        if (bean.opened) {
            ImageLoader.loadUrl(holder.boxImage, bean.rewardImg, R.drawable.box_open, R.drawable.box_open);
            holder.rewardText.setText(bean.rewardName);
        } else {
            ImageLoader.loadResource(holder.boxImage, R.drawable.box_closed);
            // Holders are reused, so the text is cleared here or a closed box would keep an
            // earlier reward name.
            holder.rewardText.setText("");
        }
        // INVISIBLE keeps the ring's space, so a cell does not change size when selected.
        holder.selectedRing.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Not static, so clicks reach the adapter's current listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView boxImage, selectedRing;
        public TextView rewardText;

        public ViewHolder(View view) {
            super(view);
            boxImage = view.findViewById(R.id.box_image);
            selectedRing = view.findViewById(R.id.box_selected);
            rewardText = view.findViewById(R.id.box_reward);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read at click time, so it follows moves since the bind; a
                    // tap alone does not change selectedPosition.
                    listener.onBoxSelected(getAdapterPosition());
                }
            });
        }
    }
}
