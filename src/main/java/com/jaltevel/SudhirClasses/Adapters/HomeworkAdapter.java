/*
 * Shows homework rows from a list of Name objects, one homework_list item per entry, with the
 * upper-cased name, its first letter as a badge, the description and the row's file value. The
 * hidden q_id view is the only link between a row and its click. Binding writes the file value
 * into that view, and the holder's click handler reads it back to send as the "listItem" extra.
 * Each holder attaches its click listener once, when it is constructed.
 */
package com.jaltevel.SudhirClasses.Adapters;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltevel.SudhirClasses.Name;
import com.jaltevel.SudhirClasses.R;
import com.jaltevel.SudhirClasses.StaffModule.Staff_homework_onclick;

import java.util.List;
import java.util.Random;

/**
 * Lists homework entries. Tapping a row opens Staff_homework_onclick with the row's file value.
 */
public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.ViewHolder> {
    List<Name> rows;
    public ImageButton download;
    LinearLayout layout;

    Context context;
    private long enqueue;
    private DownloadManager dm;

    public ImageButton viewbtn;

    public HomeworkAdapter(List<Name> rows, Context context) {
        super();
        this.rows = rows;
        this.context = context;
    }
    @Override
    public HomeworkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final HomeworkAdapter.ViewHolder holder, final int position) {
        Name row = rows.get(position);
            // getName must be non-null and non-empty, because it is upper-cased here and
            // substring(0,1) below needs at least one character. For example, "Maths" shows as
            // "MATHS" with the badge "M".
            holder.sub_name.setText(row.getName().toUpperCase());
            holder.id.setText(row.getFile());
            holder.desc.setText(row.getDesc());
        String ff=null;
        ff= row.getName().substring(0,1);
        holder.first_name.setText(ff.toUpperCase());
        // The color is drawn again on every bind, so the same row can change color after it
        // scrolls away and back.
        holder.first_name.setBackgroundColor(getRandomColor());


    }

    /**
     * Builds a fully opaque color whose red, green and blue channels are each drawn from 0..255 by
     * a fresh Random.
     */
    private int getRandomColor() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }


    @Override
    public int getItemCount() {
        return rows.size();
    }

    class ViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView sub_name,desc,first_name,id;

        public ViewHolder(View itemView) {
            super(itemView);
            first_name = (TextView)itemView.findViewById(R.id.first_letter);
            sub_name = (TextView)itemView.findViewById(R.id.sub_name);
            desc = (TextView)itemView.findViewById(R.id.desc);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            id = (TextView)itemView.findViewById(R.id.q_id);
            layout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The value comes from what onBindViewHolder last wrote, so the extra matches the row
            // this recycled holder currently shows.
            String file=id.getText().toString();
            Intent i1 = new Intent(context, Staff_homework_onclick.class);
            i1.putExtra("listItem",file);
            context.startActivity(i1);
        }
    }

}
