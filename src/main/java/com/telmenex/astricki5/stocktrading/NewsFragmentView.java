/*
 * Shows a single news page in a WebView: it requests the same news list as NewsFragment and loads
 * only the first link. onCreateView finds the WebView and queues the request; the response
 * callback, run later on the main thread, parses every URL, loads the first and configures the
 * WebView. Network errors, unexpected statuses and parse failures fall back to the generic GM
 * dialog, and a 400 status is only logged.
 */
package com.telmenex.astricki5.stocktrading;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmenex.astricki5.stocktrading.Model.NewsData;
import com.telmenex.astricki5.stocktrading.Model.URL_List;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsFragmentView extends Fragment {
    Context context;
    public WebView webView;
    List<NewsData> newsList;
    GM gm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newsview_fragment_tab, container, false);
        webView = (WebView) view.findViewById(R.id.webView);


        context = getActivity();
        newsList = new ArrayList<>();
        // setData only queues the request; its callbacks run on the main thread after onCreateView
        // returns, and by then gm below is already set.
        setData();

        gm = new GM(getActivity());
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
                    if (statuscode.equals("200")) {
                        JSONArray jsonArray = jresponse.getJSONArray("content");

                        // Every element is parsed even though only index 0 is shown, so a later
                        // element without a url still sends the whole response to the error
                        // dialog.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            NewsData news = new NewsData();
                            news.setUrl(jsonArray.getJSONObject(i).getString("url"));
                            newsList.add(news);

                        }

                        // Only the first URL is loaded. An empty content array makes get(0) throw
                        // IndexOutOfBoundsException, and the catch shows the error dialog.
                        webView.loadUrl(newsList.get(0).getUrl());
                        WebSettings webSettings = webView.getSettings();
                        // JavaScript, overview mode and wide viewport let the page run its scripts
                        // and fit its layout to the screen width; built-in zoom lets the user
                        // pinch to enlarge it.
                        webSettings.setJavaScriptEnabled(true);

                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setBuiltInZoomControls(true);
                        webSettings.setPluginState(WebSettings.PluginState.ON);
                        // A plain WebViewClient keeps followed links inside this WebView instead
                        // of handing them to an external browser.
                        webView.setWebViewClient(new WebViewClient());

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
                // Same parameters as NewsFragment, so both screens receive the same list.
                params.put("tbl_domain", "tbl_domain");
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
