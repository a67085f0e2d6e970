/*
 * Binds an ArrayList of NotificationData to RecyclerView rows. onCreateViewHolder inflates
 * row_notification, MyViewHolder looks up its two TextViews, and onBindViewHolder copies the item
 * at the position into them. getItemCount and onBindViewHolder read the same list, which is held
 * by reference, so the caller must notify the adapter after changing it.
 */
package com.telmenex.astricki5.stocktrading.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmenex.astricki5.stocktrading.Model.NotificationData;
import com.telmenex.astricki5.stocktrading.R;

import java.util.ArrayList;

/**
 * Lists notifications, each with its message and its date.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    ArrayList<NotificationData> arrayList;
    Context context;

    public NotificationAdapter(ArrayList<NotificationData> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public NotificationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.MyViewHolder holder, int position) {
        NotificationData data = arrayList.get(position);
        holder.msg.setText(data.getMsg());
        holder.date.setText(data.getDate());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView msg, date;

        public MyViewHolder(View itemView) {
            super(itemView);
            // These lookups run once per holder, not on every bind.
            msg = (TextView) itemView.findViewById(R.id.msg);
            date = (TextView) itemView.findViewById(R.id.date);
        }
    }
}
