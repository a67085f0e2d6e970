/*
 * Fetches a list of news links from news_url each time the fragment's view is created and shows
 * them in a RecyclerView through NewsAdapter. onCreateView resets the list and calls setData,
 * which only queues the POST; the list appears later, when the response callback builds the
 * adapter on the main thread. A progress dialog covers the wait and is dismissed on success, on
 * any status, on parse failure and on network error.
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
import android.webkit.WebView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmenex.astricki5.stocktrading.Adapter.NewsAdapter;
import com.telmenex.astricki5.stocktrading.Model.NewsData;
import com.telmenex.astricki5.stocktrading.Model.URL_List;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsFragment extends Fragment {
    Context context;
    GM gm;
    RecyclerView recyclerView;
    /**
     * Filled by the response callback; onCreateView replaces it with a new empty list, so a
     * recreated view starts without earlier items.
     */
    List<NewsData> newsList;
    public WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment_tab, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        newsList = new ArrayList<>();

        context = getActivity();
        gm = new GM(getActivity());
        setData();

        return view;
    }


    public void setData() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_List.news_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d("sssss", s);
                try {
                    JSONObject jresponse = new JSONObject(s);
                    String statuscode = jresponse.getString("status");
                    // Example: {"status":"200","content":[{"url":"u1"},{"url":"u2"}]} yields two
                    // NewsData items and two rows, in array order.
                    if (statuscode.equals("200")) {
                        // Each element needs a "url" string. A missing key throws JSONException,
                        // and the catch shows the error dialog with no adapter attached.
                        JSONArray jsonArray = jresponse.getJSONArray("content");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            NewsData news = new NewsData();
                            news.setUrl(jsonArray.getJSONObject(i).getString("url"));
                            newsList.add(news);

                        }
                        NewsAdapter adapter = new NewsAdapter(newsList, getActivity());
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                    } else if (statuscode.equals("400")) {
                        Log.d("err", s);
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
                Map<String, String> params = new Hashtable<String, String>();
                // This screen sends tbl_domain as the tbl_domain value; ResultFragment posts to
                // the same URL with tbl_log, so this parameter is what tells the two requests
                // apart.
                params.put("tbl_domain", "tbl_domain");
                return params;
            }


        };
        int socketTimeout = 60000;
        // A single 60-second attempt with no retries, matching the other screens.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = GM.requestQueue(context);
        requestQueue.add(stringRequest);

    }
}
