/*
 * Keeps the post editor's image grid as a list of URL strings, where an empty string stands for
 * the tap-to-add tile. New URLs are inserted before that tile, and the list holds at most three
 * entries, so the tile drops out once three images are present and comes back when one is removed.
 * getImages and joinImages return only the real URLs.
 */
package com.selrivel.mwbox.ui.community.edit;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import utils.ImageLoader;

public class EditAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EditAdapter() {
        super(R.layout.j3);
    }

    public void setImages(List<String> images) {
        updateItems("", images);
    }

    public void addImage(String image) {
        updateItems(image, null);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateItems(String image, List<String> images) {
        // A non-empty list is shown as given. With fewer than three entries, a tile is appended to
        // the caller's own list, so ["a"] becomes ["a", ""].
        if (images != null && images.size() > 0) {
            if (images.size() < 3) {
                images.add("");//增加默认的图片，方便添加
            }
            notifyDataChanged(true, images);
        } else {
            // An empty image, or adding to an empty adapter, resets the grid to a single add tile.
            if (TextUtils.isEmpty(image) || getDataSize() == 0) {
                List<String> emptyList = new ArrayList<>();
                emptyList.add("");
                notifyDataChanged(true, emptyList);
            } else {
                // The URL takes the tile's position and pushes the tile right, so ["a", ""]
                // becomes ["a", "b", ""]. At three entries the last one is removed first, so ["a",
                // "b", ""] becomes ["a", "b", "c"].
                int lastPosition = getDataSize() - 1;
                if (getDataSize() >= 3) getData().remove(getDataSize() - 1);
                getData().add(lastPosition, image);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        // On the tile the delete child is INVISIBLE, so it keeps its space but stays clickable;
        // the activity ignores clicks whose item is empty.
        if (TextUtils.isEmpty(item)) {
            holder.getView(R.id.M8).setVisibility(View.INVISIBLE);
            int resId = App.getConfig().getColorStyle() == 1 ? R.drawable.H3 : R.drawable.I3;
            ImageLoader.loadResource((ImageView) holder.getView(R.id.g9), resId);
        } else {
            holder.getView(R.id.M8).setVisibility(View.VISIBLE);
            ImageLoader.loadUrl((ImageView) holder.getView(R.id.g9), item, R.drawable.o7, R.drawable.o7);
        }
        holder.addOnClickListener(R.id.M8);
    }

    public List<String> getImages() {
        List<String> images = new ArrayList<>();
        for (String image : getData()) {
            if (!TextUtils.isEmpty(image)) {
                images.add(image);
            }
        }
        return images;
    }

    /**
     * Skips the tile, so ["a", "b", ""] gives "a,b".
     */
    public String joinImages() {
        if (getDataSize() > 0) {
            StringBuilder str = new StringBuilder();
            for (String image : getData()) {
                if (!TextUtils.isEmpty(image)) {
                    if (str.length() > 0) {
                        str.append(",");
                    }
                    str.append(image);
                }
            }
            return str.toString();
        }
        return "";
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeImage(String image) {
        // Reads the last entry, so the list must not be empty. A full grid gets a tile first, so
        // removing "b" from ["a", "b", "c"] ends as ["a", "c", ""]. Only the first equal entry is
        // removed.
        if (!TextUtils.isEmpty(getData().get(getDataSize() - 1))) {
            getData().add("");
        }
        Iterator<String> it = getData().iterator();
        while (it.hasNext()) {
            String img = it.next();
            if (TextUtils.equals(img, image)) {
                it.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }
}
