/*
 * Gson maps one ticket of CreateTicketMainData's list: its ids, category, details, attachment,
 * status and a nested LogDetails array that becomes CreateTicketLogDetails entries. Numeric fields
 * are boxed, so absent keys stay null instead of becoming 0. The getters and setters only store
 * and return values, and nothing here ties one field to another.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateTicketMainRes {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("AnydeskId")
    @Expose
    private String anydeskId;

    @SerializedName("Attachment")
    @Expose
    private String attachment;

    /**
     * CateId is the numeric key and CateName its label; Gson sets each one on its own, so either
     * may be null while the other is filled.
     */
    @SerializedName("CateId")
    @Expose
    private Integer cateId;

    @SerializedName("CateName")
    @Expose
    private String cateName;

    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    @SerializedName("Details")
    @Expose
    private String details;

    /**
     * The list is null when the key is missing and empty when the server sends [], so callers
     * looping over it must handle both cases.
     */
    @SerializedName("LogDetails")
    @Expose
    private List<CreateTicketLogDetails> logDetails;

    /**
     * Status holds the numeric code and StatusName the text for it; nothing keeps them in step, so
     * calling one setter leaves the other field unchanged.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("StatusName")
    @Expose
    private String statusName;

    /**
     * Two identifiers are kept: TicketId as text and UniqueId as a boxed number.
     */
    @SerializedName("TicketId")
    @Expose
    private String ticketId;

    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getAnydeskId() {
        return anydeskId;
    }

    public void setAnydeskId(String anydeskId) {
        this.anydeskId = anydeskId;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public Integer getCateId() {
        return cateId;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public List<CreateTicketLogDetails> getLogDetails() {
        return logDetails;
    }

    public void setLogDetails(List<CreateTicketLogDetails> logDetails) {
        this.logDetails = logDetails;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }
}
