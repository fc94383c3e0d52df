package com.example.retailapllication.bean

/**
 * Payment configuration record built by hand, not by Gson. Each constructor fills a different
 * subset of fields and leaves the rest null.
 */
class TemplatePaymentDetails {
    var configId: Int? = null
    var configName: String? = null
    var activeStatus: String? = null
    var payatcounter: String? = null
    var typeName: String? = null
    var typeId: Int? = null
    var paymentdevice: String? = null
    var methodId: Int? = null
    var methodName: String? = null
    var payOpt: String? = null
    var cardType: String? = null
    var details: List<TemplatePaymentDetails>? = null
    var paygateway: String? = null
    var cardName: String? = null
    var dataAcceptedAt: String? = null
    var status: String? = null

    /**
     * Fills only the config ID, name and status.
     */
    constructor(configId: Int?, configName: String?, activeStatus: String?) {
        this.configId = configId
        this.configName = configName
        this.activeStatus = activeStatus
    }

    /**
     * Same as the three-argument form, plus a non-null payatcounter value.
     */
    constructor(
        configId: Int?,
        configName: String?,
        activeStatus: String?, payatcounter: String
    ) {
        this.configId = configId
        this.configName = configName
        this.activeStatus = activeStatus
        this.payatcounter = payatcounter
    }


    /**
     * Method-level record. details nests child TemplatePaymentDetails entries, and paygateway must
     * be non-null.
     */
    constructor(
        methodId: Int?,
        methodName: String?,
        activeStatus: String?,
        payOpt: String?,
        cardType: String?,
        details: List<TemplatePaymentDetails>, paygateway: String
    ) {
        this.methodId = methodId
        this.methodName = methodName
        this.activeStatus = activeStatus
        this.payOpt = payOpt
        this.cardType = cardType
        this.details = details
        this.paygateway = paygateway
    }

    /**
     * Sets config ID, name and status, and also assigns paymentdevice. Each later assignment
     * replaces the earlier one, so paymentdevice ends as s2.
     */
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
     * Card-level record. paymentdevice takes each of s through s5 in turn and ends holding s5.
     */
    constructor(
        cardName: String?,
        dataAcceptedAt: String?,
        status: String?,
        s: String,
        s1: String,
        s2: String,
        s3: String,
        s4: String,
        s5: String
    ) {
        this.cardName = cardName
        this.dataAcceptedAt = dataAcceptedAt
        this.status = status
        paymentdevice = s
        paymentdevice = s1
        paymentdevice = s2
        paymentdevice = s3
        paymentdevice = s4
        paymentdevice = s5
    }

}
