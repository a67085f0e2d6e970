/*
 * Declares an empty fragment with no layout or behaviour of its own.
 */
package com.telmenex.astricki5.stocktrading;

import android.support.v4.app.Fragment;

public class SalesFragment extends Fragment {
}
