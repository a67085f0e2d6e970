/*
 * Runs the app's main screen: a ViewPager of content tabs, a navigation drawer that opens other
 * screens, shortcut panels for call, SMS and WhatsApp, and a toolbar notification icon with a
 * count badge. At creation it reads the customer id from the "Mydata" preferences and posts it to
 * the notification list URL. Tapping the icon shows the loaded list in a full-screen dialog, and
 * closing that dialog posts the same id to the update URL. The Volley callbacks and the menu click
 * handler share notification_count and icon, so the badge shows whichever of them ran last.
 */
package com.telmenex.astricki5.stocktrading;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmenex.astricki5.stocktrading.Adapter.NotificationAdapter;
import com.telmenex.astricki5.stocktrading.Model.NotificationData;
import com.telmenex.astricki5.stocktrading.Model.URL_List;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home screen with four tabs, a navigation drawer, contact shortcuts and a notification badge. The
 * badge count lives in notification_count and the list in arrayList, and loadNotifications() fills
 * both.
 */
public class StockTrading extends AppCompatActivity {

    TabLayout slidingTabStrip;
    ViewPager viewPager;
    Toolbar toolbar;
    RelativeLayout chatlayout, msglayout,calllayout;
    Context context;
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    ImageView imgprofile;
    ActionBarDrawerToggle drawerToggle;
    int opendrawer, closedrawer;
    GM gm;
/**
 * Rebuilt on every tap of the notification icon; null until the first tap.
 */
public AlertDialog notificationDialog = null;
    String customerid;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; a second press
     * while it is true leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    LayerDrawable icon;
    /**
     * Set to the list size by a "200" load reply and to 0 by a "400" load reply or a "200"/"400"
     * update reply; the icon's click handler also uses it to decide whether the list dialog opens.
     */
    int notification_count = 0;
    /**
     * Null until the first "200" reply, then replaced as a whole on each such reply; update()
     * never clears it, which is why the dialog check also tests notification_count.
     */
    ArrayList<NotificationData> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_trading);
        slidingTabStrip = (TabLayout) findViewById(R.id.slidingtabstrip);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        context = StockTrading.this;
        gm=new GM(this);
        setToolbar();
        // Falls back to an empty string when no "content" entry has been stored.
        SharedPreferences preferences = getSharedPreferences("Mydata", Context.MODE_PRIVATE);
        customerid = preferences.getString("content", "");
        // The request body takes customerid when Volley builds it, on its own thread, and a
        // Hashtable rejects null values, so the fetch starts only once the field is set.
        loadNotifications();
        // setupWithViewPager below builds one tab per page added here, in this order.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TradingFragment(), "Trading Calls");
        adapter.addFragment(new ResultFragment(), "Results");
        adapter.addFragment(new ServiceFragment(), "Service");
        adapter.addFragment(new NewsFragmentView(), "News");
        viewPager.setAdapter(adapter);
        slidingTabStrip.setupWithViewPager(viewPager);
        chatlayout = (RelativeLayout) findViewById(R.id.chatlayout);
        msglayout = (RelativeLayout) findViewById(R.id.msglayout);
        calllayout = (RelativeLayout) findViewById(R.id.calllayout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, opendrawer, closedrawer);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerLayout.addDrawerListener(drawerToggle);
        // Matches the toolbar icon to the drawer's current open or closed state; onPostCreate
        // repeats this after state restore.
        drawerToggle.syncState();
        calllayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gm.makecall();
            }
        });
        msglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without SEND_SMS granted, this tap only asks for it with request code 2000 and
                // sends nothing; a tap after the grant sends.
                if (ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(StockTrading.this, new String[]{Manifest.permission.SEND_SMS}, 2000);

                } else {
                    GM.sendSMS(context);
                }
            }
        });
        chatlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gm.onClickWhatsApp(context);
            }
        });
        setUpNavigationView();
    }

    @Override
    public void onBackPressed() {

        // Two presses within 2000 ms are needed to exit: the first only arms the flag and shows a
        // toast. Example: presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms only
        // re-arm the flag, because the Runnable cleared it at 2000 ms.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    private void setUpNavigationView() {
        // Each known item id opens its own activity; any other id matches no case and does
        // nothing, and returning true in every case marks the tapped item as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.aboutus:
                        Intent intent = new Intent(StockTrading.this, AboutUsActivity.class);
                        startActivity(intent);
                        break;

                    case R.id.tandc:
                        Intent intent4 = new Intent(StockTrading.this, TermsandConditionActivity.class);
                        startActivity(intent4);
                        break;


                    case R.id.learning:
                        Intent intent2 = new Intent(StockTrading.this, LerningActivity2.class);
                        startActivity(intent2);
                        break;

                    case R.id.paynow:
                        Intent intent3 = new Intent(StockTrading.this, PayNowActivity.class);
                        startActivity(intent3);
                        break;

                    case R.id.contactus:
                        Intent intent5 = new Intent(StockTrading.this, ContactUsActivity.class);
                        startActivity(intent5);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
//        Sync the toggle state after onRestoreInstanceState has occurred
        drawerToggle.syncState();
    }

    /**
     * Called from onCreate before the drawer toggle is built; sets the title, a cyan title colour,
     * and a back arrow tinted white with SRC_ATOP as the up indicator.
     */
    public void setToolbar() {
        toolbar.setTitle("Share Market Profits");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.parseColor("#00BFFF"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Toolbar navigation taps go through onBackPressed, so they follow the same two-press exit
        // rule.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

@Override
public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my, menu);


final MenuItem item = menu.findItem(R.id.action_notifications);
        // The menu icon must be a LayerDrawable with an R.id.ic_badge layer. icon stays null until
        // this runs, and loadNotifications() and update() draw the badge through it.
        icon = (LayerDrawable) item.getIcon();
        // loadNotifications() may have counted the notifications before the menu existed: draw that
        // count now.
        Utils2.setBadgeCount(context, icon, notification_count);
item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
@Override
public boolean onMenuItemClick(MenuItem menuItem) {

// Each tap inflates a new dialog view and AlertDialog, sized to fill the window with the soft
// keyboard kept hidden.
LayoutInflater li = LayoutInflater.from(context);
final View notificationDialogView=li.inflate(R.layout.notification_layout_dialog,null);
notificationDialog = new AlertDialog.Builder(context).create();
notificationDialog.setView(notificationDialogView);
notificationDialog.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
notificationDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
// The list opens only when a load produced at least one item and the count is still non-zero. Once
// update() has zeroed the count, later taps show the "No Notifications!!" toast even though
// arrayList still holds the old items, until a new load sets the count again.
if(arrayList!=null && arrayList.size()>0 && notification_count!=0) {
    RecyclerView recyclerView = (RecyclerView)notificationDialogView.findViewById(R.id.recyclerview);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    NotificationAdapter adapter = new NotificationAdapter(arrayList, context);
    recyclerView.setAdapter(adapter);
    notificationDialog.show();
    // However the dialog is closed, update() then posts the read request for this customer.
    notificationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            update();
        }
    });
}
else{
    Utils2.setBadgeCount(context, icon,notification_count);
    Toast.makeText(context, "No Notifications!!", Toast.LENGTH_SHORT).show();

}
return true;
}
});
return true;
        }

    /**
     * Shows a blocking "Please wait" dialog, posts customer_id to the notification list URL, and
     * turns the reply into arrayList and notification_count on the main thread. Status "200"
     * parses the list, "400" zeroes the count, and any other status changes nothing. A JSON
     * exception only logs and dismisses the progress dialog, while a Volley error also shows gm's
     * error dialog.
     */
    public void loadNotifications() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_List.notification_view, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jresponse = new JSONObject(s);
                    String statuscode = jresponse.getString("status");
                    if (statuscode.equals("200")) {
                        String content = jresponse.getString("content");
                        arrayList = new ArrayList<>();
                        // content is read as a string and parsed again, so the array is accepted
                        // whether the server sends it directly or as a JSON-encoded string.
                        JSONArray jsonArray = new JSONArray(content);
                        // Each element needs "Name" and "date"; a missing key throws, leaving
                        // arrayList partly filled while notification_count keeps its previous
                        // value.
                        for(int i=0;i<jsonArray.length();i++) {
                            NotificationData notificationDetails=new NotificationData();
                            JSONObject object=(JSONObject) jsonArray.get(i);
                            notificationDetails.setMsg(object.getString("Name"));
                            notificationDetails.setDate(formatdate(object.getString("date")));
                            arrayList.add(notificationDetails);
                        }
                        // Example: a content array with 3 entries gives a count of 3 and a badge
                        // showing 3.
                        notification_count=arrayList.size();

                        Utils2.setBadgeCount(context, icon,notification_count);
                    }
                    else if(statuscode.equals("400")){
                        notification_count=0;
                        Utils2.setBadgeCount(context, icon,notification_count);

                    }
                    // The catch block dismisses too, so the progress dialog closes whether parsing
                    // succeeds or throws.
                    progressDialog.dismiss();
                }
                catch (Exception e) {
                    Log.d("checkexc",e.toString());
                    e.printStackTrace();
                    progressDialog.dismiss();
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
                params.put("customer_id", customerid);
                return params;
            }
        };
        // 60000 ms timeout with 0 retries: the POST is sent once and gives up after a minute
        // without an answer.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = GM.requestQueue(context);
        requestQueue.add(stringRequest);

    }

/**
 * Posts customer_id to the update URL after the list dialog closes. A "200" or "400" reply sets
 * the count to 0 and clears the badge, and any other status leaves it. Unlike loadNotifications(),
 * a Volley error here only logs and dismisses the progress dialog, so the badge keeps its count.
 */
public void update() {
final ProgressDialog progressDialog = new ProgressDialog(context);
progressDialog.setMessage("Please wait");
progressDialog.show();
StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_List.notification_update, new Response.Listener<String>() {
@Override
public void onResponse(String s) {
        try {
        JSONObject jresponse = new JSONObject(s);
        String statuscode = jresponse.getString("status");
        if (statuscode.equals("200")) {
        notification_count=0;
        Utils2.setBadgeCount(context, icon,notification_count);
        }
        else if(statuscode.equals("400")){
        notification_count=0;
        Utils2.setBadgeCount(context, icon,notification_count);

        }
        progressDialog.dismiss();
        }
        catch (Exception e) {
        Log.d("checkexc",e.toString());
        e.printStackTrace();
        progressDialog.dismiss();
        }
        }
        }, new Response.ErrorListener() {
@Override
public void onErrorResponse(VolleyError volleyError) {
        Log.e("Error COMPANY", volleyError.toString());
        progressDialog.dismiss();
        }
        }) {
@Override
protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new Hashtable<String, String>();
        params.put("customer_id", customerid);
        return params;
        }
        };
        // Same single-attempt, 60-second policy as the list request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
        60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = GM.requestQueue(context);
        requestQueue.add(stringRequest);

        }




    /**
     * Rewrites a server timestamp from 24-hour "yyyy-MM-dd HH:mm:ss" into day-first "dd/MM/yy
     * hh:mm a". For example, a time of 14:05:30 becomes 02:05 PM in an English locale, with the
     * year cut to two digits and the seconds dropped. On a parse failure it logs and returns null,
     * and that null is stored as the notification's date.
     */
    String formatdate(String currentdate) {
        String formate_toshow = null;
        try {
            SimpleDateFormat input_formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date getdatefomrate = input_formate.parse(currentdate);
            SimpleDateFormat output_formate = new SimpleDateFormat("dd/MM/yy hh:mm a");
            formate_toshow = output_formate.format(getdatefomrate);
        }
        catch (Exception e) {
            Log.d("exception123",e.toString()+" ...");

        }

        return formate_toshow;
    }


}
