/*
 * Gathers the server endpoint addresses the app calls, one per feature, as class-level strings.
 */
package com.telmenex.astricki5.stocktrading.Model;

public class URL_List {

    /**
     * These fields are public static and not final, so any code can reassign one at runtime and
     * every later reader sees the new value.
     */
    public static String news_url =  "http://api.example/mobile/news.php";
    public static String register_url =  "http://api.example/mobile/register.php";
    public static String script =  "http://api.example/mobile/script.php";
    public static String notification_view = "http://api.example/mobile/join_notification.php";
    public static String notification_update = "http://api.example/mobile/notification.php";
    public static String tradingtpe = "http://api.example/mobile/tradingtype.php";
    public static String learning = "http://api.example/mobile/learning.php";

}
