package com.bradavio.live.model;

/**
 * One message of a complaint thread. The chat name is "admin" or "user", the date is
 * "yyyy-MM-dd HH:mm:ss", and the image is an attachment url or the text "null".
 */
public class ComplaintChatModel {
    private String tvChatName, tvChatDate, tvChatComment, tvCommentStatus, complaintStatus, image;

    public ComplaintChatModel(String tvChatName, String tvChatDate, String tvChatComment, String tvCommentStatus, String complaintStatus, String image) {
        this.tvChatName = tvChatName;
        this.tvChatDate = tvChatDate;
        this.tvChatComment = tvChatComment;
        this.tvCommentStatus = tvCommentStatus;
        this.complaintStatus = complaintStatus;
        this.image = image;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }

    public String getImage() {
        return image;
    }

    public String getTvChatComment() {
        return tvChatComment;
    }

    public String getTvChatDate() {
        return tvChatDate;
    }

    public String getTvChatName() {
        return tvChatName;
    }

    public String getTvCommentStatus() {
        return tvCommentStatus;
    }
}
