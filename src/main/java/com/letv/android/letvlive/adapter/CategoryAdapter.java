/*
 * Binds CategoryModel entries from BaseRecyclerAdapter's data list into rows sized so that three
 * fill the screen height minus a top padding. Row 0 has its own view type: it gets that padding as
 * a top margin and its arrow is hidden. Each row shows a name, an optional text color, an optional
 * cover image and, for live categories, a live count. The context, data and listeners all come
 * from fields of BaseRecyclerAdapter.
 */
package com.letv.android.letvlive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.CategoryModel;
import com.letv.android.letvlive.util.ClientConstants;
import com.letv.mobile.core.imagecache.ImageCacheManager;
import com.letv.mobile.core.util.StringUtils2;

public final class CategoryAdapter extends BaseRecyclerAdapter {

    public CategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only row 0 is type 0. onCreateViewHolder reads this type to give that row the top
        // margin.
        return position == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // Visibility is set in both branches because holders are reused. A holder recycled from
        // row 0 would otherwise keep its arrow hidden.
        if (position == 0) {
            holder.arrowView.setVisibility(View.GONE);
        } else {
            holder.arrowView.setVisibility(View.VISIBLE);
        }
        if (data != null && data.get(position) != null) {
            CategoryModel categoryModel = (CategoryModel) data.get(position);
            if (categoryModel.categoryName != null) {
                holder.nameView.setText(((CategoryModel) data.get(position)).categoryName);
            } else {
                holder.nameView.setText("");
            }
            // An unparseable color string makes Color.parseColor throw IllegalArgumentException,
            // and the name falls back to white. A null color leaves the text color unchanged.
            try {
                if (categoryModel.color != null) {
                    holder.nameView
                            .setTextColor(Color.parseColor(((CategoryModel) data.get(position)).color));
                }
            } catch (IllegalArgumentException e) {
                holder.nameView.setTextColor(Color.WHITE);
            }
            // Without a cover picture the cover is hidden and the text is forced to white, which
            // overrides any color set above.
            if (!TextUtils.isEmpty(categoryModel.categoryPic)) {
                holder.coverView.setVisibility(View.VISIBLE);
                ImageCacheManager.getInstance().displayImage(((CategoryModel) data.get(position)).categoryPic,
                        holder.coverView);
            } else {
                holder.nameView.setTextColor(Color.WHITE);
                holder.coverView.setVisibility(View.GONE);
            }
            
            // The count appears only for a live category whose count is non-empty and not "0". The
            // count is placed into the t_category_live_count format string.
            if (categoryModel.isLiveCategory() && 
                    !StringUtils2.isEmpty(categoryModel.getLiveCounts()) && !("0").equals(categoryModel.getLiveCounts())) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(String.format(context.getString(R.string.t_category_live_count), categoryModel.getLiveCounts()));
            } else {
                holder.countView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so its layout params are built by hand below.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_category_item, null);
        // dp_18 in pixels is subtracted from the screen height for row sizing and is also row 0's
        // top margin.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dp_18);
        final float spaceHeight = ClientConstants.screenHeight - padding;
        // Each item is a third of (screenHeight - padding), plus 1, then truncated, so three items
        // never fall short of the space. Example: 1000 gives 333.3 + 1, truncated to 334, and 3 ×
        // 334 ≥ 1000.
        final int itemHeight = (int) ((spaceHeight / 3) + 1.0f);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        // Only the first row is pushed down by the padding. The other rows stack directly below
        // it.
        if (viewType == 0) {
            params.topMargin = padding;
        }
        itemView.setLayoutParams(params);
        // The long-click listener and the touch listener (itemTrackListener) are passed through to
        // BaseItemViewHolder.
        return new CategoryViewHolder(itemView, itemClickListener, itemTrackListener,
                itemLongClickListener);
    }
}
