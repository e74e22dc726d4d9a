/*
 * Builds and sends one plain-text mail in doInBackground, then reports the outcome in a toast from
 * onPostExecute. The SMTP host and port are read from app resources. The session logs in with the
 * account constants from Config.
 */
package com.jaltevel.SudhirClasses;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jaltevel.SudhirClasses.Pojo.Config;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one mail from Config.EMAIL through the SMTP server named in settings.xml, on a background
 * thread. The address the user typed goes in Reply-To.
 */
public class SendMail extends AsyncTask<Void, Void, Boolean> {
    private Context context;
    private String email, subject, message, senderEmailTyped;

    public SendMail(Context context, String email, String subject, String message, String senderEmailTyped) {
        this.context = context;
        this.email = email;
        this.subject = subject;
        this.message = message;
        this.senderEmailTyped = senderEmailTyped;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Properties props = new Properties();
        props.put("mail.smtp.host", context.getString(R.string.smtp_host));
        // The integer port resource is stored as a string because JavaMail reads its settings as
        // string properties.
        props.put("mail.smtp.port", String.valueOf(context.getResources().getInteger(R.integer.smtp_port)));
        props.put("mail.smtp.auth", "true");

        // The authenticator hands over Config.EMAIL and Config.PASSWORD whenever the session logs
        // in, which mail.smtp.auth set to true requires.
        Session session = Session.getInstance(props, new javax.mail.Authenticator() {
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(Config.EMAIL, Config.PASSWORD);
            }
        });

        try {
            MimeMessage mm = new MimeMessage(session);
            mm.setFrom(new InternetAddress(Config.EMAIL));
            mm.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
            // With strict set to false, parse accepts looser address syntax. An address it still
            // cannot parse throws a MessagingException subtype, and the method returns false.
            mm.setReplyTo(InternetAddress.parse(senderEmailTyped, false));
            mm.setSubject(subject);
            mm.setText(message);
            // Transport.send connects, sends and closes in one blocking call, which is why it runs
            // in doInBackground.
            Transport.send(mm);
            return true;
        } catch (MessagingException e) {
            e.printStackTrace();
            // Any failure to build or send the mail ends as false, and the reason is only printed.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        super.onPostExecute(sent);
        // Runs on the main thread with the result from doInBackground and shows one of two fixed
        // messages.
        Toast.makeText(context, sent ? "Message Sent" : "Message not sent", Toast.LENGTH_LONG).show();
    }
}
