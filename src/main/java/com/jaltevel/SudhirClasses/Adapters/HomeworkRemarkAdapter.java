/*
 * Lists the students for one homework, each homework_student_list row showing a roll-number badge,
 * a name and a hidden student id, and lets staff post a remark for each student. The homework's
 * paper_id is fixed when the adapter is built, and the student id is read from the row's q_id view
 * at tap time. Tapping add_remark builds a full-screen PopupWindow whose add button calls
 * addRemark. Its AsyncTask posts the three values off the main thread, then toasts the outcome and
 * dismisses the popup. The popup sits in the shared popupWindow field, so the result handler
 * closes whichever popup was opened last. Tapping the row itself opens Staff_homework_onclick with
 * the student id.
 */
package com.jaltevel.SudhirClasses.Adapters;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltevel.SudhirClasses.R;
import com.jaltevel.SudhirClasses.StaffModule.Staff_homework_onclick;
import com.jaltevel.SudhirClasses.model_qPaper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HomeworkRemarkAdapter extends RecyclerView.Adapter<HomeworkRemarkAdapter.ViewHolder> {
    List<model_qPaper> rows;
    public ImageButton download;
    LinearLayout layout;
  /**
   * Holds the most recently opened remark popup. Each tap on add_remark replaces it, and both the
   * cancel button and the upload result dismiss through this field.
   */
  PopupWindow popupWindow ;
    Context context;
    private long enqueue;
    private DownloadManager dm;

    public ImageButton viewbtn;
 /**
  * Homework id sent with every remark from this adapter; it is the same for all rows.
  */
 String paper_id;

    public HomeworkRemarkAdapter(List<model_qPaper> rows, Context context ,String paper_id) {
        super();
        this.rows = rows;
        this.context = context;
        this.paper_id = paper_id;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_student_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final HomeworkRemarkAdapter.ViewHolder holder, final int position) {
        model_qPaper row = rows.get(position);

            holder.sub_name.setText(row.getName());
            holder.id.setText(row.getId());
            holder.first_name.setText(row.getRollNo());
            // A new random badge color is drawn on each bind, so a row's color can change as it
            // scrolls.
            holder.first_name.setBackgroundColor(getRandomColor());


            // A new listener is attached on every bind and replaces the one from this holder's
            // previous row, so each tap works with the holder as currently bound.
            holder.add_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with a null parent, so the popup's size comes from the PopupWindow
                    // arguments below rather than from a container's layout params.
                    View customView = inflater.inflate(R.layout.add_remark,null);
                    final EditText remark = (EditText) customView.findViewById(R.id.remark);
                    Button add = (Button) customView.findViewById(R.id.add);
                    Button cancel = (Button) customView.findViewById(R.id.cancel);
                    // MATCH_PARENT in both directions makes the popup cover the window, and
                    // setFocusable lets the EditText take keyboard input.
                    popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setFocusable(true);
                    // setElevation exists only from API 21, so older devices show the popup
                    // without the elevation shadow.
                    if(Build.VERSION.SDK_INT>=21){
                        popupWindow.setElevation(5.0f);
                    }

                    cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            //Close the window when clicked
                            popupWindow.dismiss();
                        }
                    });
                    add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only a literally empty remark is refused; a remark made of spaces,
                            // such as "  ", is sent as typed.
                            if(!remark.getText().toString().equals(""))
                        {
                            // The student id is read from the row's view at tap time, so it
                            // belongs to the row the popup was opened from.
                            addRemark(paper_id,holder.id.getText().toString(),remark.getText().toString());
                        }
                            else
                        {
                            Toast.makeText(context, "Please add remark",Toast.LENGTH_SHORT).show();
                        }
                        }
                    });

                    // Shows the popup in the window that holds this row, with CENTER gravity and
                    // the 20,20 offsets applied from the center.
                    popupWindow.showAtLocation(holder.relativeLayout, Gravity.CENTER, 20, 20);
                }
            });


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

            public TextView sub_name,desc,first_name,id;
        Button add_remark;
        RelativeLayout relativeLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            first_name = (TextView)itemView.findViewById(R.id.first_letter);
            sub_name = (TextView)itemView.findViewById(R.id.sub_name);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            id = (TextView)itemView.findViewById(R.id.q_id);
            add_remark = (Button)itemView.findViewById(R.id.add_remark);
            relativeLayout = (RelativeLayout)itemView.findViewById(R.id.q_paper_layout);
            layout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Sends the student id under "listItem", the same key the homework adapters use.
            String file=id.getText().toString();
            Intent i1 = new Intent(context, Staff_homework_onclick.class);
            i1.putExtra("listItem",file);
            context.startActivity(i1);
        }
    }



    /**
     * Creates and executes a new AsyncTask on every call, so addRemark must be called from the
     * main thread, as it is from the add button's click handler.
     */
    private void addRemark(final String homework_id, final String inquiry_id, final String remark) {

        class AddRemarkAsync extends AsyncTask<String, Void, String> {
            private Dialog loadingDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();


            }

            @Override
            protected String doInBackground(String... arg0) {
                // The form fields homework_id, inquiry_id and remark take their values from
                // addRemark's parameters, which this local class captures.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                // Create data variable for sent values to server
                nameValuePairs.add(new BasicNameValuePair("homework_id",homework_id));
                nameValuePairs.add(new BasicNameValuePair("inquiry_id", inquiry_id));
                nameValuePairs.add(new BasicNameValuePair("remark", remark));


                // Stays null if any of the caught exceptions is thrown, and onPostExecute turns
                // null into an empty message.
                String result = null;

                try {
                    HttpClient httpClient = new DefaultHttpClient();

                    HttpPost httpPost = new HttpPost
                            ("https://classes.example/MY-CLASSES/webservices-staff/Add-Homework-Remark.php");

                    // Url Encoded The Form
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    // Execute HTTP Post Request
                    HttpResponse response = httpClient.execute(httpPost);
                    // Get the server response

                    HttpEntity entity = response.getEntity();
                    InputStream is = entity.getContent();

                    // Reads the body as UTF-8 text line by line. Each line gets "\n" appended, so
                    // the result ends with a newline that onPostExecute trims.
                    BufferedReader reader = new BufferedReader(new InputStreamReader
                            (is, "UTF-8"), 8);

                    StringBuilder sb = new StringBuilder();

                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");

                    }
                    result = sb.toString();

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;

            }

            @Override
            protected void onPostExecute(String result) {

                // A failed request arrives as null and becomes "", so the else branch below shows
                // an empty toast.
                String s = result == null ? "" : result.trim();

                // A match anywhere in the trimmed body counts as success. Any other body is shown
                // to the user word for word in a long toast.
                if (s.contains("success"))
                {
                    Toast.makeText(context,"Add Remark successfully.",Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                }
                else {
                    Toast.makeText(context, s,Toast.LENGTH_LONG).show();
                    // Both branches close the popup, so after a failed upload the typed remark is
                    // discarded as well.
                    popupWindow.dismiss();
                }
            }


        }
        AddRemarkAsync addRemarkAsync = new AddRemarkAsync();

        addRemarkAsync.execute(homework_id,inquiry_id,remark);


    }

}
