/*
 * Fills an AdapterView from a map of item names to counts. The keys are copied into a list at
 * construction, so position n shows the n-th key in the map's iteration order. Each row is matched
 * to one of five known names and, when that name's count is above zero, gets an icon, the count
 * and a title. The enabled flag chooses between the normal and the disabled icon for four of the
 * five names. getView inflates a new row on every call and does not reuse the recycled view.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavio.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContentWelcomeAdapter extends BaseAdapter {

    /**
     * Each value is read with toString and parsed as an int, so it must print as a plain integer.
     */
    private Map counts;              //The counts by key
    private List<String> keys;      //The list of keys
    private LayoutInflater inflater; //Used to create individual views
    /**
     * These three fields point at the views of the most recently built row only; each call to
     * getView overwrites them.
     */
    private TextView logoCountText;
    private TextView titleText;
    private ImageView logoImage;
    private boolean enabled=false;


    public ContentWelcomeAdapter(Context context, Map counts,boolean enabled)
    {
        this.counts = counts;
        this.enabled=enabled;
        this.keys = new ArrayList<String>(counts.keySet());
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.counts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = null;

        try{
            View view = inflater.inflate(R.layout.content_list_welcome, parent, false);
            // Assigned right after inflation, so if a parse or lookup below throws, the partly
            // filled row is still returned.
            convertView = view;
            logoImage = (ImageView) view.findViewById(R.id.logoGift);
            logoCountText = (TextView) view.findViewById(R.id.logoCountGift);
            titleText =(TextView) view.findViewById(R.id.tvTitleContentWelcome);

            //Setting the image
            if(this.keys.get(position).contains("Lifelines") && Integer.parseInt(this.counts.get("Lifelines").toString())>0)
            {
                // The key is matched with contains, but the count is read by exact name. A key
                // such as "LifelinesExtra" therefore reads the "Lifelines" entry, or, if that
                // entry is missing, throws and is caught. A zero count falls through to the next
                // check, and a row that matches no name keeps the layout's default content.
                logoImage.setImageResource(!enabled?R.drawable.lifeline_disable:R.drawable.lifeline_main);
                logoCountText.setText( this.counts.get("Lifelines").toString() );
                titleText.setText("Lifelines");
            }
            else if(this.keys.get(position).contains("FiftyFiftyGold") && Integer.parseInt(this.counts.get("FiftyFiftyGold").toString())>0)
            {
                logoImage.setImageResource(!enabled?R.drawable.fifty_gold_disable:R.drawable.fifty_gold);
                logoCountText.setText( this.counts.get("FiftyFiftyGold").toString() );
                titleText.setText("Fifty Fifty Gold");
            }
            else if(this.keys.get(position).contains("FiftyFiftySilver") && Integer.parseInt(this.counts.get("FiftyFiftySilver").toString())>0)
            {
                logoImage.setImageResource(!enabled?R.drawable.fifty_silver_disable:R.drawable.fifty_blue);
                logoCountText.setText( this.counts.get("FiftyFiftySilver").toString() );
                titleText.setText("Fifty Fifty");
            }
            else if(this.keys.get(position).contains("Plustime") && Integer.parseInt(this.counts.get("Plustime").toString())>0)
            {
                logoImage.setImageResource(!enabled?R.drawable.plustime_main_disable:R.drawable.plustime_main);
                logoCountText.setText( this.counts.get("Plustime").toString() );
                titleText.setText("Plustime");
            }
            else if(this.keys.get(position).contains("RewardPoints") && Integer.parseInt(this.counts.get("RewardPoints").toString())>0)
            {
                // Reward points use one icon whatever the value of enabled.
                logoImage.setImageResource(R.drawable.reward_point);
                logoCountText.setText( this.counts.get("RewardPoints").toString() );
                titleText.setText("Reward Points");
            }
            convertView = view;

        }catch(Exception ex){ex.printStackTrace();}

        // An empty view stands in when inflation threw, since the exception is swallowed above.
        if (convertView == null) {
            convertView = new View(parent.getContext());
        }
        return convertView;
    }
}
