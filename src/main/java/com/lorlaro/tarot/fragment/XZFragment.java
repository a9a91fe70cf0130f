/*
 * Fills a GridView, which is the root of fragment_xz, with one item per entry of Stars.list; each
 * item shows that entry's icon, name and date.
 */
package com.lorlaro.tarot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lorlaro.tarot.R;
import com.lorlaro.tarot.entity.Stars;

/**
 * 星座
 */
public class XZFragment extends Fragment {

    public static XZFragment newInstance() {
        return new XZFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast is valid only as long as fragment_xz's root element is a GridView.
        GridView gridView = (GridView) inflater.inflate(R.layout.fragment_xz, container, false);
        // The resource id passed here is used only by ArrayAdapter's own view creation, and
        // getView below replaces that path.
        gridView.setAdapter(new ArrayAdapter<Stars.Star>(inflater.getContext(), R.layout.item_star, Stars.list) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is reused when there is one. Otherwise a new item is inflated
                // with the parent's layout params and is not attached, because the grid attaches
                // it itself.
                View item = convertView != null ? convertView : inflater.inflate(R.layout.item_star, parent, false);
                // All three fields are set on every call, so a recycled row keeps no text or icon
                // from its earlier position.
                Stars.Star star = getItem(position);
                ((ImageView) item.findViewById(R.id.iv_star_icon)).setImageResource(star.getIcon());
                ((TextView) item.findViewById(R.id.tv_star_name)).setText(star.getName());
                ((TextView) item.findViewById(R.id.tv_star_date)).setText(star.getDate());
                return item;
            }
        });
        return gridView;
    }
}
