/*
 * Holds one past complaint as four strings: number, date, department and status. The constructor
 * sets all four, so the empty-string initialisers never show on a constructed object, and a null
 * argument is kept as null. The setters replace the values one at a time.
 */
package com.bradavio.live.model;

public class ComplaintHistoryModel {
    private String tvComplaintNo = "", tvComplaintDate = "", tvComplaintDept = "", tvComplaintStatus = "";

    /**
     * Arguments run number, date, department, status; swapping two of them still compiles but
     * mislabels the row.
     */
    public ComplaintHistoryModel(String tvComplaintNo, String tvComplaintDate, String tvComplaintDept, String tvComplaintStatus) {
        this.tvComplaintNo = tvComplaintNo;
        this.tvComplaintDate = tvComplaintDate;
        this.tvComplaintDept = tvComplaintDept;
        this.tvComplaintStatus = tvComplaintStatus;
    }

    public String getTvComplaintDate() {
        return tvComplaintDate;
    }

    public String getTvComplaintDept() {
        return tvComplaintDept;
    }

    public String getTvComplaintNo() {
        return tvComplaintNo;
    }

    public String getTvComplaintStatus() {
        return tvComplaintStatus;
    }

    public void setTvComplaintDate(String tvComplaintDate) {
        this.tvComplaintDate = tvComplaintDate;
    }

    public void setTvComplaintDept(String tvComplaintDept) {
        this.tvComplaintDept = tvComplaintDept;
    }

    public void setTvComplaintNo(String tvComplaintNo) {
        this.tvComplaintNo = tvComplaintNo;
    }

    public void setTvComplaintStatus(String tvComplaintStatus) {
        this.tvComplaintStatus = tvComplaintStatus;
    }
}
