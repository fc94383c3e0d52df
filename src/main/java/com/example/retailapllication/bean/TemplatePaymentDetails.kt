/*
 * Holds payment configuration at several levels, and each constructor fills its own subset of
 * fields while leaving the rest null. Config-level records use configId and configName,
 * method-level records use methodId and methodName, and card-level records use cardName,
 * dataAcceptedAt and status. Method records can nest child entries through details, forming a tree
 * of the same type.
 */
package com.example.retailapllication.bean

class TemplatePaymentDetails {
    var configId: Int? = null
    var configName: String? = null
    var activeStatus: String? = null
    /**
     * payatcounter is set only by the four-argument constructor, from its type argument.
     */
    var payatcounter: String? = null
    var typeName: String? = null
    var typeId: Int? = null
    var paymentdevice: String? = null
    var methodId: Int? = null
    var methodName: String? = null
    var payOpt: String? = null
    var cardType: String? = null
    /**
     * Holds child records of the same class. Only the method-level constructor sets it, so it is
     * null in every other form.
     */
    var details: List<TemplatePaymentDetails>? = null
    var paygateway: String? = null
    var cardName: String? = null
    var dataAcceptedAt: String? = null
    var status: String? = null

    /**
     * Config-level record: only these three fields are set.
     */
    constructor(configId: Int?, configName: String?, activeStatus: String?) {
        this.configId = configId
        this.configName = configName
        this.activeStatus = activeStatus
    }

    /**
     * Same as the three-argument form, plus a non-null type, kept in payatcounter.
     */
    constructor(
        configId: Int?,
        configName: String?,
        activeStatus: String?, type: String
    ) {
        this.configId = configId
        this.configName = configName
        this.activeStatus = activeStatus
        this.payatcounter = type
    }


    /**
     * Method-level record: configId and configName are kept as methodId and methodName. details
     * nests child TemplatePaymentDetails entries, and type (kept in paygateway) must be non-null.
     */
    constructor(
        configId: Int?,
        configName: String?,
        activeStatus: String?,
        payOpt: String?,
        cardType: String?,
        details: List<TemplatePaymentDetails>, type: String
    ) {
        // configId and configName stay null here, so code reading a method record must use
        // methodId and methodName.
        this.methodId = configId
        this.methodName = configName
        this.activeStatus = activeStatus
        this.payOpt = payOpt
        this.cardType = cardType
        this.details = details
        this.paygateway = type
    }

    constructor(
        configId: Int?,
        configName: String?,
        activeStatus: String?,
        paymentdevice: String,
        s1: String,
        s2: String
    ) {
        this.configId = configId
        this.configName = configName
        this.activeStatus = activeStatus
        this.typeName = typeName
        this.typeId = typeId
        this.paymentdevice = paymentdevice
        this.paymentdevice = s1
        this.paymentdevice = s2
    }

    /**
     * Card-level record. paymentdevice takes each of the six strings in turn and ends holding
     * srRemarks.
     */
    constructor(
        cardName: String?,
        dataAcceptedAt: String?,
        status: String?,
        noDelayRequired: String,
        paymentExecDailyId: String,
        lastPaymentExecDate: String,
        nxtPaymentExecDate: String,
        paymentSrvStatus: String,
        srRemarks: String
    ) {
        // configId, configName and activeStatus stay null in a card-level record.
        this.cardName = cardName
        this.dataAcceptedAt = dataAcceptedAt
        this.status = status
        paymentdevice = noDelayRequired
        paymentdevice = paymentExecDailyId
        paymentdevice = lastPaymentExecDate
        paymentdevice = nxtPaymentExecDate
        paymentdevice = paymentSrvStatus
        paymentdevice = srRemarks
    }

}
