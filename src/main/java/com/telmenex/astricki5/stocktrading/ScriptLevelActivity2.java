/*
 * Lists the scripts for one trading type named by the caller, fetched from the server and shown in
 * a two-column grid. onCreate reads the "trade_type" extra, then setData posts it; on a "200"
 * reply each "content" element becomes an EquityListData2 holding its name and id, and the list
 * goes to an EquityListAdapter. A placeholder image is hidden when data arrives and shown on a
 * "400" reply, and a progress dialog covers the wait.
 */
package com.telmenex.astricki5.stocktrading;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmenex.astricki5.stocktrading.Adapter.EquityListAdapter;
import com.telmenex.astricki5.stocktrading.Model.EquityListData2;
import com.telmenex.astricki5.stocktrading.Model.URL_List;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScriptLevelActivity2 extends AppCompatActivity {
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    Context context;
    ArrayList<EquityListData2> companyList;
    GM gm;
    String trade_type;

    Toolbar toolbar;
    ImageView no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script_level2);
        context = this;
        gm = new GM(context);
        no_data = (ImageView) findViewById(R.id.no_data);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_company);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        companyList = new ArrayList<EquityListData2>();
        // Read before setData because getParams sends it; if the extra is missing this is null,
        // and Hashtable.put in getParams throws NullPointerException.
        trade_type=getIntent().getStringExtra("trade_type");
        // setData only queues the request, so setToolbar still runs before any reply is handled.
        setData();
        setToolbar();

    }
    public void setToolbar() {
        toolbar.setTitle("Share Market Profits");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    public void setData() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();


        final StringRequest stringRequest = new StringRequest(
                Request.Method.POST, URL_List.tradingtpe,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        {
                            try {
                                JSONObject jresponse = new JSONObject(response);
                                String statuscode = jresponse.getString("status");
                                if (statuscode.equals("200")) {
                                    JSONArray jsonArray = jresponse.getJSONArray("content");
                                    // A new list per reply, so each response replaces what the
                                    // grid shows instead of adding to it.
                                    ArrayList<EquityListData2>arr=new ArrayList<EquityListData2>();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        EquityListData2 equityListData2=new EquityListData2();
                                        equityListData2.setCompany(jsonArray.getJSONObject(i).getString("Name"));
                                    // Every element needs both "Name" and "id"; a missing key
                                    // throws into the catch, and nothing from this reply is shown.
                                    equityListData2.setId(jsonArray.getJSONObject(i).getString("id"));
                                        arr.add(equityListData2);
                                    }
                                    gridLayoutManager = new GridLayoutManager(ScriptLevelActivity2.this, 2, GridLayoutManager.VERTICAL, false);
                                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                        @Override
                                        public int getSpanSize(int position) {
                                            // Positions 0 and 1 take one of the two spans each and
                                            // later positions take both: with five items, row one
                                            // holds items 0 and 1, and items 2, 3 and 4 each fill
                                            // a full row.
                                            return (position > 1) ? 2 : 1;

                                        }
                                    });
                                    // Built even when content is empty; the grid then shows no
                                    // items while no_data is hidden.
                                    EquityListAdapter equityListAdapter = new EquityListAdapter(context, arr);
                                    // Tells RecyclerView that adapter changes don't alter its own
                                    // size.
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setLayoutManager(gridLayoutManager);
                                    recyclerView.setAdapter(equityListAdapter);
                                    no_data.setVisibility(View.INVISIBLE);
                                } else if (statuscode.equals("400")) {
                                    // A 400 reply shows the placeholder and leaves the grid as it
                                    // was.
                                    no_data.setVisibility(View.VISIBLE);
                                } else {
                                    gm.showDialogerror();

                                }
                                // With the catch below, every reply that reaches onResponse closes
                                // the dialog.
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                Log.d("checkexc", e.toString());
                                e.printStackTrace();
                                progressDialog.dismiss();
                                gm.showDialogerror();
                            }
                        }
                    }


                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("Error COMPANY", volleyError.toString());
                progressDialog.dismiss();
                // Network failures, timeouts and non-2xx responses close the dialog and call
                // gm.showDialogerror().
                gm.showDialogerror();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new Hashtable<>();

                params.put("tbl_domain", "tbl_script");
                // The caller's trade_type is sent alongside the fixed tbl_domain value.
                params.put("trading_type", trade_type);
                return params;
            }
        };
        // Sent once with a one-minute timeout; zero retries makes the backoff multiplier
        // irrelevant.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = GM.requestQueue(context);
        requestQueue.add(stringRequest);


    }

}
