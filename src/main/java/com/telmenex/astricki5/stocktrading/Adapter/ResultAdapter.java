/*
 * Shows a list of ResultData records in a RecyclerView, one row per record. onCreateViewHolder
 * inflates a row layout and wraps it in a MyViewHolder, which looks up its six TextViews once.
 * onBindViewHolder then copies the six string fields of the record at that position into those
 * views. The row count always equals the size of the list passed in.
 */
package com.telmenex.astricki5.stocktrading.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmenex.astricki5.stocktrading.Model.ResultData;
import com.telmenex.astricki5.stocktrading.R;

import java.util.ArrayList;
import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.MyViewHolder> {

    /**
     * The list is kept by reference, not copied, so changes made by the caller show up on the next
     * bind or count.
     */
    public List<ResultData> resultList;
    Context context;

    public ResultAdapter(ArrayList<ResultData> resultData, Context context) {
        this.resultList = resultData;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder constructor runs findViewById, so each recycled row does its view lookups
        // only once.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_result_fragment, null);
        MyViewHolder mv = new MyViewHolder(view);
        return mv;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // position runs from 0 to getItemCount() - 1, so the get stays inside the list while the
        // list is unchanged.
        ResultData rd = resultList.get(position);

        holder.company_name.setText(rd.getCompany_name());
        // The record's entry_prise getter feeds the view stored as entry_price, which was found
        // under the id R.id.entry_prise.
        holder.entry_price.setText(rd.getEntry_prise());
        holder.target_one.setText(rd.getTarget_one());
        holder.target_two.setText(rd.getTarget_two());
        holder.stop_loss.setText(rd.getStop_loss());
        holder.target_achive.setText(rd.getTarget_achivment());
    }

    @Override
    public int getItemCount() {
        // This count sets how many rows exist; with an empty list no row is created or bound.
        return resultList.size();
    }

    /**
     * Non-static inner class, so each holder also keeps a reference to its enclosing adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView company_name;
        TextView entry_price;
        TextView target_one;
        TextView target_two;
        TextView stop_loss;
        TextView target_achive;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each lookup searches only the inflated row, and the ids must exist in
            // row_result_fragment for the cast views to be usable.
            company_name = (TextView) itemView.findViewById(R.id.company_name);
            entry_price = (TextView) itemView.findViewById(R.id.entry_prise);
            target_one = (TextView) itemView.findViewById(R.id.target_one);
            target_two = (TextView) itemView.findViewById(R.id.target_two);
            stop_loss = (TextView) itemView.findViewById(R.id.stop_loss);
            target_achive = (TextView) itemView.findViewById(R.id.target_achive);

        }
    }
}
