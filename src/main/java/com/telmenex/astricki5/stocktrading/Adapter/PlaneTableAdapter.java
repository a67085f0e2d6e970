/*
 * Displays a table with one row per PlanTableData entry. Each row shows the plan name and its
 * one-month, three-month, six-month and one-year values in five text views. Rows only display data
 * and have no click handling.
 */
package com.telmenex.astricki5.stocktrading.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmenex.astricki5.stocktrading.Model.PlanTableData;
import com.telmenex.astricki5.stocktrading.R;

import java.util.List;

public class PlaneTableAdapter extends RecyclerView.Adapter<PlaneTableAdapter.MyViewHolder>
{

    /**
     * Public, so code outside the adapter can change the list; the RecyclerView only shows such
     * changes after the adapter is notified.
     */
    public List<PlanTableData> tableList;
    Context context;
    public PlaneTableAdapter(Context context , List<PlanTableData>  tableList)
    {
        this.context=context;
        this.tableList=tableList;
    }

    @Override
    public PlaneTableAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params on the row XML's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.row_table_layout,null);
        PlaneTableAdapter.MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PlaneTableAdapter.MyViewHolder holder, int position) {
        // Every text field is set on each bind, so a recycled holder shows no values from its
        // previous row.
        PlanTableData data = tableList.get(position);
        holder.plane.setText(data.getPlan());
        holder.onemonth.setText(data.getOne_month());
        holder.threemonth.setText(data.getThree_month());
        holder.sixmonth.setText(data.getSix_month());
        holder.year.setText(data.getOne_year());
    }

    @Override
    public int getItemCount() {
        return tableList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView plane,onemonth,threemonth,sixmonth,year;
        public MyViewHolder(View itemView) {
            super(itemView);
            plane=(TextView)itemView.findViewById(R.id.paln);
            onemonth=(TextView)itemView.findViewById(R.id.one_month);
            threemonth=(TextView)itemView.findViewById(R.id.three_month);
            sixmonth=(TextView)itemView.findViewById(R.id.six_month);
            year=(TextView)itemView.findViewById(R.id.one_year);
        }
    }
}
