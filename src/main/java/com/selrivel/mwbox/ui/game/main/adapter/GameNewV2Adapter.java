/*
 * Holds the device list of one game tab and binds each device to a card with its name, score and
 * seat buttons. Seat click listeners are attached once per holder when it is created, and they
 * read the holder's current position at tap time, so a recycled card reports the device it now
 * shows. `notifyDataChanged` and `clearData` change the shared list and then redraw the whole
 * list. The RecyclerView is captured on attach so callers can reach it later.
 */
package com.selrivel.mwbox.ui.game.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceLitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Device cards of one game tab. A card has a button per seat (1P to 4P, views ug, yg, Cg and Gg;
 * a device without a seat list has the one seat 1P), each showing whether the seat is free; a
 * tap hands the card's position, the button and the seat number to the listener.
 */
public class GameNewV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index i holds the button of seat i + 1; the array's length (4) caps both the seats shown and
     * the listeners created.
     */
    public static final int[] SEAT_IDS = {R.id.ug, R.id.yg, R.id.Cg, R.id.Gg};

    public interface OnGameClickListener {
        /**
         * `seat` is 1-based; `position` is the adapter position at the moment of the tap.
         */
        void onItemClick(int position, @NonNull View view, @NonNull GameNewV2Adapter adapter, int seat);
    }

    public final Context context;
    /** Tab this list belongs to. */
    public final int type;
    private final List<DeviceLitBean> devices = new ArrayList<>();
    private OnGameClickListener gameClickListener;
    private RecyclerView recyclerView;

    public GameNewV2Adapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setOnGameClickListener(OnGameClickListener listener) {
        this.gameClickListener = listener;
    }

    /** Null past the end. */
    public DeviceLitBean getDevice(int position) {
        // Negative positions, including `RecyclerView.NO_POSITION` (-1), also give null instead of
        // throwing.
        return position >= 0 && position < devices.size() ? devices.get(position) : null;
    }

    public void clearData() {
        devices.clear();
        notifyDataSetChanged();
    }

    /**
     * @param isRefresh true replaces the list, false appends to it
     */
    public void notifyDataChanged(boolean isRefresh, List<DeviceLitBean> list) {
        if (isRefresh) {
            devices.clear();
        }
        // A null list adds nothing: with `isRefresh` it just empties the list, without it the list
        // is only redrawn.
        if (list != null) {
            devices.addAll(list);
        }
        // A full redraw with no per-item notifications, so appended cards are not animated in.
        notifyDataSetChanged();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so callers can reach the list this adapter is shown in; it is null until the
        // adapter is attached.
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_device, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // Listeners are set here rather than in `onBindViewHolder`, so each button gets exactly
        // one. `seatNo` is a final copy for the lambda.
        for (int seat = 1; seat <= SEAT_IDS.length; seat++) {
            final int seatNo = seat;
            view.findViewById(SEAT_IDS[seat - 1]).setOnClickListener(v -> {
                // Read at tap time because the holder may since have been rebound to another
                // device. `NO_POSITION`, during a pending layout update, drops the tap.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && gameClickListener != null) {
                    gameClickListener.onItemClick(position, v, this, seatNo);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceLitBean device = devices.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_device_name)).setText(device.gameName);
        ((TextView) view.findViewById(R.id.tv_device_score)).setText(TextUtils.isEmpty(device.score) ? ""
                : context.getString(R.string.device_score, device.score));
        // Example: a seat list of 6 gives min(6, 4) = 4 buttons, a list of 2 shows seats 1 and 2
        // and hides 3 and 4, and a null or empty list shows seat 1 only.
        int seats = device.seatList != null && !device.seatList.isEmpty() ? Math.min(device.seatList.size(), SEAT_IDS.length) : 1;
        for (int seat = 1; seat <= SEAT_IDS.length; seat++) {
            TextView seatView = view.findViewById(SEAT_IDS[seat - 1]);
            // Surplus buttons are hidden on every bind, since a recycled card may have shown more
            // seats for its previous device.
            if (seat > seats) {
                seatView.setVisibility(View.GONE);
                continue;
            }
            // The 1-based seat number is passed; true is shown with the free text.
            boolean free = device.isSettleFlag(seat);
            seatView.setVisibility(View.VISIBLE);
            seatView.setText(context.getString(free ? R.string.device_seat_free : R.string.device_seat_busy, seat));
            // Visibility, text and selection are reset on each bind so a recycled button keeps
            // nothing from its previous device.
            seatView.setSelected(free);
        }
    }
}
