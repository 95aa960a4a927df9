/*
 * Fills a RecyclerView with wallpaper thumbnails and puts a banner ad after each eight images.
 * getItemViewType decides whether a position is an ad slot or a data slot, and getRealPosition
 * maps a data slot's position back to an index in the item list. Both binding and clicks use that
 * mapping. Tapping a thumbnail opens ViewActivity with every item's URL and the index of the
 * tapped item.
 */
package com.calrotec.italywallpapershd;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_AD = 1;
    public static final int ITEM_TYPE_DATA = 0;

    private Context context;
    private List<Custom_Items> list;

    public RecyclerViewAdapter(List<Custom_Items> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every ninth slot is a banner ad
        return position % 9 == 8 ? ITEM_TYPE_AD : ITEM_TYPE_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Ad slots use the banner layout and data slots use the image layout. onBindViewHolder
        // casts by the same type rule, so the two must stay in step.
        if (viewType == ITEM_TYPE_AD) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.banner_ad_layout, viewGroup, false);
            return new AdViewHolder(view);
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.custom_layout, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_AD) {
            AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            // A fresh request is built each time an ad slot is bound, so a recycled ad row loads
            // again when it scrolls back into view.
            AdRequest adRequest = new AdRequest.Builder().build();
            adViewHolder.adView.loadAd(adRequest);
            return;
        }
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        // The ad slots before this position are subtracted to find the item. The placeholder shows
        // until Picasso finishes, and fit() waits for the view to be measured.
        Picasso.get().load(this.list.get(getRealPosition(position)).getUrl()).placeholder(R.drawable.ic_wallpaper).fit().centerCrop().into(imageViewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        // One ad slot follows every eight items. For example, 25 items give 25 + 3 = 28 positions,
        // and fewer than 8 items add none.
        return this.list.size() + (this.list.size() / 8);
    }

    /**
     * One position is subtracted per 9 positions, the ads before it, so position 23 maps to list
     * index 23 - 2 = 21.
     */
    private int getRealPosition(int position) {
        int adCount = position / 9;
        return position - adCount;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.image1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            AppConstant.click++;
            Intent intent = new Intent(context, ViewActivity.class);
            // Every URL is passed along so the viewer can page through all the images, not just
            // the tapped one. Ad slots have no entry in this list.
            ArrayList<String> arrayList = new ArrayList<>();
            for (Custom_Items item : list) {
                arrayList.add(item.getUrl());
            }
            intent.putStringArrayListExtra("img", arrayList);
            // getAdapterPosition counts ad slots, so it is mapped back first. For example, tapping
            // position 10 sends index 10 - 1 = 9, which matches the URL list above.
            intent.putExtra("currentPosition", getRealPosition(getAdapterPosition()));
            context.startActivity(intent);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.adView = itemView.findViewById(R.id.adView);
        }
    }
}
