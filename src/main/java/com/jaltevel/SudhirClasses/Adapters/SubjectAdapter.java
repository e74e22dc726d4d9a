/*
 * Feeds a list of subject names to an AdapterView, one subject_list card per entry, with the name
 * in txtname. getItem returns null and getItemId returns 0 for every position, so callers must
 * look up the name in their own list by position.
 */
package com.jaltevel.SudhirClasses.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltevel.SudhirClasses.R;

import java.util.ArrayList;

public class SubjectAdapter extends BaseAdapter {
    private Context mContext;
    private final ArrayList<String> subject;

    public SubjectAdapter(Context c, ArrayList<String> subject) {
        mContext = c;
        this.subject = subject;
    }

    @Override
    public int getCount() {
        return subject.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        // The white card background is set only when a view is first inflated, and recycled views
        // keep it. txtname is rewritten on every call.
        if (convertView == null) {
            grid = inflater.inflate(R.layout.subject_list,null);
            CardView cardView=(CardView)grid.findViewById(R.id.card_view);
            cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        } else
        {
            grid = convertView;
        }
        TextView textView = (TextView) grid.findViewById(R.id.txtname);
        textView.setText(subject.get(position));

        return grid;
    }


}
