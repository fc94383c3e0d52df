/*
 * Declares the Retrofit service behind the retail app, where each abstract method stands for one
 * HTTP request. Retrofit builds a proxy that turns each method's annotations into a path relative
 * to the base URL, query parameters, headers and an optional body. Readers send company, branch,
 * app and record ids as @Query values and parse the JSON reply into the bean named by the return
 * type, so one path often appears several times with different beans. Writers take JSON text the
 * caller has already built as @Body and mostly parse the reply as CommonData. Every method returns
 * an unexecuted Call, which must be run once with execute or enqueue and cloned to retry. The
 * interface holds no state; base URL, converters and client-wide headers all come from the
 * Retrofit instance that creates the proxy.
 */
package com.example.retailapllication.apiNew;

import com.example.retailapllication.MainClassCard;
import com.example.retailapllication.MainClassCategory;
import com.example.retailapllication.MainClassHome;
import com.example.retailapllication.MainClassOrderCart;
import com.example.retailapllication.MainClassOrderPage;
import com.example.retailapllication.bean.ADBSplitMain;
import com.example.retailapllication.bean.AccessBasedTokenOTP;
import com.example.retailapllication.bean.AddCustomerMain;
import com.example.retailapllication.bean.Addcreditcustomermain;
import com.example.retailapllication.bean.AddorEditProdQtyMainData;
import com.example.retailapllication.bean.AdvanceAmountMainGet;
import com.example.retailapllication.bean.AllDatawiserefortMain;
import com.example.retailapllication.bean.AllDetailPlanModMainGet;
import com.example.retailapllication.bean.AnotherDeviceLogOut;
import com.example.retailapllication.bean.AppAccessCheckMainGet;
import com.example.retailapllication.bean.AppAccessCheckSAMainGet;
import com.example.retailapllication.bean.AppAccessMainGet;
import com.example.retailapllication.bean.AppSettingsMainGet;
import com.example.retailapllication.bean.AppVerisonManagementGET;
import com.example.retailapllication.bean.ApplicationGetMain;
import com.example.retailapllication.bean.ApplicationPrefferenceMappingMainGet;
import com.example.retailapllication.bean.BarcodeComponentMain;
import com.example.retailapllication.bean.BarcodeScannerGetMain;
import com.example.retailapllication.bean.BillMaterialMain;
import com.example.retailapllication.bean.BookingClosingBalancePOJO1;
import com.example.retailapllication.bean.BookingExpiresMain;
import com.example.retailapllication.bean.BranchDetailsMainGet;
import com.example.retailapllication.bean.BranchDropDownSAMainGet;
import com.example.retailapllication.bean.BranchGropdownMain;
import com.example.retailapllication.bean.BundleOfferMainGet;
import com.example.retailapllication.bean.BuyXFetchApiMain;
import com.example.retailapllication.bean.BuyXandGetXMain;
import com.example.retailapllication.bean.CCAvenueMainGet;
import com.example.retailapllication.bean.CancelRescheduleMain;
import com.example.retailapllication.bean.CancellationRescheduleRulesMainGet;
import com.example.retailapllication.bean.CardCheckMainPojo;
import com.example.retailapllication.bean.CardMainPojo;
import com.example.retailapllication.bean.CategoryMainGet;
import com.example.retailapllication.bean.CategoryMainGetSales;
import com.example.retailapllication.bean.CategoryMainPojo;
import com.example.retailapllication.bean.CategoryReportMainGet;
import com.example.retailapllication.bean.CategorySelectionCheckBoxMain;
import com.example.retailapllication.bean.ColorSelectionMainGet;
import com.example.retailapllication.bean.ComboMasterMainGet;
import com.example.retailapllication.bean.ComboPackMain;
import com.example.retailapllication.bean.ComboSpinnerMain;
import com.example.retailapllication.bean.ComboofferpackbeanMain;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.CommonDataPaymentMode;
import com.example.retailapllication.bean.CommonDataPostCustomerPromo;
import com.example.retailapllication.bean.CommonDataPostGenerateCoupon;
import com.example.retailapllication.bean.CommonDataUserProfile;
import com.example.retailapllication.bean.CompDetailMainPojo;
import com.example.retailapllication.bean.ConfigMasterMainGet;
import com.example.retailapllication.bean.ConfigMasterSpinnerMain;
import com.example.retailapllication.bean.ConfigTypeMainGet;
import com.example.retailapllication.bean.ConfigTypeProductMainget;
import com.example.retailapllication.bean.CounterCategoryMainGet;
import com.example.retailapllication.bean.CouponOfferMainGet;
import com.example.retailapllication.bean.CouponWiseOfferCustomerMainGet;
import com.example.retailapllication.bean.CreateTicketMainData;
import com.example.retailapllication.bean.CustomerDetaimMainGet;
import com.example.retailapllication.bean.CustomerMasterMainGet;
import com.example.retailapllication.bean.CustomerMasterMainGetMobScreen;
import com.example.retailapllication.bean.CustomerMobileResponseMain;
import com.example.retailapllication.bean.CustomerPendingMainGet;
import com.example.retailapllication.bean.DCtoInvoiceMain;
import com.example.retailapllication.bean.DashBoardReportMainGet;
import com.example.retailapllication.bean.DateWiseMainDataMobScreen;
import com.example.retailapllication.bean.DateWiseMainGet;
import com.example.retailapllication.bean.DeliveryChallanConvertMain;
import com.example.retailapllication.bean.DineInMainGet;
import com.example.retailapllication.bean.DineInSpinMain;
import com.example.retailapllication.bean.DiningTableChairMainGet;
import com.example.retailapllication.bean.DiningTableTypeMainGet;
import com.example.retailapllication.bean.EWAYbillMain;
import com.example.retailapllication.bean.EmpAccessMainGet;
import com.example.retailapllication.bean.EmpTypeSpinMain;
import com.example.retailapllication.bean.EmployeeAddMain;
import com.example.retailapllication.bean.EmployeeIncentiveMaiGet;
import com.example.retailapllication.bean.EmployeeMain;
import com.example.retailapllication.bean.EmployeeSpinnerMain;
import com.example.retailapllication.bean.ExchangeandReturnPolicyMain;
import com.example.retailapllication.bean.ExtraChargesMainPopUp;
import com.example.retailapllication.bean.ExtraChargesTaxSpinMain;
import com.example.retailapllication.bean.ExtrachargesMainGet;
import com.example.retailapllication.bean.FeatAddonUAMMain;
import com.example.retailapllication.bean.FirstChecking;
import com.example.retailapllication.bean.FontPostResponse;
import com.example.retailapllication.bean.FontSelectionMainGet;
import com.example.retailapllication.bean.GetCloudBasedTxnStatusMainGet;
import com.example.retailapllication.bean.GetCodesMainData;
import com.example.retailapllication.bean.GetOfferCodeMainGet;
import com.example.retailapllication.bean.GetSalesHdrMainData;
import com.example.retailapllication.bean.HoderMain;
import com.example.retailapllication.bean.IFSCMainResponse;
import com.example.retailapllication.bean.ImageResponse;
import com.example.retailapllication.bean.IncentiveSettlementMain;
import com.example.retailapllication.bean.ItemNameSearchMain;
import com.example.retailapllication.bean.ItemWiseMainGet;
import com.example.retailapllication.bean.KOTGetMain;
import com.example.retailapllication.bean.KOTUserSpinnerMain;
import com.example.retailapllication.bean.KioskPaymentMain;
import com.example.retailapllication.bean.KioskSalesExample;
import com.example.retailapllication.bean.KioskSalesPageMain;
import com.example.retailapllication.bean.KioskSalesRedirectMain;
import com.example.retailapllication.bean.LayoutMainPojo;
import com.example.retailapllication.bean.LedgerMainPojo;
import com.example.retailapllication.bean.LoginPreferenceCheckMainGet;
import com.example.retailapllication.bean.LowStockAlertMainGet;
import com.example.retailapllication.bean.LowStockMain;
import com.example.retailapllication.bean.LoyatyPointsMainData;
import com.example.retailapllication.bean.MainImageClass;
import com.example.retailapllication.bean.MainUPIMode;
import com.example.retailapllication.bean.MaterialDetailsMain;
import com.example.retailapllication.bean.MaterialIssuseMain;
import com.example.retailapllication.bean.MultiLoginCheckResponse;
import com.example.retailapllication.bean.MyAppsNotificationMainGet;
import com.example.retailapllication.bean.MyAppsPaymentStatusMainGet;
import com.example.retailapllication.bean.NavCheckMainPojo;
import com.example.retailapllication.bean.NavbarMainPojo;
import com.example.retailapllication.bean.NewCricketTicketMain;
import com.example.retailapllication.bean.NewDashboardReportDateMain;
import com.example.retailapllication.bean.NewDashboardReportGraphMain;
import com.example.retailapllication.bean.NewEmployeeMain;
import com.example.retailapllication.bean.OTPResposnes;
import com.example.retailapllication.bean.OfferMainGet;
import com.example.retailapllication.bean.OfferMainGetQty;
import com.example.retailapllication.bean.OfferMainGetnew;
import com.example.retailapllication.bean.OrderStatusPojo;
import com.example.retailapllication.bean.OthersreturnMain;
import com.example.retailapllication.bean.OverallAccessMain;
import com.example.retailapllication.bean.PaymentAdMain;
import com.example.retailapllication.bean.PaymentGatewayConfigMain;
import com.example.retailapllication.bean.PaymentGatewaymain;
import com.example.retailapllication.bean.PaymentOptionMain;
import com.example.retailapllication.bean.PaymentRecMain;
import com.example.retailapllication.bean.PaymentTransactionMain;
import com.example.retailapllication.bean.PaymentTypeSpinMain;
import com.example.retailapllication.bean.PaymentUpiDetailsMainGet;
import com.example.retailapllication.bean.PaymentdeviceEminoMain;
import com.example.retailapllication.bean.PaymentdeviceaccessEmployeeMain;
import com.example.retailapllication.bean.PaymentdeviceaccessgetMain;
import com.example.retailapllication.bean.PopuptaxMain;
import com.example.retailapllication.bean.PostBarCode;
import com.example.retailapllication.bean.PostBookingMainPojo;
import com.example.retailapllication.bean.PostDCtoInvoice;
import com.example.retailapllication.bean.PreOrderDashboardDtlMainGet;
import com.example.retailapllication.bean.PrefEditSpinMain;
import com.example.retailapllication.bean.PreferenceMain;
import com.example.retailapllication.bean.PreferenceSpinMain;
import com.example.retailapllication.bean.PreorderMain;
import com.example.retailapllication.bean.PreorderpendingMain;
import com.example.retailapllication.bean.PriceChangespinnerMain;
import com.example.retailapllication.bean.PricingMain;
import com.example.retailapllication.bean.PricingTypeMainGet;
import com.example.retailapllication.bean.PrintMain;
import com.example.retailapllication.bean.ProductBrandSpinnerMain;
import com.example.retailapllication.bean.ProductCardMainGet;
import com.example.retailapllication.bean.ProductCatSpinnerMain;
import com.example.retailapllication.bean.ProductCatlougeMainDataMobScreen;
import com.example.retailapllication.bean.ProductCatlougeMainGet;
import com.example.retailapllication.bean.ProductIdDtlMainGet;
import com.example.retailapllication.bean.ProductImageMainGet;
import com.example.retailapllication.bean.ProductSpinnerMain;
import com.example.retailapllication.bean.ProductSpinnerSupplierMain;
import com.example.retailapllication.bean.ProductSpinnerUOMMain;
import com.example.retailapllication.bean.ProductSubCatSpinnerMain;
import com.example.retailapllication.bean.ProductTaxSpinnerMain;
import com.example.retailapllication.bean.ProductWiseOfferMain;
import com.example.retailapllication.bean.PromoCodeCustomerMainGet;
import com.example.retailapllication.bean.PromoCodeMainGet;
import com.example.retailapllication.bean.PurchaseEntryMain;
import com.example.retailapllication.bean.PurchaseReturnGetinvoiceMain;
import com.example.retailapllication.bean.Purchasecustomermain;
import com.example.retailapllication.bean.PurchaseentryTaxMain;
import com.example.retailapllication.bean.PurchaseorderMainget;
import com.example.retailapllication.bean.PurchaseprodnameMain;
import com.example.retailapllication.bean.PurchasereturnMain;
import com.example.retailapllication.bean.PurchasetaxMain;
import com.example.retailapllication.bean.Purchasetypemain;
import com.example.retailapllication.bean.Purcheseorderaddsuppilermain;
import com.example.retailapllication.bean.Quatationmain;
import com.example.retailapllication.bean.ReBarQRGetMain;
import com.example.retailapllication.bean.RePrintHistoryMainGet;
import com.example.retailapllication.bean.RePrintMainGet;
import com.example.retailapllication.bean.RecyclerdropdownMain;
import com.example.retailapllication.bean.RedyforsalesMain;
import com.example.retailapllication.bean.ReorderdataMain;
import com.example.retailapllication.bean.ReportsSpinnerMainGet;
import com.example.retailapllication.bean.ReturnExchangePolicyMain;
import com.example.retailapllication.bean.ReturnExchangePolicyMapping;
import com.example.retailapllication.bean.ReturnExchangePolicyMappingMain;
import com.example.retailapllication.bean.RevenueSRMainGet;
import com.example.retailapllication.bean.RewardTypeMainGet;
import com.example.retailapllication.bean.SAMyAppsMainGet;
import com.example.retailapllication.bean.SalesHdrDashboardDtlMainGet;
import com.example.retailapllication.bean.SalesProductCancelMain;
import com.example.retailapllication.bean.SalesQuatationMain;
import com.example.retailapllication.bean.SalesScreenMobProdMain;
import com.example.retailapllication.bean.SalesWiseOfferMainGet;
import com.example.retailapllication.bean.SalesprodreturndateMain;
import com.example.retailapllication.bean.SalesreturnMain;
import com.example.retailapllication.bean.SelectWaiterMain;
import com.example.retailapllication.bean.SetUpColorMain;
import com.example.retailapllication.bean.SetUpFontMain;
import com.example.retailapllication.bean.SetUpSpinMain;
import com.example.retailapllication.bean.ShareReceiptEmailMainData;
import com.example.retailapllication.bean.ShiftMasterMain;
import com.example.retailapllication.bean.ShiftSpinMain;
import com.example.retailapllication.bean.SplitPutMain;
import com.example.retailapllication.bean.StockMasterMainGet;
import com.example.retailapllication.bean.StockSpinnerMain;
import com.example.retailapllication.bean.StockVariantSpinMain;
import com.example.retailapllication.bean.SubCatMainPojo;
import com.example.retailapllication.bean.SubCategoryMainGet;
import com.example.retailapllication.bean.SubCategorySelectionCheckBoxMain;
import com.example.retailapllication.bean.SummaryMainPojo;
import com.example.retailapllication.bean.SupplierMasterMainGet;
import com.example.retailapllication.bean.SuppliermappingMain;
import com.example.retailapllication.bean.TaxMasterMainGet;
import com.example.retailapllication.bean.TaxSpinnerMainBooking;
import com.example.retailapllication.bean.TemplateMainGet;
import com.example.retailapllication.bean.TipsSettlementMain;
import com.example.retailapllication.bean.TokenMain;
import com.example.retailapllication.bean.TopSellingProductsMainGet;
import com.example.retailapllication.bean.UAMFeatureAddomMainGet;
import com.example.retailapllication.bean.UOMSpinnerMainBooking;
import com.example.retailapllication.bean.UPIMain;
import com.example.retailapllication.bean.UnpaidBillMain;
import com.example.retailapllication.bean.Upispinnermain;
import com.example.retailapllication.bean.UploadBilledTransactionMainData;
import com.example.retailapllication.bean.UserDetailsMainData;
import com.example.retailapllication.bean.UserSessionIdMain;
import com.example.retailapllication.bean.UserSpinMAin;
import com.example.retailapllication.bean.VerifyGet;
import com.example.retailapllication.bean.acceptform;
import com.example.retailapllication.bean.acceptmain;
import com.example.retailapllication.bean.bookingCloseMainData;
import com.example.retailapllication.bean.bookingotherserviseMain;
import com.example.retailapllication.bean.employee;
import com.example.retailapllication.bean.individualdateMail;
import com.example.retailapllication.bean.new_api.ProductNewCardMain;
import com.example.retailapllication.bean.otherservicemain;
import com.example.retailapllication.bean.productdropdownMain;
import com.example.retailapllication.bean.referalmain;
import com.example.retailapllication.bean.sadminBranchGropdownMain;
import com.example.retailapllication.bean.storecustomprodMain;
import com.example.retailapllication.bean.suppliermapaddprodMain;
import com.example.retailapllication.zipcode.PincodeResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APInterface {

    /**
     * Sends one multipart part built by the caller; the part carries its own form name, file name
     * and content type. No Authorization header is added here, unlike imageUpload, so only headers
     * set on the shared client accompany the request.
     */
    @Multipart
    @POST("upload")
    Call<ImageResponse> imageUploadS(@Part MultipartBody.Part file);

    /**
     * Lists UPI master rows for one company, branch and app. PaymentTransaction uses the same path
     * and adds DetailType, but reads the reply into PaymentTransactionMain instead of UPIMain.
     */
    @GET("upi")
    Call<UPIMain> getupimaster(@Query("CompId") int CompId,
                               @Query("BranchId") int BranchId,
                               @Query("AppId") int AppId);

    /**
     * The body is one JSON text assembled by the caller, and the fixed header labels it as JSON.
     * postpaymentDetails declares the identical POST on upi, so equal text produces identical
     * requests from either method.
     */
    @Headers("Content-Type:application/json")
    @POST("upi")
    Call<CommonData> upimasterAdd(@Body String arraylog);
    /**
     * Scopes the closing balance to one user as well as the company, branch and app.
     * amountgetvaluesone sends the same path and four values in the same order, but reads the
     * reply into BookingClosingBalancePOJO1.
     */
    @GET("BookingClosingBalance")
    Call<bookingCloseMainData> getBookingClose(@Query("CompId") int CompId,
                                               @Query("BranchId") int BranchId,
                                               @Query("AppId") int AppId,
                                               @Query("UserId") int UserId);
    /**
     * PUT on upi with a caller-built JSON body. UpiputData declares exactly the same request and
     * reply type, so the two are interchangeable for callers.
     */
    @Headers("Content-Type:application/json")
    @PUT("upi")
    Call<CommonData> updatePaymentDetails(@Body String arraylog);
    /**
     * Adds DetailType to the UPI query. If DetailType is null it is dropped from the URL, which
     * makes the request the same one getupimaster sends, though the reply is still read as
     * PaymentTransactionMain.
     */
    @GET("upi")
    Call<PaymentTransactionMain> PaymentTransaction(@Query("CompId") int CompId,
                                                    @Query("BranchId") int BranchId,
                                                    @Query("AppId") int AppId,
                                                    @Query("DetailType") String DetailType);

    /**
     * Takes no parameters, so the request is just configType under the base URL.
     * getConfigTypeSpinner and getProductConfigTypeId narrow the same resource with Type or
     * TypeName.
     */
    @GET("configType")
    Call<ConfigTypeMainGet> getconfigType();
    /**
     * Posts to Settings with a capital S, while PostPreferenceData posts to lowercase settings.
     * Path segments are sent exactly as written, so whether both reach one handler is decided by
     * the server.
     */
    @Headers("Content-Type:application/json")
    @POST("Settings")
    Call<CommonData> Postpref(@Body String arraylog);

    /**
     * Sends a DELETE with no body; the type id, the ActiveStatus value and the acting user all
     * travel as query values. Every DELETE in this interface follows the same pattern of passing a
     * status alongside the id.
     */
    @DELETE("configType")
    Call<CommonData> deleteconfigType(@Query("TypeId")int TypeId,
                                      @Query("ActiveStatus") String ActiveStatus,
                                      @Query("UpdatedBy") int UpdatedBy);
    /**
     * Uses lowerCamel query names compId, branchId and appId, unlike most readers here. Copying a
     * neighbour's capitalisation would change the URL the server receives.
     */
    @GET("PrintTemplate")
    Call<PrintMain> getPrint(@Query("compId") int compId,
                             @Query("branchId") int branchId,
                             @Query("appId") int appId);

    /**
     * Lowercase settings path with a JSON body; PutPreferenceData sends a PUT to the same path.
     */
    @Headers("Content-Type:application/json")
    @POST("settings")
    Call<CommonData> PostPreferenceData(@Body String arraylog);
    /**
     * Parameter order is BranchId, CompId, AppId. getLoginPreferenceSettings reads Settings with
     * AppId, CompId, BranchId, so copying a call between the two compiles but sends mismatched
     * ids.
     */
    @GET("Settings")
    Call<PreferenceMain> getPopUpPreferenceData(@Query("BranchId") int BranchId,
                                                @Query("CompId") int CompId,
                                                @Query("AppId") int AppId);
    /**
     * PUT counterpart of PostPreferenceData on the lowercase settings path.
     */
    @Headers("Content-Type:application/json")
    @PUT("settings")
    Call<CommonData> PutPreferenceData(@Body String arraylog);

    /**
     * configMaster serves many lookup lists; TypeName picks the list and AppId narrows it. The
     * reply bean alone decides how the returned JSON is read into fields.
     */
    @GET("configMaster")
    Call<ProductBrandSpinnerMain> ProductBrandSpinnerData(@Query("TypeName") String TypeName,
                                                          @Query("AppId") int AppId);
    /**
     * Filters configType by Type, where getProductConfigTypeId filters the same path by TypeName
     * into a different bean.
     */
    @GET("configType")
    Call<ConfigMasterSpinnerMain> getConfigTypeSpinner(@Query("Type") String Type);

    /**
     * Creates a config type from caller-built JSON; updateconfigType sends a PUT and
     * deleteconfigType a DELETE to the same path.
     */
    @Headers("Content-Type:application/json")
    @POST("configType")
    Call<CommonData> addConfigType(@Body String arraylog);

    /**
     * Same DELETE pattern as deleteconfigType, keyed by ConfigId on configMaster; the id, status
     * and user are all primitives or a status String.
     */
    @DELETE("configMaster")
    Call<CommonData> deleteconfigMaster(@Query("ConfigId")int ConfigId,
                                        @Query("ActiveStatus") String ActiveStatus,
                                        @Query("UpdatedBy") int UpdatedBy);

    /**
     * Updates a config type; the record to change is identified inside the JSON body, since no id
     * is passed separately.
     */
    @Headers("Content-Type:application/json")
    @PUT("configType")
    Call<CommonData> updateconfigType(@Body String arraylog);


    /**
     * Sends only TypeName, so the list is not narrowed by app, unlike ProductBrandSpinnerData
     * which also sends AppId.
     */
    @GET("configMaster")
    Call<PreferenceSpinMain> getPrefSpinn(@Query("TypeName")String TypeName);

    /**
     * Same request shape as ProductBrandSpinnerData and getProductCategorySpinnerData; only the
     * TypeName value and the reply bean tell them apart.
     */
    @GET("configMaster")
    Call<ProductSubCatSpinnerMain> ProductSubCategorySpinnerData(@Query("TypeName") String TypeName,
                                                                 @Query("AppId") int AppId);

    /**
     * Capitalised Employee path with mixed-case names BranchId, activeStatus, compId and Type.
     * getEmployeeSpinnerData reads lowercase employee with a larger parameter set.
     */
    @GET("Employee")
    Call<KOTUserSpinnerMain> kotUserSpinner(@Query("BranchId") int BranchId,
                                            @Query("activeStatus") String activeStatus,
                                            @Query("compId") int compId,
                                            @Query("Type") String Type);

    /**
     * Reads login filtered by BranchId and Type into ReportsSpinnerMainGet. getUserSpin and
     * getpaymentdeviceempname send the same two values and differ only in the reply bean.
     */
    @GET("login")
    Call<ReportsSpinnerMainGet> getReportLogin(@Query("BranchId") int BranchId,
                                               @Query("Type") String Type);

    /**
     * TypeName is the only filter; the product lookup list comes back as ProductSpinnerMain.
     */
    @GET("configMaster")
    Call<ProductSpinnerMain> getProductSpinnerData(@Query("TypeName") String TypeName);

    /**
     * Same configMaster request shape as getProductSpinnerData; the caller's TypeName selects the
     * unit list and the bean is ProductSpinnerUOMMain.
     */
    @GET("configMaster")
    Call<ProductSpinnerUOMMain> getProductUnitSpinnerData(@Query("TypeName") String TypeName);

    /**
     * Sends exactly the request getSupplierSpinnerData sends, with the same reply bean. The order
     * here is AppId, CompId, BranchId, whereas getSupplierData takes CompId, BranchId, AppId.
     */
    @GET("supplier")
    Call<ProductSpinnerSupplierMain> getProductSupplierSpinnerData(@Query("AppId") int AppId,
                                                                   @Query("CompId") int CompId,
                                                                   @Query("BranchId") int BranchId);

    /**
     * Identical in path, parameters, order and bean to getProductSupplierSpinnerData.
     */
    @GET("supplier")
    Call<ProductSpinnerSupplierMain> getSupplierSpinnerData(@Query("AppId") int AppId,
                                                            @Query("CompId") int CompId,
                                                            @Query("BranchId") int BranchId);

    /**
     * Creates a supplier from caller-built JSON; the reply is read as CommonData.
     */
    @Headers("Content-Type:application/json")
    @POST("supplier")
    Call<CommonData> addSupplierData(@Body String arraylog);

    /**
     * Updates a supplier; the supplier to change must be identified inside the JSON body.
     */
    @Headers("Content-Type:application/json")
    @PUT("supplier")
    Call<CommonData> updateSupplierData(@Body String arraylog);

    /**
     * POST on tax with a JSON body; newTaxadd declares the identical request.
     */
    @Headers("Content-Type:application/json")
    @POST("tax")
    Call<CommonData> addTaxMasterData(@Body String arraylog);

    /**
     * Lists purchase returns for one company, branch and app; postpurchasereturn writes to the
     * same path.
     */
    @GET("PurchaseReturn")
    Call<PurchasereturnMain> getpurchasereturn(@Query("CompId") int CompId,
                                               @Query("BranchId") int BranchId,
                                               @Query("AppId") int AppId);

    /**
     * TypeName-only lookup on configMaster; the reply is read into UOMSpinnerMainBooking.
     */
    @GET("configMaster")
    Call<UOMSpinnerMainBooking> getUOMSpinner(@Query("TypeName") String TypeName);

    /**
     * Three tax readers send the same three values in different orders: here ActiveStatus, CompId,
     * AppId; getTaxMaster uses CompId, AppId, ActiveStatus; getTaxSpinner uses CompId,
     * ActiveStatus, AppId. A null ActiveStatus is omitted from the URL in all three.
     */
    @GET("tax")
    Call<ProductTaxSpinnerMain> getProductTaxSpinnerData(@Query("ActiveStatus") String ActiveStatus,
                                                         @Query("CompId") int CompId,
                                                         @Query("AppId") int AppId);

    /**
     * Same request as getProductTaxSpinnerData with parameters reordered; the reply goes into
     * TaxMasterMainGet.
     */
    @GET("tax")
    Call<TaxMasterMainGet> getTaxMaster(@Query("CompId") int CompId,
                                        @Query("AppId") int AppId,
                                        @Query("ActiveStatus") String ActiveStatus);

    /**
     * Third ordering of the same tax query; the int and String positions differ, so a misplaced
     * ActiveStatus fails to compile here while swapped ints would not.
     */
    @GET("tax")
    Call<TaxSpinnerMainBooking> getTaxSpinner(@Query("CompId") int CompId,
                                             @Query("ActiveStatus") String ActiveStatus,
                                             @Query("AppId") int AppId);
    /**
     * Takes SuppId and UpdatedBy as Strings, so numeric ids must be converted by the caller. A
     * null UpdatedBy drops that parameter from the request rather than sending an empty value.
     */
    @DELETE("supplier")
    Call<CommonData> deletepost(@Query("SuppId") String SuppId,
                                @Query("ActiveStatus") String ActiveStatus,
                                @Query("UpdatedBy") String UpdatedBy);

    /**
     * Full supplier list for the scope, read into SupplierMasterMainGet; note the CompId,
     * BranchId, AppId order.
     */
    @GET("supplier")
    Call<SupplierMasterMainGet> getSupplierData(@Query("CompId") int CompId,
                                                @Query("BranchId") int BranchId,
                                                @Query("AppId") int AppId);

    /**
     * Same request as getProductCategorySpinnerData, read into ConfigMasterMainGet instead of
     * ProductCatSpinnerMain.
     */
    @GET("configMaster")
    Call<ConfigMasterMainGet> getProductCategory(@Query("TypeName") String TypeName,
                                                 @Query("AppId") int AppId);

    /**
     * Shares path, names and order with getProductCategory; only the reply bean differs.
     */
    @GET("configMaster")
    Call<ProductCatSpinnerMain> getProductCategorySpinnerData(@Query("TypeName") String TypeName,
                                                              @Query("AppId") int AppId);


    /**
     * Omits AppId, so the type list is not narrowed by app.
     */
    @GET("configMaster")
    Call<ConfigMasterMainGet> getProductType(@Query("TypeName") String TypeName);

    /**
     * Creates a product from caller-built JSON. quickadd declares the identical POST, and
     * OthersdataNew posts to product too but reads the reply into OthersreturnMain.
     */
    @Headers("Content-Type:application/json")
    @POST("product")
    Call<CommonData> productmasterAdd(@Body String arraylog);

    /**
     * Adds Type and ConfigId to the TypeName filter. ConfigId is a primitive int, so it is sent
     * even when it is 0.
     */
    @GET("configMaster")
    Call<ConfigMasterMainGet> getProductSubCategory(@Query("TypeName") String TypeName,
                                                    @Query("Type") String Type,
                                                    @Query("ConfigId") int ConfigId);

    /**
     * Same query names as getProductSubCategory; only the reply bean ProductSubCatSpinnerMain
     * differs.
     */
    @GET("configMaster")
    Call<ProductSubCatSpinnerMain> getProductSubCategorySpinnerData(@Query("TypeName") String TypeName,
                                                                    @Query("Type") String Type,
                                                                    @Query("ConfigId") int configId);

    /**
     * Same request shape as getProductSubCategorySpinnerData; the TypeName value selects brands
     * instead, and the bean is ProductBrandSpinnerMain.
     */
    @GET("configMaster")
    Call<ProductBrandSpinnerMain> getProductBrandSpinnerData(@Query("TypeName") String TypeName,
                                                             @Query("Type") String Type,
                                                             @Query("ConfigId") int configId);

    /**
     * Looks up a config type by TypeName; the reply bean is meant to expose the type's id for
     * later configMaster queries.
     */
    @GET("configType")
    Call<ConfigTypeProductMainget> getProductConfigTypeId(@Query("TypeName") String TypeName);



    /**
     * Lowercase compId, branchId, appId on PaymentDeviceAccess. getPayDeviceAccess reads the same
     * path with capitalised names plus UserId and ActiveStatus, into the same bean.
     */
    @GET("PaymentDeviceAccess")
    Call<PaymentdeviceaccessgetMain> getpaymentdetail(@Query("compId") int compId,
                                                      @Query("branchId") int branchId,
                                                      @Query("appId") int appId);

    /**
     * Needs both accessId and deviceConfigId from the listed record. Three of the four parameters
     * are ints, so swapping accessId with deviceConfigId or updatedBy compiles and targets the
     * wrong row.
     */
    @DELETE("PaymentDeviceAccess")
    Call<CommonData> deletepaymentdetails(@Query("accessId")int accessId,
                                          @Query("updatedBy") int updatedBy,
                                          @Query("activeStatus") String activeStatus,
                                          @Query("deviceConfigId") int deviceConfigId);

    /**
     * Same login request as getUserSpin and getReportLogin, read into
     * PaymentdeviceaccessEmployeeMain.
     */
    @GET("login")
    Call<PaymentdeviceaccessEmployeeMain> getpaymentdeviceempname(@Query("BranchId") int BranchId,
                                                                  @Query("Type") String Type);

    /**
     * Creates a device access entry; the list reappears through getpaymentdetail.
     */
    @Headers("Content-Type:application/json")
    @POST("PaymentDeviceAccess")
    Call<CommonData> PostPaymentdeviceaccess(@Body String arraylog);


    /**
     * Same path, names and order as getPayGatewayConfig; only the reply bean differs.
     */
    @GET("PaymentGatewayConfig")
    Call<PaymentGatewaymain> getpaymentgateway(@Query("CompId") int CompId,
                                               @Query("BranchId") int BranchId,
                                               @Query("AppId") int AppId,
                                               @Query("ActiveStatus") String ActiveStatus);

    /**
     * Adds ActiveStatus to the supplier query that getSupplierData sends; a null ActiveStatus
     * makes the two requests identical.
     */
    @GET("supplier")
    Call<Purcheseorderaddsuppilermain> getordersuppliername(@Query("CompId") int CompId,
                                                            @Query("BranchId") int BranchId,
                                                            @Query("AppId") int AppId,
                                                            @Query("ActiveStatus") String ActiveStatus);


    /**
     * orderId is a String, and both orderStatus and activeStatus are sent with the DELETE, so the
     * caller supplies the values the record should take.
     */
    @DELETE("PreOrder")
    Call<CommonData> preorderpendingdelete(@Query("orderId") String orderId,
                                           @Query("orderStatus") String orderStatus,
                                           @Query("activeStatus") String activeStatus,
                                           @Query("updatedBy") int updatedBy);

    /**
     * Reads PurchaseOrder rather than supplier, and parses the reply into PurchaseorderMainget.
     */
    @GET("PurchaseOrder")
    Call<PurchaseorderMainget> getsuppliername(@Query("CompId") int CompId,
                                               @Query("BranchId") int BranchId,
                                               @Query("AppId") int AppId);


    /**
     * Order is ActiveStatus, AppId, CompId, BranchId; getProdComboSpinnerData fills the same bean
     * from a ProdId lookup.
     */
    @GET("product")
    Call<ComboSpinnerMain> getComboSpinnerData(@Query("ActiveStatus") String ActiveStatus,
                                               @Query("AppId") int AppId,
                                               @Query("CompId") int CompId,
                                               @Query("BranchId") int BranchId);

    /**
     * TypeName-only configMaster lookup read into DineInSpinMain.
     */
    @GET("configMaster")
    Call<DineInSpinMain> getDineSpinnerData(@Query("TypeName") String TypeName);


    /**
     * Scoped by company alone; getShiftdata reads the same path with AppId, CompId and BranchId
     * into ShiftMasterMain.
     */
    @GET("shift")
    Call<ShiftSpinMain> getShiftType(@Query("CompId") int CompId);

    /**
     * Reads tax choices from configMaster, not from the tax path used by the other tax readers.
     */
    @GET("configMaster")
    Call<PopuptaxMain> getpopupspinnertax(@Query("TypeName") String TypeName,
                                          @Query("AppId") int AppId);

    /**
     * Sends prodType with a lowercase p, while getItemSearch sends ProdType; names go out as
     * written.
     */
    @GET("product")
    Call<productdropdownMain> getproductdropdown(@Query("AppId") int AppId,
                                                 @Query("CompId") int CompId,
                                                 @Query("BranchId") int BranchId,
                                                 @Query("prodType") String prodType);

    /**
     * TypeName-only configMaster lookup read into NewCricketTicketMain.
     */
    @GET("configMaster")
    Call<NewCricketTicketMain> getNewTicket(@Query("TypeName") String TypeName);

    /**
     * The pincode replaces the {pincode} segment and is URL-encoded by default. A null value is
     * rejected by Retrofit instead of being sent.
     */
    @GET("pincode/{pincode}")
    Call<PincodeResponse> getPincodeDetails(@Path("pincode") String pincode);

    /**
     * Capitalised Customer path with a lowercase type name; getCustomerDetailsPromoCode adds an
     * int OfferId to the same request.
     */
    @GET("Customer")
    Call<CouponWiseOfferCustomerMainGet> getCustomerDetails(@Query("AppId") int AppId,
                                                            @Query("CompId") int CompId,
                                                            @Query("BranchId") int BranchId,
                                                            @Query("type") String type);

    /**
     * OfferId is a primitive, so it is sent even as 0; the reply bean is PromoCodeCustomerMainGet.
     */
    @GET("Customer")
    Call<PromoCodeCustomerMainGet> getCustomerDetailsPromoCode(@Query("AppId") int AppId,
                                                               @Query("CompId") int CompId,
                                                               @Query("BranchId") int BranchId,
                                                               @Query("OfferId") int OfferId,
                                                               @Query("type") String type);

    /**
     * Order is CompId, BranchId, AppId, ProdType, unlike getproductdropdown, which starts with
     * AppId.
     */
    @GET("product")
    Call<ItemNameSearchMain> getItemSearch(@Query("CompId") int CompId,
                                           @Query("BranchId") int BranchId,
                                           @Query("AppId") int AppId,
                                           @Query("ProdType") String ProdType);

    /**
     * The Java parameter is QRCodes but the query name is QRCode; only the query name reaches the
     * server. No company or branch scope is sent.
     */
    @GET("product")
    Call<BarcodeScannerGetMain> getQRCodeFunction(@Query("QRCode") String QRCodes);

    /**
     * Fills the same ComboSpinnerMain as getComboSpinnerData but keyed by a single ProdId String.
     */
    @GET("product")
    Call<ComboSpinnerMain> getProdComboSpinnerData(@Query("ProdId") String ProdId);

    /**
     * Capitalised ProductCardList path; getComboProductNameOnly adds ProdName, and a null ProdName
     * makes it send this same request.
     */
    @GET("ProductCardList")
    Call<BuyXandGetXMain> getComboProductName(@Query("AppId") int AppId,
                                              @Query("CompId") int CompId,
                                              @Query("BranchId") int BranchId);

    /**
     * Narrows the card list by ProdName; the name is URL-encoded as a query value, so spaces and
     * symbols are sent encoded.
     */
    @GET("ProductCardList")
    Call<BuyXandGetXMain> getComboProductNameOnly(@Query("AppId") int AppId,
                                                  @Query("CompId") int CompId,
                                                  @Query("BranchId") int BranchId,
                                                  @Query("ProdName") String ProdName);

    /**
     * Dates travel as Strings exactly as passed, so their format is set by the caller.
     * getItemWisereportEstimate adds type, and a null type reduces it to this request.
     */
    @GET("itemWisereport")
    Call<ItemWiseMainGet> getItemWisereport(@Query("CompId") int CompId,
                                            @Query("BranchId") int BranchId,
                                            @Query("AppId") int AppId,
                                            @Query("OrderFromDate") String OrderFromDate,
                                            @Query("OrderToDate") String OrderToDate,
                                            @Query("UserId") int UserId);

    /**
     * Adds a lowercase type to the item-wise report query; the reply bean is the same
     * ItemWiseMainGet.
     */
    @GET("itemWisereport")
    Call<ItemWiseMainGet> getItemWisereportEstimate(@Query("CompId") int CompId,
                                                    @Query("BranchId") int BranchId,
                                                    @Query("AppId") int AppId,
                                                    @Query("OrderFromDate") String OrderFromDate,
                                                    @Query("OrderToDate") String OrderToDate,
                                                    @Query("UserId") int UserId,
                                                    @Query("type") String type);

    /**
     * Date-wise report with an extra type; with a null type it becomes the request
     * getDateWisereport sends.
     */
    @GET("dateWisereport")
    Call<DateWiseMainGet> getDateWisereportEst(@Query("CompId") int CompId,
                                               @Query("BranchId") int BranchId,
                                               @Query("AppId") int AppId,
                                               @Query("OrderFromDate") String OrderFromDate,
                                               @Query("OrderToDate") String OrderToDate,
                                               @Query("UserId") int UserId,
                                               @Query("type") String type);

    /**
     * Base date-wise report without type or filterType; the readers further down add filterType
     * instead.
     */
    @GET("dateWisereport")
    Call<DateWiseMainGet> getDateWisereport(@Query("CompId") int CompId,
                                            @Query("BranchId") int BranchId,
                                            @Query("AppId") int AppId,
                                            @Query("OrderFromDate") String OrderFromDate,
                                            @Query("OrderToDate") String OrderToDate,
                                            @Query("UserId") int UserId);

    /**
     * Order is AppId, CompId, BranchId; getProdCat2 sends the identical request and reads it into
     * CategoryMainGetSales.
     */
    @GET("productCat")
    Call<CategoryMainGet> getProdCat(@Query("AppId") int AppId,
                                     @Query("CompId") int CompId,
                                     @Query("BranchId") int BranchId);

    /**
     * Same request as getProdCat with a different reply bean.
     */
    @GET("productCat")
    Call<CategoryMainGetSales> getProdCat2(@Query("AppId") int AppId,
                                           @Query("CompId") int CompId,
                                           @Query("BranchId") int BranchId);

    /**
     * Lists coupons for the scope; deleteCoupons, postCoupons and updateCoupons write to the same
     * path.
     */
    @GET("Coupons")
    Call<CouponOfferMainGet> getCouponsOffer(@Query("AppId") int AppId,
                                             @Query("CompId") int CompId,
                                             @Query("BranchId") int BranchId);

    /**
     * Same request as getlowStockAlert, read into LowStockMain; getExpired uses this bean for a
     * different path.
     */
    @GET("Product/LowStockAlert")
    Call<LowStockMain> getLowStock(@Query("compId") int compId,
                                   @Query("branchId") int branchId,
                                   @Query("appId") int appId);

    /**
     * Lowercase configMaster with TypeName; getEmpTypeDesig uses ConfigMaster with typeName and
     * appId, so the two send different URLs.
     */
    @GET("configMaster")
    Call<EmpTypeSpinMain> getEmpType(@Query("TypeName") String TypeName);

    /**
     * Capitalised path with lowerCamel names; the reply bean matches getEmpType.
     */
    @GET("ConfigMaster")
    Call<EmpTypeSpinMain> getEmpTypeDesig(@Query("typeName") String typeName,
                                          @Query("appId") int appId);

    /**
     * Sends the same four values as getempAccess in a different order: EmpId, AppId, CompId,
     * BranchId here against CompId, BranchId, EmpId, AppId there. All are ints, so a mixed-up call
     * compiles.
     */
    @GET("empAccess")
    Call<EmpAccessMainGet> getEmpAccessLogin(@Query("EmpId") int empId,
                                             @Query("AppId") int AppId,
                                             @Query("CompId") int compId,
                                             @Query("BranchId") int BranchId);

    /**
     * Reads expiry alerts into LowStockMain, the same bean as getLowStock, so one adapter can show
     * both lists.
     */
    @GET("Product/ExpiryNotificationAlert")
    Call<LowStockMain> getExpired(@Query("compId") int compId,
                                  @Query("branchId") int branchId,
                                  @Query("appId") int appId);

    /**
     * The six Ledger readers choose the period by which parameter they send: monthYear, Fromdate
     * with Todate, or Year; the Cust versions add CustId. Each request carries exactly one kind of
     * period filter.
     */
    @GET("Ledger")
    Call<LedgerMainPojo> getAllledgerDataM(@Query("CompId") int compId,
                                           @Query("BranchId") int BranchId,
                                           @Query("AppId") int appId,
                                           @Query("monthYear") String monthYear);

    /**
     * Date-range form; Fromdate and Todate are sent as given, and a null one is left out of the
     * URL.
     */
    @GET("Ledger")
    Call<LedgerMainPojo> getAllledgerDataD(@Query("CompId") int compId,
                                           @Query("BranchId") int BranchId,
                                           @Query("AppId") int appId,
                                           @Query("Fromdate") String Fromdate,
                                           @Query("Todate") String Todate);

    /**
     * Year form of the overall ledger; Year is a String, so the caller formats it.
     */
    @GET("Ledger")
    Call<LedgerMainPojo> getAllledgerDataY(@Query("CompId") int compId,
                                           @Query("BranchId") int BranchId,
                                           @Query("AppId") int appId,
                                           @Query("Year") String Year);

    /**
     * Month form for one customer; CustId is a String and is dropped if null, which turns the
     * request into getAllledgerDataM's.
     */
    @GET("Ledger")
    Call<LedgerMainPojo> getCustledgerDataM(@Query("CompId") int compId,
                                            @Query("BranchId") int BranchId,
                                            @Query("AppId") int appId,
                                            @Query("CustId") String CustId,
                                            @Query("monthYear") String monthYear);

    /**
     * Date-range form for one customer, with the same null rules as the overall date-range reader.
     */
    @GET("Ledger")
    Call<LedgerMainPojo> getCustledgerDataD(@Query("CompId") int compId,
                                            @Query("BranchId") int BranchId,
                                            @Query("AppId") int appId,
                                            @Query("CustId") String CustId,
                                            @Query("Fromdate") String Fromdate,
                                            @Query("Todate") String Todate);

    /**
     * Year form for one customer.
     */
    @GET("Ledger")
    Call<LedgerMainPojo> getCustledgerDataY(@Query("CompId") int compId,
                                            @Query("BranchId") int BranchId,
                                            @Query("AppId") int appId,
                                            @Query("CustId") String CustId,
                                            @Query("Year") String Year);

    /**
     * Full employee access list for the scope; getExistingEmployeeDetails fills the same
     * EmployeeMain bean for one EmpId.
     */
    @GET("empAccess")
    Call<EmployeeMain> getEmployeeMain(@Query("CompId") int CompId,
                                       @Query("BranchId") int BranchId,
                                       @Query("AppId") int AppId);

    /**
     * component is read by ComponentName here and by SessionName in other methods; the chosen name
     * and bean decide what comes back.
     */
    @GET("component")
    Call<CompDetailMainPojo> getComponentDetails(@Query("ComponentName") String ComponentName);

    /**
     * Same request as GetProductCatlougeData, which reads the reply into
     * ProductCatlougeMainDataMobScreen.
     */
    @GET("productCardList")
    Call<ProductCatlougeMainGet> getProductCatlougeData(@Query("CompId") int CompId,
                                                        @Query("BranchId") int BranchId,
                                                        @Query("AppId") int AppId);

    /**
     * ProdCat is a primitive, so it is sent even as 0; Type adds a further filter and is dropped
     * when null.
     */
    @GET("productCardList")
    Call<ProductWiseOfferMain> getCategoryPrizeOnly1(@Query("CompId") int CompId,
                                                     @Query("BranchId") int BranchId,
                                                     @Query("AppId") int AppId,
                                                     @Query("ProdCat") int ProdCat,
                                                     @Query("Type") String Type);
    /**
     * Same as getCategoryPrizeOnly1 without Type, read into ProductNewCardMain.
     */
    @GET("productCardList")
    Call<ProductNewCardMain> getCategoryPrizeOnlyNew(@Query("CompId") int CompId,
                                                     @Query("BranchId") int BranchId,
                                                     @Query("AppId") int AppId,
                                                     @Query("ProdCat") int ProdCat);


    /**
     * getstorecustomerprod and getProductBillOfMaterials send this exact request; the three differ
     * only in reply bean.
     */
    @GET("ProductBillOfMaterials")
    Call<BillMaterialMain> getProductBillOfMaterialsnew(@Query("AppId") int AppId,
                                                        @Query("CompId") int CompId,
                                                        @Query("BranchId") int BranchId);

    /**
     * recProdId selects one bill of materials; it is a String and is omitted when null.
     */
    @GET("ProductBillOfMaterialsDetails")
    Call<MaterialDetailsMain> getProductBillOfMaterialsDetails(@Query("AppId") int AppId,
                                                               @Query("CompId") int CompId,
                                                               @Query("BranchId") int BranchId,
                                                               @Query("recProdId") String recProdId);

    /**
     * Sends the request getProductBillOfMaterialsnew sends but reads the reply into
     * PaymentGatewaymain, so only fields that bean declares are available.
     */
    @GET("ProductBillOfMaterials")
    Call<PaymentGatewaymain> getProductBillOfMaterials(@Query("AppId") int AppId,
                                                              @Query("CompId") int CompId,
                                                              @Query("BranchId") int BranchId);


    /**
     * Sends lowercase sessionId, while getFontSelection sends SessionId; the two URLs differ by
     * that case.
     */
    @GET("font")
    Call<SetUpFontMain> getFontcomponentName(@Query("ActiveStatus") String ActiveStatus,
                                             @Query("sessionId") int sessionId);

    /**
     * Reads fonts with capital SessionId into FontSelectionMainGet.
     */
    @GET("font")
    Call<FontSelectionMainGet> getFontSelection(@Query("ActiveStatus") String ActiveStatus,
                                                @Query("SessionId") int sessionId);

    /**
     * The reply is read as FontPostResponse rather than CommonData.
     */
    @Headers("Content-Type:application/json")
    @POST("font")
    Call<FontPostResponse> postFont(@Body String arraylog);

    /**
     * Same path, names and order as getcolorSelection; only the reply bean differs.
     */
    @GET("color")
    Call<SetUpColorMain> getColorcomponentName(@Query("ActiveStatus") String ActiveStatus,
                                               @Query("SessionId") int sessionId,
                                               @Query("OptionName") String OptionName);

    /**
     * Same color query as getColorcomponentName, read into ColorSelectionMainGet.
     */
    @GET("color")
    Call<ColorSelectionMainGet> getcolorSelection(@Query("ActiveStatus") String ActiveStatus,
                                                  @Query("SessionId") int sessionId,
                                                  @Query("OptionName") String OptionName);


    /**
     * No company, branch or app scope is sent; only status and type filter the rows.
     */
    @GET("paymentUpiDetails")
    Call<PaymentUpiDetailsMainGet> getPaymentUpiDetailsMainGet(@Query("activeStatus") String activeStatus,
                                                               @Query("type") String type);


    /**
     * Reads component by ComponentName into SummaryMainPojo; getSummaryData fills the same bean by
     * SessionName.
     */
    @GET("component")
    Call<SummaryMainPojo> getSummaryNameData(@Query("ComponentName") String ComponentName);


    /**
     * ComponentName picks the category checkbox data.
     */
    @GET("component")
    Call<CategorySelectionCheckBoxMain> getBookingCategory(@Query("ComponentName") String ComponentName);

    /**
     * ComponentName picks the subcategory checkbox data.
     */
    @GET("component")
    Call<SubCategorySelectionCheckBoxMain> getBookingSubCategory(@Query("ComponentName") String ComponentName);

    /**
     * No parameters; getComponentName fills the same SetUpSpinMain bean filtered by SessionName.
     */
    @GET("component")
    Call<SetUpSpinMain> getcomponentDetails();

    /**
     * Path is UserRelievInfo, a different segment from the EmployeeRelieveInfo path used by the
     * relieve methods below.
     */
    @Headers("Content-Type:application/json")
    @PUT("UserRelievInfo")
    Call<CommonData> PUTACCEPT(@Body String arraylog);

    /**
     * Looks up images by Name; a null Name leaves the request unfiltered.
     */
    @GET("image")
    Call<ProductImageMainGet> getProductImageData(@Query("Name") String Name);

    /**
     * Checks one user's access to one app with a status filter; getAppAccessUserDataSa sends only
     * AppId.
     */
    @GET("appAccess")
    Call<AppAccessCheckMainGet> getAppAccessUserData(@Query("UserId") int UserId,
                                                     @Query("AppId") int AppId,
                                                     @Query("ActiveStatus") String ActiveStatus);

    /**
     * Unscoped by user, so the reply covers the whole app.
     */
    @GET("appAccess")
    Call<AppAccessCheckSAMainGet> getAppAccessUserDataSa(@Query("AppId") int AppId);

    /**
     * Reads component by ComponentName into CardCheckMainPojo.
     */
    @GET("component")
    Call<CardCheckMainPojo> getCardCheckData(@Query("ComponentName") String ComponentName);

    /**
     * Reads component by SessionName into CardMainPojo.
     */
    @GET("component")
    Call<CardMainPojo> getCardData(@Query("SessionName") String SessionName);

    /**
     * Order is CompId, BranchId, AppId, Type; Type is dropped when null.
     */
    @GET("productCardList")
    Call<ProductNewCardMain> getAllItemMainGet(@Query("CompId") int CompId,
                                               @Query("BranchId") int BranchId,
                                               @Query("AppId") int AppId,
                                               @Query("Type") String Type);

    /**
     * SessionName selects the category layout rows.
     */
    @GET("component")
    Call<CategoryMainPojo> getCatData(@Query("SessionName") String SessionName);

    /**
     * SessionName selects the subcategory layout rows.
     */
    @GET("component")
    Call<SubCatMainPojo> getSubCatData(@Query("SessionName") String SessionName);

    /**
     * SessionName selects the layout rows.
     */
    @GET("component")
    Call<LayoutMainPojo> getLayoutData(@Query("SessionName") String SessionName);

    /**
     * ProdSubCat is a primitive int, so 0 is sent; CallType is an extra String filter that
     * disappears when null.
     */
    @GET("productCardList")
    Call<ProductCardMainGet> getProductCardList(@Query("CompId") int CompId,
                                                @Query("BranchId") int BranchId,
                                                @Query("AppId") int AppId,
                                                @Query("ProdSubCat") int ProdSubCat,
                                                @Query("CallType") String CallType);

    /**
     * getallItemList and getComboData send this exact request into the same bean.
     */
    @GET("productCardList")
    Call<ProductNewCardMain> getProductCardListFilter(@Query("CompId") int CompId,
                                                      @Query("BranchId") int BranchId,
                                                      @Query("AppId") int AppId,
                                                      @Query("ProdName") String ProdName);


    /**
     * Same as getProductCardList without CallType, read into ProductNewCardMain.
     */
    @GET("productCardList")
    Call<ProductNewCardMain> getProductCardListNew(@Query("CompId") int CompId,
                                                   @Query("BranchId") int BranchId,
                                                   @Query("AppId") int AppId,
                                                   @Query("ProdSubCat") int ProdSubCat);

    /**
     * Same bean as getSummaryNameData but keyed by SessionName.
     */
    @GET("component")
    Call<SummaryMainPojo> getSummaryData(@Query("SessionName") String SessionName);

    /**
     * SessionName selects the navbar entries.
     */
    @GET("component")
    Call<NavbarMainPojo> getNavbarData(@Query("SessionName") String SessionName);
    /**
     * Same path and bean as getcomponentDetails, adding a SessionName filter.
     */
    @GET("component")
    Call<SetUpSpinMain> getComponentName(@Query("SessionName") String SessionName);

    /**
     * Same request as getReportLogin and getpaymentdeviceempname, read into UserSpinMAin.
     */
    @GET("login")
    Call<UserSpinMAin> getUserSpin(@Query("BranchId") int BranchId,
                                   @Query("Type") String Type);

    /**
     * Same request as getVerifyData except the second value goes out under Pin instead of
     * Password. AnotherWindow, deviceId and SessionId are Strings and vanish from the URL when
     * null.
     */
    @GET("login")
    Call<VerifyGet> getVerifyDataPinonly(@Query("UserName") String UserName,
                                         @Query("Pin") String Pin,
                                         @Query("AnotherWindow") String AnotherWindow,
                                         @Query("deviceId") String deviceId,
                                         @Query("SessionId") String SessionId);

    /**
     * Login check with UserName and Password as query values; the reply VerifyGet is shared with
     * the PIN variant.
     */
    @GET("login")
    Call<VerifyGet> getVerifyData(@Query("UserName") String UserName,
                                  @Query("Password") String Password,
                                  @Query("AnotherWindow") String AnotherWindow,
                                  @Query("deviceId") String deviceId,
                                  @Query("SessionId") String SessionId);

    /**
     * Two-argument overload; the three-argument getMultiLogin below adds SessionId. Java picks the
     * overload by argument count, and a null SessionId there sends this same request.
     */
    @GET("user")
    Call<MultiLoginCheckResponse> getMultiLogin(@Query("MobileNo") String MobileNo,
                                                @Query("deviceId") String deviceId);

    /**
     * Reads component by ComponentName into NavCheckMainPojo.
     */
    @GET("component")
    Call<NavCheckMainPojo> getNavCheck(@Query("ComponentName") String ComponentName);

    /**
     * Lowercase hold path; getHoldSubDataNew reads capitalised Hold with CallType and OrderId.
     */
    @GET("hold")
    Call<HoderMain> getHoldData(@Query("CompId") int CompId,
                                @Query("BranchId") int BranchId,
                                @Query("AppId") int AppId);

    /**
     * Removal of a held order goes through a PUT with JSON, so the body carries which entry to
     * drop.
     */
    @Headers("Content-Type:application/json")
    @PUT("hold")
    Call<CommonData> PutDeleteHolder(@Body String arraylog);

    /**
     * Same four values as getEmpAccessLogin in a different int order.
     */
    @GET("empAccess")
    Call<EmpAccessMainGet> getempAccess(@Query("CompId") int compId,
                                        @Query("BranchId") int BranchId,
                                        @Query("EmpId") int EmpId,
                                        @Query("AppId") int AppId);

    /**
     * Order is ActiveStatus, CompId, BranchId, Type, AppId; getselectwaiter sends the same names
     * except AppId.
     */
    @GET("employee")
    Call<EmployeeSpinnerMain> getEmployeeSpinnerData(@Query("ActiveStatus") String ActiveStatus,
                                                     @Query("CompId") int CompId,
                                                     @Query("BranchId") int BranchId,
                                                     @Query("Type") String Type,
                                                     @Query("AppId") int AppId);

    /**
     * DineInType is a primitive int, so 0 is sent as a filter.
     */
    @GET("booking/DiningTable")
    Call<DiningTableChairMainGet> getBookingDiningChairTypeData(@Query("CompId") int compId,
                                                                @Query("BranchId") int BranchId,
                                                                @Query("AppId") int AppId,
                                                                @Query("DineInType") int DineInType);

    /**
     * Lists dining types for the scope.
     */
    @GET("booking/DiningType")
    Call<DiningTableTypeMainGet> getBookingDiningTypeData(@Query("CompId") int compId,
                                                          @Query("BranchId") int BranchId,
                                                          @Query("AppId") int AppId);

    /**
     * Reads settings by Type; getApps sends the same request into ApplicationGetMain.
     */
    @GET("settings")
    Call<PrefEditSpinMain> getEditSpinData(@Query("Type") String Type);

    /**
     * Same request as getLowStock, read into LowStockAlertMainGet.
     */
    @GET("Product/LowStockAlert")
    Call<LowStockAlertMainGet> getlowStockAlert(@Query("compId") int compId,
                                                @Query("branchId") int branchId,
                                                @Query("appId") int appId);


    /**
     * Identical request and bean to getProductCardListFilter and getComboData.
     */
    @GET("productCardList")
    Call<ProductNewCardMain> getallItemList(@Query("CompId") int compId,
                                            @Query("BranchId") int BranchId,
                                            @Query("AppId") int appId,
                                            @Query("ProdName") String ProdName);

    /**
     * StockAvailable is a String flag sent as given and dropped when null.
     */
    @GET("product")
    Call<StockSpinnerMain> getProductSpinner(@Query("AppId") int AppId,
                                             @Query("CompId") int CompId,
                                             @Query("BranchId") int BranchId,
                                             @Query("StockAvailable") String StockAvailable);

    /**
     * Reads inwardHdr with the same StockAvailable filter as getProductSpinner.
     */
    @GET("inwardHdr")
    Call<StockMasterMainGet> getStockData(@Query("CompId") int CompId,
                                          @Query("BranchId") int BranchId,
                                          @Query("AppId") int AppId,
                                          @Query("StockAvailable") String StockAvailable);

    /**
     * Creates stock on inwardHdr; stockMasterUpdate changes stock through a PUT on InwardDtl
     * instead.
     */
    @Headers("Content-Type:application/json")
    @POST("inwardHdr")
    Call<CommonData> stockMasterAdd(@Body String arraylog);

    /**
     * Lowercase names; postDCtoInvoice posts to the same path and reads PostDCtoInvoice.
     */
    @GET("DCtoInvoice")
    Call<DCtoInvoiceMain> getDCtoInvoice(@Query("compId") int compId,
                                         @Query("branchId") int branchId,
                                         @Query("appId") int appId);

    /**
     * Three SalesHdr/ReturnBill readers pick bills by date here, by OrderId with a date range in
     * getmobilenobaseddata, or by OrderId alone in getbillnobasedata.
     */
    @GET("SalesHdr/ReturnBill")
    Call<SalesprodreturndateMain> getdatebasedreturnprod(@Query("date") String date,
                                                         @Query("appId") int appId,
                                                         @Query("compId") int compId,
                                                         @Query("branchId") int branchId);

    /**
     * fromDate and toDate are lowerCamel, unlike OrderFromDate in the report readers.
     */
    @GET("product/TopSellingProducts")
    Call<TopSellingProductsMainGet> getTopSellingProducts(@Query("CompId") int CompId,
                                                          @Query("BranchId") int BranchId,
                                                          @Query("AppId") int AppId,
                                                          @Query("fromDate") String fromDate,
                                                          @Query("toDate") String toDate);

    /**
     * getindivudualdatewisedatas and getDateWisereportMpbScreen send this same path and parameter
     * list; the three differ only in reply bean.
     */
    @GET("dateWisereport")
    Call<AllDatawiserefortMain> getalldatewisedatas(@Query("CompId") int CompId,
                                                    @Query("BranchId") int BranchId,
                                                    @Query("AppId") int AppId,
                                                    @Query("OrderFromDate") String OrderFromDate,
                                                    @Query("OrderToDate") String OrderToDate,
                                                    @Query("UserId") int UserId,
                                                    @Query("filterType") String filterType);


    /**
     * Same request as getalldatewisedatas read into individualdateMail; filterType selects the
     * view.
     */
    @GET("dateWisereport")
    Call<individualdateMail> getindivudualdatewisedatas(@Query("CompId") int CompId,
                                                        @Query("BranchId") int BranchId,
                                                        @Query("AppId") int AppId,
                                                        @Query("OrderFromDate") String OrderFromDate,
                                                        @Query("OrderToDate") String OrderToDate,
                                                        @Query("UserId") int UserId,
                                                        @Query("filterType") String filterType);

    /**
     * prodId and Type are Strings; either is dropped when null.
     */
    @GET("InwardDtl")
    Call<StockVariantSpinMain> getStockVariant(@Query("prodId") String prodId,
                                               @Query("Type") String Type);


    /**
     * Lists combo headers for the scope; getcombodetails adds ActiveStatus and getcombopack uses
     * type.
     */
    @GET("comboHdr")
    Call<ComboMasterMainGet> getComboMasterHdr(@Query("AppId") int AppId,
                                               @Query("CompId") int CompId,
                                               @Query("BranchId") int BranchId);

    /**
     * combopostData declares the identical POST.
     */
    @Headers("Content-Type:application/json")
    @POST("comboHdr")
    Call<CommonData> comboMasterAdd(@Body String arraylog);

    /**
     * Lowercase comboHdr; comboofferput PUTs to ComboHdr with a capital C.
     */
    @Headers("Content-Type:application/json")
    @PUT("comboHdr")
    Call<CommonData> updateComboMaster(@Body String arraylog);

    /**
     * ComboId is a String; the status and user are sent alongside it.
     */
    @DELETE("comboHdr")
    Call<CommonData> deleteComboMaster(@Query("ComboId") String ComboId,
                                       @Query("ActiveStatus") String ActiveStatus,
                                       @Query("UpdatedBy") int updatedBy);

    /**
     * Renaming goes to the separate ComboNameChange path.
     */
    @Headers("Content-Type:application/json")
    @PUT("ComboNameChange")
    Call<CommonData> editComboData(@Body String arraylog);

    /**
     * Deletion through a PUT to DeleteCombo; the body names the combo.
     */
    @Headers("Content-Type:application/json")
    @PUT("DeleteCombo")
    Call<CommonData> deleteCombo(@Body String arraylog);

    /**
     * Adjusts combo stock through ComboStock.
     */
    @Headers("Content-Type:application/json")
    @PUT("ComboStock")
    Call<CommonData> deleteComboInwardData(@Body String arraylog);

    /**
     * Same request as comboMasterAdd.
     */
    @Headers("Content-Type:application/json")
    @POST("comboHdr")
    Call<CommonData> combopostData(@Body String Arraylog);

    /**
     * Capitalised ComboHdr path, unlike updateComboMaster.
     */
    @Headers("Content-Type:application/json")
    @PUT("ComboHdr")
    Call<CommonData> comboofferput(@Body String Arraylog);

    /**
     * Lowercase booking path; Splitupipost and splitpaymentpost POST to capitalised Booking with
     * the same reply bean.
     */
    @Headers("Content-Type:application/json")
    @POST("booking")
    Call<PostBookingMainPojo> postData(@Body String Arraylog);

    /**
     * PUT on booking, read into PostBookingMainPojo.
     */
    @Headers("Content-Type:application/json")
    @PUT("booking")
    Call<PostBookingMainPojo> updateDataBooking(@Body String Arraylog);

    /**
     * Posts a payment row to BookingTransaction; getPaymentDetailsReceived reads that path.
     */
    @Headers("Content-Type:application/json")
    @POST("BookingTransaction")
    Call<CommonData> paymentpost(@Body String Arraylog);


    /**
     * Lowercase employee with ActiveStatus, CompId, BranchId, Type; getempname sends lowercase
     * names to capitalised Employee.
     */
    @GET("employee")
    Call<SelectWaiterMain> getselectwaiter(@Query("ActiveStatus") String ActiveStatus,
                                           @Query("CompId") int CompId,
                                           @Query("BranchId") int BranchId,
                                           @Query("Type") String Type);

    /**
     * Same four values as getselectwaiter with different name case and path case, into the same
     * bean.
     */
    @GET("Employee")
    Call<SelectWaiterMain> getempname(@Query("activeStatus") String ActiveStatus,
                                      @Query("compId") int CompId,
                                      @Query("branchId") int BranchId,
                                      @Query("type") String Type);

    /**
     * UserType is the only filter.
     */
    @GET("user")
    Call<Purchasecustomermain> getpurchasecustomer(@Query("UserType") String UserType);
    /**
     * getEmployees declares exactly this request.
     */
    @GET("employee")
    Call<NewEmployeeMain> getNewEmployeedata(@Query("CompId") int CompId,
                                             @Query("BranchId") int BranchId);
    /**
     * Reads the Purchase list; getinvoicenumber sends the same request into a different bean.
     */
    @GET("Purchase")
    Call<PurchaseEntryMain> getpurchaseentry( @Query("CompId") int CompId,
                                              @Query("BranchId") int BranchId,
                                              @Query("AppId") int AppId);

    /**
     * TypeName-only configMaster lookup into PurchasetaxMain.
     */
    @GET("configMaster")
    Call<PurchasetaxMain> getputchasetex(@Query("TypeName") String TypeName);

    /**
     * Order is CompId, BranchId, AppId, ActiveStatus.
     */
    @GET("product")
    Call<PurchaseprodnameMain> getpurchaseprodname( @Query("CompId") int CompId,
                                                    @Query("BranchId") int BranchId,
                                                    @Query("AppId") int AppId,
                                                    @Query("ActiveStatus") String ActiveStatus);

    /**
     * Adds AppId to the TypeName filter.
     */
    @GET("configMaster")
    Call<PurchaseentryTaxMain> getpurchaseentrytax(@Query("TypeName") String TypeName,
                                                   @Query("AppId") int AppId);

    /**
     * Posts a purchase entry to Purchase.
     */
    @Headers("Content-Type:application/json")
    @POST("Purchase")
    Call<CommonData> postpurchaseentry(@Body String arraylog);

    /**
     * postSMS sends an identical PUT on Email; only the JSON text decides which message goes out.
     */
    @Headers("Content-Type:application/json")
    @PUT("Email")
    Call<CommonData> postEmail(@Body String arraylog);

    /**
     * Same request as postEmail.
     */
    @Headers("Content-Type:application/json")
    @PUT("Email")
    Call<CommonData> postSMS(@Body String arraylog);

    /**
     * Reads CounterToken for the scope.
     */
    @GET("CounterToken")
    Call<CounterCategoryMainGet> counterget( @Query("CompId") int CompId,
                                             @Query("BranchId") int BranchId,
                                             @Query("AppId") int AppId);

    /**
     * postthevalues declares the same POST.
     */
    @Headers("Content-Type:application/json")
    @POST("CounterToken")
    Call<CommonData> postcounterToken(@Body String arraylog);

    /**
     * Identical to postcounterToken.
     */
    @Headers("Content-Type:application/json")
    @POST("CounterToken")
    Call<CommonData> postthevalues(@Body String arraylog);

    /**
     * getinvoicenumbersub adds SuppId; a null SuppId reduces it to this request.
     */
    @GET("Purchase")
    Call<PurchaseReturnGetinvoiceMain> getinvoicenumber( @Query("CompId") int CompId,
                                                         @Query("BranchId") int BranchId,
                                                         @Query("AppId") int AppId);

    /**
     * SuppId is a String and narrows invoices to one supplier.
     */
    @GET("Purchase")
    Call<PurchaseReturnGetinvoiceMain> getinvoicenumbersub( @Query("CompId") int CompId,
                                                            @Query("BranchId") int BranchId,
                                                            @Query("AppId") int AppId,
                                                            @Query("SuppId") String SuppId);

    /**
     * Same request as getProductBillOfMaterialsnew, read into storecustomprodMain.
     */
    @GET("ProductBillOfMaterials")
    Call<storecustomprodMain> getstorecustomerprod(@Query("AppId") int AppId,
                                                   @Query("CompId") int CompId,
                                                   @Query("BranchId") int BranchId);

    /**
     * ProductConsumptionDetails keyed only by a String UserId; the other readers of this path use
     * AppId, CompId and BranchId.
     */
    @GET("ProductConsumptionDetails")
    Call<RecyclerdropdownMain> Recyclerdropdownmethod(@Query("UserId") String UserId);

    /**
     * Same path and parameter list as getalldatewisedatas, read into DateWiseMainDataMobScreen.
     */
    @GET("dateWisereport")
    Call<DateWiseMainDataMobScreen> getDateWisereportMpbScreen(@Query("CompId") int CompId,
                                                               @Query("BranchId") int BranchId,
                                                               @Query("AppId") int AppId,
                                                               @Query("OrderFromDate") String OrderFromDate,
                                                               @Query("OrderToDate") String OrderToDate,
                                                               @Query("UserId") int UserId,
                                                               @Query("filterType") String filterType);

    /**
     * Sends a lowercase activeStatus with the scope ids.
     */
    @GET("customer")
    Call<CustomerMobileResponseMain> GETCustomerDetails(@Query("CompId") int CompId,
                                                        @Query("BranchId") int BranchId,
                                                        @Query("AppId") int AppId,
                                                        @Query("activeStatus") String activeStatus);

    /**
     * getProductDataMobSC sends exactly this request into the same bean.
     */
    @GET("product")
    Call<SalesScreenMobProdMain> getProductData(@Query("CompId") int CompId,
                                                @Query("BranchId") int BranchId,
                                                @Query("AppId") int AppId);

    /**
     * Identical to getProductData.
     */
    @GET("product")
    Call<SalesScreenMobProdMain> getProductDataMobSC(@Query("CompId") int CompId,
                                                     @Query("BranchId") int BranchId,
                                                     @Query("AppId") int AppId);

    /**
     * Reads Product/ProductId for the scope; order is AppId, CompId, BranchId.
     */
    @GET("Product/ProductId")
    Call<ProductIdDtlMainGet> getProductIdDtl(@Query("AppId") int AppId,
                                              @Query("CompId") int CompId,
                                              @Query("BranchId") int BranchId);

    /**
     * postcustomerdata declares the identical POST; postcustomerdataSalesScreen posts the same
     * path but reads CustomerDetaimMainGet.
     */
    @Headers("Content-Type:application/json")
    @POST("customer")
    Call<CommonData> addCustomerData(@Body String arraylog);

    /**
     * Lowercase appId, compId, branchId on OtherServices.
     */
    @GET("OtherServices")
    Call<otherservicemain> getOthers(@Query("appId") int appId,
                                     @Query("compId") int compId,
                                     @Query("branchId") int branchId);
    /**
     * getCustomerDataMob sends the same request into CustomerMasterMainGetMobScreen.
     */
    @GET("customer")
    Call<CustomerMasterMainGet> getCustomerData(@Query("CompId") int CompId,
                                                @Query("BranchId") int BranchId,
                                                @Query("AppId") int AppId);
    /**
     * Same request as getCustomerData with the mobile-screen bean.
     */
    @GET("customer")
    Call<CustomerMasterMainGetMobScreen> getCustomerDataMob(@Query("CompId") int CompId,
                                                            @Query("BranchId") int BranchId,
                                                            @Query("AppId") int AppId);

    /**
     * Creates an other-service row; putothers and deleteothers act on the same path.
     */
    @Headers("Content-Type:application/json")
    @POST("OtherServices")
    Call<CommonData> PostOther(@Body String arraylog);

    /**
     * Reads the card list for other services.
     */
    @GET("OtherServicesCardList")
    Call<bookingotherserviseMain> getOtherServicesCardList(@Query("CompId") int CompId,
                                                           @Query("BranchId") int BranchId,
                                                           @Query("AppId") int AppId);
    /**
     * Identical to getNewEmployeedata.
     */
    @GET("employee")
    Call<NewEmployeeMain> getEmployees(@Query("CompId") int CompId,
                                             @Query("BranchId") int BranchId);

    /**
     * Same request as upimasterAdd.
     */
    @Headers("Content-Type:application/json")
    @POST("upi")
    Call<CommonData> postpaymentDetails(@Body String arraylog);

    /**
     * Posts to OtherServicesTicket.
     */
    @Headers("Content-Type:application/json")
    @POST("OtherServicesTicket")
    Call<CommonData> otherservicepostData(@Body String arraylog);

    /**
     * putcustomerdataSalesScreen sends the same PUT but reads CustomerDetaimMainGet.
     */
    @Headers("Content-Type:application/json")
    @PUT("customer")
    Call<CommonData> updateCustomerData(@Body String arraylog);

    /**
     * CustId and UpdatedBy are Strings and are omitted when null.
     */
    @DELETE("customer")
    Call<CommonData> deleteCustomerpost(@Query("CustId") String CustId,
                                        @Query("ActiveStatus") String ActiveStatus,
                                        @Query("UpdatedBy") String UpdatedBy);

    /**
     * Lowercase employee; editemployee PUTs to empAccess instead.
     */
    @Headers("Content-Type:application/json")
    @PUT("employee")
    Call<CommonData> updateEmployee(@Body String arraylog);

    /**
     * Keys the employee by a String UniqueId, with an int UpdatedBy.
     */
    @DELETE("employee")
    Call<CommonData> deleteemployee(@Query("UniqueId") String UniqueId,
                                    @Query("ActiveStatus") String ActiveStatus,
                                    @Query("UpdatedBy") int UpdatedBy);

    /**
     * Revenue report with the same six values as getItemWisereport.
     */
    @GET("revenueItemWise")
    Call<RevenueSRMainGet> getrevenueItemWise(@Query("CompId") int CompId,
                                              @Query("BranchId") int BranchId,
                                              @Query("AppId") int AppId,
                                              @Query("OrderFromDate") String OrderFromDate,
                                              @Query("OrderToDate") String OrderToDate,
                                              @Query("UserId") int UserId);

    /**
     * Lowercase names on DeliveryChallanConvert.
     */
    @GET("DeliveryChallanConvert")
    Call<DeliveryChallanConvertMain> getDeliveryChallan(@Query("compId") int compId,
                                                        @Query("branchId") int branchId,
                                                        @Query("appId") int appId);

    /**
     * Order is CompId, BranchId, ProdCat, AppId; ProdCat sits between the scope ids and all are
     * ints.
     */
    @GET("productSubCat")
    Call<SubCategoryMainGet> getproductSubCat(@Query("CompId") int CompId,
                                              @Query("BranchId") int BranchId,
                                              @Query("ProdCat") int ProdCat,
                                              @Query("AppId") int AppId);

    /**
     * Reads userAppMap by UserId and Type; getUserAppMap sends UserId alone.
     */
    @GET("userAppMap")
    Call<MyAppsPaymentStatusMainGet> getPaymentStatus(@Query("UserId") int UserId,
                                                      @Query("Type") String Type);

    /**
     * Same path, names and order as getcancellationRescheduleRules; only the bean differs.
     */
    @GET("CancelReshRules")
    Call<CancelRescheduleMain> getCancelResheduleRes(@Query("CompId") int CompId,
                                                     @Query("BranchId") int BranchId,
                                                     @Query("AppId") int AppId);
    /**
     * Creates a ticket; updateTicket and deleteTicket act on the same path.
     */
    @Headers("Content-Type:application/json")
    @POST("TicketMaster")
    Call<CommonData> createTicket(@Body String arraylog);
    /**
     * pageNumber selects one page, so callers request pages one after another. Name case is mixed:
     * AppId, compId, BranchId, userId.
     */
    @GET("TicketMaster")
    Call<CreateTicketMainData> getTicketMaser(@Query("AppId") int AppId,
                                              @Query("compId") int CompId,
                                              @Query("BranchId") int BranchId,
                                              @Query("userId") int userId,
                                              @Query("pageNumber") int PageNumber);
    /**
     * Sends UpdateBy, not the UpdatedBy used by most deletes here.
     */
    @DELETE("TicketMaster")
    Call<CommonData> deleteTicket(@Query("UniqueId") int UniqueId,
                                  @Query("ActiveStatus") String ActiveStatus,
                                  @Query("UpdateBy") int UpdateBy);
    /**
     * Changes a ticket from caller-built JSON.
     */
    @Headers("Content-Type:application/json")
    @PUT("TicketMaster")
    Call<CommonData> updateTicket(@Body String arraylog);

    /**
     * PUT counterpart of productmasterAdd.
     */
    @Headers("Content-Type:application/json")
    @PUT("product")
    Call<CommonData> productmasterUpdate(@Body String arraylog);

    /**
     * Same request as productmasterAdd.
     */
    @Headers("Content-Type:application/json")
    @POST("product")
    Call<CommonData> quickadd(@Body String arraylog);

    /**
     * Searches ProductMasterSearch by a lowercase prodName.
     */
    @GET("ProductMasterSearch")
    Call<SalesScreenMobProdMain> getproductbySearch(@Query("CompId") int CompId,
                                                    @Query("BranchId") int BranchId,
                                                    @Query("AppId") int AppId,
                                                    @Query("prodName") String prodName);

    /**
     * Identical to updatePaymentDetails.
     */
    @Headers("Content-Type:application/json")
    @PUT("upi")
    Call<CommonData> UpiputData(@Body String arraylog);

    /**
     * deleteUpiDetails sends the same seven names in a different order; both have four ints and
     * three Strings, so ints are easy to misplace. Mode is a primitive and always sent.
     */
    @DELETE("upi")
    Call<CommonData> Deleteupi(@Query("BranchId") int BranchId,
                               @Query("CompId") int CompId,
                               @Query("AppId") int AppId,
                               @Query("UpdatedBy") int UpdatedBy,
                               @Query("Mode") int Mode,
                               @Query("UPIDetailId") String UPIDetailId,
                               @Query("ActiveStatus") String ActiveStatus);


    /**
     * Filters configMaster by a numeric TypeId rather than a TypeName.
     */
    @GET("configMaster")
    Call<Upispinnermain> spinnerdata(@Query("TypeId") int TypeId);

    /**
     * Nine methods PUT to SplitPaymentStatus; they differ only in the JSON text the caller builds
     * and the bean that reads the reply.
     */
    @Headers("Content-Type:application/json")
    @PUT("SplitPaymentStatus")
    Call<CommonData> dineinPostPayment(@Body String arraylog);

    /**
     * Posts payment status to PaymentStatus, a separate path from SplitPaymentStatus.
     */
    @Headers("Content-Type:application/json")
    @PUT("PaymentStatus")
    Call<CommonData> postPaymentStatus(@Body String arraylog);

    /**
     * Same request and bean as dineinPostPayment.
     */
    @Headers("Content-Type:application/json")
    @PUT("SplitPaymentStatus")
    Call<CommonData> Splitupiput(@Body String arraylog);

    /**
     * Adds an Authorization header from the argument; a null argument leaves the header off,
     * making the request match imageUploadS.
     */
    @Multipart
    @POST("upload")
    Call<ImageResponse> imageUpload(@Part MultipartBody.Part file, @Header("Authorization") String authorization);

    /**
     * Updates displayed categories on DisplayProductCat.
     */
    @Headers("Content-Type:application/json")
    @PUT("DisplayProductCat")
    Call<CommonData> putCategory(@Body String arraylog);

    /**
     * Same as putCategory for DisplayProductSubCat.
     */
    @Headers("Content-Type:application/json")
    @PUT("DisplayProductSubCat")
    Call<CommonData> putSubCategory(@Body String arraylog);

    /**
     * Same pattern for DisplayProduct.
     */
    @Headers("Content-Type:application/json")
    @PUT("DisplayProduct")
    Call<CommonData> putCard(@Body String arraylog);

    /**
     * Same request and bean as dineinPostPayment and Splitupiput.
     */
    @Headers("Content-Type:application/json")
    @PUT("SplitPaymentStatus")
    Call<CommonData> splitpaymentput(@Body String arraylog);

    /**
     * SplitPaymentStatus read into PostBookingMainPojo, like splitpaymentputpos, SplitupiputNew
     * and Splitupiputpos.
     */
    @Headers("Content-Type:application/json")
    @PUT("SplitPaymentStatus")
    Call<PostBookingMainPojo> splitpaymentputNew(@Body String arraylog);

    /**
     * Identical to splitpaymentputNew.
     */
    @Headers("Content-Type:application/json")
    @PUT("SplitPaymentStatus")
    Call<PostBookingMainPojo> splitpaymentputpos(@Body String arraylog);


    /**
     * Posts a sales return; getSalesReturnprod reads that path.
     */
    @Headers("Content-Type:application/json")
    @POST("SalesReturn")
    Call<CommonData> salesprodreturn(@Body String arraylog);

    /**
     * Lowercase appId, compId, branchId on SalesReturn.
     */
    @GET("SalesReturn")
    Call<SalesreturnMain> getSalesReturnprod(@Query("appId") int appId,
                                             @Query("compId") int compId,
                                             @Query("branchId") int branchId);

    /**
     * OrderId plus a date range and lowercase scope ids; a null OrderId leaves the range and scope
     * as filters.
     */
    @GET("SalesHdr/ReturnBill")
    Call<SalesprodreturndateMain> getmobilenobaseddata(@Query("OrderId") String OrderId,
                                                       @Query("fromDate") String fromDate,
                                                       @Query("toDate") String toDate,
                                                       @Query("appId") int appId,
                                                       @Query("compId") int compId,
                                                       @Query("branchId") int branchId);

    /**
     * OrderId is the only filter, with no scope ids.
     */
    @GET("SalesHdr/ReturnBill")
    Call<SalesprodreturndateMain> getbillnobasedata(@Query("OrderId") String OrderId);

    /**
     * TypeName-only configMaster lookup into PaymentTypeSpinMain.
     */
    @GET("configMaster")
    Call<PaymentTypeSpinMain> getSpinnerData(@Query("TypeName") String TypeName);

    /**
     * POST on CreditCustomer read into ADBSplitMain; postCreditCustomer posts the same path into
     * CommonData.
     */
    @Headers("Content-Type:application/json")
    @POST("CreditCustomer")
    Call<ADBSplitMain> advancesplitpaymentpost(@Body String arraylog);


    /**
     * SplitPaymentStatus read into SplitPutMain.
     */
    @Headers("Content-Type:application/json")
    @PUT("SplitPaymentStatus")
    Call<SplitPutMain> advancesplitpaymentput(@Body String arraylog);

    /**
     * putSingleOrderStatus sends the same PUT but reads CommonData.
     */
    @Headers("Content-Type:application/json")
    @PUT("KOT/SingleOrderStatus")
    Call<OrderStatusPojo> singleOrderStatusupdated(@Body String arraylog);

    /**
     * putOverAllOrderStatus sends the same PUT into CommonData.
     */
    @Headers("Content-Type:application/json")
    @PUT("KOT/OverAllOrderStatus")
    Call<OrderStatusPojo> orderStatusupdated(@Body String arraylog);

    /**
     * Reads plan details by AppId and UserId.
     */
    @GET("AllDetailPlanMod")
    Call<AllDetailPlanModMainGet> getAllDetailPlanMod(@Query("AppId") int AppId,
                                                      @Query("UserId") int UserId);

    /**
     * orderStatus filters the KOT list; name case is mixed.
     */
    @GET("KOT")
    Call<KOTGetMain> kotMainGet(@Query("BranchId") int BranchId,
                                @Query("orderStatus") String orderStatus,
                                @Query("compId") int compId,
                                @Query("appId") int appId,
                                @Query("userId") int userId);

    /**
     * Capitalised Hold with CallType and OrderId; both Strings drop out when null.
     */
    @GET("Hold")
    Call<ReorderdataMain> getHoldSubDataNew(@Query("CompId") int CompId,
                                            @Query("BranchId") int BranchId,
                                            @Query("AppId") int AppId,
                                            @Query("CallType") String CallType,
                                            @Query("OrderId") String OrderId);

    /**
     * preorderdelivery and editpreorderposts PUT to the same path; only body text and bean differ.
     */
    @Headers("Content-Type:application/json")
    @PUT("PreOrder")
    Call<CommonData> preorderupdate(@Body String arraylog);

    /**
     * deliveryStatus filters pre-orders with lowercase scope names.
     */
    @GET("PreOrder")
    Call<PreorderMain> getpreorder(@Query("compId") int compId,
                                   @Query("branchId") int branchId,
                                   @Query("appId") int appId,
                                   @Query("deliveryStatus") String deliveryStatus);

    /**
     * Adds fromDate and toDate to the deliveryStatus filter.
     */
    @GET("PreOrder")
    Call<PreorderpendingMain> getpreorderpendingdata(@Query("compId") int CompId,
                                                     @Query("branchId") int BranchId,
                                                     @Query("appId") int AppId,
                                                     @Query("deliveryStatus") String deliveryStatus,
                                                     @Query("fromDate") String fromDate,
                                                     @Query("toDate") String toDate);

    /**
     * Same request and bean as preorderupdate.
     */
    @Headers("Content-Type:application/json")
    @PUT("PreOrder")
    Call<CommonData> preorderdelivery(@Body String arraylog);

    /**
     * Parameter names appid, compId, branchId are Java names only; the URL sends AppId, CompId,
     * BranchId.
     */
    @GET("DashBoardReport")
    Call<NewDashboardReportGraphMain> getGraphDashboardReport(@Query("AppId") int appid,
                                                              @Query("CompId") int compId,
                                                              @Query("BranchId") int branchId);

    /**
     * Lowercase names with a date range on PreOrder/DashboardReportDtl.
     */
    @GET("PreOrder/DashboardReportDtl")
    Call<PreOrderDashboardDtlMainGet> getPreoderDashboardDtl(@Query("compId") int compId,
                                                             @Query("branchId") int branchId,
                                                             @Query("appId") int appId,
                                                             @Query("fromDate") String fromDate,
                                                             @Query("toDate") String toDate);

    /**
     * PUT to user/setPassword.
     */
    @Headers("Content-Type:application/json")
    @PUT("user/setPassword")
    Call<CommonData> userUpdatePassword(@Body String arraylog);

    /**
     * preorderpost sends the same POST but reads CommonData.
     */
    @Headers("Content-Type:application/json")
    @POST("PreOrder")
    Call<PostBookingMainPojo> preorderposts(@Body String arraylog);

    /**
     * PUT on PreOrder read into PostBookingMainPojo.
     */
    @Headers("Content-Type:application/json")
    @PUT("PreOrder")
    Call<PostBookingMainPojo> editpreorderposts(@Body String arraylog);




    /**
     * Updates a return or exchange policy.
     */
    @Headers("Content-Type:application/json")
    @PUT("ReturnExchangePolicy")
    Call<CommonData> putExreturnPolicy(@Body String arraylog);

    /**
     * Creates a policy.
     */
    @Headers("Content-Type:application/json")
    @POST("ReturnExchangePolicy")
    Call<CommonData> postExreturnPolicy(@Body String arraylog);

    /**
     * Lowercase names; ReturnExchangePolicy reads the same path with capitalised names into
     * another bean.
     */
    @GET("ReturnExchangePolicy")
    Call<ExchangeandReturnPolicyMain> getExReturnPolicy(@Query("appId") int appId,
                                                        @Query("compId") int compId,
                                                        @Query("branchId") int branchId,
                                                        @Query("activeStatus") String activeStatus);

    /**
     * policyId is a String.
     */
    @DELETE("ReturnExchangePolicy")
    Call<CommonData> deleteExreturnPolicy(@Query("policyId") String policyId,
                                          @Query("ActiveStatus") String ActiveStatus,
                                          @Query("UpdatedBy") int UpdatedBy);

    /**
     * Creates a policy-to-product mapping.
     */
    @Headers("Content-Type:application/json")
    @POST("ReturnExchangePolicyMapping")
    Call<CommonData> POSTDATA(@Body String arraylog);

    /**
     * Updates the mapping.
     */
    @Headers("Content-Type:application/json")
    @PUT("ReturnExchangePolicyMapping")
    Call<CommonData> putexchange(@Body String arraylog);

    /**
     * Deletes all mappings for one policy through the OverallDelete sub-path.
     */
    @DELETE("ReturnExchangePolicyMapping/OverallDelete")
    Call<CommonData> Exchangedelete(@Query("policyId") String policyId,
                                    @Query("activeStatus") String activeStatus,
                                    @Query("UpdatedBy") int UpdatedBy);

    /**
     * Order is AppId, CompId, BranchId, policyId, ActiveStatus.
     */
    @GET("ReturnExchangePolicyMapping/Products")
    Call<ReturnExchangePolicyMappingMain> ReturnExchangePolicyMapping(@Query("AppId") int appId,
                                                                      @Query("CompId") int compId,
                                                                      @Query("BranchId") int branchId,
                                                                      @Query("policyId") String policyId,
                                                                      @Query("ActiveStatus") String activeStatus);

    /**
     * Reads all mappings for the scope.
     */
    @GET("ReturnExchangePolicyMapping")
    Call<ReturnExchangePolicyMapping> ReturnExchange(@Query("AppId") int appId,
                                                     @Query("CompId") int compId,
                                                     @Query("BranchId") int branchId);
    /**
     * Reads appAccess with a Type and scope ids; the bean BookingExpiresMain carries the reply.
     */
    @GET("appAccess")
    Call<BookingExpiresMain> RemainningDays(@Query("CompId") int CompId,
                                            @Query("BranchId") int BranchId,
                                            @Query("AppId") int AppId,
                                            @Query("Type") String Type);

    /**
     * Posts a purchase return.
     */
    @Headers("Content-Type:application/json")
    @POST("PurchaseReturn")
    Call<CommonData> postpurchasereturn(@Body String arraylog);

    /**
     * newPriceUpdate sends the identical PUT on InwardPriceUpdate.
     */
    @Headers("Content-Type:application/json")
    @PUT("InwardPriceUpdate")
    Call<CommonData> bulkpricechangeput(@Body String arraylog);

    /**
     * Creates a sales-wise offer.
     */
    @Headers("Content-Type:application/json")
    @POST("SalesWiseOffer")
    Call<CommonData> postSalesWiseOffer(@Body String arraylog);

    /**
     * deleteSalesOfferDataNew sends the identical PUT; the JSON text decides whether it updates or
     * removes.
     */
    @Headers("Content-Type:application/json")
    @PUT("SalesWiseOffer")
    Call<CommonData> updateSalesWiseOffer(@Body String arraylog);


    /**
     * Same request as updateSalesWiseOffer.
     */
    @Headers("Content-Type:application/json")
    @PUT("SalesWiseOffer")
    Call<CommonData> deleteSalesOfferDataNew(@Body String arraylog);

    /**
     * Same request as addCustomerData.
     */
    @Headers("Content-Type:application/json")
    @POST("customer")
    Call<CommonData> postcustomerdata(@Body String arraylog);

    /**
     * Same request as getallItemList.
     */
    @GET("productCardList")
    Call<ProductNewCardMain> getComboData(@Query("CompId") int compId,
                                          @Query("BranchId") int branchId,
                                          @Query("AppId") int appId,
                                          @Query("ProdName") String prodName);
    /**
     * Same as getComboData without ProdName, identical to getcomboproductname.
     */
    @GET("productCardList")
    Call<ProductNewCardMain> getComboData1(@Query("CompId") int compId,
                                           @Query("BranchId") int branchId,
                                           @Query("AppId") int appId);

    /**
     * Scope-filtered ProductConsumptionDetails read into MaterialIssuseMain.
     */
    @GET("ProductConsumptionDetails")
    Call<MaterialIssuseMain> getMaterialIssuseProduction(@Query("AppId") int appId,
                                                         @Query("CompId") int compId,
                                                         @Query("BranchId") int branchId);

    /**
     * Same request as getMaterialIssuseProduction, read into RedyforsalesMain.
     */
    @GET("ProductConsumptionDetails")
    Call<RedyforsalesMain> redyforsalesmethod(@Query("AppId") int appId,
                                              @Query("CompId") int compId,
                                              @Query("BranchId") int branchId);

    /**
     * Type selects quantity-wise pricing rows.
     */
    @GET("ProdQtywisePrice")
    Call<OfferMainGetQty> AllproductQtyGet(@Query("AppId") int AppId,
                                           @Query("CompId") int CompId,
                                           @Query("BranchId") int BranchId,
                                           @Query("Type") String Type);

    /**
     * Same POST as addCustomerData, read into CustomerDetaimMainGet.
     */
    @Headers("Content-Type:application/json")
    @POST("customer")
    Call<CustomerDetaimMainGet> postcustomerdataSalesScreen(@Body String arraylog);

    /**
     * Same PUT as updateCustomerData, read into CustomerDetaimMainGet.
     */
    @Headers("Content-Type:application/json")
    @PUT("customer")
    Call<CustomerDetaimMainGet> putcustomerdataSalesScreen(@Body String arraylog);
    /**
     * postquotation sends the same POST into CommonData.
     */
    @Headers("Content-Type:application/json")
    @POST("Quotation")
    Call<SalesQuatationMain> postSalesquatation(@Body String arraylog);

    /**
     * Same request as postSalesquatation.
     */
    @Headers("Content-Type:application/json")
    @POST("Quotation")
    Call<CommonData> postquotation(@Body String arraylog);

    /**
     * Adds ActiveStatus to getComboMasterHdr's query.
     */
    @GET("comboHdr")
    Call<ComboPackMain> getcombodetails(@Query("AppId") int AppId,
                                        @Query("CompId") int CompId,
                                        @Query("BranchId") int BranchId,
                                        @Query("ActiveStatus") String ActiveStatus);

    /**
     * userId and type narrow kiosk bookings.
     */
    @GET("KioskBooking")
    Call<KioskPaymentMain> getKioskPayment(@Query("compId") int compId,
                                           @Query("branchId") int branchId,
                                           @Query("appId") int appId,
                                           @Query("userId") int userId,
                                           @Query("type") String type);


    /**
     * Reads bundle offers; postBundleOffer, updateBundleOffer and deleteBundleOffer act on the
     * same path.
     */
    @GET("BundleOffer")
    Call<BundleOfferMainGet> getBundleOffer(@Query("AppId") int AppId,
                                            @Query("CompId") int CompId,
                                            @Query("BranchId") int BranchId);

    /**
     * Reads the kiosk template preference; postKiosk and putKiosk write it.
     */
    @GET("UIKioskTemplatePreference")
    Call<MainImageClass> getImageClass(@Query("compId") int compId,
                                       @Query("branchId") int branchId,
                                       @Query("appId") int appId);

    /**
     * Five UIKioskComponent readers send sessionName and activeStatus; the sessionName value and
     * reply bean select card, category, home, cart or order-page data.
     */
    @GET("UIKioskComponent")
    Call<MainClassCard> getCardDatanew(@Query("sessionName") String sessionName,
                                       @Query("activeStatus") String activeStatus);

    /**
     * Same request shape as getCardDatanew, read into MainClassCategory.
     */
    @GET("UIKioskComponent")
    Call<MainClassCategory> getCategoryData(@Query("sessionName") String sessionName,
                                            @Query("activeStatus") String activeStatus);

    /**
     * Same request shape, read into MainClassHome.
     */
    @GET("UIKioskComponent")
    Call<MainClassHome> getHomeData(@Query("sessionName") String sessionName,
                                    @Query("activeStatus") String activeStatus);
    /**
     * Same request shape, read into MainClassOrderCart.
     */
    @GET("UIKioskComponent")
    Call<MainClassOrderCart> getOrderCart(@Query("sessionName") String sessionName,
                                          @Query("activeStatus") String activeStatus);
    /**
     * Same request shape, read into MainClassOrderPage.
     */
    @GET("UIKioskComponent")
    Call<MainClassOrderPage> getOrderPage(@Query("sessionName") String sessionName,
                                          @Query("activeStatus") String activeStatus);

    /**
     * getOfferMasterMain1 adds ActiveStatus; a null value there makes the two requests identical.
     */
    @GET("Offer")
    Call<OfferMainGet> getOfferMasterMain(@Query("AppId") int AppId,
                                          @Query("CompId") int CompId,
                                          @Query("BranchId") int BranchId);

    /**
     * Type selects item-wise offer rows.
     */
    @GET("ItemWiseOffer")
    Call<OfferMainGetnew> AllproductGet(@Query("AppId") int AppId,
                                        @Query("CompId") int CompId,
                                        @Query("BranchId") int BranchId,
                                        @Query("Type") String Type);

    /**
     * Reads comboHdr into ComboofferpackbeanMain, the bean getcombopack also uses.
     */
    @GET("comboHdr")
    Call<ComboofferpackbeanMain> getAddedComboProducts(@Query("AppId") int AppId,
                                                      @Query("CompId") int CompId,
                                                      @Query("BranchId") int BranchId);

    /**
     * Updates item-wise offers.
     */
    @Headers("Content-Type:application/json")
    @PUT("ItemWiseOffer")
    Call<CommonData> ItemWiseOfferPut(@Body String arraylog);

    /**
     * Creates item-wise offers.
     */
    @Headers("Content-Type:application/json")
    @POST("ItemWiseOffer")
    Call<CommonData> ItemWiseOfferPost(@Body String arraylog);


    /**
     * Updates quantity-wise prices.
     */
    @Headers("Content-Type:application/json")
    @PUT("ProdQtywisePrice")
    Call<CommonData> QuantityWiseOfferPut(@Body String arraylog);
    /**
     * Creates quantity-wise prices.
     */
    @Headers("Content-Type:application/json")
    @POST("ProdQtywisePrice")
    Call<CommonData> QuantityWiseOfferPost(@Body String arraylog);


    /**
     * Updates the CancelApplicableProducts list.
     */
    @Headers("Content-Type:application/json")
    @PUT("CancelApplicableProducts")
    Call<CommonData> CancelApplicableProducts(@Body String arraylog);


    /**
     * Updates a buy-X-get-X offer.
     */
    @Headers("Content-Type:application/json")
    @PUT("BuyXGetXOffer")
    Call<CommonData> BuyXWiseOfferUpdate(@Body String arraylog);
    /**
     * Type filters buy-X-get-X offers.
     */
    @GET("BuyXGetXOffer")
    Call<BuyXFetchApiMain> fetchApidataBuyX(@Query("AppId") int AppId,
                                            @Query("CompId") int CompId,
                                            @Query("BranchId") int BranchId,
                                            @Query("Type") String Type);
    /**
     * Creates a buy-X-get-X offer.
     */
    @Headers("Content-Type:application/json")
    @POST("BuyXGetXOffer")
    Call<CommonData> BuyXWiseOfferPost(@Body String arraylog);
    /**
     * Lowercase paymentOptions; updatePaymentOptions sends to capitalised PaymentOptions.
     */
    @Headers("Content-Type:application/json")
    @PUT("paymentOptions")
    Call<CommonData> PaymentOptionUpdate(@Body String arraylog);

    /**
     * Lowercase path, unlike postPaymentOptions.
     */
    @Headers("Content-Type:application/json")
    @POST("paymentOptions")
    Call<CommonData> PaymentOptionPost(@Body String arraylog);

    /**
     * Posts a booking close.
     */
    @Headers("Content-Type:application/json")
    @POST("BookingClose")
    Call<CommonData> bookingclosepost(@Body String arraylog);
    /**
     * Updates a booking close.
     */
    @Headers("Content-Type:application/json")
    @PUT("BookingClose")
    Call<CommonData> bookingcloseupdate(@Body String arraylog);


    /**
     * Posts production usage.
     */
    @Headers("Content-Type:application/json")
    @POST("ProductProductionUsage")
    Call<CommonData> RFSPostdata(@Body String arraylog);
    /**
     * Posts bulk product data.
     */
    @Headers("Content-Type:application/json")
    @POST("productBulkUpload")
    Call<CommonData> bulkuploadpostadd(@Body String arraylog);

    /**
     * Same request as bulkpricechangeput.
     */
    @Headers("Content-Type:application/json")
    @PUT("InwardPriceUpdate")
    Call<CommonData> newPriceUpdate(@Body String arraylog);

    /**
     * Same request as addTaxMasterData.
     */
    @Headers("Content-Type:application/json")
    @POST("tax")
    Call<CommonData> newTaxadd(@Body String arraylog);
    /**
     * addconfigMaster declares the identical POST.
     */
    @Headers("Content-Type:application/json")
    @POST("configMaster")
    Call<CommonData> newaddcategory(@Body String arraylog);

    /**
     * PUT on OtherServices.
     */
    @Headers("Content-Type:application/json")
    @PUT("OtherServices")
    Call<CommonData> putothers(@Body String arraylog);

    /**
     * A PUT despite the post prefix; extracharges performs the POST.
     */
    @Headers("Content-Type:application/json")
    @PUT("ExtraCharges")
    Call<CommonData> postExtraCharges(@Body String arraylog);

    /**
     * POST on ExtraCharges.
     */
    @Headers("Content-Type:application/json")
    @POST("ExtraCharges")
    Call<CommonData> extracharges(@Body String arraylog);

    /**
     * getExtraChargesPopUp sends the same request into ExtraChargesMainPopUp.
     */
    @GET("ExtraCharges")
    Call<ExtrachargesMainGet> getExtraCharges(@Query("AppId") int AppId,
                                              @Query("CompId") int CompId,
                                              @Query("BranchId") int BranchId);
    /**
     * Same request as getExtraCharges.
     */
    @GET("ExtraCharges")
    Call<ExtraChargesMainPopUp> getExtraChargesPopUp(@Query("AppId") int AppId,
                                                     @Query("CompId") int CompId,
                                                     @Query("BranchId") int BranchId);
    /**
     * Same names and order as getProductTaxSpinnerData, read into ExtraChargesTaxSpinMain.
     */
    @GET("tax")
    Call<ExtraChargesTaxSpinMain> getextrachargestaxspin(@Query("ActiveStatus") String ActiveStatus,
                                                         @Query("CompId") int CompId,
                                                         @Query("AppId") int AppId);

    /**
     * Two-argument overload; the three-argument one below adds an int UpdatedBy, and Java picks by
     * argument count.
     */
    @DELETE("ExtraCharges")
    Call<CommonData> deleteExtraCharges(@Query("UniqueId") String uniqueId,
                                        @Query("ActiveStatus") String activeStatus);

    /**
     * Creates an employee.
     */
    @Headers("Content-Type:application/json")
    @POST("employee")
    Call<CommonData> addEmployee(@Body String arraylog);
    /**
     * Reads loyalty point rules.
     */
    @GET("LoyaltyPoints")
    Call<LoyatyPointsMainData> getLoyaltyPoints(@Query("AppId") int AppId,
                                                @Query("CompId") int CompId,
                                                @Query("BranchId") int BranchId);

    /**
     * Scope-filtered shifts; getShiftType sends only CompId.
     */
    @GET("shift")
    Call<ShiftMasterMain> getShiftdata(@Query("AppId") int AppId,
                                       @Query("CompId") int CompId,
                                       @Query("BranchId") int BranchId);
    /**
     * Creates a shift.
     */
    @Headers("Content-Type:application/json")
    @POST("shift")
    Call<CommonData> postShiftdata(@Body String arraylog);

    /**
     * Updates a shift.
     */
    @Headers("Content-Type:application/json")
    @PUT("shift")
    Call<CommonData> updateShiftdata(@Body String arraylog);
    /**
     * ShiftId is a String.
     */
    @DELETE("shift")
    Call<CommonData> deleteShiftData(@Query("ShiftId") String ShiftId,
                                     @Query("ActiveStatus") String ActiveStatus,
                                     @Query("UpdatedBy") int UpdatedBy);

    /**
     * Creates loyalty point rules.
     */
    @Headers("Content-Type:application/json")
    @POST("LoyaltyPoints")
    Call<CommonData> postLoyaltyPoints(@Body String arraylog);

    /**
     * Updates loyalty point rules.
     */
    @Headers("Content-Type:application/json")
    @PUT("LoyaltyPoints")
    Call<CommonData> updateLoyaltyPoints(@Body String arraylog);

    /**
     * Reads offer codes.
     */
    @GET("OfferCode")
    Call<GetOfferCodeMainGet> getOfferCode(@Query("AppId") int AppId,
                                           @Query("CompId") int CompId,
                                           @Query("BranchId") int BranchId);


    /**
     * Reads promo codes.
     */
    @GET("PromoCode")
    Call<PromoCodeMainGet> getPromoCode(@Query("AppId") int AppId,
                                        @Query("CompId") int CompId,
                                        @Query("BranchId") int BranchId);

    /**
     * Creates an offer code.
     */
    @Headers("Content-Type:application/json")
    @POST("OfferCode")
    Call<CommonData> postOfferCode(@Body String arraylog);

    /**
     * Updates an offer code.
     */
    @Headers("Content-Type:application/json")
    @PUT("OfferCode")
    Call<CommonData> updateOfferCode(@Body String arraylog);

    /**
     * Sends lowercase uniqueId and updatedBy; a null String drops that parameter.
     */
    @DELETE("OfferCode")
    Call<CommonData> deleteOfferCode(@Query("uniqueId") String uniqueId,
                                     @Query("ActiveStatus") String activeStatus,
                                     @Query("updatedBy") String updatedBy);

    /**
     * Creates a promo code.
     */
    @Headers("Content-Type:application/json")
    @POST("PromoCode")
    Call<CommonData> postPromoCode(@Body String arraylog);

    /**
     * Updates a promo code.
     */
    @Headers("Content-Type:application/json")
    @PUT("PromoCode")
    Call<CommonData> updatePromoCode(@Body String arraylog);

    /**
     * Same shape as deleteOfferCode.
     */
    @DELETE("PromoCode")
    Call<CommonData> deletePromoCode(@Query("uniqueId") String uniqueId,
                                     @Query("ActiveStatus") String activeStatus,
                                     @Query("updatedBy") String updatedBy);


    /**
     * Same shape on Coupons.
     */
    @DELETE("Coupons")
    Call<CommonData> deleteCoupons(@Query("uniqueId") String uniqueId,
                                   @Query("ActiveStatus") String activeStatus,
                                   @Query("updatedBy") String updatedBy);


    /**
     * Same shape on BundleOffer.
     */
    @DELETE("BundleOffer")
    Call<CommonData> deleteBundleOffer(@Query("uniqueId") String uniqueId,
                                       @Query("ActiveStatus") String activeStatus,
                                       @Query("updatedBy") String updatedBy);

    /**
     * Reply is read into CommonDataPostGenerateCoupon.
     */
    @Headers("Content-Type:application/json")
    @POST("CustomerCoupon")
    Call<CommonDataPostGenerateCoupon> postCustomerCoupon(@Body String arraylog);

    /**
     * Reply is read into CommonDataPostCustomerPromo.
     */
    @Headers("Content-Type:application/json")
    @POST("CustomerPromo")
    Call<CommonDataPostCustomerPromo> postCustomerPromo(@Body String arraylog);


    /**
     * SplitPaymentStatus read into KioskSalesPageMain.
     */
    @Headers("Content-Type:application/json")
    @PUT("SplitPaymentStatus")
    Call<KioskSalesPageMain> kiosksplit(@Body String arraylog);

    /**
     * Reply is read into PostBarCode.
     */
    @Headers("Content-Type:application/json")
    @POST("BarcodeTemplate")
    Call<PostBarCode> barQrPost(@Body String arraylog);

    /**
     * PUT counterpart of barQrPost with the same reply bean.
     */
    @Headers("Content-Type:application/json")
    @PUT("BarcodeTemplate")
    Call<PostBarCode> barQrPut(@Body String arraylog);

    /**
     * sessionId is a primitive int.
     */
    @GET("BarcodeComponent")
    Call<BarcodeComponentMain> barcodeComp(@Query("sessionId") int sessionId,
                                           @Query("activeStatus") String activeStatus);

    /**
     * Order is compId, appId, branchId, unlike most readers.
     */
    @GET("BarcodeTemplate")
    Call<ReBarQRGetMain> rebarqrGet(@Query("compId") int compId,
                                    @Query("appId") int appId,
                                    @Query("branchId") int branchId);

    /**
     * Token removal goes through a POST with JSON.
     */
    @Headers("Content-Type:application/json")
    @POST("DeleteToken")
    Call<CommonData> deleteToken(@Body String arraylog);

    /**
     * Creates employee access; editemployee PUTs to the same path.
     */
    @Headers("Content-Type:application/json")
    @POST("empAccess")
    Call<CommonData> postEmpAccess(@Body String loginEmpAccess);


    /**
     * PUT to Logout, read into AnotherDeviceLogOut.
     */
    @Headers("Content-Type:application/json")
    @PUT("Logout")
    Call<AnotherDeviceLogOut> getanotherdevicelogout(@Body String loginLogOut);

    /**
     * Updates a configMaster entry.
     */
    @Headers("Content-Type:application/json")
    @PUT("configMaster")
    Call<CommonData> updateconfigMaster(@Body String loginEmp);

    /**
     * Creates cancel or reschedule rules.
     */
    @Headers("Content-Type:application/json")
    @POST("CancelReshRules")
    Call<CommonData> CancelReshRulesPost(@Body String arraylog);

    /**
     * Updates them.
     */
    @Headers("Content-Type:application/json")
    @PUT("CancelReshRules")
    Call<CommonData> CancelReshRulesPut(@Body String arraylog);

    /**
     * Reads reprint with lowercase orderFromDate and orderToDate.
     */
    @GET("reprint")
    Call<EWAYbillMain> EWAYbillMethod(@Query("CompId") int CompId,
                                      @Query("BranchId") int BranchId,
                                      @Query("AppId") int AppId,
                                      @Query("orderFromDate") String orderFromDate,
                                      @Query("orderToDate") String orderToDate);

    /**
     * Capitalised PaymentOptions.
     */
    @GET("PaymentOptions")
    Call<PaymentOptionMain> GetPaymentOptionname(@Query("CompId") int CompId,
                                                 @Query("BranchId") int BranchId,
                                                 @Query("AppId") int AppId);

    /**
     * Same request as getProductCatlougeData, read into ProductCatlougeMainDataMobScreen.
     */
    @GET("productCardList")
    Call<ProductCatlougeMainDataMobScreen> GetProductCatlougeData(@Query("CompId") int CompId,
                                                                  @Query("BranchId") int BranchId,
                                                                  @Query("AppId") int AppId);

    /**
     * POST on product read into OthersreturnMain.
     */
    @Headers("Content-Type:application/json")
    @POST("product")
    Call<OthersreturnMain> OthersdataNew(@Body String arraylog);

    /**
     * Capitalised names, unlike getExReturnPolicy on the same path.
     */
    @GET("ReturnExchangePolicy")
    Call<ReturnExchangePolicyMain> ReturnExchangePolicy(@Query("AppId") int AppId,
                                                        @Query("CompId") int CompId,
                                                        @Query("BranchId") int BranchId,
                                                        @Query("ActiveStatus") String ActiveStatus);

    /**
     * Same request and bean as splitpaymentpost.
     */
    @Headers("Content-Type:application/json")
    @POST("Booking")
    Call<PostBookingMainPojo> Splitupipost(@Body String arraylog);

    /**
     * Same request and bean as splitpaymentputNew.
     */
    @Headers("Content-Type:application/json")
    @PUT("SplitPaymentStatus")
    Call<PostBookingMainPojo> SplitupiputNew(@Body String arraylog);

    /**
     * Same request and bean as SplitupiputNew.
     */
    @Headers("Content-Type:application/json")
    @PUT("SplitPaymentStatus")
    Call<PostBookingMainPojo> Splitupiputpos(@Body String arraylog);

    /**
     * waiterId is a String and is dropped when null, which leaves the date range as the only
     * narrowing filter.
     */
    @GET("TipsSettlement")
    Call<TipsSettlementMain> TipsSettlement(@Query("CompId") int CompId,
                                            @Query("BranchId") int BranchId,
                                            @Query("AppId") int AppId,
                                            @Query("fromDate") String fromDate,
                                            @Query("toDate") String toDate,
                                            @Query("waiterId") String waiterId);

    /**
     * Posts a tips settlement.
     */
    @Headers("Content-Type:application/json")
    @POST("TipsSettlement")
    Call<CommonData> TipsSettlementPOST(@Body String arraylog);

    /**
     * Creates an employee incentive.
     */
    @Headers("Content-Type:application/json")
    @POST("EmployeeIncentive")
    Call<CommonData> addEmployeeIncentive(@Body String arraylog);

    /**
     * Creates a template.
     */
    @Headers("Content-Type:application/json")
    @POST("template")
    Call<CommonData> addTemplatePost(@Body String arraylog);

    /**
     * Same request as newaddcategory.
     */
    @Headers("Content-Type:application/json")
    @POST("configMaster")
    Call<CommonData> addconfigMaster(@Body String arraylog);

    /**
     * Same request as getBookingClose, read into BookingClosingBalancePOJO1.
     */
    @GET("BookingClosingBalance")
    Call<BookingClosingBalancePOJO1> amountgetvaluesone(@Query("CompId") int CompId,
                                                        @Query("BranchId") int BranchId,
                                                        @Query("AppId") int AppId,
                                                        @Query("UserId") int UserId);

    /**
     * Cancels a sale through SalesCancellation.
     */
    @Headers("Content-Type:application/json")
    @PUT("SalesCancellation")
    Call<CommonData> cancelSale(@Body String arraylog);

    /**
     * No parameters.
     */
    @GET("ccavenuePaymentDetails")
    Call<CCAvenueMainGet> ccavenuePaymentDetails();

    /**
     * Adds ActiveStatus; a null value makes it identical to ccavenuePaymentDetails.
     */
    @GET("ccavenuePaymentDetails")
    Call<CCAvenueMainGet> ccavenuePaymentDetailsNew(@Query("ActiveStatus") String ActiveStatus);

    /**
     * Reads BookingScreenStatus for one user.
     */
    @GET("BookingScreenStatus")
    Call<FirstChecking> checkingmethod(@Query("CompId") int CompId,
                                       @Query("BranchId") int BranchId,
                                       @Query("AppId") int AppId,
                                       @Query("UserId") int UserId);

    /**
     * TableId and UpdatedBy are Strings.
     */
    @DELETE("diningTable")
    Call<CommonData> deleteDineIndata(@Query("TableId") String TableId,
                                      @Query("ActiveStatus") String ActiveStatus,
                                      @Query("UpdatedBy") String UpdatedBy);

    /**
     * Sends UserRole with the incentive id.
     */
    @DELETE("EmployeeIncentive")
    Call<CommonData> deleteEmployeeIncentive(@Query("incentiveId") String incentiveId,
                                             @Query("activeStatus") String activeStatus,
                                             @Query("updatedBy") int updatedBy,
                                             @Query("UserRole") String UserRole);

    /**
     * Three-argument overload adding an int UpdatedBy.
     */
    @DELETE("ExtraCharges")
    Call<CommonData> deleteExtraCharges(@Query("UniqueId") String uniqueId,
                                        @Query("ActiveStatus") String activeStatus,
                                        @Query("UpdatedBy") int UpdatedBy);

    /**
     * Lowercase uniqueId and updatedBy.
     */
    @DELETE("LoyaltyPoints")
    Call<CommonData> deleteLoyatyPoints(@Query("uniqueId") String uniqueId,
                                        @Query("ActiveStatus") String activeStatus,
                                        @Query("updatedBy") String updatedBy);

    /**
     * offerId is a String.
     */
    @DELETE("Offer")
    Call<CommonData> deleteOfferData(@Query("offerId") String offerId,
                                     @Query("ActiveStatus") String activeStatus,
                                     @Query("updatedBy") String updatedBy);

    /**
     * RecProdId is a String.
     */
    @DELETE("ProductBillOfMaterials")
    Call<CommonData> deleteProductBillOfMaterials(@Query("RecProdId") String RecProdId,
                                                  @Query("ActiveStatus") String ActiveStatus,
                                                  @Query("UpdatedBy") int UpdatedBy);

    /**
     * ProdId and UpdatedBy are Strings.
     */
    @DELETE("product")
    Call<CommonData> deleteProductData(@Query("ProdId") String ProdId,
                                       @Query("ActiveStatus") String ActiveStatus,
                                       @Query("UpdatedBy") String UpdatedBy);

    /**
     * Same names as Deleteupi in a different order.
     */
    @DELETE("upi")
    Call<CommonData> deleteUpiDetails(@Query("CompId") int CompId,
                                      @Query("BranchId") int BranchId,
                                      @Query("AppId") int AppId,
                                      @Query("ActiveStatus") String ActiveStatus,
                                      @Query("UpdatedBy") int UpdatedBy,
                                      @Query("Mode") int Mode,
                                      @Query("UPIDetailId") String UPIDetailId);

    /**
     * Lowercase uniqueId and updatedBy.
     */
    @DELETE("CancelReshRules")
    Call<CommonData> deletecancellationRescheduleRules(@Query("uniqueId") String uniqueId,
                                                       @Query("ActiveStatus") String activeStatus,
                                                       @Query("updatedBy") String updatedBy);

    /**
     * uniqueId is an int here, unlike most relieve and delete ids.
     */
    @DELETE("EmployeeRelieveInfo")
    Call<CommonData> deletemployeereleive(@Query("uniqueId") int uniqueId,
                                          @Query("updatedBy") int updatedBy,
                                          @Query("activeStatus") String activeStatus);

    /**
     * serviceId is a String; updatedBy is an int.
     */
    @DELETE("OtherServices")
    Call<CommonData> deleteothers(@Query("serviceId") String serviceId,
                                  @Query("activeStatus") String activeStatus,
                                  @Query("updatedBy") int updatedBy);

    /**
     * Bulk product deletion through a PUT.
     */
    @Headers("Content-Type:application/json")
    @PUT("ProductBulkDelete")
    Call<CommonData> deleteproddata(@Body String arraylog);

    /**
     * uniqueId is a String; updatedBy is an int.
     */
    @DELETE("SupplierProductMapping")
    Call<CommonData> deletesupmapprod(@Query("uniqueId") String uniqueId,
                                      @Query("updatedBy") int updatedBy,
                                      @Query("activeStatus") String activeStatus);

    /**
     * Creates a dining table.
     */
    @Headers("Content-Type:application/json")
    @POST("diningTable")
    Call<CommonData> dineInadd(@Body String arraylog);

    /**
     * Reads incentive settlements.
     */
    @GET("IncentiveSettlement")
    Call<IncentiveSettlementMain> dropsett(@Query("CompId") int CompId,
                                           @Query("BranchId") int BranchId,
                                           @Query("AppId") int AppId);

    /**
     * Updates an employee incentive.
     */
    @Headers("Content-Type:application/json")
    @PUT("EmployeeIncentive")
    Call<CommonData> editEmployeeIncentive(@Body String arraylog);

    /**
     * Updates a template.
     */
    @Headers("Content-Type:application/json")
    @PUT("template")
    Call<CommonData> editTemplatePost(@Body String arraylog);

    /**
     * PUT on empAccess.
     */
    @Headers("Content-Type:application/json")
    @PUT("empAccess")
    Call<CommonData> editemployee(@Body String arraylog);

    /**
     * Posts an incentive settlement.
     */
    @Headers("Content-Type:application/json")
    @POST("IncentiveSettlement")
    Call<CommonData> employeeSettle(@Body String arraylog);

    /**
     * TypeName-only configMaster lookup into acceptmain.
     */
    @GET("configMaster")
    Call<acceptmain> eyeopenform(@Query("TypeName") String TypeName);

    /**
     * Same request as getUAMFeatAddon, read into UAMFeatureAddomMainGet.
     */
    @GET("UAMFeatAddon")
    Call<UAMFeatureAddomMainGet> fetchUAMFeatAddon(@Query("UserId") int UserId,
                                                   @Query("AppId") int AppId);

    /**
     * ActiveStatus is the only filter.
     */
    @GET("AppSettings")
    Call<AppSettingsMainGet> getAppSettings(@Query("ActiveStatus") String ActiveStatus);

    /**
     * Sends the app type name and version as Strings with lowercase scope ids.
     */
    @GET("AppVersionManagement/Android")
    Call<AppVerisonManagementGET> getAppVerison(@Query("appId") int appId,
                                                @Query("compId") int compId,
                                                @Query("branchId") int branchId,
                                                @Query("userId") int userId,
                                                @Query("appTypeName") String appTypeName,
                                                @Query("appVersion") String appVersion);

    /**
     * AppId is the only filter.
     */
    @GET("ApplicationPreferenceMapping")
    Call<ApplicationPrefferenceMappingMainGet> getApplicationPreferenceMapping(@Query("AppId") int AppId);

    /**
     * ActiveStatus is the only filter.
     */
    @GET("application")
    Call<SAMyAppsMainGet> getApplicationSA(@Query("ActiveStatus") String ActiveStatus);

    /**
     * Same request as getEditSpinData.
     */
    @GET("settings")
    Call<ApplicationGetMain> getApps(@Query("Type") String Type);

    /**
     * Branches for one app and company.
     */
    @GET("Branch")
    Call<BranchDropDownSAMainGet> getBranchDataSA(@Query("AppId") int AppId,
                                                  @Query("CompId") int CompId);

    /**
     * BrId selects one branch.
     */
    @GET("Branch")
    Call<BranchDetailsMainGet> getBranchDeatilsData(@Query("BrId") int BrId);

    /**
     * Adds UserId to the branch query.
     */
    @GET("Branch")
    Call<BranchGropdownMain> getBranchDropdown(@Query("UserId") int UserId,
                                               @Query("AppId") int AppId,
                                               @Query("CompId") int CompId);

    /**
     * Capitalised ItemWiseReport path, unlike itemWisereport.
     */
    @GET("ItemWiseReport")
    Call<CategoryReportMainGet> getCatWiseReport(@Query("CompId") int CompId,
                                                 @Query("BranchId") int BranchId,
                                                 @Query("AppId") int AppId,
                                                 @Query("OrderFromDate") String OrderFromDate,
                                                 @Query("OrderToDate") String OrderToDate,
                                                 @Query("UserId") int UserId,
                                                 @Query("type") String type);

    /**
     * type selects which codes to read.
     */
    @GET("GetCodes")
    Call<GetCodesMainData> getCodes(@Query("AppId") int AppId,
                                    @Query("CompId") int CompId,
                                    @Query("BranchId") int BranchId,
                                    @Query("type") String type);

    /**
     * InwardDtlId is the only filter.
     */
    @GET("productCardList")
    Call<ProductNewCardMain> getCommonAPI(@Query("InwardDtlId") String InwardDtlId);

    /**
     * Same request as getcreditcustomer.
     */
    @GET("CreditCustomer")
    Call<AdvanceAmountMainGet> getCreditCustomer(@Query("AppId") int AppId,
                                                 @Query("CompId") int CompId,
                                                 @Query("BranchId") int BranchId,
                                                 @Query("CustId") String CustId);

    /**
     * MobileNo comes first, then AppId, CompId, BranchId.
     */
    @GET("customer")
    Call<CustomerMobileResponseMain> getCustomerMobileDetails(@Query("MobileNo") String MobileNo,
                                                              @Query("AppId") int AppId,
                                                              @Query("CompId") int CompId,
                                                              @Query("BranchId") int BranchId);

    /**
     * Same request as getCustomerMobileDetails, read into CustomerMasterMainGetMobScreen.
     */
    @GET("customer")
    Call<CustomerMasterMainGetMobScreen> getCustomerMobileDetailsMob(@Query("MobileNo") String MobileNo,
                                                                     @Query("AppId") int AppId,
                                                                     @Query("CompId") int CompId,
                                                                     @Query("BranchId") int BranchId);

    /**
     * Same request again, read into AddCustomerMain.
     */
    @GET("customer")
    Call<AddCustomerMain> getCustomerdata(@Query("MobileNo") String MobileNo,
                                          @Query("AppId") int AppId,
                                          @Query("CompId") int CompId,
                                          @Query("BranchId") int BranchId);

    /**
     * Without dates.
     */
    @GET("DashBoardReport")
    Call<DashBoardReportMainGet> getDashBoardReport(@Query("AppId") int AppId,
                                                    @Query("CompId") int CompId,
                                                    @Query("BranchId") int BranchId);

    /**
     * Five-argument overload with a date range.
     */
    @GET("DashBoardReport")
    Call<DashBoardReportMainGet> getDashBoardReportDateWise(@Query("AppId") int AppId,
                                                            @Query("CompId") int CompId,
                                                            @Query("BranchId") int BranchId,
                                                            @Query("fromDate") String fromDate,
                                                            @Query("toDate") String toDate);

    /**
     * Six-argument overload adding UserId.
     */
    @GET("DashBoardReport")
    Call<DashBoardReportMainGet> getDashBoardReportDateWise(@Query("AppId") int AppId,
                                                            @Query("CompId") int CompId,
                                                            @Query("BranchId") int BranchId,
                                                            @Query("fromDate") String fromDate,
                                                            @Query("toDate") String toDate,
                                                            @Query("UserId") int UserId);

    /**
     * Same request as the five-argument getDashBoardReportDateWise, read into
     * NewDashboardReportDateMain.
     */
    @GET("DashBoardReport")
    Call<NewDashboardReportDateMain> getDateBasedDashboardReport(@Query("AppId") int AppId,
                                                                 @Query("CompId") int CompId,
                                                                 @Query("BranchId") int BranchId,
                                                                 @Query("fromDate") String fromDate,
                                                                 @Query("toDate") String toDate);

    /**
     * PageNumber selects one page.
     */
    @GET("template")
    Call<TemplateMainGet> getDefaultLayout(@Query("Type") String Type,
                                           @Query("PageNumber") int PageNumber);

    /**
     * DeviceAddress is the only filter.
     */
    @GET("DeviceInfo")
    Call<KioskSalesRedirectMain> getDeviceInfo(@Query("DeviceAddress") String DeviceAddress);

    /**
     * No parameters, identical to getProductOthersdata.
     */
    @GET("configMaster")
    Call<ConfigMasterMainGet> getDeviceNames();

    /**
     * Reads dining tables.
     */
    @GET("diningTable")
    Call<DineInMainGet> getDineIndata(@Query("CompId") int CompId,
                                      @Query("BranchId") int BranchId,
                                      @Query("AppId") int AppId);

    /**
     * UserRole narrows incentives.
     */
    @GET("EmployeeIncentive")
    Call<EmployeeIncentiveMaiGet> getEmployeeIncentive(@Query("AppId") int AppId,
                                                       @Query("CompId") int CompId,
                                                       @Query("BranchId") int BranchId,
                                                       @Query("UserRole") String UserRole);

    /**
     * EmpId is a String.
     */
    @GET("empAccess")
    Call<EmployeeMain> getExistingEmployeeDetails(@Query("EmpId") String EmpId);

    /**
     * Reads a transaction status with a POST.
     */
    @Headers("Content-Type:application/json")
    @POST("GetCloudBasedTxnStatus")
    Call<GetCloudBasedTxnStatusMainGet> getGetCloudBasedTxnStatus(@Body String arraylog);

    /**
     * The whole relative path is the encoded code, so the URL is decided by the Retrofit
     * instance's base URL.
     */
    @GET("{ifscCode}")
    Call<IFSCMainResponse> getIFSCDetails(@Path("ifscCode") String ifscCode);

    /**
     * Order is AppId, CompId, BranchId.
     */
    @GET("Settings")
    Call<LoginPreferenceCheckMainGet> getLoginPreferenceSettings(@Query("AppId") int AppId,
                                                                 @Query("CompId") int CompId,
                                                                 @Query("BranchId") int BranchId);

    /**
     * Three-argument overload of getMultiLogin.
     */
    @GET("user")
    Call<MultiLoginCheckResponse> getMultiLogin(@Query("MobileNo") String MobileNo,
                                                @Query("deviceId") String deviceId,
                                                @Query("SessionId") String SessionId);

    /**
     * UserId is the only filter.
     */
    @GET("NotificationLogs")
    Call<MyAppsNotificationMainGet> getNotificationLogs(@Query("UserId") int UserId);

    /**
     * Adds ActiveStatus to getOfferMasterMain's query.
     */
    @GET("Offer")
    Call<OfferMainGet> getOfferMasterMain1(@Query("AppId") int AppId,
                                           @Query("CompId") int CompId,
                                           @Query("BranchId") int BranchId,
                                           @Query("ActiveStatus") String ActiveStatus);

    /**
     * Reads templates for the scope.
     */
    @GET("template")
    Call<TemplateMainGet> getOverAllDetails(@Query("CompId") int CompId,
                                            @Query("BranchId") int BranchId,
                                            @Query("AppId") int AppId);

    /**
     * UserId and Type.
     */
    @GET("appAccess")
    Call<OverallAccessMain> getOverallAccess(@Query("UserId") int UserId,
                                             @Query("Type") String Type);

    /**
     * Capitalised names on PaymentDeviceAccess.
     */
    @GET("PaymentDeviceAccess")
    Call<PaymentdeviceaccessgetMain> getPayDeviceAccess(@Query("CompId") int CompId,
                                                        @Query("BranchId") int BranchId,
                                                        @Query("AppId") int AppId,
                                                        @Query("UserId") int UserId,
                                                        @Query("ActiveStatus") String ActiveStatus);

    /**
     * Same request as getpaymentgateway.
     */
    @GET("PaymentGatewayConfig")
    Call<PaymentGatewayConfigMain> getPayGatewayConfig(@Query("CompId") int CompId,
                                                       @Query("BranchId") int BranchId,
                                                       @Query("AppId") int AppId,
                                                       @Query("ActiveStatus") String ActiveStatus);

    /**
     * Lowercase scope with UserId.
     */
    @GET("BookingTransaction")
    Call<PaymentAdMain> getPaymentDetailsReceived(@Query("appId") int appId,
                                                  @Query("compId") int compId,
                                                  @Query("branchId") int branchId,
                                                  @Query("UserId") int UserId);

    /**
     * TypeName-only configMaster lookup into MainUPIMode.
     */
    @GET("configMaster")
    Call<MainUPIMode> getPaymentType(@Query("TypeName") String TypeName);

    /**
     * Lowercase names.
     */
    @GET("Customer/PendingBalance")
    Call<CustomerPendingMainGet> getPendingBalance(@Query("compId") int compId,
                                                   @Query("branchId") int branchId,
                                                   @Query("appId") int appId);

    /**
     * No parameters, identical to getDeviceNames.
     */
    @GET("configMaster")
    Call<ConfigMasterMainGet> getProductOthersdata();

    /**
     * PageNumber selects one page.
     */
    @GET("product")
    Call<SalesScreenMobProdMain> getProductbyPagination(@Query("CompId") int CompId,
                                                        @Query("BranchId") int BranchId,
                                                        @Query("AppId") int AppId,
                                                        @Query("PageNumber") int PageNumber);

    /**
     * Reads quotations.
     */
    @GET("Quotation")
    Call<Quatationmain> getQuatationmain(@Query("CompId") int CompId,
                                         @Query("BranchId") int BranchId,
                                         @Query("AppId") int AppId);

    /**
     * Reads reprint for the scope.
     */
    @GET("reprint")
    Call<RePrintMainGet> getRePrintData(@Query("CompId") int CompId,
                                        @Query("BranchId") int BranchId,
                                        @Query("AppId") int AppId);

    /**
     * Lowercase branchId with capitalised others.
     */
    @GET("ReprintHistory")
    Call<RePrintHistoryMainGet> getRePrintHistory(@Query("CompId") int CompId,
                                                  @Query("AppId") int AppId,
                                                  @Query("branchId") int branchId,
                                                  @Query("OrderFromDate") String OrderFromDate,
                                                  @Query("OrderToDate") String OrderToDate);

    /**
     * Six-argument GET; the single-argument getReprintData below is a POST.
     */
    @GET("reprint")
    Call<SalesProductCancelMain> getReprintData(@Query("AppId") int AppId,
                                                @Query("CompId") int CompId,
                                                @Query("BranchId") int BranchId,
                                                @Query("orderFromDate") String orderFromDate,
                                                @Query("orderToDate") String orderToDate,
                                                @Query("BookingType") String BookingType);

    /**
     * POST overload selected by a single String argument.
     */
    @Headers("Content-Type:application/json")
    @POST("rePrint")
    Call<CommonData> getReprintData(@Body String arraylog);

    /**
     * TypeName-only configMaster lookup.
     */
    @GET("configMaster")
    Call<RewardTypeMainGet> getRewardTypes(@Query("TypeName") String TypeName);

    /**
     * Lowercase names with a date range.
     */
    @GET("SalesHdr/DashboardDtl")
    Call<SalesHdrDashboardDtlMainGet> getSalesHdrDashboardDtlMainGet(@Query("compId") int compId,
                                                                     @Query("branchId") int branchId,
                                                                     @Query("appId") int appId,
                                                                     @Query("fromDate") String fromDate,
                                                                     @Query("toDate") String toDate);

    /**
     * OrderId is the only filter.
     */
    @GET("SalesHdr")
    Call<GetSalesHdrMainData> getSalesHdrMainData(@Query("OrderId") String OrderId);

    /**
     * Reads sales-wise offers.
     */
    @GET("SalesWiseOffer")
    Call<SalesWiseOfferMainGet> getSalesWiseOfferList(@Query("AppId") int AppId,
                                                      @Query("CompId") int CompId,
                                                      @Query("BranchId") int BranchId);

    /**
     * Reads ProductCardListBulk/Android.
     */
    @GET("ProductCardListBulk/Android")
    Call<AddorEditProdQtyMainData> getSearchedProduct(@Query("CompId") int CompId,
                                                      @Query("BranchId") int BranchId,
                                                      @Query("AppId") int AppId);

    /**
     * suppId is a String.
     */
    @GET("SupplierProductMapping/SupplierProducts")
    Call<suppliermapaddprodMain> getSupplierProducts(@Query("compId") int compId,
                                                     @Query("branchId") int branchId,
                                                     @Query("appId") int appId,
                                                     @Query("suppId") String suppId);

    /**
     * Reads an access token by user name and OTP.
     */
    @GET("AccessTokenByOTP")
    Call<AccessBasedTokenOTP> getTokenOTP(@Query("userName") String userName,
                                          @Query("oTP") String oTP,
                                          @Query("deviceId") String deviceId,
                                          @Query("SessionId") String SessionId);

    /**
     * Lowercase names.
     */
    @GET("Transaction/Employee")
    Call<PaymentRecMain> getTransaction(@Query("appId") int appId,
                                        @Query("compId") int compId,
                                        @Query("branchId") int branchId);

    /**
     * Same request as fetchUAMFeatAddon, read into FeatAddonUAMMain.
     */
    @GET("UAMFeatAddon")
    Call<FeatAddonUAMMain> getUAMFeatAddon(@Query("UserId") int UserId,
                                           @Query("AppId") int AppId);

    /**
     * Reads unpaid bills.
     */
    @GET("UnPaidBill")
    Call<UnpaidBillMain> getUnpaidBill(@Query("AppId") int AppId,
                                       @Query("CompId") int CompId,
                                       @Query("BranchId") int BranchId);

    /**
     * UserId alone.
     */
    @GET("userAppMap")
    Call<AppAccessMainGet> getUserAppMap(@Query("UserId") int UserId);

    /**
     * UserId alone.
     */
    @GET("user")
    Call<UserDetailsMainData> getUserDetails(@Query("UserId") int UserId);

    /**
     * Adds ActiveStatus.
     */
    @GET("user")
    Call<UserDetailsMainData> getUserDetailsSA(@Query("UserId") int UserId,
                                               @Query("ActiveStatus") String ActiveStatus);

    /**
     * UserId with SessionId.
     */
    @GET("UserSessionId")
    Call<UserSessionIdMain> getUserSessionId(@Query("UserId") int UserId,
                                             @Query("SessionId") String SessionId);

    /**
     * Same request as getCancelResheduleRes.
     */
    @GET("CancelReshRules")
    Call<CancellationRescheduleRulesMainGet> getcancellationRescheduleRules(@Query("AppId") int AppId,
                                                                           @Query("CompId") int CompId,
                                                                           @Query("BranchId") int BranchId);

    /**
     * type narrows combo packs.
     */
    @GET("comboHdr")
    Call<ComboofferpackbeanMain> getcombopack(@Query("CompId") int CompId,
                                              @Query("BranchId") int BranchId,
                                              @Query("AppId") int AppId,
                                              @Query("type") String type);

    /**
     * Same request as getComboData1.
     */
    @GET("productCardList")
    Call<ProductNewCardMain> getcomboproductname(@Query("CompId") int CompId,
                                                 @Query("BranchId") int BranchId,
                                                 @Query("AppId") int AppId);

    /**
     * Type filter, not TypeName.
     */
    @GET("configMaster")
    Call<ConfigMasterMainGet> getconfigMaster(@Query("Type") String Type);

    /**
     * TypeName filter.
     */
    @GET("configMaster")
    Call<ConfigMasterMainGet> getconfigMasterForCreditCus(@Query("TypeName") String TypeName);

    /**
     * Same request as getCreditCustomer, read into Addcreditcustomermain.
     */
    @GET("CreditCustomer")
    Call<Addcreditcustomermain> getcreditcustomer(@Query("AppId") int AppId,
                                                  @Query("CompId") int CompId,
                                                  @Query("BranchId") int BranchId,
                                                  @Query("CustId") String CustId);

    /**
     * branchId lowercase.
     */
    @GET("EmployeeRelieveInfo")
    Call<employee> getemployeereleive(@Query("AppId") int AppId,
                                      @Query("CompId") int CompId,
                                      @Query("branchId") int branchId,
                                      @Query("UserId") int UserId);

    /**
     * Lowercase names.
     */
    @GET("PaymentDeviceConfig")
    Call<PaymentdeviceEminoMain> getpaymentdeviceemino(@Query("appId") int appId,
                                                       @Query("compId") int compId,
                                                       @Query("branchId") int branchId,
                                                       @Query("activeStatus") String activeStatus);

    /**
     * Reads price change options.
     */
    @GET("InwardPriceUpdate")
    Call<PriceChangespinnerMain> getpricespinner(@Query("AppId") int AppId,
                                                 @Query("CompId") int CompId,
                                                 @Query("BranchId") int BranchId);

    /**
     * UserId and AppId.
     */
    @GET("PricingAppFeatMap")
    Call<PricingMain> getpricing(@Query("UserId") int UserId,
                                 @Query("AppId") int AppId);

    /**
     * Type and AppId.
     */
    @GET("pricingType")
    Call<PricingTypeMainGet> getpricingType(@Query("Type") String Type,
                                            @Query("AppId") int AppId);

    /**
     * TypeName-only configMaster lookup.
     */
    @GET("configMaster")
    Call<Purchasetypemain> getpurchasetype(@Query("TypeName") String TypeName);

    /**
     * CompId then AppId.
     */
    @GET("Branch")
    Call<sadminBranchGropdownMain> getsadminBranchDropdown(@Query("CompId") int CompId,
                                                           @Query("AppId") int AppId);

    /**
     * ProdCat is a primitive int, so 0 is sent.
     */
    @GET("productCardList")
    Call<BuyXandGetXMain> getselectedXorYProduct(@Query("AppId") int AppId,
                                                 @Query("CompId") int CompId,
                                                 @Query("BranchId") int BranchId,
                                                 @Query("ProdCat") int ProdCat);

    /**
     * Reads customers into AddCustomerMain.
     */
    @GET("customer")
    Call<AddCustomerMain> getspinnercustomername(@Query("AppId") int AppId,
                                                 @Query("CompId") int CompId,
                                                 @Query("BranchId") int BranchId);

    /**
     * Lowercase names.
     */
    @GET("SupplierProductMapping")
    Call<SuppliermappingMain> getsuppiermap(@Query("compId") int compId,
                                            @Query("branchId") int branchId,
                                            @Query("appId") int appId);

    /**
     * Same shape as imageUploadS.
     */
    @Multipart
    @POST("upload")
    Call<ImageResponse> imageUploadAddProd(@Part MultipartBody.Part file);

    /**
     * Posts JSON to jwtTokenGenerator and reads TokenMain.
     */
    @Headers("Content-Type:application/json")
    @POST("jwtTokenGenerator")
    Call<TokenMain> jwtTokenGenerator(@Body String arraylog);

    /**
     * Posts favourite items.
     */
    @Headers("Content-Type:application/json")
    @POST("AllItem")
    Call<CommonData> postAllFavItem(@Body String arraylog);

    /**
     * Creates a bundle offer.
     */
    @Headers("Content-Type:application/json")
    @POST("BundleOffer")
    Call<CommonData> postBundleOffer(@Body String arraylog);

    /**
     * Creates a color setting.
     */
    @Headers("Content-Type:application/json")
    @POST("color")
    Call<CommonData> postColor(@Body String arraylog);

    /**
     * Creates a coupon.
     */
    @Headers("Content-Type:application/json")
    @POST("Coupons")
    Call<CommonData> postCoupons(@Body String arraylog);

    /**
     * Same path as advancesplitpaymentpost, read into CommonData.
     */
    @Headers("Content-Type:application/json")
    @POST("CreditCustomer")
    Call<CommonData> postCreditCustomer(@Body String arraylog);

    /**
     * Read into PostDCtoInvoice.
     */
    @Headers("Content-Type:application/json")
    @POST("DCtoInvoice")
    Call<PostDCtoInvoice> postDCtoInvoice(@Body String arraylog);

    /**
     * A GET on configMaster by TypeName, read into EmployeeAddMain.
     */
    @GET("configMaster")
    Call<EmployeeAddMain> postEmployeeData(@Query("TypeName") String TypeName);

    /**
     * Creates the kiosk template preference.
     */
    @Headers("Content-Type:application/json")
    @POST("UIKioskTemplatePreference")
    Call<CommonData> postKiosk(@Body String arraylog);

    /**
     * Read into KioskSalesExample.
     */
    @Headers("Content-Type:application/json")
    @POST("KioskBooking")
    Call<KioskSalesExample> postKioskBooking(@Body String arraylog);

    /**
     * Creates an offer.
     */
    @Headers("Content-Type:application/json")
    @POST("Offer")
    Call<CommonData> postOfferDetails(@Body String arraylog);

    /**
     * Capitalised PaymentOptions.
     */
    @Headers("Content-Type:application/json")
    @POST("PaymentOptions")
    Call<CommonData> postPaymentOptions(@Body String arraylog);

    /**
     * PUT on ImageBulkUpload.
     */
    @Headers("Content-Type:application/json")
    @PUT("ImageBulkUpload")
    Call<CommonData> postProductImages(@Body String arraylog);

    /**
     * Creates a supplier-product mapping.
     */
    @Headers("Content-Type:application/json")
    @POST("SupplierProductMapping")
    Call<CommonData> postSupplierProductMapping(@Body String arraylog);

    /**
     * Read into AppVerisonManagementGET.
     */
    @Headers("Content-Type:application/json")
    @POST("AppVersionManagement/Android")
    Call<AppVerisonManagementGET> postUpdateDataForAppVM(@Body String arraylog);

    /**
     * Read into UploadBilledTransactionMainData.
     */
    @Headers("Content-Type:application/json")
    @POST("UploadBilledTransaction")
    Call<UploadBilledTransactionMainData> postUploadBilledTransaction(@Body String arraylog);

    /**
     * Creates a bill of materials.
     */
    @Headers("Content-Type:application/json")
    @POST("ProductBillOfMaterials")
    Call<CommonData> postcustomprodmaterial(@Body String arraylog);

    /**
     * Creates a relieve record.
     */
    @Headers("Content-Type:application/json")
    @POST("EmployeeRelieveInfo")
    Call<CommonData> postemployeereleive(@Body String arraylog);

    /**
     * Read into PostBookingMainPojo.
     */
    @Headers("Content-Type:application/json")
    @POST("PurchaseOrder")
    Call<PostBookingMainPojo> postpurchaseorder(@Body String arraylog);

    /**
     * Posts to verifyOtp/sendPaymentLink.
     */
    @Headers("Content-Type:application/json")
    @POST("verifyOtp/sendPaymentLink")
    Call<CommonData> postverifyOTPSendPaymentLink(@Body String arraylog);

    /**
     * Same request as preorderposts, read into CommonData.
     */
    @Headers("Content-Type:application/json")
    @POST("PreOrder")
    Call<CommonData> preorderpost(@Body String arraylog);

    /**
     * Updates the kiosk template preference.
     */
    @Headers("Content-Type:application/json")
    @PUT("UIKioskTemplatePreference")
    Call<CommonData> putKiosk(@Body String arraylog);

    /**
     * Same request as orderStatusupdated, read into CommonData.
     */
    @Headers("Content-Type:application/json")
    @PUT("KOT/OverAllOrderStatus")
    Call<CommonData> putOverAllOrderStatus(@Body String arraylog);

    /**
     * Same request as singleOrderStatusupdated, read into CommonData.
     */
    @Headers("Content-Type:application/json")
    @PUT("KOT/SingleOrderStatus")
    Call<CommonData> putSingleOrderStatus(@Body String arraylog);

    /**
     * Updates a bill of materials.
     */
    @Headers("Content-Type:application/json")
    @PUT("ProductBillOfMaterials")
    Call<CommonData> putcustomprodmaterial(@Body String arraylog);

    /**
     * Updates a relieve record.
     */
    @Headers("Content-Type:application/json")
    @PUT("EmployeeRelieveInfo")
    Call<CommonData> putemployeereleive(@Body String arraylog);

    /**
     * Read into referalmain.
     */
    @Headers("Content-Type:application/json")
    @POST("ReferralSetup")
    Call<referalmain> referalmethod(@Body String arraylog);

    /**
     * adminUserId is the only filter.
     */
    @GET("UserRelieveNotification")
    Call<acceptform> releiveacceptform(@Query("adminUserId") int adminUserId);

    /**
     * Posts to verifyOTP, read into OTPResposnes.
     */
    @Headers("Content-Type:application/json")
    @POST("verifyOTP")
    Call<OTPResposnes> sendOtp(@Body String arraylog);

    /**
     * Posts to upiVerify with the same reply bean.
     */
    @Headers("Content-Type:application/json")
    @POST("upiVerify")
    Call<OTPResposnes> sendotpapi(@Body String arraylog);

    /**
     * UserId with ActiveStatus, read into MultiLoginCheckResponse.
     */
    @GET("user")
    Call<MultiLoginCheckResponse> setPINOnlyforAdmin(@Query("UserId") int UserId,
                                                     @Query("ActiveStatus") String ActiveStatus);

    /**
     * Posts to userAppMap/send-invoicedetail.
     */
    @Headers("Content-Type:application/json")
    @POST("userAppMap/send-invoicedetail")
    Call<ShareReceiptEmailMainData> shareReceiptEmailMainData(@Body String arraylog);

    /**
     * Same request as Splitupipost.
     */
    @Headers("Content-Type:application/json")
    @POST("Booking")
    Call<PostBookingMainPojo> splitpaymentpost(@Body String arraylog);

    /**
     * PUT on InwardDtl.
     */
    @Headers("Content-Type:application/json")
    @PUT("InwardDtl")
    Call<CommonData> stockMasterUpdate(@Body String arraylog);

    /**
     * Updates a bundle offer.
     */
    @Headers("Content-Type:application/json")
    @PUT("BundleOffer")
    Call<CommonData> updateBundleOffer(@Body String arraylog);

    /**
     * Updates a coupon.
     */
    @Headers("Content-Type:application/json")
    @PUT("Coupons")
    Call<CommonData> updateCoupons(@Body String arraylog);

    /**
     * Updates a dining table.
     */
    @Headers("Content-Type:application/json")
    @PUT("diningTable")
    Call<CommonData> updateDineInDetails(@Body String arraylog);

    /**
     * Updates an offer.
     */
    @Headers("Content-Type:application/json")
    @PUT("Offer")
    Call<CommonData> updateOfferDetails(@Body String arraylog);

    /**
     * Read into CommonDataPaymentMode.
     */
    @Headers("Content-Type:application/json")
    @PUT("PaymentMode")
    Call<CommonDataPaymentMode> updatePaymentMode(@Body String arraylog);

    /**
     * Capitalised PaymentOptions.
     */
    @Headers("Content-Type:application/json")
    @PUT("PaymentOptions")
    Call<CommonData> updatePaymentOptions(@Body String arraylog);

    /**
     * PUT to user/setPin.
     */
    @Headers("Content-Type:application/json")
    @PUT("user/setPin")
    Call<CommonData> updatePin(@Body String arraylog);

    /**
     * Read into CommonDataUserProfile.
     */
    @Headers("Content-Type:application/json")
    @PUT("user/updateUserProfile")
    Call<CommonDataUserProfile> userUpdateProfile(@Body String arraylog);
}
