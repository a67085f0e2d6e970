/*
 * Shows a list of trading call categories, each as a name and an image resource. Tapping a row at
 * positions 0 to 3 opens ScriptLevelActivity2 with a trade_type extra of "1" to "4", so position 2
 * sends "3". Taps on any other position do nothing. The position is taken from getAdapterPosition
 * at click time, not from a view tag.
 */
package com.telmenex.astricki5.stocktrading.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmenex.astricki5.stocktrading.Model.TradingCallsData;
import com.telmenex.astricki5.stocktrading.R;
import com.telmenex.astricki5.stocktrading.ScriptLevelActivity2;

import java.util.ArrayList;

public class RecyclerViewAdapter extends  RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    /**
     * The empty list from this initializer is replaced by the constructor's argument.
     */
    ArrayList<TradingCallsData> arrayList = new ArrayList<>();
    Context context;

    public RecyclerViewAdapter(ArrayList<TradingCallsData> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public RecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params on the row XML's root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_row_item_view, null);
        RecyclerViewAdapter.MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewAdapter.MyViewHolder holder, int position) {
        TradingCallsData data = arrayList.get(position);
        holder.tradename.setText(data.getName());
        // getImage supplies a drawable resource id, which setImageResource loads.
        holder.image.setImageResource(data.getImage());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tradename;
        public ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);

            tradename = (TextView) itemView.findViewById(R.id.tv3);
            image = (ImageView) itemView.findViewById(R.id.imageview3);
            // Set once per holder at creation; because it asks for the position at click time, it
            // stays correct after the holder is recycled.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // getAdapterPosition gives the holder's current position, or NO_POSITION (-1)
                    // while the adapter's data is being updated; -1 reaches the default branch.
                    switch (getAdapterPosition()) {
                        case 0:
                            intent = new Intent(context, ScriptLevelActivity2.class);
                            intent.putExtra("trade_type","1");
                            context.startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(context, ScriptLevelActivity2.class);
                            intent.putExtra("trade_type","2");
                            context.startActivity(intent);
                            break;
                        case 2:
                            intent = new Intent(context, ScriptLevelActivity2.class);
                            intent.putExtra("trade_type","3");
                            context.startActivity(intent);
                            break;
                        case 3:
                            intent = new Intent(context, ScriptLevelActivity2.class);
                            intent.putExtra("trade_type","4");
                            context.startActivity(intent);
                            break;
                            // Positions 4 and above, and NO_POSITION, start no activity.
                            default:
                                break;
                    }
                }
            });
        }
    }
}
