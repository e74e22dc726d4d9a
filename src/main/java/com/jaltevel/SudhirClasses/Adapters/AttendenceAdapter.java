/*
 * Feeds a grid with attendance entries held in two parallel string lists, dates and times. The
 * adapter keeps the caller's list references, so the same index in both lists must describe one
 * entry.
 */
package com.jaltevel.SudhirClasses.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltevel.SudhirClasses.R;

import java.util.ArrayList;

/**
 * Grid adapter for attendance entries: each cell shows one date and the time at the same index.
 */
public class AttendenceAdapter extends BaseAdapter {
    private Context mContext;
    private final ArrayList<String> dates;
    private final ArrayList<String> times;

    public AttendenceAdapter(Context c, ArrayList<String> dates, ArrayList<String> times) {
        mContext = c;
        this.dates = dates;
        this.times = times;
    }

    @Override
    public int getCount() {
        // The cell count comes from dates alone, so times must hold at least as many entries as
        // dates.
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        // The item for a position is its date string, not a date and time pair.
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and the layout is inflated only when the grid passes none.
        // Both texts are overwritten, so no value from an earlier position stays behind.
        View grid = convertView;
        if (grid == null) {
            grid = LayoutInflater.from(mContext).inflate(R.layout.attendence_list, parent, false);
        }
        ((TextView) grid.findViewById(R.id.txtdate)).setText(dates.get(position));
        ((TextView) grid.findViewById(R.id.txttime)).setText(times.get(position));
        return grid;
    }
}
