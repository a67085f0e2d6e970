/*
 * Feeds an ExpandableListView with company header strings as groups and EquetyExpandData rows of
 * buy and sell levels as children. The header list fixes group order, and each header string is
 * the key into the child map. That is why getChild, getChildrenCount and getChildView all look up
 * the header first. Row layouts are inflated only when no convertView is passed in, and every text
 * field is rebound on each call. Group cards alternate between two background colors by position.
 */
package com.telmenex.astricki5.stocktrading.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telmenex.astricki5.stocktrading.Model.EquetyExpandData;
import com.telmenex.astricki5.stocktrading.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter  extends BaseExpandableListAdapter{

    private Context _context;
    private List<String> _listDataHeader;
    /**
     * Each header in _listDataHeader needs a key here. For a missing header, get returns null and
     * getChild and getChildrenCount throw NullPointerException.
     */
    private HashMap<String, List<EquetyExpandData>> _listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<EquetyExpandData>> listChildData)
    {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two steps: the group position gives the header string, the string gives the child list,
        // then the child position indexes into that list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions. hasStableIds returns false, so the list does not treat these ids
        // as item identity across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        EquetyExpandData childData = (EquetyExpandData) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout params on the XML root are not applied.
            convertView = infalInflater.inflate(R.layout.row_equity_detail, null);
        }

        // Views are looked up on every call rather than cached, so a reused convertView is fully
        // rebound with this child's values.
        TextView buy_above = (TextView) convertView.findViewById(R.id.buy_above);
        TextView buystop_loss = (TextView) convertView.findViewById(R.id.buy_stoploss);
        TextView buytarget_one = (TextView) convertView.findViewById(R.id.buytarget_one);
        TextView buytarget_two = (TextView) convertView.findViewById(R.id.buytarget_two);
        TextView buytarget_three = (TextView) convertView.findViewById(R.id.buytarget_three);
        TextView buytarget_four = (TextView) convertView.findViewById(R.id.buytarget_four);
        TextView sell_above = (TextView) convertView.findViewById(R.id.sell_above);
        TextView sellstop_loss = (TextView) convertView.findViewById(R.id.sellstop_loss);
        TextView selltarget_one = (TextView) convertView.findViewById(R.id.selltarget_one);
        TextView selltarget_two = (TextView) convertView.findViewById(R.id.selltarget_two);
        TextView selltarget_three = (TextView) convertView.findViewById(R.id.selltarget_three);
        TextView selltarget_four = (TextView) convertView.findViewById(R.id.selltarget_four);

        buy_above.setText(childData.getBuy_above());
        buystop_loss.setText(childData.getBuystop_loss());
        buytarget_one.setText(childData.getBuytarget_one());
        buytarget_two.setText(childData.getBuytarget_two());
        buytarget_three.setText(childData.getBuytarget_three());
        buytarget_four.setText(childData.getBuytarget_four());
        // The sell_above view shows the value from getSell_bellow.
        sell_above.setText(childData.getSell_bellow());
        sellstop_loss.setText(childData.getSellstoploss());
        selltarget_one.setText(childData.getSelltarget_one());
        selltarget_two.setText(childData.getSelltarget_two());
        selltarget_three.setText(childData.getSelltarget_three());
        selltarget_four.setText(childData.getSelltarget_four());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_equity_list, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.compny_name);
        CardView card = (CardView) convertView.findViewById(R.id.card_add_products);

        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        // Colors alternate by position: groups 0 and 2 get #b7b6b6, and group 1 gets #f27209.
        if(groupPosition%2==1)
            card.setBackgroundColor(Color.parseColor("#f27209"));
        else
            card.setBackgroundColor(Color.parseColor("#b7b6b6"));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when the data changes, so they are declared unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive selection and child click events.
        return true;
    }

}
