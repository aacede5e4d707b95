/*
 * Shows a list of Country items in a RecyclerView, each row with a flag image and a title. Rows
 * are inflated from one layout and filled in onBindViewHolder. They report clicks through
 * OnItemCLickListener with the row position and the current list. updateList swaps in a new list
 * and redraws every row.
 */
package com.dalsadex.incometaxcalculator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsadex.incometaxcalculator.R;
import com.dalsadex.incometaxcalculator.model.Country;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    Context context;
    List<Country> countryList;
    /**
     * Set through setOnItemCLickListener; row clicks call it directly, so it must be set before
     * the user can tap a row.
     */
    OnItemCLickListener onItemCLickListener;

    public CountryAdapter(Context context, List<Country> countryList) {
        this.context = context;
        this.countryList = countryList;
    }

    public void setOnItemCLickListener(OnItemCLickListener onItemCLickListener) {
        this.onItemCLickListener = onItemCLickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // the parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.country_list_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Country country = countryList.get(position);
        holder.countryName.setText(country.getTitle());
        holder.flagImage.setImageResource(country.getImage());
        // The listener gets the position captured at bind time plus the whole list, so it indexes
        // into the same list the row was drawn from, such as a list passed in through updateList.
        holder.rlMainView.setOnClickListener(v -> onItemCLickListener.onCLick(position, countryList));
    }

    public void updateList(List<Country> countryList) {
        this.countryList = countryList;
        // Redraws all rows because no per-item change is tracked; getItemCount reads the new
        // list's size.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return countryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_flag)
        ImageView flagImage;
        @BindView(R.id.tv_countryName)
        TextView countryName;
        @BindView(R.id.rl_mainView)
        RelativeLayout rlMainView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemCLickListener {
        void onCLick(int position, List<Country> countryList);
    }
}
