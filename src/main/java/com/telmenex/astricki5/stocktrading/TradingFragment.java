/*
 * Shows the trading-call categories as a two-column grid. onCreateView starts a POST request. When
 * the reply arrives, each entry of its content array becomes a TradingCallsData with the server's
 * master_id and Name, plus a drawable chosen by that name, and the resulting list is handed to
 * RecyclerViewAdapter. A progress dialog covers the wait, and statuses other than "200" or "400",
 * bad JSON and network errors all show gm's error dialog.
 */
package com.telmenex.astricki5.stocktrading;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmenex.astricki5.stocktrading.Adapter.RecyclerViewAdapter;
import com.telmenex.astricki5.stocktrading.Model.TradingCallsData;
import com.telmenex.astricki5.stocktrading.Model.URL_List;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TradingFragment extends Fragment {
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    Context context;
    ArrayList<TradingCallsData> arrayList;
    GM gm;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        arrayList = new ArrayList<>();
        View view = inflater.inflate(R.layout.trading_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_id);
        // gm is assigned after setData() starts the request; the callbacks that use it run later
        // on the main thread, after onCreateView has returned.
        setData();
        gm=new GM(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Posts tbl_domain and builds the grid from a "200" reply. A "400" reply leaves the grid empty
     * without an error, and the progress dialog is dismissed on every reply path.
     */
    public void setData() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_List.news_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jresponse = new JSONObject(s);
                    String statuscode = jresponse.getString("status");
                    if (statuscode.equals("200")) {
                        JSONArray jsonArray=jresponse.getJSONArray("content");
                        ArrayList<TradingCallsData> arr= new ArrayList<>();
                         TradingCallsData data;
                        for(int i=0;i<jsonArray.length(); i++) {
                            data=new TradingCallsData();
                            data.setId(jsonArray.getJSONObject(i).getString("master_id"));
                            String trading= jsonArray.getJSONObject(i).getString("Name");
                            // Only these four exact names get a drawable; for any other spelling
                            // or case, for example "Future & Option", setImage is never called for
                            // that item.
                            if(trading.equals("Equity")) {
                                data.setImage(R.drawable.equity12);
                            }
                            else if(trading.equals("Future & option")) {
                                data.setImage(R.drawable.fno);
                            }
                            else if(trading.equals("Btst")) {
                                data.setImage(R.drawable.btst11);
                            }
                            else if(trading.equals("Commodity")) {
                                data.setImage(R.drawable.commodity14);
                            }
                            data.setName(trading);
                            arr.add(data);

                        }
                        // context is taken from getActivity() at reply time. With 2 spans per row,
                        // the four known categories fill two rows.
                        context=getActivity();
                        gridLayoutManager = new GridLayoutManager(getActivity(),2);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        RecyclerViewAdapter adapter= new RecyclerViewAdapter(arr,context);
                        recyclerView.setAdapter(adapter);



                    }
                    else if(statuscode.equals("400")){
                    }
                    else
                    {
                        gm.showDialogerror();

                    }
                    progressDialog.dismiss();
                }
                catch (Exception e) {
                    Log.d("checkexc",e.toString());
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
                Map<String, String> params = new Hashtable<String, String>();
                params.put("tbl_domain", " tbl_trading_master");
                return params;
            }
        };
        // Sent once with a 60-second timeout and no retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = GM.requestQueue(getActivity());
        requestQueue.add(stringRequest);

    }
}
