/*
 * Binds past homework items (model_qPaper) into homework_history_list rows, writing the
 * upper-cased name, the id, and the description and remark with fixed prefixes. It also colors a
 * status badge. The row's id travels through the hidden q_id view: binding writes getId() there,
 * and the click handler reads it back into the "listItem" extra. Unlike HomeworkAdapter's letter
 * badge, the badge here shows no text and only carries the status color.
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

import com.jaltevel.SudhirClasses.R;
import com.jaltevel.SudhirClasses.StaffModule.Staff_homework_onclick;
import com.jaltevel.SudhirClasses.model_qPaper;

import java.util.List;
import java.util.Random;

/**
 * Lists past homework. A status of "1" paints the status badge green, and tapping a row opens
 * Staff_homework_onclick.
 */
public class HomeworkHistoryAdapter extends RecyclerView.Adapter<HomeworkHistoryAdapter.ViewHolder> {
    List<model_qPaper> rows;
    public ImageButton download;
    LinearLayout layout;

    Context context;
    private long enqueue;
    private DownloadManager dm;

    public ImageButton viewbtn;

    public HomeworkHistoryAdapter(List<model_qPaper> rows, Context context) {
        super();
        this.rows = rows;
        this.context = context;
    }
    @Override
    public HomeworkHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_history_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final HomeworkHistoryAdapter.ViewHolder holder, final int position) {
        // Any exception while binding, such as a null name or status, is printed and swallowed.
        // Views set before the failing line show the new row's values, and the views after it keep
        // the recycled row's old ones.
        try {
            model_qPaper row = rows.get(position);
            holder.sub_name.setText(row.getName().toUpperCase());
            holder.id.setText(row.getId());
            // The prefixes are added in code, so a description "Read ch 3" shows as
            // "Description:-Read ch 3".
            holder.desc.setText("Description:-" + row.getDesc());
            holder.remark.setText("Remark:-" + row.getRemark());
            // Compared as the string "1". Any other value gets the layout's grey back, so a recycled
            // row does not keep the green.
            if (row.getStatus().equals("1")) {
                holder.status.setBackgroundColor(Color.parseColor("#409f69"));
            } else {
                holder.status.setBackgroundColor(Color.parseColor("#9E9E9E"));
            }
        }catch (Exception e){e.printStackTrace();}

    }

    private int getRandomColor() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }


    @Override
    public int getItemCount() {
        return rows.size();
    }

    class ViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView sub_name,desc,status,id,remark;

        public ViewHolder(View itemView) {
            super(itemView);
            // The status badge is the layout's first_letter view, which this adapter uses only as
            // a colored block.
            status = (TextView)itemView.findViewById(R.id.first_letter);
            sub_name = (TextView)itemView.findViewById(R.id.sub_name);
            desc = (TextView)itemView.findViewById(R.id.desc);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            id = (TextView)itemView.findViewById(R.id.q_id);
            remark = (TextView)itemView.findViewById(R.id.remark);
            layout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Sends the id written in onBindViewHolder under the same "listItem" key that
            // HomeworkAdapter uses for its file value.
            String file=id.getText().toString();
            Intent i1 = new Intent(context, Staff_homework_onclick.class);
            i1.putExtra("listItem",file);
            context.startActivity(i1);
        }
    }

}
