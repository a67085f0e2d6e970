/*
 * Loads the learning entries once on create and lists them. onCreate finds the views, setToolbar
 * installs a toolbar with a back arrow, and setData posts to URL_List.learning with a progress
 * dialog up until the answer comes. On a "200" answer each element of content becomes a
 * LerningData, and the RecyclerView gets a LerningAdapter over them. The request goes on the queue
 * returned by GM.requestQueue.
 */
package com.telmenex.astricki5.stocktrading;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmenex.astricki5.stocktrading.Adapter.LerningAdapter;
import com.telmenex.astricki5.stocktrading.Model.LerningData;
import com.telmenex.astricki5.stocktrading.Model.URL_List;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drawer screen listing the learning entries (date and description) from URL_List.learning.
 */
public class LerningActivity2 extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Set to the activity in onCreate and used by the anonymous listeners for the progress dialog,
     * the layout manager and the adapter.
     */
    Context context;
    GM gm;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lerning2);
        context = this;
        gm = new GM(context);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setData must come after findViewById, since its response listener writes to
        // recyclerView.
        setToolbar();
        setData();
    }

    public void setToolbar() {
        toolbar.setTitle("Learning");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * Status "200" lists the entries, "400" leaves the list empty, and any other status or a
     * network error shows the generic error dialog.
     */
    public void setData() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        // This is a POST with no body parameters, since getParams is not overridden.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_List.learning, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jresponse = new JSONObject(s);
                    String statuscode = jresponse.getString("status");
                    if (statuscode.equals("200")) {
                        JSONArray jsonArray = jresponse.getJSONArray("content");
                        ArrayList<LerningData> arr = new ArrayList<LerningData>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LerningData data = new LerningData();
                            data.setDate(jsonArray.getJSONObject(i).getString("date"));
                            data.setDescr(jsonArray.getJSONObject(i).getString("description"));
                            arr.add(data);
                        }
                        // The layout manager is set together with the adapter, and only after a
                        // successful answer, so a failed load leaves the list empty.
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(new LerningAdapter(context, arr));
                    } else if (!statuscode.equals("400")) {
                        gm.showDialogerror();
                    }
                    // The dialog is dismissed after either branch. If an element lacks "date" or
                    // "description", getString throws first and the catch dismisses it instead,
                    // leaving the list unset.
                    progressDialog.dismiss();
                } catch (Exception e) {
                    Log.d("checkexc", e.toString());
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
        });
        // 60 s timeout with 0 retries, so a slow POST is sent only once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = GM.requestQueue(context);
        requestQueue.add(stringRequest);
    }
}
