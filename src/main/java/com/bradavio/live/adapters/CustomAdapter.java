/*
 * Supplies spinner rows from a fixed String array, using spinner_row_cashout for both the closed
 * spinner and its drop-down list. Views are reused through a holder kept in each view's tag, so a
 * rebind only sets the amount text.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradavio.live.R;

public class CustomAdapter extends ArrayAdapter {

    private String[] items;
    private Context context;

    public CustomAdapter(@NonNull Context context, String[] items) {
        // The base ArrayAdapter is given no items. Count and text come from the items field, which
        // is why getCount and getView are overridden.
        super(context, R.layout.spinner_row_cashout);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Drop-down rows are built by getView, so they look the same as the selected row.
        return getView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // On a recycled view this holder is replaced by the one tagged when that view was
        // inflated, so findViewById runs once per view.
        SpinnerViewHolder viewholder = new SpinnerViewHolder();

        if(convertView == null) {
            convertView = ( (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinner_row_cashout, parent,false);
            viewholder.amountText = convertView.findViewById(R.id.tvAmountCustomSpinnerCashout);
            convertView.setTag(viewholder);
        } else {
            viewholder = (SpinnerViewHolder) convertView.getTag();

        }
        // position stays within items because getCount reports items.length.
        viewholder.amountText.setText(items[position]);
        return convertView;
    }

    private static class SpinnerViewHolder {
        TextView amountText;
    }
}
