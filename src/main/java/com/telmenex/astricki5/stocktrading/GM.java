/*
 * Gathers the app's shared helpers: themed message dialogs with one dismiss button, intents that
 * open the dialer, the SMS app or a chat in a messaging app for one fixed number, a package check,
 * and the process-wide Volley queue. Instance methods build their dialogs on the Context given to
 * the constructor, so they appear over that Activity, while the static methods take their own
 * Context. Screens create a GM during setup, call its dialogs from their network callbacks, and
 * send every request through requestQueue.
 */
package com.telmenex.astricki5.stocktrading;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Dialog and contact helpers tied to one screen, and the request queue all screens share. The
 * constructor needs a Context that is an Activity.
 */
public class GM {

    /**
     * The screen passed in, used to inflate and host every dialog and to start the dial intent.
     */
    Context context;
    Activity activity;
    private static RequestQueue requestQueue;

    public GM(Context c) {
        context = c;
        // The cast throws ClassCastException at construction for any Context that is not an
        // Activity, before any dialog is tried.
        activity = (Activity) context;
    }

    /**
     * The one request queue that every screen adds to. Each queue starts its own dispatcher
     * threads, so it is made once, on the application context, and kept for the process's life.
     */
    public static synchronized RequestQueue requestQueue(Context c) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(c.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Shows msg in the custom_alertdialog1 layout; a new dialog is built on each call and closes
     * only through its cancel button, which holds the final reference needed to dismiss it.
     */
    public void showDialogerror(String msg) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_alertdialog1, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle).create();
        dialog.setView(dialogView);

        Button cancel = (Button) dialogView.findViewById(R.id.buttonCancel);
        TextView txtmsg = (TextView) dialogView.findViewById(R.id.textViewHeader);
        txtmsg.setText(msg);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Same dialog as the String overload but with a fixed generic message, the fallback the
     * network screens use for failures and unexpected status codes.
     */
    public void showDialogerror() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_alertdialog1, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle).create();
        dialog.setView(dialogView);

        Button cancel = (Button) dialogView.findViewById(R.id.buttonCancel);
        TextView txtmsg = (TextView) dialogView.findViewById(R.id.textViewHeader);
        txtmsg.setText("Something went wrong..please try again later..");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    /**
     * Like showDialogerror(String) but inflates the custom_alertdialog layout instead of
     * custom_alertdialog1.
     */
    public void showSimpleDialog(String msg) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_alertdialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle).create();
        dialog.setView(dialogView);

        Button cancel = (Button) dialogView.findViewById(R.id.buttonCancel);
        TextView txt = (TextView) dialogView.findViewById(R.id.textViewHeader);
        txt.setText(msg);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    public void makecall() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still presses
        // call, so no call permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + "5550100200"));
        context.startActivity(callIntent);
    }


    /**
     * Static so it can run from any Context; NEW_TASK is set because starting an activity from a
     * non-Activity Context requires it.
     */
    public static void sendSMS(Context c) {
        String Text = "Hi ";
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + "5550100200"));
        sendIntent.putExtra("sms_body", Text);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(sendIntent);
    }

    /**
     * Checks for the messaging package first; if it is absent, a simple dialog appears over this
     * GM's Activity, otherwise a chat with the fixed number opens.
     */
    public void onClickWhatsApp(Context c) {

        if (appInstalledOrNot(c, "com.whatsapp")) {
            PackageManager pm = c.getPackageManager();

            try {
                //Check if package exists or not. If not then code
                //in catch block will be called
                Uri uri = Uri.parse("smsto: +5550100200");

                String toNumber = "5550100200";
                Intent sendIntent = new Intent(Intent.ACTION_MAIN, uri);
                sendIntent.setType("text/plain");
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String text = "Hi, \n";
                // Repeats the install check; if the package is gone by now, NameNotFoundException
                // jumps to the catch, which shows a short toast instead.
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                sendIntent.setPackage("com.whatsapp");
                // The explicit component sends the intent straight to that app's conversation
                // screen, and the jid extra below names the chat from the number.
                sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                sendIntent.putExtra("jid", toNumber + "@s.whatsapp.net");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                sendIntent.putExtra("sms_body", text);
                sendIntent.putExtra("chat", true);
                // Replaces the ACTION_MAIN given in the constructor, so ACTION_SENDTO is the
                // action actually delivered.
                sendIntent.setAction(Intent.ACTION_SENDTO);
                c.startActivity(sendIntent);

            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(c, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            showSimpleDialog("Please install WhatsApp to try this feature. Thank you !");
            return;
        }
    }

    /**
     * Returns true only when getPackageInfo finds the package; any other exception propagates.
     */
    public static boolean appInstalledOrNot(Context c, String packageName) {
        PackageManager packageManager = c.getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


}
