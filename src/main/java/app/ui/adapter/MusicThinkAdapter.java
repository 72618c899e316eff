/*
 * Binds a list of SoundItem to music_think_item rows, each showing the item's picture, its title,
 * and a pause icon when selected or a play icon otherwise. The adapter keeps the caller's list by
 * reference, so setting selected on an item and then refreshing the adapter is what changes a
 * row's icon. getItems and hasSelectedItem read that same list. Rows are recycled through a
 * ThinkViewHolder stored as each view's tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.SoundItem;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.WidgetIds;

import java.util.List;

public class MusicThinkAdapter extends BaseAdapter {

    private List<SoundItem> items;
    private LayoutInflater inflater;

    public MusicThinkAdapter(Context context, List<SoundItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public List<SoundItem> getItems() {
        return items;
    }

    /**
     * A linear scan that stops at the first selected item. It returns false for an empty list.
     */
    public boolean hasSelectedItem() {
        for (SoundItem item : items) {
            if (item.selected) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SoundItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SoundItem item = getItem(position);
        ThinkViewHolder holder;
        if (convertView == null) {
            // The view is inflated without a parent, so the item root's layout_ attributes are
            // dropped and the list supplies default layout params.
            convertView = inflater.inflate(LayoutIds.music_think_item, null);
            holder = new ThinkViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ThinkViewHolder) convertView.getTag();
        }
        // Every view is set on every bind, because a recycled row still shows the previous item's
        // picture, icon and title.
        holder.getIconView().setImageResource(item.imageResId);
        if (item.selected) {
            holder.getPlayView().setImageResource(DrawableIds.pause);
        } else {
            holder.getPlayView().setImageResource(DrawableIds.play);
        }
        holder.getTitleView().setText(item.title);
        return convertView;
    }

    /**
     * Looks up each child view on first access and caches it, so findViewById runs at most once
     * per view for each inflated row.
     */
    class ThinkViewHolder {
        TextView titleView;
        ImageView iconView;
        ImageView playView;

        View rootView;
        public ThinkViewHolder(View rootView) {
            this.rootView = rootView;
        }

        public ImageView getIconView() {
            if (iconView==null) {
                iconView = rootView.findViewById(WidgetIds.iv);
            }
            return iconView;
        }

        public ImageView getPlayView() {
            if (playView==null) {
                playView = rootView.findViewById(WidgetIds.play_iv);
            }
            return playView;
        }

        public TextView getTitleView() {
            if (titleView==null) {
                titleView = rootView.findViewById(WidgetIds.tv);
            }
            return titleView;
        }

    }

}
