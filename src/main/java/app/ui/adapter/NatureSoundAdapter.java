/*
 * Binds a list of SoundItem to nature_sound_item rows, showing each item's picture and title. A
 * selected item also gets a checked background behind its picture. The caller's list is kept by
 * reference, so changing selected on its items and then refreshing the adapter updates the
 * highlight. getItems and hasSelectedItem read that same list. Rows are recycled with a
 * NatureViewHolder kept in the view's tag.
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

public class NatureSoundAdapter extends BaseAdapter {

    private List<SoundItem> items;
    private LayoutInflater inflater;

    public NatureSoundAdapter(Context context, List<SoundItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public List<SoundItem> getItems() {
        return items;
    }

    /**
     * Returns true as soon as any item is selected, and false for an empty list.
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
        // The position is used as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SoundItem item = getItem(position);
        NatureViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.nature_sound_item, null);
            holder = new NatureViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NatureViewHolder) convertView.getTag();
        }
        holder.getIconView().setImageResource(item.imageResId);
        if (item.selected) {
            // Selection is shown only as the picture's background; the image itself stays the
            // same.
            holder.getIconView().setBackgroundResource(DrawableIds.nature_sound_checked_bg);
        } else {
            // The background is cleared explicitly, because a recycled row that last showed a
            // selected item would otherwise keep the highlight.
            holder.getIconView().setBackground(null);
        }
        holder.getTitleView().setText(item.title);
        return convertView;
    }

    /**
     * Caches the picture and title views on first lookup, so each recycled row searches its
     * hierarchy once per view.
     */
    class NatureViewHolder {
        TextView titleView;
        ImageView iconView;

        View rootView;
        public NatureViewHolder(View rootView) {
            this.rootView = rootView;
        }

        public ImageView getIconView() {
            if (iconView==null) {
                iconView = rootView.findViewById(WidgetIds.iv);
            }
            return iconView;
        }

        public TextView getTitleView() {
            if (titleView==null) {
                titleView = rootView.findViewById(WidgetIds.tv);
            }
            return titleView;
        }

    }

}
