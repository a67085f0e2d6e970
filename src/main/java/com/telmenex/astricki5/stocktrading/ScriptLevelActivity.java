/*
 * Shows a screen of expandable groups whose names come from a server and whose child rows are
 * fixed values built in memory. onCreate builds ten one-row lists through prepareListData, then
 * setData posts a form request. When the reply arrives, each name in its "content" array becomes a
 * group header and is matched by position to one of those ten lists in listDataChild. The header
 * list, the child map and the ten lists are fields shared by the two steps, so prepareListData has
 * to run before any reply is handled. A progress dialog stays up from the request until the reply
 * or error is processed.
 */
package com.telmenex.astricki5.stocktrading;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmenex.astricki5.stocktrading.Adapter.ExpandableListAdapter;
import com.telmenex.astricki5.stocktrading.Model.EquetyExpandData;
import com.telmenex.astricki5.stocktrading.Model.URL_List;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScriptLevelActivity extends AppCompatActivity {
    ExpandableListView expListView;
    /**
     * Group names in display order; setData appends to it, and the adapter takes group positions
     * from it.
     */
    List<String> listDataHeader;
    /**
     * Maps each group name to its child rows; a header with no key here gets null from get().
     */
    HashMap<String, List<EquetyExpandData>> listDataChild;
    ExpandableListAdapter listAdapter;
    Context context;
    GM gm;
    Toolbar toolbar;

    /**
     * Ten one-row child lists, filled by prepareListData and attached to groups 0 to 9, in this
     * order, by setData.
     */
    List<EquetyExpandData> Reliance, Tata, Reyank, Jio, Wipro, Google, Amazone, Apple, Dell, Linovo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script_level);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Runs after the toolbar lookup because it works on the toolbar field.
        setToolbar();
        // context and gm are set before setData because setData builds its ProgressDialog from
        // context and its callbacks call gm.
        context = this;
        gm = new GM(context);
        // get the listview
        expListView = (ExpandableListView) findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();

        // Runs after prepareListData so the lists it attaches already exist; it only queues the
        // request, and the reply is handled later, asynchronously.
        setData();

        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves the click unconsumed, so the list view still expands or
                // collapses the group itself.
                return false;
            }
        });

        // Listview Group expanded listener
        expListView
                .setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                    @Override
                    public void onGroupExpand(int groupPosition) {
                    }
                });

        // Listview Group collasped listener
        expListView
                .setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

                    @Override
                    public void onGroupCollapse(int groupPosition) {

                    }
                });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Returning false reports the child click as unhandled; rows trigger no action.
                return false;
            }
        });
    }

    public void setToolbar() {
        toolbar.setTitle("Share Market Profits");
        // setSupportActionBar must come before the getSupportActionBar calls below, which would
        // otherwise return null.
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP keeps the arrow's shape and paints its visible pixels white.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's up arrow acts like the system back button.
                onBackPressed();
            }
        });
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // Fresh containers each time this runs; setData only appends to them.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<EquetyExpandData>>();


        // Adding child data for each group

        Reliance = new ArrayList<EquetyExpandData>();
        // Each group gets one EquetyExpandData built from twelve fixed strings passed through
        // unchanged; the other nine lists use identical values, and this one differs only in its
        // first string.
        EquetyExpandData RelianceData = new EquetyExpandData("532.00-532.00", "529.00", "541.00", "541.00", "546.00", "551.00", "528.00-527.00", "530.00", "523.00", "518.00", "513.00", "508.00");
        Reliance.add(RelianceData);
        Tata = new ArrayList<EquetyExpandData>();
        EquetyExpandData TataData = new EquetyExpandData("531.00-532.00", "529.00", "541.00", "541.00", "546.00", "551.00", "528.00-527.00", "530.00", "523.00", "518.00", "513.00", "508.00");
        Tata.add(TataData);
        Reyank = new ArrayList<EquetyExpandData>();
        EquetyExpandData ReyankData = new EquetyExpandData("531.00-532.00", "529.00", "541.00", "541.00", "546.00", "551.00", "528.00-527.00", "530.00", "523.00", "518.00", "513.00", "508.00");
        Reyank.add(ReyankData);
        Jio = new ArrayList<EquetyExpandData>();
        EquetyExpandData JioData = new EquetyExpandData("531.00-532.00", "529.00", "541.00", "541.00", "546.00", "551.00", "528.00-527.00", "530.00", "523.00", "518.00", "513.00", "508.00");
        Jio.add(JioData);
        Wipro = new ArrayList<EquetyExpandData>();
        EquetyExpandData WiproData = new EquetyExpandData("531.00-532.00", "529.00", "541.00", "541.00", "546.00", "551.00", "528.00-527.00", "530.00", "523.00", "518.00", "513.00", "508.00");
        Wipro.add(WiproData);
        Google = new ArrayList<EquetyExpandData>();
        EquetyExpandData GoogleData = new EquetyExpandData("531.00-532.00", "529.00", "541.00", "541.00", "546.00", "551.00", "528.00-527.00", "530.00", "523.00", "518.00", "513.00", "508.00");
        Google.add(GoogleData);
        Amazone = new ArrayList<EquetyExpandData>();
        EquetyExpandData AmazoneData = new EquetyExpandData("531.00-532.00", "529.00", "541.00", "541.00", "546.00", "551.00", "528.00-527.00", "530.00", "523.00", "518.00", "513.00", "508.00");
        Amazone.add(AmazoneData);
        Apple = new ArrayList<EquetyExpandData>();
        EquetyExpandData AppleData = new EquetyExpandData("531.00-532.00", "529.00", "541.00", "541.00", "546.00", "551.00", "528.00-527.00", "530.00", "523.00", "518.00", "513.00", "508.00");
        Apple.add(AppleData);
        Dell = new ArrayList<EquetyExpandData>();
        EquetyExpandData DellData = new EquetyExpandData("531.00-532.00", "529.00", "541.00", "541.00", "546.00", "551.00", "528.00-527.00", "530.00", "523.00", "518.00", "513.00", "508.00");
        Dell.add(DellData);
        Linovo = new ArrayList<EquetyExpandData>();
        EquetyExpandData LinovoData = new EquetyExpandData("531.00-532.00", "529.00", "541.00", "541.00", "546.00", "551.00", "528.00-527.00", "530.00", "523.00", "518.00", "513.00", "508.00");
        Linovo.add(LinovoData);


    }

    public void setData() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        // POSTs the form field tbl_domain=tbl_script_level to URL_List.news_url; the listener and
        // the error listener below are the only two exits, and every path through them dismisses
        // the progress dialog.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, URL_List.news_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("sssss", response);

                        {
                            try {
                                JSONObject jresponse = new JSONObject(response);
                                // status is compared as text, so only an exact "200" or "400"
                                // picks those branches; Android's getString also turns a numeric
                                // 200 into "200".
                                String statuscode = jresponse.getString("status");
                                if (statuscode.equals("200")) {
                                    JSONArray jsonArray = jresponse.getJSONArray("content");


                                    // Element i supplies header i and gets the i-th fixed list:
                                    // with elements named A, B and C, the headers become [A, B, C]
                                    // and the map gets A to Reliance, B to Tata and C to Reyank.
                                    // Elements past index 9 add a header with no map entry. Two
                                    // elements with the same name give two headers but one map
                                    // entry, holding the later list. An empty array sets no
                                    // adapter.
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        // listDataHeader.get(i) below returns this same name only
                                        // because the list was empty when the loop began.
                                        listDataHeader.add(jsonArray.getJSONObject(i).getString("lavel_name"));
                                        if (i == 0) {
                                            listDataChild
                                                    .put(listDataHeader.get(i),
                                                            Reliance); // Header, Child data
                                        } else if (i == 1) {
                                            listDataChild
                                                    .put(listDataHeader.get(i),
                                                            Tata); // Header, Child data
                                        } else if (i == 2) {
                                            listDataChild
                                                    .put(listDataHeader.get(i),
                                                            Reyank); // Header, Child data

                                        } else if (i == 3) {
                                            listDataChild
                                                    .put(listDataHeader.get(i),
                                                            Jio); // Header, Child data
                                        } else if (i == 4) {
                                            listDataChild
                                                    .put(listDataHeader.get(i),
                                                            Wipro); // Header, Child data

                                        } else if (i == 5) {
                                            listDataChild
                                                    .put(listDataHeader.get(i),
                                                            Google); // Header, Child data

                                        } else if (i == 6) {
                                            listDataChild
                                                    .put(listDataHeader.get(i),
                                                            Amazone); // Header, Child data
                                        } else if (i == 7) {
                                            listDataChild
                                                    .put(listDataHeader.get(i),
                                                            Apple); // Header, Child data

                                        } else if (i == 8) {
                                            listDataChild
                                                    .put(listDataHeader.get(i),
                                                            Dell); // Header, Child data

                                        } else if (i == 9) {
                                            listDataChild
                                                    .put(listDataHeader.get(i),
                                                            Linovo); // Header, Child data
                                        }
                                        // A new adapter is built and set on every pass, so the
                                        // view shows the headers added so far, and all of them
                                        // after the last pass.
                                        listAdapter = new ExpandableListAdapter(context,
                                                listDataHeader, listDataChild);
                                        expListView.setAdapter(listAdapter);
                                    }

                                } else if (statuscode.equals("400")) {
                                    // A 400 status is only logged; no headers are added and no
                                    // dialog appears.
                                    Log.d("err", response);
                                } else {
                                    // Any other status calls gm.showDialogerror().
                                    gm.showDialogerror();

                                }
                                // Reached after each status branch, so the dialog closes whatever
                                // the status.
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                // A missing "status", "content" or "lavel_name" key lands here
                                // and shows the error dialog.
                                // Headers added before the failure stay in the list, and the view
                                // keeps the adapter from the last completed pass.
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
                // Network failures, timeouts and non-2xx HTTP responses arrive here instead of
                // onResponse.
                Log.e("Error COMPANY", volleyError.toString());
                progressDialog.dismiss();
                gm.showDialogerror();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes these pairs as the POST body; Hashtable rejects null values,
                // and the constant value here is never null.
                Map<String, String> params = new Hashtable<>();

                params.put("tbl_domain", "tbl_script_level");
                return params;
            }
        };
        // A 60 000 ms timeout with zero retries: the request is sent once, and a reply slower than
        // a minute goes to onErrorResponse; the backoff multiplier has no effect with no retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes on the queue returned by GM.requestQueue(context).
        RequestQueue requestQueue = GM.requestQueue(context);
        requestQueue.add(stringRequest);


    }
}
