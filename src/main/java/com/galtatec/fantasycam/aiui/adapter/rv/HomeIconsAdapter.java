/*
 * Shows CourseBean items as icon-and-title rows. onCreateViewHolder always builds the same holder,
 * which inflates item_home_icons and looks up its image and text views once. bind then fills them
 * from the item at the given position, loading the cover with Glide.
 */
package com.galtatec.fantasycam.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.network.bean.CourseBean;

public class HomeIconsAdapter extends AppAdapter<CourseBean> {

    public HomeIconsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconViewHolder();
    }

    @Override
    public CourseBean getItem(int position) {
        return super.getItem(position);
    }

    private final class IconViewHolder extends BaseRVAdapter<BaseRVAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView icon;
        private final TextView title;

        private IconViewHolder() {
            super(R.layout.item_home_icons);
            icon = findViewById(R.id.iv_img);
            title = findViewById(R.id.tv_title);
        }

        @Override
        public void bind(int position) {
            CourseBean item = getItem(position);
            // Glide.with(icon) ties the request to the view's lifecycle, and loading into a
            // recycled view replaces its earlier request, so an old cover does not land on a
            // reused row.
            Glide.with(icon).asBitmap().load(item.getCover())
                    .into(icon);

            title.setText(item.getTitle());
        }
    }

}
