/*
 * Shows a complaint conversation in which every row holds both an admin cell and a user cell, and
 * binding makes one of them visible according to the message's sender name. Admin rows show a
 * fixed sender name, a reply link under certain conditions, the date, the comment and an optional
 * image. User rows show an initials badge, the user name, the date, the comment and an optional
 * image. Taps on the reply link and on either image go to clickHandler with the adapter position
 * and the tapped view, so the handler tells them apart by view.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.bradavio.live.R;
import com.bradavio.live.model.ComplaintChatModel;
import com.bradavio.live.utilities.CommonMethods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ComplaintChatAdapter extends RecyclerView.Adapter<ComplaintChatAdapter.ComplaintChatViewHolder> {
    Context mContext;
    /**
     * Held by this adapter instance; the last setter wins. It must be set before any tap, or
     * onClick fails on null.
     */
    public ClickHandler clickHandler;
    /**
     * Held by reference; its size is the row count.
     */
    ArrayList<ComplaintChatModel> complaintChatModelList;

    public ComplaintChatAdapter(Context mContext, ArrayList<ComplaintChatModel> complaintChatModelList) {
        this.mContext = mContext;
        this.complaintChatModelList = complaintChatModelList;

    }

    @Override
    public int getItemCount() {
        return complaintChatModelList.size();
    }

    @NonNull
    @Override
    public ComplaintChatViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates from the adapter's stored context rather than from the parent's context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_complaint_chat, viewGroup, false);


        return new ComplaintChatViewHolder(view);
    }



    public class ComplaintChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvChatName;
        private TextView tvChatDate;
        private TextView tvChatComment;
        private TextView tvChatNameUser;
        private TextView tvChatDateUser;
        private TextView tvChatCommentUser;
        private RelativeLayout rlChatCellAdmin;
        private RelativeLayout rlChatCellUser;
        private TextView tvReplyChat;
        private TextView tvUserChatPlaceHolder;
        private ImageView ivAttachedImgAdmin;
        private ImageView ivAttachedImgUser;

        public ComplaintChatViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChatName = itemView.findViewById(R.id.tv_name_complaint_chat);
            tvChatDate = itemView.findViewById(R.id.tv_date_complaint_chat);
            tvChatComment = itemView.findViewById(R.id.tv_comment_complaint_chat);
            tvReplyChat = itemView.findViewById(R.id.tv_reply_complaint_chat);
            // The reply link and both images share this holder as their listener; the whole row
            // gets no listener here.
            tvReplyChat.setOnClickListener(this);
            tvChatNameUser = itemView.findViewById(R.id.tv_name_complaint_chat_user);
            tvChatDateUser = itemView.findViewById(R.id.tv_date_complaint_chat_user);
            tvChatCommentUser = itemView.findViewById(R.id.tv_comment_complaint_chat_user);
            tvUserChatPlaceHolder = itemView.findViewById(R.id.tv_user_chat_place_holder);
            rlChatCellAdmin = itemView.findViewById(R.id.rl_chat_cell_admin);
            rlChatCellUser = itemView.findViewById(R.id.rl_chat_cell_user);
            ivAttachedImgAdmin = itemView.findViewById(R.id.iv_attached_img_admin);
            ivAttachedImgUser = itemView.findViewById(R.id.iv_attached_img_user);
            ivAttachedImgAdmin.setOnClickListener(this);
            ivAttachedImgUser.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, when the holder
            // has no current position, and that value is passed through unchanged.
            clickHandler.onMyButtonClicked(getAdapterPosition(), v);
        }
    }

    public void setOnItemButtonClick(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }


    @Override
    public void onBindViewHolder(@NonNull ComplaintChatViewHolder holder, int position) {
        // Reformats "yyyy-MM-dd HH:mm:ss" input to "MMM dd, yyyy HH:mm". Locale.US keeps the month
        // abbreviation in English, such as "Jan", whatever the device locale is. New formatters
        // are built on each bind.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat formatOutput=new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.US);
        String outputDate;
        ComplaintChatModel complaintChatModel = complaintChatModelList.get(position);
        final String tvChatName = complaintChatModel.getTvChatName();
        String tvCommentStatus = complaintChatModel.getTvCommentStatus();
        String complaintStatus = complaintChatModel.getComplaintStatus();

        // Only "admin" and "user" are handled. A row with any other name is left exactly as its
        // recycled holder was last bound. The name must be non-null.
        if (tvChatName.equals("admin")) {
            // The reply link shows only when the complaint is not "resolved" and the comment
            // status is "1". For example, a "pending" complaint with comment status "0" hides the
            // link. Both values must be non-null.
            if(complaintStatus.equals("resolved"))
            {
                holder.tvReplyChat.setVisibility(View.GONE);
            }
            else
            {
                if(tvCommentStatus.equals("1")) {
                    holder.tvReplyChat.setVisibility(View.VISIBLE);
                }
                else {
                    holder.tvReplyChat.setVisibility(View.GONE);
                }
            }

            holder.rlChatCellAdmin.setVisibility(View.VISIBLE);
            holder.rlChatCellUser.setVisibility(View.GONE);
            holder.tvChatName.setText("Acme Support");
            // A date that fails to parse is logged, and the date text is cleared.
            try {
                // Only ParseException is caught; a null date string makes parse throw
                // NullPointerException instead.
                Date oneWayTripDate = null;
                oneWayTripDate = format.parse(complaintChatModel.getTvChatDate());
                outputDate=formatOutput.format(oneWayTripDate);
                holder.tvChatDate.setText(outputDate);
            } catch (ParseException e) {
                holder.tvChatDate.setText("");
                e.printStackTrace();
            }

            holder.tvChatComment.setText(complaintChatModel.getTvChatComment());
            Log.d("==>>>", "onBindViewHolder admin: "+ complaintChatModel.getImage());
            // The literal text "null" is treated like a missing image, so the view is hidden
            // instead of loading that string. Visibility is set in both branches because a
            // recycled holder keeps the previous row's state.
            if(complaintChatModel.getImage()!=null && !complaintChatModel.getImage().equals("null"))
            {
                holder.ivAttachedImgAdmin.setVisibility(View.VISIBLE);
                // Picasso loads the image in the background and sets it on the view when the load
                // completes.
                Picasso.get().load(complaintChatModel.getImage()).into(holder.ivAttachedImgAdmin);
            }
            else holder.ivAttachedImgAdmin.setVisibility(View.GONE);


        } else if (tvChatName.equals("user")) {
            holder.rlChatCellAdmin.setVisibility(View.GONE);
            holder.rlChatCellUser.setVisibility(View.VISIBLE);
            // The initials badge takes the first two characters, or the whole of a shorter name.
            String userName = CommonMethods.getUserName(mContext);
            holder.tvUserChatPlaceHolder.setText((userName.length() > 1 ? userName.substring(0, 2) : userName).toUpperCase());
            // Every user row shows the same name from CommonMethods, not a name carried by the
            // message.
            holder.tvChatNameUser.setText(CommonMethods.getUserName(mContext));
            try {
                Date oneWayTripDate = null;
                oneWayTripDate = format.parse(complaintChatModel.getTvChatDate());
                outputDate=formatOutput.format(oneWayTripDate);
                holder.tvChatDateUser.setText(outputDate);
            } catch (ParseException e) {
                holder.tvChatDateUser.setText("");
                e.printStackTrace();
            }
            Log.d("==>>>", "onBindViewHolder USer: "+ complaintChatModel.getImage());
            holder.tvChatCommentUser.setText(complaintChatModel.getTvChatComment());
            // Applies the same absent and "null" rule as the admin image.
            if(complaintChatModel.getImage()!=null && !complaintChatModel.getImage().equals("null"))
            {
                holder.ivAttachedImgUser.setVisibility(View.VISIBLE);
                Picasso.get().load(complaintChatModel.getImage()).into(holder.ivAttachedImgUser);
            }
            else holder.ivAttachedImgUser.setVisibility(View.GONE);


        }
    }

    /**
     * Receives taps on the reply link and on the images; p is the adapter position and view is the
     * child that was tapped.
     */
    public interface ClickHandler {
        void onMyButtonClicked(int p, View view);
    }
}
