package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning

class Preordermobilescreen : AppCompatActivity() {

    /**
     * Flags in this class are the strings "N" and not Booleans, so a comparison must match the
     * exact string.
     */
    var customereditclick:String ="N"
    var addcustomerid:String=""
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; the pending
     * adapter below has the same rule.
     */
    lateinit var preordermobilehostoryadapter:Preordermobilehostoryadapter
     var quickaddsupplierid:String?=""
    /**
     * Typed as read-only List, so nothing can be added through this property; the five ArrayList
     * lists below work the same way, unlike the mutableListOf lists further down.
     */
    val TaxPercentagewithpercent: List<String> = ArrayList()
    val TaxPercentage: List<String> = ArrayList()

    var tax1:Double=0.0

    var takeawayIds:Int=0
    var dineinIds:Int=0
    var dineInandTakeawayId:Int=0

    val UOMId: List<Int> = ArrayList()
    val UOMname: List<String> = ArrayList()

    val TaxName: List<String> = ArrayList()
    val TaxId: List<String> = ArrayList()
    val popupname: List<String> = ArrayList()
    val popupid: List<String> = ArrayList()

    var popupids:String?=""

    var uomothersidbooking:Int = 0

    var selectedModeName = ""
    var selectedModeID = ""
    var selectoptionname = ""
    var formattedDate=""
    var upipayclick="N"
    var cashpayclick="N"
    var switchAGBValue:String="N"
    var selectcustomername=""
    var selectcustomermobile=""
    lateinit var preordermobilependingadapter: Preordermobilependingadapter

    var address1=""
    var address2=""
    var zipCodeTIETint=""
    var customercity=""
    var customerdistrict=""
    var customerstate=""
    var preOrdercustomerID=""

    var checked="N"
    var customerpost="N"

    var finalImageLink:String?=""
    var getOnlineImageUrl:String? =""


    var prodcatconfigid: Int =0
    var prodconfigid: Int = 0
    var paymentGatewayConfig:String=""
    var paymentDeviceAccess:String=""
var prodId_QA:String=""
    val modenamelist = mutableListOf<String>()
    val modenameid= mutableListOf<String>()

    //Online
    val DefaultUPI= PaymentOptionDetail()
    var isDefaultUPIAdded=false
    var preorderupidetail:PaymentTransactionResponse?=null
    val UPIId= mutableListOf<String>()
    val UPIIcon= mutableListOf<String>()
    val UPIMobileNumber= mutableListOf<String>()
    val UPIDetailId= mutableListOf<String>()

    var upipaymentmodeid=""
    var paymentmodename=""
    var selectedUPIid=""
    var upicheckone=""
    var preorderUpiDetailid=""//Online


    var quick_add_type:String?=""
    var startDate=""
    var endDate=""


    var productedit="N"

    /**
     * Created on first use and then reused for the life of this activity instance, so screens that
     * never scan never build the ML Kit client.
     */
    private val scanner: BarcodeScanner by lazy { BarcodeScanning.getClient() }


    /**
     * Stays null until a barcode is stored, so readers must handle null.
     */
    var scannedBarcodeNumber: String? = null
    var contactsType:String?=""
    var imageCheck:String=""
    /**
     * Zero here means no date has been set yet.
     */
    var selectedYear = 0
    var selectedMonth = 0
    var selectedDay = 0

    var Sstate:String?=""
    var Sdistrict:String?=""
    var Scity:String?=""
}
