/*
 * Holds one message template for sharing a receipt by email, as Gson reads it from JSON: header,
 * subject and body text, its type, two id strings and audit fields for who created or updated it
 * and when. Every field is filled from the key named in its annotation, and the accessors read and
 * replace fields with no checks. The body and header are stored as given; no placeholder is filled
 * in here.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareReceiptEmailMessageTemplates {

    /**
     * CreatedBy and UpdatedBy are Integers, so a missing key gives null and a value too large for
     * an int fails the parse.
     */
    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;

    /**
     * CreatedDate and UpdatedDate stay raw strings; no date parsing happens in this class.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    @SerializedName("MessageBody")
    @Expose
    private String messageBody;

    @SerializedName("MessageHeader")
    @Expose
    private String messageHeader;

    /**
     * The keys "peid" and "tpid" are lowercase, and Gson matches names case-sensitively, so a JSON
     * key "Peid" would leave this field null.
     */
    @SerializedName("peid")
    @Expose
    private String peid;

    @SerializedName("Subject")
    @Expose
    private String subject;

    @SerializedName("TemplateType")
    @Expose
    private String templateType;

    @SerializedName("tpid")
    @Expose
    private String tpid;

    /**
     * UniqueId is an Integer here, unlike the string ids elsewhere, so a non-numeric value fails
     * the parse.
     */
    @SerializedName("UniqueId")
    @Expose
    private Integer uniqueId;

    @SerializedName("UpdatedBy")
    @Expose
    private Integer updatedBy;

    @SerializedName("UpdatedDate")
    @Expose
    private String updatedDate;

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getMessageHeader() {
        return messageHeader;
    }

    public void setMessageHeader(String messageHeader) {
        this.messageHeader = messageHeader;
    }

    public String getPeid() {
        return peid;
    }

    public void setPeid(String peid) {
        this.peid = peid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getTpid() {
        return tpid;
    }

    public void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
