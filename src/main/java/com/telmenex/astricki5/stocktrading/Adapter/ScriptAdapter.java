/*
 * Stores a Context and a list of SriptData records given at construction; it has no other members.
 */
package com.telmenex.astricki5.stocktrading.Adapter;

import android.content.Context;

import com.telmenex.astricki5.stocktrading.Model.SriptData;

import java.util.List;

public class ScriptAdapter {


    private Context context;
    private List<SriptData> script_list;

    public ScriptAdapter(Context context, List<SriptData> script_list) {
        this.context = context;
        this.script_list = script_list;
    }
}
