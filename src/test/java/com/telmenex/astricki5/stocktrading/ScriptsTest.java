/*
 * Tests, under Robolectric, the scripts screen of one trade type (ScriptLevelActivity2), the popup
 * that a row opens, and the expandable script levels list of ScriptLevelActivity. Each test sets
 * replies on the AppServer rule with ok and then builds the activity. Because loading is
 * asynchronous, it waits with AppServer.await or awaitRow before checking anything. It then checks
 * the views, and reads server.received to confirm the parameters that each request carried. The
 * popup helper taps a row and waits until a newly shown dialog has its content. Only then does it
 * return the dialog.
 */
package com.telmenex.astricki5.stocktrading;

import static com.telmenex.astricki5.stocktrading.AppServer.awaitRow;
import static com.telmenex.astricki5.stocktrading.AppServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The scripts of a trade type with their popup, and the script levels list. */
@RunWith(RobolectricTestRunner.class)
public class ScriptsTest {

    /**
     * JUnit makes a new test instance for every test, so each test gets its own AppServer. Replies
     * and received parameters therefore never carry over from one test to the next.
     */
    @Rule
    public final AppServer server = new AppServer();

    /**
     * Passes trade_type as a String extra, the same form that TabsTest sees the trading calls grid
     * send. setup() then takes the activity through create, start and resume before it is
     * returned.
     */
    private static ScriptLevelActivity2 open(String tradeType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScriptLevelActivity2.class).putExtra("trade_type", tradeType);
        return Robolectric.buildActivity(ScriptLevelActivity2.class, intent).setup().get();
    }

    /**
     * Builds a one-element script.php reply with fixed INFY levels, in which only transaction_type
     * changes. The test below shows "2" as SELL and "1" as BUY.
     */
    private static String script(String transactionType) {
        return "[{\"id\":\"2\",\"Name\":\"INFY\",\"entry_price\":\"1450.00\",\"Target1\":\"1440.00\",\"Target2\":\"1432.00\","
                + "\"Toploss\":\"1462.00\",\"is_active\":\"1\",\"transaction_type\":\"" + transactionType + "\"}]";
    }

    /** Taps the row and returns the popup it opens. */
    private static Dialog popup(View row) {
        // Keeps the dialog that was latest before the tap. After a Cancel, the old dismissed popup
        // is still the latest dialog, and without this check it could pass the wait in place of
        // the new popup.
        Dialog before = ShadowDialog.getLatestDialog();
        row.performClick();
        AppServer.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.script_name) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void scriptsOfATradeTypeOpenTheirLevelsWithBuyOrSell() {
        // Gives three scripts. Row position 1 is INFY with id "2", and that is the id the popup's
        // script.php request must carry, as checked further down.
        server.ok("tradingtype.php", "[{\"id\":\"1\",\"Name\":\"TATASTEEL\"},{\"id\":\"2\",\"Name\":\"INFY\"},{\"id\":\"3\",\"Name\":\"WIPRO\"}]");
        server.ok("script.php", script("2"));
        ScriptLevelActivity2 activity = open("1");
        View row = awaitRow((RecyclerView) activity.findViewById(R.id.recycle_company), 1);
        assertEquals("INFY", text(row, R.id.compny_name));
        // The trade type "1" from the intent goes out as trading_type, and tbl_script goes out as
        // tbl_domain.
        assertEquals("1", server.received.get("tradingtype.php").get("trading_type"));
        assertEquals("tbl_script", server.received.get("tradingtype.php").get("tbl_domain"));
        // When rows arrive, the no_data view stays hidden. The second test checks the opposite
        // case.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.no_data).getVisibility());

        Dialog popup = popup(row);
        assertEquals("2", server.received.get("script.php").get("id"));
        assertEquals("tbl_script", server.received.get("script.php").get("table"));
        assertEquals("INFY", text(popup.getWindow().getDecorView(), R.id.script_name));
        assertEquals("1450.00", text(popup.getWindow().getDecorView(), R.id.entry_prise));
        assertEquals("1440.00", text(popup.getWindow().getDecorView(), R.id.target_one));
        assertEquals("1432.00", text(popup.getWindow().getDecorView(), R.id.target_two));
        assertEquals("1462.00", text(popup.getWindow().getDecorView(), R.id.top_loss));
        assertEquals("SELL", text(popup.getWindow().getDecorView(), R.id.trans_type));
        // Cancel has to dismiss the popup, so that the next tap opens a fresh one.
        popup.findViewById(R.id.buttonCancel).performClick();
        assertFalse(popup.isShowing());

        // The reply is changed only after the first popup, so the BUY label proves that each tap
        // sends a new script.php request rather than reusing the first reply.
        server.ok("script.php", script("1"));
        assertEquals("BUY", text(popup(row).getWindow().getDecorView(), R.id.trans_type));
    }

    @Test
    public void tradeTypeWithoutScriptsShowsNoData() {
        // No tradingtype.php reply is set here. The screen must still end with no_data visible,
        // and its request must still carry trading_type "4".
        ScriptLevelActivity2 activity = open("4");
        AppServer.await(() -> activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("4", server.received.get("tradingtype.php").get("trading_type"));
    }

    @Test
    public void scriptLevelsAreGroupsWithTheirLocalRows() {
        // Only the group names come from the server. None of the reply data holds the child values
        // checked below, so those values come from rows the screen holds itself.
        server.ok("tbl_script_level", "[{\"lavel_name\":\"RELIANCE\"},{\"lavel_name\":\"TATA MOTORS\"}]");
        ScriptLevelActivity activity = Robolectric.buildActivity(ScriptLevelActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.lvExp);
        // The adapter is set asynchronously, so the wait needs it to exist and to hold both groups
        // before any view is read.
        AppServer.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals("RELIANCE", text(adapter.getGroupView(0, false, null, list), R.id.compny_name));
        assertEquals("TATA MOTORS", text(adapter.getGroupView(1, false, null, list), R.id.compny_name));
        // Passing a null convertView makes the adapter inflate a new child view for row 0 of group
        // 0.
        View child = adapter.getChildView(0, 0, true, null, list);
        // A range is shown as two prices joined by a hyphen, low bound first where they differ
        // (528.00-527.00 shows the larger first, so the order follows the data, not size).
        assertEquals("532.00-532.00", text(child, R.id.buy_above));
        assertEquals("529.00", text(child, R.id.buy_stoploss));
        assertEquals("528.00-527.00", text(child, R.id.sell_above));
        assertEquals("508.00", text(child, R.id.selltarget_four));
    }
}
