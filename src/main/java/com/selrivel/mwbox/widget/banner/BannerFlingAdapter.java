/*
 * Keeps its own list of banners and shows each one as a full-size, centre-cropped ImageView
 * created in code. Image loading goes to the host's loader, and only while the fragment is added.
 * A tap passes the banner's fields and its position to the click listener. setData replaces the
 * whole list.
 */
package com.selrivel.mwbox.widget.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.bean.base.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Images of a {@link Banner}. The host loads each image ({@link OnShowPicBannerListener}) and
 * handles a tap ({@link OnClickBannerListener}).
 */
public class BannerFlingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickBannerListener {
        void onBannerItemClick(String bannerContent, String groupTitle, int bannerType, int adapterType, int position);
    }

    public interface OnShowPicBannerListener {
        void loadImage(ImageView imageView, String url);
    }

    private final Fragment fragment;
    /**
     * Filled only by setData, which copies the given items in. Later adds or removals on the
     * caller's list do not reach it.
     */
    private final List<BannerBean> banners = new ArrayList<>();
    private OnClickBannerListener clickBannerListener;
    private OnShowPicBannerListener showPicBannerListener;

    public BannerFlingAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setData(List<BannerBean> list) {
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        notifyDataSetChanged();
    }

    public int getBannerCount() {
        return banners.size();
    }

    public BannerBean getBanner(int position) {
        // List.get throws for a position outside 0..count-1.
        return banners.get(position);
    }

    public void setOnClickBannerListener(OnClickBannerListener listener) {
        this.clickBannerListener = listener;
    }

    public void setOnShowPicBannerListener(OnShowPicBannerListener listener) {
        this.showPicBannerListener = listener;
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerBean banner = banners.get(position);
        // No load is started while the fragment is not added, so a bind at that time leaves the
        // view's current image in place.
        if (showPicBannerListener != null && fragment.isAdded()) {
            showPicBannerListener.loadImage((ImageView) holder.itemView, banner.imageUrl);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, so it follows moved
            // items. NO_POSITION, such as during a removal, is ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (clickBannerListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                BannerBean clicked = banners.get(adapterPosition);
                // html5Url goes in as the content, activityName as the group title, showType as
                // the banner type and type as the adapter type.
                clickBannerListener.onBannerItemClick(clicked.html5Url, clicked.activityName, clicked.showType, clicked.type, adapterPosition);
            }
        });
    }
}
