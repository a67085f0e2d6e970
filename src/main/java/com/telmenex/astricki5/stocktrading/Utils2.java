/*
 * Draws a count on a layered icon by putting a BadgeDrawabl into its R.id.ic_badge layer, reusing
 * the existing badge when that layer already holds one.
 */
package com.telmenex.astricki5.stocktrading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class Utils2 {
    public static void setBadgeCount(Context context, LayerDrawable icon, int count) {

        BadgeDrawabl badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawabl) {
            badge = (BadgeDrawabl) reuse;
        } else {
            badge = new BadgeDrawabl(context);
        }

        badge.setCount(count);
        // mutate() keeps this layer change from showing on other drawables that share the icon's
        // state.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

}
