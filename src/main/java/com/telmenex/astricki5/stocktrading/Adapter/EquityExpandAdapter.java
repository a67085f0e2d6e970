/*
 * An ArrayAdapter of EquetyExpandData items that also acts as a click listener; its constructor
 * only forwards the context and layout resource id to ArrayAdapter, and its onClick does nothing.
 */
package com.telmenex.astricki5.stocktrading.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ArrayAdapter;

import com.telmenex.astricki5.stocktrading.Model.EquetyExpandData;

import java.util.ArrayList;

public class EquityExpandAdapter extends ArrayAdapter<EquetyExpandData> implements View.OnClickListener{

    private ArrayList<EquetyExpandData> dataset;
    Context context;

    public EquityExpandAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    @Override
    public void onClick(View v) {

    }
}
