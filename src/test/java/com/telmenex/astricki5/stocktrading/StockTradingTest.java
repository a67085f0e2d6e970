/*
 * Tests the home screen StockTrading: its tab titles, the drawer screens, the double-back exit,
 * the notification badge, list and mark-seen request, formatdate, and the call, SMS and WhatsApp
 * shortcuts. setUp stores the customer id "7" in the Mydata preferences under "content", and the
 * notification requests send it as customer_id. open builds the activity and waits until its menu
 * icon exists and the first join_notification.php request has gone out. Only then can badge read
 * activity.icon and the tests inspect server.received.
 */
package com.telmenex.astricki5.stocktrading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.NetworkDispatcher;
import com.telmenex.astricki5.stocktrading.Adapter.NotificationAdapter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StockTradingTest {

    @Rule
    public final AppServer server = new AppServer();

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Mydata", 0).edit().putString("content", "7").commit();
    }

    private StockTrading open() {
        StockTrading activity = Robolectric.buildActivity(StockTrading.class).setup().get();
        // Both conditions are needed. badge() dereferences activity.icon, and the notification
        // tests read the join_notification.php parameters.
        AppServer.await(() -> activity.icon != null && server.received.containsKey("join_notification.php"));
        return activity;
    }

    /** The text the badge draws, "" when it draws none. */
    private static String badge(StockTrading activity) {
        // Finds the badge layer inside the toolbar icon by its layer id, then asserts that it is a
        // BadgeDrawabl before drawing it.
        Drawable badge = activity.icon.findDrawableByLayerId(R.id.ic_badge);
        assertTrue(badge instanceof BadgeDrawabl);
        StringBuilder drawn = new StringBuilder();
        // Giving the badge bounds lets draw lay out its text. The Canvas subclass only records
        // what is passed to drawText, so the result is exactly the drawn text, and "" when no
        // count is drawn.
        badge.setBounds(0, 0, 48, 48);
        badge.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        return drawn.toString();
    }

    /** Volley's network threads now running. */
    private static long dispatchers() {
        // Counts the live threads that are Volley NetworkDispatcher instances. The notification
        // test uses this count to show that later fetches start no new request queue.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void homeShowsTabsAndDrawerOpensEachScreen() {
        StockTrading activity = open();
        TabLayout tabs = activity.findViewById(R.id.slidingtabstrip);
        String[] titles = {"Trading Calls", "Results", "Service", "News"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        int[] items = {R.id.aboutus, R.id.tandc, R.id.learning, R.id.paynow, R.id.contactus};
        Class<?>[] screens = {AboutUsActivity.class, TermsandConditionActivity.class, LerningActivity2.class,
                PayNowActivity.class, ContactUsActivity.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the item's handler just as a tap does. Each item must
            // start its own screen, and building that screen and finding children under
            // android.R.id.content proves that it set a layout.
            drawer.getMenu().performIdentifierAction(items[i], 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        StockTrading activity = open();
        // The first back press only shows the toast. After 2100 ms, which is past the two-second
        // window, the next press counts as a first press again, and only a second press within the
        // window finishes the activity.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationsShowBadgeListAndAreMarkedSeenOnClose() {
        // Both replies are JSON strings that wrap their payload. The notification list arrives as
        // an escaped array inside quotes, and the count arrives as "2" in quotes.
        server.ok("join_notification.php", "\"[{\\\"Name\\\":\\\"TATASTEEL target 1 achieved\\\",\\\"date\\\":\\\"2026-12-15 14:30:00\\\"},"
                + "{\\\"Name\\\":\\\"New BTST call\\\",\\\"date\\\":\\\"2026-12-16 09:05:00\\\"}]\"");
        server.ok("notification.php", "\"2\"");
        StockTrading activity = open();
        // The wait for a count of 2 comes before the badge is drawn, so badge() returns "2" rather
        // than an earlier, empty state.
        AppServer.await(() -> activity.notification_count == 2 && activity.icon != null);
        assertEquals("7", server.received.get("join_notification.php").get("customer_id"));
        assertEquals("2", badge(activity));

        activity.toolbar.getMenu().performIdentifierAction(R.id.action_notifications, 0);
        assertTrue(activity.notificationDialog.isShowing());
        RecyclerView list = activity.notificationDialog.findViewById(R.id.recyclerview);
        NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Creates and binds row 0 by hand, which checks the adapter's binding without relying on
        // the dialog's list having been laid out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder((NotificationAdapter.MyViewHolder) row, 0);
        assertEquals("TATASTEEL target 1 achieved", AppServer.text(row.itemView, R.id.msg));
        // "2026-12-15 14:30:00" becomes day/month/two-digit year with a 12-hour time: 15/12/26,
        // then 14:30 as 02:30 PM.
        assertEquals("15/12/26 02:30 PM", AppServer.text(row.itemView, R.id.date));

        // Records the dispatcher count before the close. Dismissing the dialog must send
        // notification.php with customer_id "7", bring the count to 0 and clear the badge.
        long threads = dispatchers();
        activity.notificationDialog.dismiss();
        AppServer.await(() -> activity.notification_count == 0);
        assertEquals("7", server.received.get("notification.php").get("customer_id"));
        assertEquals("", badge(activity));
        open();
        // Each fetch, here and in a home screen made again, goes through the one queue's threads.
        assertEquals(threads, dispatchers());
    }

    @Test
    public void noNotificationsGiveAToast() {
        StockTrading activity = open();
        // Waits until no dialog is showing, so the tap below is the only thing that could show
        // one.
        AppServer.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        activity.toolbar.getMenu().performIdentifierAction(R.id.action_notifications, 0);
        // With no notification reply set, the tap gives this toast instead of opening the dialog,
        // and the badge draws nothing.
        assertEquals("No Notifications!!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.notificationDialog.isShowing());
        assertEquals("", badge(activity));
    }

    @Test
    public void formatdateGivesTwelveHourTimeOrNull() {
        StockTrading activity = open();
        // Hour 00 becomes 12 AM in the 12-hour format, so "2027-01-01 00:05:00" gives 01/01/27
        // 12:05 AM.
        assertEquals("01/01/27 12:05 AM", activity.formatdate("2027-01-01 00:05:00"));
        assertEquals("31/12/26 11:59 PM", activity.formatdate("2026-12-31 23:59:00"));
        // Input that does not match the year-month-day time pattern gives null rather than an
        // exception.
        assertNull(activity.formatdate("31-12-2026"));
    }

    @Test
    public void contactShortcutsDialTextAndChat() {
        StockTrading activity = open();
        // Dialling needs no permission, so a single tap already starts ACTION_DIAL with a tel:
        // URI.
        activity.findViewById(R.id.calllayout).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550100200", call.getDataString());

        activity.findViewById(R.id.msglayout).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        // Without SEND_SMS, the tap must not open the SMS screen and must ask for the permission
        // instead. asked may be null, which the ternary allows for.
        assertNotEquals(Intent.ACTION_VIEW, asked == null ? null : asked.getAction());
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        activity.findViewById(R.id.msglayout).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:5550100200", sms.getDataString());

        // When com.whatsapp is not installed, the tap shows this dialog and starts nothing. Once
        // the package is installed, the same tap sends ACTION_SENDTO aimed at com.whatsapp.
        activity.findViewById(R.id.chatlayout).performClick();
        assertEquals("Please install WhatsApp to try this feature. Thank you !", AppServer.awaitDialogText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        activity.findViewById(R.id.chatlayout).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());
    }
}
