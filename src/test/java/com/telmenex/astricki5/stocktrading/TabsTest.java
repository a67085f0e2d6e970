/*
 * Tests the four tabs of the home screen inside StockTrading. setUp sets a reply for each tab's
 * data, stores the customer id and builds the activity, so each test starts from a freshly loaded
 * home screen. The trading calls and results lists are found straight from the activity. The
 * service and news tabs are first selected through showTab, which waits until the pager has
 * created the fragment of that type with its view.
 */
package com.telmenex.astricki5.stocktrading;

import static com.telmenex.astricki5.stocktrading.AppServer.awaitRow;
import static com.telmenex.astricki5.stocktrading.AppServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's four tabs, hosted by StockTrading as the app does. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Rule
    public final AppServer server = new AppServer();
    /**
     * This field is rebuilt for every test by setUp, after the replies are set, so the tabs load
     * those replies on their first fetch.
     */
    StockTrading activity;

    @Before
    public void setUp() {
        // The master_id values 1 to 4 are numbers. Tapping the first category still sends
        // trade_type as the String "1".
        server.ok("tbl_trading_master", "[{\"master_id\":1,\"Name\":\"Equity\"},{\"master_id\":2,\"Name\":\"Future & option\"},"
                + "{\"master_id\":3,\"Name\":\"Btst\"},{\"master_id\":4,\"Name\":\"Commodity\"}]");
        server.ok("tbl_log", "[{\"Name\":\"ITC\",\"entry_price\":\"430.00\",\"Target1\":\"434.00\",\"Target2\":\"438.00\",\"Toploss\":\"426.00\"}]");
        // Two URLs are given, and the news tab has to load the first one.
        server.ok("tbl_domain", "[{\"url\":\"http://127.0.0.1/news/one.html\"},{\"url\":\"http://127.0.0.1/news/two.html\"}]");
        RuntimeEnvironment.getApplication().getSharedPreferences("Mydata", 0).edit().putString("content", "7").commit();
        activity = Robolectric.buildActivity(StockTrading.class).setup().get();
    }

    /** Shows the tab at position and returns its fragment once it has a view. */
    private <T extends Fragment> T showTab(int position, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position);
        // ViewPager builds pages lazily, by default only those next to the current one, so the tab
        // at position 2 or 3 may have no fragment or view until it has been selected.
        AppServer.await(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .map(type::cast).findFirst().get();
    }

    @Test
    public void tradingCallsShowCategoriesWithIconsAndOpenTheirScripts() {
        RecyclerView grid = activity.findViewById(R.id.recycler_view_id);
        String[] names = {"Equity", "Future & option", "Btst", "Commodity"};
        int[] icons = {R.drawable.equity12, R.drawable.fno, R.drawable.btst11, R.drawable.commodity14};
        for (int i = 0; i < names.length; i++) {
            View row = awaitRow(grid, i);
            assertEquals(names[i], text(row, R.id.tv3));
            // The icon is checked by the resource it was created from, in the same position order
            // as the names.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.imageview3)).getDrawable()).getCreatedFromResId());
        }
        awaitRow(grid, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScriptLevelActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("trade_type"));
    }

    @Test
    public void resultsListEachCallWithItsStopLoss() {
        // The single tbl_log row appears at position 0, with Toploss shown in the stop_loss view.
        View row = awaitRow((RecyclerView) activity.findViewById(R.id.result), 0);
        assertEquals("ITC", text(row, R.id.company_name));
        assertEquals("430.00", text(row, R.id.entry_prise));
        assertEquals("434.00", text(row, R.id.target_one));
        assertEquals("438.00", text(row, R.id.target_two));
        assertEquals("426.00", text(row, R.id.stop_loss));
    }

    @Test
    public void serviceTabShowsItsView() {
        ViewGroup view = (ViewGroup) showTab(2, ServiceFragment.class).getView();
        assertTrue(view.isShown());
        // The first child of the service fragment's view is its heading.
        assertEquals("Our Services", ((TextView) view.getChildAt(0)).getText().toString());
    }

    @Test
    public void newsTabLoadsTheFirstUrl() {
        NewsFragmentView news = showTab(3, NewsFragmentView.class);
        // The page loads only after the tbl_domain reply arrives, so the test waits for any loaded
        // URL before comparing it.
        AppServer.await(() -> shadowOf(news.webView).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1/news/one.html", shadowOf(news.webView).getLastLoadedUrl());
    }
}
