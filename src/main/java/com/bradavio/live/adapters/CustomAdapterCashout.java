/*
 * Supplies spinner rows from a fixed String array through its own cash-out row layout, used for
 * both the closed spinner and its drop-down list. Each inflated view keeps a holder in its tag, so
 * a recycled view only has its amount text replaced.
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

public class CustomAdapterCashout extends ArrayAdapter {

    private String[] items;
    private Context context;

    public CustomAdapterCashout(@NonNull Context context, String[] items) {
        // No items go to the base ArrayAdapter. The count and the row text come from the items
        // field, so getCount and getView are overridden.
        super(context, R.layout.spinner_row_cashout_easypaisa);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Drop-down entries are built by getView, so the list and the selected value share one
        // look.
        return getView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // When a view is recycled, this holder is replaced by the one stored in its tag at
        // inflation, so the view lookup is not repeated.
        CashoutViewHolder viewholder = new CashoutViewHolder();

        if(convertView == null) {
            convertView = ( (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinner_row_cashout_easypaisa, parent,false);
            viewholder.amountText = convertView.findViewById(R.id.tvAmountCustomSpinnerCashout);
            convertView.setTag(viewholder);
        } else {
            viewholder = (CashoutViewHolder) convertView.getTag();

        }
        // position is within items because getCount returns items.length.
        viewholder.amountText.setText(items[position]);
        return convertView;
    }

    private static class CashoutViewHolder {
        TextView amountText;
    }
}
