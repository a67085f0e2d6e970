/*
 * Lists trade results in a RecyclerView, each with a company name, entry price, two targets and a
 * stop-loss value. onCreateView queues setData, which posts to news_url asking for tbl_log, and
 * the response callback turns each content element into a ResultData before attaching a
 * ResultAdapter. A progress dialog covers the wait, and network errors, parse failures and
 * statuses other than 200 and 400 show the generic GM dialog.
 */
package com.telmenex.astricki5.stocktrading;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmenex.astricki5.stocktrading.Adapter.ResultAdapter;
import com.telmenex.astricki5.stocktrading.Model.ResultData;
import com.telmenex.astricki5.stocktrading.Model.URL_List;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultFragment extends Fragment {
    Context context;
    RecyclerView recyclerView;
    GM gm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.result_fragment_tab, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.result);
        context = getActivity();
        gm = new GM(context);
        setData();
        return view;
    }


    public void setData() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_List.news_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {

                    JSONObject jresponse = new JSONObject(s);
                    String statuscode = jresponse.getString("status");
                    if (statuscode.equals("200")) {

                        JSONArray jsonArray = jresponse.getJSONArray("content");
                        // A new list for each response, so each load gives the adapter fresh data
                        // instead of adding to earlier results.
                        ArrayList<ResultData> arr = new ArrayList<ResultData>();

                        // Example: one element
                        // {"Name":"A","entry_price":"100","Target1":"110","Target2":"120","Toploss":"95"}
                        // gives one row; values are kept as strings and are not parsed as numbers.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ResultData data = new ResultData();
                            // The keys must match exactly as sent, including "Name", "Target1",
                            // "Target2" and "Toploss". A missing key throws, and the catch shows
                            // the error dialog with the list unshown.
                            data.setCompany_name(jsonArray.getJSONObject(i).getString("Name"));
                            data.setEntry_prise(jsonArray.getJSONObject(i).getString("entry_price"));
                            data.setTarget_one(jsonArray.getJSONObject(i).getString("Target1"));
                            data.setTarget_two(jsonArray.getJSONObject(i).getString("Target2"));
                            data.setStop_loss(jsonArray.getJSONObject(i).getString("Toploss"));
                            arr.add(data);
                        }

                        ResultAdapter adapter = new ResultAdapter(arr, context);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);

                    } else if (!statuscode.equals("400")) {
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
                Map<String, String> params = new Hashtable<String, String>();
                // tbl_log is what sets this request apart from the news screens, which post to the
                // same URL with tbl_domain.
                params.put("tbl_domain", "tbl_log");
                return params;
            }


        };
        int socketTimeout = 60000;
        // A single 60-second attempt with no retries.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = GM.requestQueue(context);
        requestQueue.add(stringRequest);
    }
}
