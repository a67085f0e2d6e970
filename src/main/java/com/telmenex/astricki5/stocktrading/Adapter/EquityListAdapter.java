/*
 * Shows a RecyclerView list of company names. Tapping a row posts that company's id to the script
 * endpoint through Volley, then shows the first returned script in a popup dialog: its name, entry
 * price, two targets, stop loss, and a BUY or SELL label. The row's position is stored as the item
 * view's tag at bind time, and the click listener reads it back to find the entry in companyList.
 * setData puts up a progress dialog that each response path dismisses. Unexpected statuses and
 * failures go to GM's error dialog.
 */
package com.telmenex.astricki5.stocktrading.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmenex.astricki5.stocktrading.GM;
import com.telmenex.astricki5.stocktrading.Model.EquityListData2;
import com.telmenex.astricki5.stocktrading.Model.SriptData;
import com.telmenex.astricki5.stocktrading.Model.URL_List;
import com.telmenex.astricki5.stocktrading.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public  class EquityListAdapter extends RecyclerView.Adapter<EquityListAdapter.MyViewHolder>
{

    private Context context;
    private List<EquityListData2> companyList;
    /**
     * These fields hold the views of the latest popup only; setData reassigns them each time it
     * builds a dialog.
     */
    TextView script_name,entry_prise,target_one,target_two,top_loss,trans_type;
    Button close;
    /**
     * Assigned afresh in each setData call so that both Volley callbacks can reach it to show the
     * error dialog.
     */
    GM gm;

    public EquityListAdapter(Context context, List<EquityListData2> companyList)
    {
        this.context=context;
        this.companyList=companyList;
    }

    @Override
    public EquityListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // Inflated against the parent with attachToRoot false, so the row gets the RecyclerView's
        // layout params; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_equity_list2, parent, false);
        EquityListAdapter.MyViewHolder holder= new EquityListAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder( EquityListAdapter.MyViewHolder holder, int position)
    {
        EquityListData2 data = companyList.get(position);
        holder.company_name.setText(data.getCompany());
        // The holder's click listener reads this tag to find the tapped entry. It must be set on
        // every bind because holders are recycled for other positions.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return companyList.size();
    }

    /**
     * Non-static inner class, so its listener can read companyList and call setData on the
     * enclosing adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView company_name;
        CardView card;
        public MyViewHolder(View itemView) {
            super(itemView);
            company_name = (TextView) itemView.findViewById(R.id.compny_name);
            card=(CardView)itemView.findViewById(R.id.card_add_products);

            // Set once per holder when it is created; it always acts on whatever position was
            // bound last through the tag.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos=(int)(view.getTag());
                    EquityListData2 data = companyList.get(pos);
                    setData(data.getId());
                }
            });
        }
    }

    /**
     * Posts table=tbl_script and the given id. On status "200" it opens the popup for the first
     * element of content. On "400" it only dismisses the progress dialog. On any other status, a
     * parse failure or a network error, it shows GM's error dialog.
     */
    public void setData(final String id)
    {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        gm = new GM(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_List.script, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jresponse = new JSONObject(s);
                    final String statuscode = jresponse.getString("status");
                    // Overwritten on each loop pass, so after the loop it holds the
                    // transaction_type of the last element in content.
                    String tran_type="";
                    if (statuscode.equals("200"))
                    {
                        JSONArray jsonArray = jresponse.getJSONArray("content");
                        ArrayList<SriptData> arr = new ArrayList<SriptData>();
                        // getString throws JSONException when a key is absent, which sends control
                        // to the catch block below.
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            SriptData data = new SriptData();

                            data.setId(jsonArray.getJSONObject(i).getString("id"));
                            data.setScript_name(jsonArray.getJSONObject(i).getString("Name"));
                            data.setEntry_price(jsonArray.getJSONObject(i).getString("entry_price"));
                            data.setTarget_one(jsonArray.getJSONObject(i).getString("Target1"));
                            data.setTarget_two(jsonArray.getJSONObject(i).getString("Target2"));
                            data.setStop_loss(jsonArray.getJSONObject(i).getString("Toploss"));
                            data.setIsactive(jsonArray.getJSONObject(i).getString("is_active"));
                            tran_type=jsonArray.getJSONObject(i).getString("transaction_type");

                            arr.add(data);
                        }
                        // If content is empty this throws. The catch below then dismisses the
                        // progress dialog and shows the error dialog in place of the popup.
                        SriptData data = arr.get(0);

                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.company_popupdialog);

                        script_name=(TextView)dialog.findViewById(R.id.script_name);
                        entry_prise=(TextView)dialog.findViewById(R.id.entry_prise);
                        target_one=(TextView)dialog.findViewById(R.id.target_one);
                        target_two=(TextView)dialog.findViewById(R.id.target_two);
                        top_loss=(TextView)dialog.findViewById(R.id.top_loss);
                        trans_type=(TextView)dialog.findViewById(R.id.trans_type);
                        close=(Button) dialog.findViewById(R.id.buttonCancel);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        script_name.setText(data.getScript_name());
                        entry_prise.setText(data.getEntry_price());
                        target_one.setText(data.getTarget_one());
                        target_two.setText(data.getTarget_two());
                        top_loss.setText(data.getStop_loss());
                        // Only "1" gives a green BUY label; any other value, for example "2",
                        // gives a red SELL label.
                        if(tran_type.equals("1"))
                        {
                            trans_type.setTextColor(Color.parseColor("#008000"));
                            trans_type.setText("BUY");
                        }
                        else
                        {
                            trans_type.setTextColor(Color.parseColor("#fe001a"));
                            trans_type.setText("SELL");
                        }
                    }
                    else if(!statuscode.equals("400"))
                        gm.showDialogerror();
                    progressDialog.dismiss();
                } catch (Exception e) {
                    // Catches JSON errors and the empty-content case. It dismisses the progress
                    // dialog so it does not stay on screen.
                    Log.d("checkexc", e.toString());
                    e.printStackTrace();
                    progressDialog.dismiss();
                    gm.showDialogerror();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("Error COMPANY", volleyError.toString());
                        progressDialog.dismiss();
                        gm.showDialogerror();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these map entries as form fields in the POST body.
                Map<String, String> params = new Hashtable<String, String>();
                params.put("table", "tbl_script");
                params.put("id", id);
                return params;
            }
        };
        // A 60000 ms timeout with 0 retries: the request is tried once and goes to the error
        // listener if no response arrives within sixty seconds. The backoff multiplier only
        // applies between retries, so it has no effect here.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = GM.requestQueue(context);
        requestQueue.add(stringRequest);
    }
}
