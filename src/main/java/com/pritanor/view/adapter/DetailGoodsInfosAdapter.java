/*
 * Shows product attribute lines in a plain RecyclerView.Adapter, each stored as one string with a
 * name and a description separated by "//". onCreateViewHolder inflates item_goods_infos, and
 * onBindViewHolder splits the string into the two TextViews.
 */
package com.pritanor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritanor.R;

import java.util.List;

public class DetailGoodsInfosAdapter extends RecyclerView.Adapter<DetailGoodsInfosAdapter.GoodsInfosViewHolder> {

    private Context context;
    private List<String> arraylist;

    public DetailGoodsInfosAdapter(Context context, List<String> arraylist) {
        this.arraylist = arraylist;
        this.context = context;
    }

    @Override
    public GoodsInfosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_infos, parent, false);
        GoodsInfosViewHolder goodsInfosViewHolder = new GoodsInfosViewHolder(view);
        return goodsInfosViewHolder;
    }

    @Override
    public void onBindViewHolder(GoodsInfosViewHolder holder, int position) {
        // Each entry needs at least one "//" so that index 1 exists. "Material//Cotton" shows
        // "Material :" and "Cotton", and for "a//b//c" the part after the second separator is not
        // shown.
        String[] strings = arraylist.get(position).split("//");
        holder.tvName.setText(strings[0] + " :");
        holder.tvDes.setText(strings[1]);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setDatas(null) shows no rows.
        return arraylist == null ? 0 : arraylist.size();
    }

    /**
     * Replaces the list reference without copying it and redraws every row.
     */
    public void setDatas(List arrayList) {
        this.arraylist = arrayList;
        notifyDataSetChanged();
    }

    public static class GoodsInfosViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvDes;

        public GoodsInfosViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDes = (TextView) itemView.findViewById(R.id.tv_des);
        }
    }
}
