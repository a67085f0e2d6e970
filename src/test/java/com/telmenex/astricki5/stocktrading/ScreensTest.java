/*
 * Robolectric tests for four screens, each answered by AppServer where a request is made. Rows are
 * awaited through the main looper, and then their texts, dialogs and started intents are checked.
 */
package com.telmenex.astricki5.stocktrading;

import static com.telmenex.astricki5.stocktrading.AppServer.awaitRow;
import static com.telmenex.astricki5.stocktrading.AppServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** BTST calls, the learning and pay-now screens, and the news list fragment. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public final AppServer server = new AppServer();

    @Test
    public void btstCallsShowsItsLayout() {
        BTSTCallsActivity activity = Robolectric.buildActivity(BTSTCallsActivity.class).setup().get();
        // The content frame's first child is the inflated layout root, whose first child must be
        // the title TextView.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("BTST Calls", ((TextView) layout.getChildAt(0)).getText().toString());
    }

    @Test
    public void learningListsEntriesAndOpensALongOneInADialog() {
        // 17 characters repeated 400 times gives 6800, past the 5000 at which the row is expected
        // to cut the text.
        String longText = "Plan each trade. ".repeat(400);
        // Keyed by endpoint because this request carries no tbl_domain.
        server.ok("learning.php", "[{\"date\":\"2026-12-01\",\"description\":\"Set a stop loss.\"},"
                + "{\"date\":\"2026-12-15\",\"description\":\"" + longText + "\"}]");
        LerningActivity2 activity = Robolectric.buildActivity(LerningActivity2.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        View shortRow = awaitRow(list, 0);
        assertEquals("2026-12-01", text(shortRow, R.id.date));
        assertEquals("Set a stop loss.", text(shortRow, R.id.desc));
        View longRow = awaitRow(list, 1);
        assertEquals(longText.substring(0, 5000) + "...", text(longRow, R.id.desc));

        // Tapping the long row's description should open a dialog with the full 6800 characters,
        // and its close button should hide it.
        longRow.findViewById(R.id.desc).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(longText, text(dialog.getWindow().getDecorView(), R.id.desc));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        shortRow.findViewById(R.id.desc).performClick();
        // The short row opens nothing new, so the latest dialog is still the one already closed.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void payNowShowsThePlansPriceTable() {
        // Keyed "tbl_plan" because PayNowActivity posts to the news.php endpoint, which AppServer
        // keys by tbl_domain.
        server.ok("tbl_plan", "[{\"plan\":\"Equity\",\"one_month\":\"2500\",\"three_month\":\"6500\",\"six_month\":\"12000\",\"one_year\":\"22000\"}]");
        PayNowActivity activity = Robolectric.buildActivity(PayNowActivity.class).setup().get();
        View row = awaitRow((RecyclerView) activity.findViewById(R.id.recyclerview), 0);
        assertEquals("Equity", text(row, R.id.paln));
        assertEquals("2500", text(row, R.id.one_month));
        assertEquals("6500", text(row, R.id.three_month));
        assertEquals("12000", text(row, R.id.six_month));
        assertEquals("22000", text(row, R.id.one_year));
    }

    @Test
    public void newsListOpensTheTappedUrl() {
        // The second URL has spaces at both ends, and the tapped row must open it trimmed.
        server.ok("tbl_domain", "[{\"url\":\"http://127.0.0.1/news/one.html\"},{\"url\":\" http://127.0.0.1/news/two.html \"}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist before the await starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        View row = awaitRow((RecyclerView) host.findViewById(R.id.recyclerview), 1);
        row.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        // The expected intent is ACTION_VIEW with the URL as its data.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1/news/two.html", open.getDataString());
    }
}
