package com.jaltevel.SudhirClasses.Adapters;

import android.app.DownloadManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jaltevel.SudhirClasses.GetDataAdapter;
import com.jaltevel.SudhirClasses.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the attendance rows. Each bound row's inquiry id is collected into lists that start
 * out counting every bound student as present.
 */
public class AddAttendanceAdapter extends RecyclerView.Adapter<AddAttendanceAdapter.ViewHolder> {
    List<GetDataAdapter> rows;
    public ImageButton download;
    public ArrayList<String> attendanceList;
    /**
     * Static, so one list is shared by every instance of this adapter; each new adapter clears it.
     * getAttendanceList hands out this same list, not a copy.
     */
    static ArrayList attendanceIds=new ArrayList();

    private int cut_off;

    Context context;
    private long enqueue;
    private DownloadManager dm;

    public ImageButton viewbtn;

    public AddAttendanceAdapter(List<GetDataAdapter> rows, Context context){
        super();
        this.rows=rows;
        this.context=context;
        attendanceList = new ArrayList<>();
        // a new screen starts from its own students only
        attendanceIds.clear();
    }
    @Override
    public AddAttendanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stud_atten_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AddAttendanceAdapter.ViewHolder holder, final int position) {
        GetDataAdapter row =  rows.get(position);

        holder.firstLetter.setText(row.getRollno());
        holder.name.setText(row.getName());
        holder.inqId.setText(row.getInq_id());


        // Only a row's first bind adds its id, so a student rebound while scrolling stays once in
        // both lists.
        if (!attendanceList.contains(holder.inqId.getText().toString())) {
            attendanceList.add(holder.inqId.getText().toString());
            attendanceIds.add(holder.inqId.getText().toString());
        }
        // A recycled row shows this student's mark, not the one of the student it showed before.
        holder.chk_p.setChecked(false);
        holder.chk_a.setChecked(false);
        holder.chk_p.setBackgroundResource(R.drawable.p_round);
        holder.chk_a.setBackgroundResource(R.drawable.a_round);
        holder.chk_a.setChecked(!attendanceIds.contains(holder.inqId.getText().toString()));

    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView firstLetter,name,inqId;
        public TextView textView3,  textView4,textView5,textView6;
        public CheckBox chk_p,chk_a;

        public ViewHolder(View itemView) {
            super(itemView);

            View grid=itemView;
            firstLetter = (TextView)grid.findViewById(R.id.first_letter);
            name=(TextView)grid.findViewById(R.id.name);
            inqId=(TextView)grid.findViewById(R.id.inq_id);

            chk_p = (CheckBox)grid.findViewById(R.id.p);
            chk_a=(CheckBox)grid.findViewById(R.id.a);

            chk_p.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking present swaps the two backgrounds, unticks absent and puts the id
                    // back into attendanceIds. Unchecking changes nothing.
                    if (chk_p.isChecked()) {
                        chk_p.setBackgroundResource(R.drawable.presenty_color);
                        chk_a.setBackgroundResource(R.drawable.a_round);
                        chk_a.setChecked(false);
                        if (!attendanceIds.contains(inqId.getText().toString())) {
                            attendanceIds.add(inqId.getText().toString());
                        }
                    }
                }
            });

            // Marking a student absent removes them from the shared attendance list
            chk_a.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (chk_a.isChecked()) {
                        chk_a.setBackgroundResource(R.drawable.absenty_color);
                        chk_p.setBackgroundResource(R.drawable.p_round);
                        chk_p.setChecked(false);
                        attendanceIds.remove(inqId.getText().toString());
                    }
                }
            });

        }

    }

    /**
     * Returns the live static list, so changes made through it are seen by every adapter instance.
     */
    public static ArrayList<String> getAttendanceList()
    {
        return attendanceIds;
    }
}
