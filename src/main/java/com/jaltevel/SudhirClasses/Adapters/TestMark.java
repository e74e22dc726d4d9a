/*
 * Shows one row per test result from a list of Name objects: the subject or student, the date, the
 * chapter, and the gained and total marks. The gained marks decide the styling. "A" shows 0 in red
 * with the presenty label visible. Any other value is compared with the row's cut-off from
 * getNumber5 and shown in red below it, or in black at or above it.
 */
package com.jaltevel.SudhirClasses.Adapters;

import android.app.DownloadManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jaltevel.SudhirClasses.Name;
import com.jaltevel.SudhirClasses.R;

import java.util.List;

public class TestMark extends RecyclerView.Adapter<TestMark.ViewHolder> {
    List<Name> rows;
    public ImageButton download;
    TextView Totaltest, count;

    Context context;
    private long enqueue;
    private DownloadManager dm;
    /**
     * Overwritten on every bind and read only inside onBindViewHolder, so it holds the cut-off of
     * the last bound row.
     */
    private int cut_off;

    public ImageButton viewbtn;

    public TestMark(List<Name> rows, Context context) {
        super();
        this.rows = rows;
        this.context = context;
    }

    @Override
    public TestMark.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_mark_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TestMark.ViewHolder holder, final int position) {
        Name row = rows.get(position);

        holder.txtName.setText(row.getSubject_student());

        holder.txtDate.setText(row.getNumber1_date());
        holder.oMarks.setText(row.getNumber3_GainedMarks());
        holder.tMarks.setText(row.getNumber2_totalMarks());
        holder.textViewChapter.setText(row.getChapter());
        // "A" marks an absent student
        if (row.getNumber3_GainedMarks().equals("A")) {
            holder.oMarks.setText("0");
            holder.presenty.setVisibility(View.VISIBLE);
            holder.oMarks.setTextColor(0xffff0000);
        } else {
            holder.presenty.setVisibility(View.INVISIBLE);
            // The marks are parsed back from the view after binding. Both they and getNumber5 must
            // be whole-number strings, or parseInt throws a NumberFormatException.
            int g_marks = Integer.parseInt(holder.oMarks.getText().toString());
            cut_off = Integer.parseInt(row.getNumber5());

            // The test is strictly below, so with a cut-off of 15 a score of 14 shows red and 15
            // shows black.
            if (g_marks < cut_off) {
                holder.oMarks.setTextColor(0xffff0000);
            } else {
                holder.oMarks.setTextColor(0xff000000);
            }
        }

    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView oMarks, textView4, textView5, tMarks, txtName, txtDate, presenty, textViewChapter;

        public ViewHolder(View grid) {
            super(grid);

            txtName = (TextView) grid.findViewById(R.id.txtname);
            txtDate = (TextView) grid.findViewById(R.id.txtdate);
            oMarks = (TextView) grid.findViewById(R.id.o_marks);
            tMarks = (TextView) grid.findViewById(R.id.t_marks);
            presenty = (TextView) grid.findViewById(R.id.presenty);
            textViewChapter = (TextView) grid.findViewById(R.id.txtchapter);


        }

    }

}
