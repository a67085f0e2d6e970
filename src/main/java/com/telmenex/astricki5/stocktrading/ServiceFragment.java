/*
 * Static tab page whose onCreateView inflates one fixed layout, with no data or listeners.
 */
package com.telmenex.astricki5.stocktrading;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Service tab: shows the service_fragment layout.
 */
public class ServiceFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false since the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.service_fragment, container, false);
    }
}
