/*
 * Loads the plan price table once on create. onCreate finds the views and sets up the toolbar,
 * then setData posts tbl_domain=tbl_plan to URL_List.news_url with a progress dialog up until the
 * answer comes. A "200" answer maps each content element to a PlanTableData with five text fields
 * and hands the list to a PlaneTableAdapter. The request goes on the queue returned by
 * GM.requestQueue.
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmenex.astricki5.stocktrading.Adapter.PlaneTableAdapter;
import com.telmenex.astricki5.stocktrading.Model.PlanTableData;
import com.telmenex.astricki5.stocktrading.Model.URL_List;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drawer screen showing the plans' price table, read from news_url with tbl_domain="tbl_plan".
 */
public class PayNowActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Set to the activity in onCreate before anything else, since setData and its listeners use it
     * for dialogs and views.
     */
    Context context;
    GM gm;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_now);
        context = this;
        gm = new GM(context);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar();
        // Runs after recyclerView is found, because the response listener writes to it.
        setData();
    }

    public void setToolbar() {
        toolbar.setTitle("Pay Now");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // Non-null here because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Status "200" fills the table, "400" leaves it empty, and any other status or a network
     * error shows the generic error dialog.
     */
    public void setData() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_List.news_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jresponse = new JSONObject(s);
                    String statuscode = jresponse.getString("status");
                    if (statuscode.equals("200")) {
                        // content is read as an array only on "200". A "400" answer can carry
                        // content as an empty string, and getJSONArray on it would throw into the
                        // catch and call gm.showDialogerror.
                        JSONArray jsonArray = jresponse.getJSONArray("content");
                        ArrayList<PlanTableData> arr = new ArrayList<PlanTableData>();
                        // An empty array still installs the adapter, which gives an empty table
                        // and no dialog.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            PlanTableData data = new PlanTableData();
                            data.setPlan(object.getString("plan"));
                            data.setOne_month(object.getString("one_month"));
                            data.setThree_month(object.getString("three_month"));
                            data.setSix_month(object.getString("six_month"));
                            data.setOne_year(object.getString("one_year"));
                            arr.add(data);
                        }
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(new PlaneTableAdapter(context, arr));
                    } else if (!statuscode.equals("400")) {
                        gm.showDialogerror();
                    }
                    // If any element lacks one of the five keys, getString throws before this
                    // line. The catch then dismisses the dialog and no table is shown, so a row
                    // with only "plan" fails the whole load.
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
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new Hashtable<String, String>();
                params.put("tbl_domain", "tbl_plan");
                return params;
            }
        };
        // 60 s timeout and 0 retries, so a slow server receives the request only once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = GM.requestQueue(context);
        requestQueue.add(stringRequest);
    }
}
