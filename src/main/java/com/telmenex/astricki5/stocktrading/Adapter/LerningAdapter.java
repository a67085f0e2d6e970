/*
 * Lists learning entries, each as a date and a description. Descriptions longer than 5000
 * characters are cut in the row to their first 5000 plus "...". Tapping a cut description opens an
 * AlertDialog with the full text, found in lernningList through the position stored as the view's
 * tag. Taps on shorter descriptions do nothing.
 */
package com.telmenex.astricki5.stocktrading.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmenex.astricki5.stocktrading.Model.LerningData;
import com.telmenex.astricki5.stocktrading.R;

import java.util.List;

public class LerningAdapter extends RecyclerView.Adapter<LerningAdapter.MyViewHolder> {

    private Context mContext;
    private List<LerningData> lernningList;
    /**
     * Null until the first tap on a long description; after that it holds the most recently
     * created dialog.
     */
    public AlertDialog descriptionDialog=null;
    public LerningAdapter(Context context, List<LerningData> lerrningList)
    {
        this.mContext=context;
        this.lernningList=lerrningList;
    }

    @Override
    public LerningAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with a null parent, so layout params on the row XML's root are not applied.
        View view= LayoutInflater.from(mContext).inflate(R.layout.row_lerning,null);
        LerningAdapter.MyViewHolder holder=new LerningAdapter.MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(LerningAdapter.MyViewHolder holder, int position) {

        LerningData data=lernningList.get(position);
        holder.date.setText(data.getDate());
        holder.descr.setText(data.getDescr());
        // Set on each bind because holders are recycled; the click listener reads it to find the
        // entry.
        holder.descr.setTag(position);
        // Reads back the text just set. For example, a 6000-character description becomes its
        // first 5000 characters plus "...", 5003 characters in all.
        String str = holder.descr.getText().toString();
        if(str.length()> 5000 ){
            holder.descr.setText(str.substring(0, 5000)+"...");
        }else {
            holder.descr.setText(str);
        }
        // A new listener is attached on every bind and replaces the one a recycled view had
        // before.
        holder.descr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                LerningData data = lernningList.get((int)view.getTag());

                // Tests the full description from the list rather than the shortened view text, so
                // exactly the shortened rows open the dialog.
                if(data.getDescr().length()>5000)
                {
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.lerning_dialog, null);
                    // Each tap replaces the descriptionDialog field, so the close button dismisses
                    // the dialog created in that same tap.
                    descriptionDialog = new AlertDialog.Builder(mContext).create();
                    descriptionDialog.setView(dialogView);

                    TextView txtmsg = (TextView) dialogView.findViewById(R.id.desc);
                    ImageView close=(ImageView)dialogView.findViewById(R.id.close);
                    txtmsg.setText(data.getDescr());
                    descriptionDialog.show();
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            descriptionDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lernningList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView descr,date;
        public MyViewHolder(View itemView) {
            super(itemView);

            descr=(TextView)itemView.findViewById(R.id.desc);
            date=(TextView)itemView.findViewById(R.id.date);
        }
    }
}
