/*
 * Registers a user by name, ten-digit mobile number and email, and skips itself once registration
 * has succeeded. onCreate first looks for a saved content value in the Mydata preferences; if one
 * is there, it opens StockTrading and finishes. Otherwise it attaches validation rules, and a
 * valid submit calls insert, which posts the three fields and, on status 200, saves the returned
 * content (the same value this check reads) before moving on. Failures and other statuses surface
 * through the shared GM dialogs.
 */
package com.telmenex.astricki5.stocktrading;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmenex.astricki5.stocktrading.Model.URL_List;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    EditText name, contact, mail;
    Button login;
    AwesomeValidation mAwesomeValidation;
    SharedPreferences sharedPreferences;
    Context context;
    GM gm;
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        gm = new GM(context);
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        name = (EditText) findViewById(R.id.edt_Name);
        contact = (EditText) findViewById(R.id.edt_Contact);
        mail = (EditText) findViewById(R.id.edt_Email);
        login = (Button) findViewById(R.id.submit);
        toolbar = (Toolbar) findViewById(R.id.toolbar);


        // In this code only a successful insert writes content, so a non-empty value marks the
        // device as registered; the default "" means no record yet.
        SharedPreferences pref = getSharedPreferences("Mydata", Context.MODE_PRIVATE);
        String content = pref.getString("content", "");
        Log.d("content", content);
        if (!content.equals("")) {
            Intent intent = new Intent(context, StockTrading.class);
            startActivity(intent);
            finish();
        }

        // The pattern needs at least one non-space character somewhere, so a field of only spaces
        // fails while leading spaces are allowed.
        mAwesomeValidation.addValidation(this, R.id.edt_Name, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.error_msg_empty);
        mAwesomeValidation.addValidation(this, R.id.edt_Contact, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.error_msg_empty);
        // Contact must pass both rules, non-blank and exactly ten digits: 0123456789 passes, while
        // 012345678 (nine digits) or 01234 56789 (with a space) fail.
        mAwesomeValidation.addValidation(this, R.id.edt_Contact, "^[0-9]{10}$", R.string.phone_err);
        mAwesomeValidation.addValidation(this, R.id.edt_Email, Patterns.EMAIL_ADDRESS, R.string.error_msg_email);
        // Evaluated once at creation, so these extra email rules are added only if the field
        // already holds text then, not when the user types later.
        if (!mail.getText().toString().equals("")) {
            mAwesomeValidation.addValidation(this, R.id.edt_Email, Patterns.EMAIL_ADDRESS, R.string.error_msg_email);
            mAwesomeValidation.addValidation(this, R.id.edt_Email, "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@", R.string.error_msg_email);
        }
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate() runs every rule added above and marks failing fields with their error
                // text; insert runs only when all of them pass.
                if (mAwesomeValidation.validate()) {
                    insert();
                } else {
                    Log.d("checkcheck", "...");
                }



            }
        });
        setToolbar();
    }

    public void insert() {
        // The progress dialog covers the screen until the success, status, parse-failure or
        // network-error branch below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_List.register_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {

                    JSONObject jresponse = new JSONObject(s);
                    String statuscode = jresponse.getString("status");
                    // getString also returns a numeric status as text, so a status sent as 200 or
                    // "200" matches either way.
                    if (statuscode.equals("200")) {

                        String content = jresponse.getString("content");

                        SharedPreferences sharedPreferences = getSharedPreferences("Mydata", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("content", content);
                        // commit writes synchronously before StockTrading starts, so the check in
                        // onCreate sees the value on the next launch.
                        editor.commit();

                        Intent intent = new Intent(context, StockTrading.class);
                        startActivity(intent);
                        finish();

                    } else if (statuscode.equals("400")) {
                        // The 400 branch is reported to the user as a mobile number that is
                        // already registered.
                        gm.showDialogerror("Mobile Already Registered !!");
                    } else {
                        gm.showDialogerror();
                    }
                    progressDialog.dismiss();
                } catch (Exception e) {
                    Log.d("checkexc", e.toString());
                    e.printStackTrace();
                    progressDialog.dismiss();
                    gm.showDialogerror();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("Error COMPANY", volleyError.toString());
                progressDialog.dismiss();
                gm.showDialogerror();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it sends, so the fields are read at send time and
                // posted form-encoded as name, mobile and email.
                Map<String, String> params = new Hashtable<String, String>();
                params.put("name", name.getText().toString());
                params.put("mobile", contact.getText().toString());
                params.put("email", mail.getText().toString());

                return params;
            }


        };
        int socketTimeout = 60000;
        // One attempt with a 60-second timeout and zero retries, so a slow registration POST is
        // not resent; the backoff multiplier has no effect with no retries.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = GM.requestQueue(context);
        requestQueue.add(stringRequest);

    }

    public void setToolbar() {
        // The leading spaces push the title text toward the middle of the toolbar.
        toolbar.setTitle("                        LogIn");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

    }


}
