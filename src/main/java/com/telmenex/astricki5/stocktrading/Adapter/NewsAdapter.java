/*
 * Lists news entries by their URL. Tapping a row opens that URL, trimmed, through an ACTION_VIEW
 * intent. The row's position goes into the item view's tag at bind time, and the click listener
 * reads it back to fetch the entry from newsList.
 */
package com.telmenex.astricki5.stocktrading.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmenex.astricki5.stocktrading.Model.NewsData;
import com.telmenex.astricki5.stocktrading.R;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {

    List<NewsData> newsList;
    Context context;
    public NewsAdapter(List<NewsData>newsList, Context context)
    {
        this.context=context;
        this.newsList=newsList;
    }

    @Override
    public NewsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news_layout,parent, false);
        NewsAdapter.MyViewHolder holder= new NewsAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewsAdapter.MyViewHolder holder, int position) {
        final NewsData data = newsList.get(position);
        holder.tv_url.setText(data.getUrl());
        // Must be set on every bind because holders are recycled; the listener below reads this
        // tag instead of using the captured data.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)v.getTag();
                NewsData data = newsList.get(pos);
                // trim drops leading and trailing whitespace so Uri.parse gets the bare URL text.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl().trim()));
                context.startActivity(browserIntent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         private TextView tv_url;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_url=(TextView)itemView.findViewById(R.id.tv_url);
        }
    }
}
