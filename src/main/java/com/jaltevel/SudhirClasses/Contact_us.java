/*
 * An activity that shows a four-field enquiry form. The send button's listener calls sendEmail,
 * which reads the fields and builds a subject and body. It hands them, with the third field's
 * text, to SendMail and then clears the form.
 */
package com.jaltevel.SudhirClasses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Contact_us extends AppCompatActivity {
    /**
     * The fields are bound once in onCreate; sendEmail assumes they are already set.
     */
    EditText name_edt, mob_edt, sub_edt, msg_edt;
    Button send;
    String name, mob, sub, message;

    /**************
     * Initiating all variables
     **************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // This enables the up arrow, which arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("  Contact Us");//Setting Action Bar Title

        name_edt = (EditText) findViewById(R.id.name);
        mob_edt = (EditText) findViewById(R.id.mob);
        sub_edt = (EditText) findViewById(R.id.subject);
        msg_edt = (EditText) findViewById(R.id.message);
        send = (Button) findViewById(R.id.submit);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });
    }

    /**************
     * Sending Email From Form
     **************/
    protected void sendEmail() {
        // Email ID of email reciever
        String email = "enquiries@academy.example";

        // The text is read at tap time, so an empty field becomes an empty string, not null.
        name = name_edt.getText().toString();
        mob = mob_edt.getText().toString();
        sub = sub_edt.getText().toString();
        message = msg_edt.getText().toString();
        // For example, the name "Sam" gives the subject "New Enquiry from Sam".
        String subject = "New Enquiry from " + name;
        // The subject field's text is labelled "Email Id" in the body and is also the fifth
        // SendMail argument.
        String total_msg = "Name - " + name + "\n Mobile No - " + mob + "\n Email Id -" + sub + "\n Message - " + message;

        //Class name of your application
        Spanned class_name = Html.fromHtml("<b>Demo Academy </b> <br>(5550100000)");

        class_name.toString();
        SendMail sm = new SendMail(this, email, subject, total_msg, sub);
        sm.execute();
        // Clearing is safe here because every value was already copied into strings above.
        name_edt.setText("");
        mob_edt.setText("");
        sub_edt.setText("");
        msg_edt.setText("");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
