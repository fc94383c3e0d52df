/*
 * Builds an order bill as a PDF by filling an inflated Android layout with order, payment, tax and
 * print-setting data, then drawing that same view tree page by page onto an
 * android.graphics.pdf.PdfDocument. pdfgenerator fills the header, columns and item rows, splits
 * the rows over pages by measured height, and places the footer after the last row, on an extra
 * page when it does not fit. The bytes then go to processAndPrintPdf, which writes them to a cache
 * file, gets a FileProvider URI and hands it to the A4 or A5 path. That path copies the PDF back
 * to cache and uses iText to rescale the pages onto A4 or A5 sheets with a "Page i of n" line.
 * saveAndPrintPdf then stores the result in the public Downloads collection and in the app cache;
 * the intermediate cache files have fixed names, so each run replaces the previous run's copies.
 */
package com.example.retailapllication.printFlow;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PaymentOrderDtl;
import com.example.retailapllication.bean.PostBankDetail;
import com.example.retailapllication.bean.PostBookingAddressDetail;
import com.example.retailapllication.bean.PostBookingOrderDetails;
import com.example.retailapllication.bean.PostBookingProductDetails;
import com.example.retailapllication.bean.PostBookingTaxDetails;
import com.example.retailapllication.bean.PrintComponentDetail;
import com.example.retailapllication.bean.PrintTermsandCondition;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holder of static helpers with no fields, so calls share nothing except the files they write to
 * the cache and Downloads directories.
 */
public class PrintPaper {
    /**
     * Only the first entry of productDetailsForPrint is printed, and only the first element of
     * PrintComponentDetails and getPaymentOrderDtl is read. Pfd lists the field names that switch
     * sections and columns on, matched as exact, case-sensitive text such as "Sl.No", "HsnCode",
     * "signature", "terms&conditions" and "Notes". It must not be null, because contains is called
     * on it directly. printType picks the page size, and page points are used directly as view
     * pixels when measuring and drawing.
     */
    public static void pdfgenerator(Context context, List<PostBookingOrderDetails> productDetailsForPrint, List<PaymentOrderDtl> getPaymentOrderDtl, List<PostBookingTaxDetails> productTaxDetails, List<String> Pfd, List<PrintComponentDetail> PrintComponentDetails, String printType) {
        String C_Name = "";
        String CashName = "";
        String OrderNumber = "";
        String OrderNumbers = "";
        String pdfOrderNumber = "";
        String pdfOrderNumbers = "";
        String Stadorcust ="";
           // Page size in PDF points from iText's constants: A4 is 595 x 842 and A5 is 420 x 595.
           // Any other printType keeps both at 0, and processAndPrintPdf later takes neither
           // branch for it.
           int pageWidth = 0;
           int pageHeight = 0;
        if (printType.equalsIgnoreCase("A4")){
            pageWidth = (int) PageSize.A4.getWidth();
            pageHeight = (int) PageSize.A4.getHeight();
        }else if (printType.equalsIgnoreCase("A5")){

             pageWidth = (int) PageSize.A5.getWidth();
             pageHeight = (int) PageSize.A5.getHeight();

        }


        // The whole bill is one inflated layout with no parent. Every page is produced by changing
        // visibility and rows in this same view tree, then measuring it, laying it out and drawing
        // it onto a page canvas.
        LayoutInflater inflater = LayoutInflater.from(context);
        View pdfdialogView = inflater.inflate(R.layout.pdf_generator, null);
        TextView Company_Name = pdfdialogView.findViewById(R.id.Company_Name);
        TextView address = pdfdialogView.findViewById(R.id.address);
        TextView mobileNumber = pdfdialogView.findViewById(R.id.mobileNumber);
        TextView cash = pdfdialogView.findViewById(R.id.cash);
        TextView bill_no = pdfdialogView.findViewById(R.id.bill_no);
        TextView date = pdfdialogView.findViewById(R.id.date);
        TextView booking_type = pdfdialogView.findViewById(R.id.booking_type);
        TextView pdf_item = pdfdialogView.findViewById(R.id.pdf_item);
        TextView pdf_qty = pdfdialogView.findViewById(R.id.pdf_qty);
        TextView TotalAmount = pdfdialogView.findViewById(R.id.TotalAmount);
        TextView orderNo = pdfdialogView.findViewById(R.id.orderNo);
        TextView pdf_rate = pdfdialogView.findViewById(R.id.pdf_rate);
        TextView pdf_amt = pdfdialogView.findViewById(R.id.pdf_amt);
        ImageView pdfimg = pdfdialogView.findViewById(R.id.pdfimg);
        ImageView sign_img = pdfdialogView.findViewById(R.id.sign_img);
        LinearLayout Header2 = pdfdialogView.findViewById(R.id.Header2);
        View View2 = pdfdialogView.findViewById(R.id.View2);
        View tableHeader = pdfdialogView.findViewById(R.id.table_header);
        LinearLayout si_lay = pdfdialogView.findViewById(R.id.si_lay);
        LinearLayout item_lay = pdfdialogView.findViewById(R.id.item_lay);
        LinearLayout qty_lay = pdfdialogView.findViewById(R.id.qty_lay);
        LinearLayout hsn_lay = pdfdialogView.findViewById(R.id.hsn_lay);
        LinearLayout mrp_lay = pdfdialogView.findViewById(R.id.mrp_lay);
        LinearLayout dis_lay = pdfdialogView.findViewById(R.id.dis_lay);
        LinearLayout rate_lay = pdfdialogView.findViewById(R.id.rate_lay);
        LinearLayout amt_lay = pdfdialogView.findViewById(R.id.amt_lay);
        LinearLayout Bankdetail_lay = pdfdialogView.findViewById(R.id.Bankdetail_lay);
        View View5 = pdfdialogView.findViewById(R.id.View5);
        TextView BankName = pdfdialogView.findViewById(R.id.BankName);
        TextView Account_no = pdfdialogView.findViewById(R.id.Account_no);
        TextView ifsc_code = pdfdialogView.findViewById(R.id.ifsc_code);
        TextView Branch_Name = pdfdialogView.findViewById(R.id.Branch_Name);

        LinearLayout rows_container = pdfdialogView.findViewById(R.id.rows_container);
        LinearLayout Footer = pdfdialogView.findViewById(R.id.Footer);
        LinearLayout TCondition_lay = pdfdialogView.findViewById(R.id.TCondition_lay);
        LinearLayout Terms_condition = pdfdialogView.findViewById(R.id.Terms_condition);

        TextView B_TaxAmount = pdfdialogView.findViewById(R.id.B_TaxAmount);

        TextView A_TaxAmount = pdfdialogView.findViewById(R.id.A_TaxAmount);
        LinearLayout BeforeTax_lay = pdfdialogView.findViewById(R.id.BeforeTax_lay);
        LinearLayout After_tax_lay = pdfdialogView.findViewById(R.id.After_tax_lay);
        TextView taxable_amt = pdfdialogView.findViewById(R.id.taxable_amt);
        LinearLayout Taxable_lay = pdfdialogView.findViewById(R.id.Taxable_lay);

        TextView from = pdfdialogView.findViewById(R.id.from);
        TextView footer_note = pdfdialogView.findViewById(R.id.footer_note);
        LinearLayout SGST_lay = pdfdialogView.findViewById(R.id.SGST_lay);
        LinearLayout CGST_lay = pdfdialogView.findViewById(R.id.CGST_lay);
        TextView SGST = pdfdialogView.findViewById(R.id.SGST);
        TextView CGST = pdfdialogView.findViewById(R.id.CGST);
        // Start with an empty row list and a hidden footer, so the static-height measure and the
        // early pages leave the footer out; it is shown only on the page that ends the bill.
        rows_container.removeAllViews();
        Footer.setVisibility(View.GONE);
        // Running totals over the item rows. serialNumber ends one past the row count, quan sums
        // sales quantities, trate sums unit rates and tamt sums line totals; the three tax sums
        // are filled from productTaxDetails.
        int serialNumber = 1;
        double quan = 0;
        double trate = 0;
        double tamt = 0;
        double pdfTTax = 0;
        double pdfSGST = 0;
        double pdfCGST = 0;


        // PdfDocument holds the finished pages in memory until writeTo, and the finally block
        // below closes it after the bytes are taken.
        PdfDocument document = new PdfDocument();
        // A null or empty order list falls through to the "No order details found" toast at the
        // end, because the filled path returns before reaching it.
        if (productDetailsForPrint != null){
            if(!productDetailsForPrint.isEmpty()){
                // Only the first order is used, and all header, footer and row data below come
                // from it.
                PostBookingOrderDetails order = productDetailsForPrint.get(0);
                if (order.getCompName() != null) {
                    String com_name = order.getCompName();
                    Company_Name.setText(com_name);
                    // The signature caption is the word For in quotes followed by the company
                    // name, so a company named X gives "For" X.
                    from.setText("\"For\" " + com_name);
                }
                if (order.getCreatedDate() != null) {
                    String createdDate = order.getCreatedDate();
                    try {
                        // Reprints the API timestamp as day/month/year with 12-hour time and an
                        // AM/PM marker. A string that does not match the input pattern shows N/A
                        // instead.
                        SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());

                        Date parsedDate = apiFormat.parse(createdDate); // parse from API format
                        String formattedDate = parsedDate != null ? outputFormat.format(parsedDate) : "N/A";
                        date.setText(formattedDate);
                    } catch (ParseException e) {
                        date.setText("N/A");
                        e.printStackTrace();
                    }
                }
                if (order.getBookingTypeName() != null){
                    String booking_type_name = order.getBookingTypeName();
                    booking_type.setText(booking_type_name);
                }
                // Net amount to two decimals in the device locale, so 1234.5 becomes 1234.50, or
                // 1234,50 in locales that use a decimal comma. The same text fills both the grand
                // total and the table's amount total.
                if (order.getNetAmount() != null){
                    Double totamt = order.getNetAmount();
                    String Totamt = String.format(Locale.getDefault(),"%.2f", totamt);
                    TotalAmount.setText(Totamt);
                    pdf_amt.setText(Totamt);
                }
                if (order.getBrMobile() != null){
                    String mob = order.getBrMobile();
                    mobileNumber.setText(mob);
                }
                // The address is the first address entry's line, city and zip joined by commas.
                // With no address entries the address view is removed from the layout instead of
                // being left blank.
                if (order.getAddressDetails()!= null && !order.getAddressDetails().isEmpty()){

                    String Address = ((PostBookingAddressDetail) order.getAddressDetails().get(0)).getAddress1();
                    String citys = ((PostBookingAddressDetail) order.getAddressDetails().get(0)).getCity();
                    String zip = String.valueOf(((PostBookingAddressDetail) order.getAddressDetails().get(0)).getZip());
                    String add = Address + ", " +citys + ", " + zip;
                    address.setText(add);

                }else {
                    address.setVisibility(View.GONE);
                }
                // Bill title: the first print setting's header name if it is non-empty, otherwise
                // the first payment type name plus Bill (a type named Cash gives Cash Bill),
                // otherwise an empty title.
                if (PrintComponentDetails != null && !PrintComponentDetails.isEmpty() && PrintComponentDetails.get(0).getPrintHdrName()!=null && !PrintComponentDetails.get(0).getPrintHdrName().isEmpty()){
                    C_Name = PrintComponentDetails.get(0).getPrintHdrName();
                    CashName = C_Name;
                }else {
                    if (getPaymentOrderDtl != null && !getPaymentOrderDtl.isEmpty() ){
                        C_Name = getPaymentOrderDtl.get(0).getPaymentTypeName() + " Bill";
                        CashName = C_Name;
                    }
                }
                cash.setText(CashName);

                // Stadorcust takes the first print setting's print type; when it equals S,
                // ignoring case, spacers later fill the rest of the footer's page. C_Name is only
                // reused here as a temporary.
                if (PrintComponentDetails != null && !PrintComponentDetails.isEmpty() && PrintComponentDetails.get(0).getPrintType()!=null && !PrintComponentDetails.get(0).getPrintType().isEmpty()){
                    C_Name = PrintComponentDetails.get(0).getPrintType();
                    Stadorcust = C_Name;
                }

                // Bill and order numbers show only the part after the last dash, so an id A-B-42
                // shows 42. An id that is null or has no dash leaves the number blank, because the
                // target string starts empty.
                OrderNumber = order.getOrderId();
                if (OrderNumber != null && OrderNumber.contains("-")) {
                    int startIndex = OrderNumber.lastIndexOf("-");
                    OrderNumbers = OrderNumber.substring(startIndex + 1);
                }
                bill_no.setText(OrderNumbers);

                pdfOrderNumber = order.getSalesId();
                if (pdfOrderNumber != null && pdfOrderNumber.contains("-")) {
                    int startIndex = pdfOrderNumber.lastIndexOf("-");
                    pdfOrderNumbers = pdfOrderNumber.substring(startIndex + 1);
                }
                orderNo.setText(pdfOrderNumbers);

                // The bank block and its divider appear only when the order has at least one bank
                // entry, and only that first entry is printed.
                if (order.getBankDetails() != null && !order.getBankDetails().isEmpty()) {
                    Bankdetail_lay.setVisibility(View.VISIBLE);
                    View5.setVisibility(View.VISIBLE);

                    String bankname = ((PostBankDetail) order.getBankDetails().get(0)).getBankName();
                    String AccountNo = ((PostBankDetail) order.getBankDetails().get(0)).getAccountNo();
                    String ifsc = ((PostBankDetail) order.getBankDetails().get(0)).getIFSCCode();
                    String branchname = ((PostBankDetail) order.getBankDetails().get(0)).getBankBranch();

                    BankName.setText(bankname);
                    Account_no.setText(AccountNo);
                    ifsc_code.setText(ifsc);
                    Branch_Name.setText(branchname);
                }else {
                    Bankdetail_lay.setVisibility(View.GONE);
                    View5.setVisibility(View.GONE);
                }

                // Picasso loads the logo from the order's logo value. With no logo, the image view
                // is set to GONE so it takes no height in the page measurements.
                if (order.getCompLogo() != null && !order.getCompLogo().isEmpty()){
                    pdfimg.setVisibility(View.VISIBLE);
                    Picasso.get().load(order.getCompLogo()).into(pdfimg);
                }else {
                    pdfimg.setVisibility(View.GONE);
                }
                // Header column visibility follows Pfd. The same eight checks are repeated for
                // every row and again in cloneRowView, so header cells and row cells stay aligned
                // column for column.
                if (Pfd.contains("Sl.No")){
                    si_lay.setVisibility(View.VISIBLE);
                }else {
                    si_lay.setVisibility(View.GONE);
                }
                if (Pfd.contains("Item")){
                    item_lay.setVisibility(View.VISIBLE);
                }else {
                    item_lay.setVisibility(View.GONE);
                }
                if (Pfd.contains("MRP")){
                    mrp_lay.setVisibility(View.VISIBLE);
                }else {
                    mrp_lay.setVisibility(View.GONE);
                }
                if (Pfd.contains("Discount")){
                    dis_lay.setVisibility(View.VISIBLE);
                }else {
                    dis_lay.setVisibility(View.GONE);
                }
                if (Pfd.contains("Quantity")){
                    qty_lay.setVisibility(View.VISIBLE);
                }else {
                    qty_lay.setVisibility(View.GONE);
                }
                if (Pfd.contains("Rate")){
                    rate_lay.setVisibility(View.VISIBLE);
                }else {
                    rate_lay.setVisibility(View.GONE);
                }
                if (Pfd.contains("Amount")){
                    amt_lay.setVisibility(View.VISIBLE);
                }else {
                    amt_lay.setVisibility(View.GONE);
                }
                if (Pfd.contains("HsnCode")){
                    hsn_lay.setVisibility(View.VISIBLE);
                }else {
                    hsn_lay.setVisibility(View.GONE);
                }

                // The signature shows only when Pfd has the exact lowercase entry signature and
                // the first print setting has a non-empty signature URL; every other case hides
                // the image.
                boolean showSignature = false;

                if (Pfd != null) {
                    for (String Pfd_List : Pfd) {
                        if ("signature".equals(Pfd_List)) {
                            showSignature = true;
                            break;
                        }
                    }
                }

                if (showSignature &&
                        PrintComponentDetails != null &&
                        PrintComponentDetails.size() > 0) {

                    String signatureurl = PrintComponentDetails.get(0).getSignature();

                    if (signatureurl != null && !signatureurl.isEmpty()) {
                        sign_img.setVisibility(View.VISIBLE);
                        Picasso.get().load(signatureurl).into(sign_img);
                    } else {
                        sign_img.setVisibility(View.GONE);
                    }

                } else {
                    sign_img.setVisibility(View.GONE);
                }
                // Each term gets its own inflated row, numbered from 1 in list order and appended
                // to TCondition_lay. A null term list leaves the section visible but empty.
                // Appending is enough because the whole layout is inflated fresh on each call.
                if (Pfd.contains("terms&conditions")) {
                    TCondition_lay.setVisibility(View.VISIBLE);
                    Terms_condition.setVisibility(View.VISIBLE);

                    if (PrintComponentDetails != null && !PrintComponentDetails.isEmpty()) {

                        int termsserialNumber = 1;

                        List<PrintTermsandCondition> termsList =
                                PrintComponentDetails.get(0).getTermsandConditions();

                        if (termsList != null) {
                            for (PrintTermsandCondition terms : termsList) {
                                View termscon = inflater.inflate(R.layout.pdf_terms_condition, null);
                                TextView terms_sino = termscon.findViewById(R.id.terms_sino);
                                TextView Terms_conditions = termscon.findViewById(R.id.Terms_conditions);

                                terms_sino.setText(String.valueOf(termsserialNumber));
                                Terms_conditions.setText(terms.getTermsandConditions());
                                TCondition_lay.addView(termscon);

                                termsserialNumber++;
                            }
                        }
                    }

                } else {
                    TCondition_lay.setVisibility(View.GONE);
                    Terms_condition.setVisibility(View.GONE);
                }

                // The footer note shows the first print setting's notes only when Pfd has Notes
                // and the text is non-empty; every other case hides it.
                if (Pfd.contains("Notes")) {
                    if (PrintComponentDetails != null && PrintComponentDetails.size() > 0) {
                        String notesText = PrintComponentDetails.get(0).getNotes();

                        if (notesText != null && !notesText.isEmpty()) {
                            footer_note.setVisibility(View.VISIBLE);
                            footer_note.setText(notesText);
                        } else {
                            footer_note.setVisibility(View.GONE);
                        }
                    } else {
                        footer_note.setVisibility(View.GONE);
                    }
                } else {
                    footer_note.setVisibility(View.GONE);
                }

                // One row view per product is inflated into rows_container. These rows act as
                // templates: the paging loop below copies their texts into fresh clones page by
                // page.
                if (order.getProductDetails() != null && !order.getProductDetails().isEmpty()) {
                    for (PostBookingProductDetails productdetails : order.getProductDetails()) {
                        View itemview = inflater.inflate(R.layout.pdf_recycler, null);

                        TextView si_no = itemview.findViewById(R.id.si_no);
                        TextView item_name = itemview.findViewById(R.id.item_name);
                        TextView quantity = itemview.findViewById(R.id.quantity);
                        TextView rate = itemview.findViewById(R.id.rate);
                        TextView mrp = itemview.findViewById(R.id.mrp);
                        TextView hsn = itemview.findViewById(R.id.hsn);
                        TextView TMrp = itemview.findViewById(R.id.TMrp);
                        TextView discount = itemview.findViewById(R.id.discount);
                        LinearLayout si_lay_item = itemview.findViewById(R.id.si_lay);
                        LinearLayout item_lay_item = itemview.findViewById(R.id.item_lay);
                        LinearLayout qty_lay_item = itemview.findViewById(R.id.qty_lay);
                        LinearLayout hsn_lay_item = itemview.findViewById(R.id.hsn_lay);
                        LinearLayout mrp_lay_item = itemview.findViewById(R.id.mrp_lay);
                        LinearLayout dis_lay_item = itemview.findViewById(R.id.dis_lay);
                        LinearLayout rate_lay_item = itemview.findViewById(R.id.rate_lay);
                        LinearLayout amt_lay_item = itemview.findViewById(R.id.amt_lay);

                        // Each row's cells get the same Pfd-driven visibility as the header cells
                        // above, so the columns line up.
                        if (Pfd.contains("Sl.No")) {
                            si_lay_item.setVisibility(View.VISIBLE);
                        } else {
                            si_lay_item.setVisibility(View.GONE);
                        }
                        if (Pfd.contains("Item")) {
                            item_lay_item.setVisibility(View.VISIBLE);
                        } else {
                            item_lay_item.setVisibility(View.GONE);
                        }
                        if (Pfd.contains("MRP")) {
                            mrp_lay_item.setVisibility(View.VISIBLE);
                        } else {
                            mrp_lay_item.setVisibility(View.GONE);
                        }
                        if (Pfd.contains("Discount")) {
                            dis_lay_item.setVisibility(View.VISIBLE);
                        } else {
                            dis_lay_item.setVisibility(View.GONE);
                        }
                        if (Pfd.contains("Quantity")) {
                            qty_lay_item.setVisibility(View.VISIBLE);
                        } else {
                            qty_lay_item.setVisibility(View.GONE);
                        }
                        if (Pfd.contains("Rate")) {
                            rate_lay_item.setVisibility(View.VISIBLE);
                        } else {
                            rate_lay_item.setVisibility(View.GONE);
                        }
                        if (Pfd.contains("Amount")) {
                            amt_lay_item.setVisibility(View.VISIBLE);
                        } else {
                            amt_lay_item.setVisibility(View.GONE);
                        }
                        if (Pfd.contains("HsnCode")) {
                            hsn_lay_item.setVisibility(View.VISIBLE);
                        } else {
                            hsn_lay_item.setVisibility(View.GONE);
                        }


                        // Serial numbers count from 1 in product order. The quantity is added to
                        // the total as a double, but the row shows it cut to an int, so 2.75 shows
                        // 2.
                        si_no.setText(String.valueOf(serialNumber));
                        item_name.setText(productdetails.getProdName());
                        double salesQty = productdetails.getSalesQty();
                        quan = quan + salesQty;
                        int AQty = (int) salesQty;
                        quantity.setText(String.valueOf(AQty));
                        // A missing or empty HSN code prints as 0.
                        if (productdetails.getHsn() != null) {
                            if (!productdetails.getHsn().isEmpty()) {
                                hsn.setText(productdetails.getHsn());
                            } else {
                                hsn.setText("0");
                            }
                        } else {
                            hsn.setText("0");
                        }

                        // The views are mapped as follows: TMrp shows the MRP, mrp shows the line
                        // total, discount shows the offer price without formatting, and rate shows
                        // the unit rate to two decimals.
                        TMrp.setText(String.format(Locale.getDefault(), "%.2f", productdetails.getMrp()));
                        discount.setText(String.valueOf(productdetails.getOfferPrice()));
                        rate.setText(String.format(Locale.getDefault(), "%.2f", productdetails.getRate()));
                        trate = trate + productdetails.getRate();
                        mrp.setText(String.format(Locale.getDefault(), "%.2f", productdetails.getTotalAmt()));
                        tamt = tamt + productdetails.getTotalAmt();


                        rows_container.addView(itemview);
                        serialNumber++;
                    }
                    // Table totals: the item count is serialNumber - 1, so 3 products leave
                    // serialNumber at 4 and show 3. The quantity total is cut to an int, so 4.5
                    // shows 4. The rate total adds unit rates and does not multiply them by
                    // quantity.
                    pdf_item.setText(String.valueOf(serialNumber - 1));
                    pdf_qty.setText(String.valueOf((int) quan));
                    pdf_rate.setText(String.format(Locale.getDefault(), "%.2f", trate));
                }
                // Tax lines sum every tax detail entry, and each block becomes visible only when
                // its sum is non-zero; otherwise it keeps the layout's own visibility. SGST and
                // CGST use String.valueOf, so 12.5 prints as 12.5, while the tax amount always has
                // two decimals.
                if (productTaxDetails != null && !productTaxDetails.isEmpty()){
                    for (PostBookingTaxDetails pdfTax : productTaxDetails ){
                        pdfTTax += pdfTax.getTaxAmt();
                        pdfSGST += pdfTax.getSgst();
                        pdfCGST +=pdfTax.getCgst();
                    }
                    if (pdfTTax != 0){
                        Taxable_lay.setVisibility(View.VISIBLE);
                        taxable_amt.setText((String.format(Locale.getDefault(),"%.2f", pdfTTax)));
                    }
                    if (pdfSGST != 0){
                        SGST_lay.setVisibility(View.VISIBLE);
                        SGST.setText(String.valueOf(pdfSGST));
                    }
                    if (pdfCGST != 0){
                        CGST_lay.setVisibility(View.VISIBLE);
                        CGST.setText(String.valueOf(pdfCGST));
                    }
                }

              // The amount before tax comes from the bill amount and the amount after tax from the
              // net amount, both to two decimals; each block shows only when its value is present.
              if (order.getBillAmount() != null){
                  BeforeTax_lay.setVisibility(View.VISIBLE);
                  B_TaxAmount.setText(String.format(Locale.getDefault(),"%.2f", order.getBillAmount()));
                  String.format(Locale.getDefault(),"%.2f", order.getBillAmount());
              }
         if (order.getNetAmount() != null){
             After_tax_lay.setVisibility(View.VISIBLE);
             A_TaxAmount.setText(String.format(Locale.getDefault(),"%.2f", order.getNetAmount()));
             String.format(Locale.getDefault(),"%.2f", order.getNetAmount());
         }

         // Rows are counted after every product has been added. With none, the user sees a toast
         // and no PDF is produced.
         int totalRows = rows_container.getChildCount();
                Log.d("PDF_DEBUG", "Total rows to render: " + totalRows);

                if (totalRows == 0) {
                    Toast.makeText(context, "No items to display in PDF", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Capture the original rows once; each page works on clones of them
                List<View> originalRows = new ArrayList<>(totalRows);
                // The list keeps references to the original rows, so they stay available after
                // rows_container.removeAllViews clears the container on each page.
                for (int i = 0; i < totalRows; i++) {
                    originalRows.add(rows_container.getChildAt(i));
                }

                // currentRowIndex is the next row still to place and pageNumber counts finished
                // pages. Each outer pass produces one page, plus a separate footer page when
                // needed.
                int currentRowIndex = 0;
                int pageNumber = 0;

                while (currentRowIndex < totalRows) {

                    // Each page starts with an empty container, and only clones are added back, so
                    // the original rows are not reattached.
                    rows_container.removeAllViews();

                    // Page 1 shows the full header block. Later pages drop Header2 and View2 but
                    // keep the table header, which leaves continuation pages more room for rows.
                    if (pageNumber == 0) {
                        Header2.setVisibility(View.VISIBLE);
                        View2.setVisibility(View.VISIBLE);
                        tableHeader.setVisibility(View.VISIBLE);

                    } else {
                        Header2.setVisibility(View.GONE);
                        View2.setVisibility(View.GONE);
                        tableHeader.setVisibility(View.VISIBLE);
                    }

                    // usedHeight starts with everything except rows and footer for the current
                    // header state, plus a 4 dp buffer. Example: on an 842-high A4 page with 300
                    // of static content and 40-high rows, 13 rows fit, since 300 + 13 x 40 = 820
                    // and a 14th row would reach 860.
                    int usedHeight = measureStaticContentHeight(pdfdialogView, rows_container, Footer, pageWidth);
                    Log.d("PDF_DEBUG", "Initial used height: " + usedHeight);

                    // reservedFooter marks that the last row landed on this page; footerOnNewPage
                    // marks that the footer then did not fit below it.
                    boolean reservedFooter = false;
                    boolean footerOnNewPage = false;

                    // The footer is measured while still hidden, at the exact page width, so its
                    // natural height is known for the fit check after the last row.
                    Footer.measure(
                            View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    );
                    int footerHeight = Footer.getMeasuredHeight();

                    while (currentRowIndex < totalRows) {

                        // Always clone from the original row
                        View originalRow = originalRows.get(currentRowIndex);
                        // cloneRowView inflates a new row and copies the original's texts and
                        // column visibility, leaving the original unchanged for reference.
                        View rowView = cloneRowView(inflater, originalRow, Pfd);

                        // Exact page width with an unspecified height gives the row its natural
                        // height, so an item name that wraps produces a taller row.
                        rowView.measure(
                                View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        );

                        int rowHeight = rowView.getMeasuredHeight();

                        // The footer fit is checked only after the last row is placed.
                        boolean isLastRow = (currentRowIndex + 1 == totalRows);

                        // Add the row only if it still fits on this page; a later page (all alike,
                        // without the first page's headers) takes a row too tall for it while it is
                        // empty, or the pages would repeat without that row
                        if (usedHeight + rowHeight <= pageHeight || (pageNumber > 0 && rows_container.getChildCount() == 0)) {

                            // In the forced case, a row taller than the page (for example 900 on
                            // an 842 page) is placed alone on a later page. On page 1, a first row
                            // that does not fit leaves that page with headers only, and the row
                            // moves to page 2.
                            rows_container.addView(rowView);
                            usedHeight += rowHeight;

                            currentRowIndex++;

                            // More rows remain, so keep filling this page.
                            if (!isLastRow) {
                                continue;
                            } else {
                                reservedFooter = true;

                                // Example: 820 used plus a 60-high footer is 880, which is more
                                // than 842, so the footer moves to a page of its own.
                                if (usedHeight + footerHeight > pageHeight) {
                                    footerOnNewPage = true;
                                }

                                break;
                            }

                        } else {
                            // The row does not fit; the next outer pass starts a new page
                            // beginning with this row.
                            break;
                        }
                    }

                    // The footer appears only on the page holding the last row, and only if it
                    // fits there; all other pages render without it.
                    if (reservedFooter) {

                        if (!footerOnNewPage) {
                            Footer.setVisibility(View.VISIBLE);
                            // Fill the remaining page height when the print type is "S"
                            if (Stadorcust != null) {
                                if (Stadorcust.equalsIgnoreCase("S")) {
                                    pdfdialogView.measure(
                                            View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                    );
                                    int usedHeightFinal = pdfdialogView.getMeasuredHeight();
                                    // The spacer height is the page height minus the content
                                    // measured with the footer visible. For example, 700 of
                                    // content on an 842 page adds a 142-high spacer after the
                                    // rows, so the content fills the page height. With no room
                                    // left, nothing is added.
                                    int remain = pageHeight - usedHeightFinal;

                                    // Only add space if truly empty space exists
                                    if (remain > 0) {
                                        View spacer = new View(pdfdialogView.getContext());
                                        LinearLayout.LayoutParams params =
                                                new LinearLayout.LayoutParams(
                                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                                        remain
                                                );
                                        spacer.setLayoutParams(params);
                                        rows_container.addView(spacer);
                                    }
                                }
                            }
                        } else {
                            Footer.setVisibility(View.GONE);
                        }

                    } else {
                        Footer.setVisibility(View.GONE);
                    }

                    // The final measure fixes the root to the exact page size before layout and
                    // draw, so the view tree matches the page canvas one to one.
                    pdfdialogView.measure(
                            View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY)
                    );

                    pdfdialogView.layout(
                            0,
                            0,
                            pageWidth,
                            pdfdialogView.getMeasuredHeight()
                    );

                    // Page numbers given to PageInfo are 1-based because pageNumber is incremented
                    // first.
                    pageNumber++;
                    PdfDocument.PageInfo pageInfo =
                            new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create();

                    // startPage and finishPage must pair. draw renders the laid-out view tree onto
                    // this page's canvas.
                    PdfDocument.Page page = document.startPage(pageInfo);
                    Canvas canvas = page.getCanvas();
                    pdfdialogView.draw(canvas);
                    document.finishPage(page);

                    // After this footer page the outer loop ends, because currentRowIndex already
                    // equals totalRows.
                    if (footerOnNewPage) {

                        // Rows and every header, including the table header, are cleared or hidden
                        // so the footer page holds only the footer and, for S, a spacer.
                        rows_container.removeAllViews();

                        if (Header2 != null) Header2.setVisibility(View.GONE);
                        if (View2 != null) View2.setVisibility(View.GONE);
                        if (tableHeader != null) tableHeader.setVisibility(View.GONE);

                        Footer.setVisibility(View.VISIBLE);
                        // Add spacing for separate footer page if needed
                        if (Stadorcust != null && Stadorcust.equalsIgnoreCase("S")) {
                            pdfdialogView.measure(
                                    View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            );
                            // The same remaining-height calculation as on the last row page,
                            // measured here with only the footer visible.
                            int pageUsedHeight = pdfdialogView.getMeasuredHeight();
                            int remainingHeight = pageHeight - pageUsedHeight;

                            if (remainingHeight > 0) {
                                View spacer = new View(pdfdialogView.getContext());
                                LinearLayout.LayoutParams params =
                                        new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                remainingHeight
                                        );
                                spacer.setLayoutParams(params);

                                rows_container.addView(spacer, 0); // add to rows_container so it is part of footer page
                            }
                        }

                        pdfdialogView.measure(
                                View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY)
                        );

                        pdfdialogView.layout(
                                0,
                                0,
                                pageWidth,
                                pdfdialogView.getMeasuredHeight()
                        );

                        // The footer page gets the next page number after the last row page.
                        pageNumber++;
                        PdfDocument.PageInfo footerPageInfo =
                                new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create();

                        PdfDocument.Page footerPage = document.startPage(footerPageInfo);
                        Canvas footerCanvas = footerPage.getCanvas();
                        pdfdialogView.draw(footerCanvas);
                        document.finishPage(footerPage);
                    }
                }
                // writeTo serialises all finished pages into memory, and the document is closed
                // whether or not that succeeds.
                try {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    document.writeTo(outputStream);
                    byte[] pdfBytes = outputStream.toByteArray();
                    processAndPrintPdf(context, pdfBytes, printType);
                } catch (IOException e) {
                    Log.e("PDF_ERROR", "Failed to generate PDF", e);
                    Toast.makeText(context, "PDF generation failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    document.close();
                }
                // Returning here keeps the no-order toast for the null or empty case only.
                return;
            }
        }

        Toast.makeText(context, "No order details found", Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the bytes to a timestamped cache file and passes its FileProvider URI to the A4 or A5
     * path. A null URI means the file or URI step failed, and the user sees a toast instead.
     */
    private static void processAndPrintPdf(Context context, byte[] pdfBytes, String printType) {
        String fileName = "print_" + System.currentTimeMillis() + ".pdf";
        Uri pdfUri = getPdfUriFromBytes(context, pdfBytes, fileName);
        if (pdfUri != null) {
            if (printType.equalsIgnoreCase("A4")){
                printPdfFromUriA4(context,pdfUri);
            }
            else if (printType.equalsIgnoreCase("A5")){
                printPdfFromUriA5(context,pdfUri);
            }
        } else {
            Toast.makeText(context, "Failed to create PDF file", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * A4 path: copies the URI's content to a cache file, rescales it onto A4 with page numbers,
     * reads the result back into memory and saves it under a shared_a4_ name. Any exception is
     * logged and passed to ShowToast.
     */
    private static void printPdfFromUriA4(Context context, Uri pdfUri) {
        try {
            ContentResolver resolver = context.getContentResolver();
            InputStream inputStream = resolver.openInputStream(pdfUri);

            if (inputStream == null) {
                ShowToast("Failed to open input stream");
                return;
            }

            // Save original PDF to internal cache
            File originalFile = new File(context.getCacheDir(), "original_a4_input.pdf");
            // Copies in 4 KB chunks until read returns -1; try-with-resources closes the output
            // file even if a read throws.
            try (FileOutputStream fos = new FileOutputStream(originalFile)) {
                byte[] buffer = new byte[4096];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
            }

            // The input stream is closed only after the copy completes.
            inputStream.close();

            // Convert to A4 padded
            File convertedFile = convertPdfToA4WithPadding(context, originalFile);

            // Read bytes
            byte[] pdfBytes = new byte[(int) convertedFile.length()];
            // The buffer is sized to the converted file's length. If the conversion failed, this
            // is the cached original instead.
            try (FileInputStream fis = new FileInputStream(convertedFile)) {
                fis.read(pdfBytes);
            }

            // The millisecond timestamp keeps names distinct between runs in both Downloads and
            // the cache.
            String fileName = "shared_a4_" + System.currentTimeMillis() + ".pdf";

            // Save the converted PDF
            saveAndPrintPdf(context, pdfBytes, fileName, null, 0);

        } catch (Exception e) {
            Log.e("PRINT_PDF", "Error preparing A4 PDF for print", e);
            ShowToast("Error preparing A4 print job");
        }
    }
    /**
     * Rebuilds the PDF on A4 sheets with iText. Each source page is imported as a template, scaled
     * uniformly to fit above an 8-point bottom strip, shrunk a further 5 percent and centred. It
     * is then labelled Page i of n in 9-point Helvetica, 10 points above the bottom edge. On any
     * exception the original file is returned unchanged.
     */
    private static File convertPdfToA4WithPadding(Context context, File originalFile) {
        File outputFile = new File(context.getCacheDir(), "converted_a4_padded.pdf");

        try {
            // The reader parses the whole cached PDF; its pages become templates that the writer
            // can place with any transform.
            PdfReader reader = new PdfReader(new FileInputStream(originalFile));
            Rectangle a4 = PageSize.A4;
            Document document = new Document(a4);
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(outputFile));
            document.open();
            PdfContentByte cb = writer.getDirectContent();

            // iText page numbers are 1-based, so the loop runs from 1 through totalPages.
            int totalPages = reader.getNumberOfPages();
            float footerHeight = 8f; // reserved space at the bottom

            for (int i = 1; i <= totalPages; i++) {
                document.newPage();
                PdfImportedPage page = writer.getImportedPage(reader, i);
                Rectangle original = reader.getPageSize(i);

                float pageWidth = original.getWidth();
                float pageHeight = original.getHeight();

                // Scale to fit A4 with bottom footer space
                float scaleX = a4.getWidth() / pageWidth;
                // Example for a 595 x 842 source: scaleX = 1 and scaleY = 834 / 842 = 0.9905. The
                // final factor is 0.9905 x 0.95 = 0.941, giving xOffset = (595 - 559.9) / 2 = 17.6
                // and yOffset = 8 + (834 - 792.3) / 2 = 28.9.
                float scaleY = (a4.getHeight() - footerHeight) / pageHeight;
                // Using the smaller of the two scales keeps the aspect ratio and makes both
                // dimensions fit.
                float scaleFactor = Math.min(scaleX, scaleY);
                float adjustedScaleFactor = scaleFactor * 0.95f; // ~5% shrink

                // Horizontal centering
                float xOffset = (a4.getWidth() - pageWidth * adjustedScaleFactor) / 2;

                // Vertical centering above footer
                float yOffset = footerHeight + (a4.getHeight() - footerHeight - pageHeight * adjustedScaleFactor) / 2;

                // Draw original content scaled
                cb.addTemplate(page, adjustedScaleFactor, 0, 0, adjustedScaleFactor, xOffset, yOffset);

                // Footer page number
                ColumnText.showTextAligned(
                        cb,
                        Element.ALIGN_CENTER,
                        new Phrase("Page " + i + " of " + totalPages, new Font(Font.FontFamily.HELVETICA, 9)),
                        a4.getWidth() / 2,
                        10, // 10pt from bottom
                        0
                );
            }

            // Closing the document finishes writing the output file before the reader is released.
            document.close();
            reader.close();
            return outputFile;

        } catch (Exception e) {
            Log.e("PRINT_PDF", "Error in A4 padding conversion", e);
            // The caller then continues with the unconverted original, which has no page numbers.
            return originalFile;
        }
    }

    /**
     * A5 path: the same steps as the A4 path, with its own cache file names and convertPdfToA5.
     */
    private static void printPdfFromUriA5(Context context, Uri pdfUri) {
        try {
            ContentResolver resolver = context.getContentResolver();
            InputStream inputStream = resolver.openInputStream(pdfUri);

            if (inputStream == null) {
                ShowToast("Failed to open input stream");
                return;
            }

            // 1. Save the original PDF (any size) to the internal cache
            File tempOriginalFile = new File(context.getCacheDir(), "incoming_original.pdf");
            // Copies in 4 KB chunks until read returns -1, whatever the source page size.
            try (FileOutputStream fos = new FileOutputStream(tempOriginalFile)) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            }

            inputStream.close();

            // 2. Convert to A5 using iText
            File convertedFile = convertPdfToA5(context, tempOriginalFile);

            // 3. Read bytes from converted file
            byte[] pdfBytes = new byte[(int) convertedFile.length()];
            try (FileInputStream fis = new FileInputStream(convertedFile)) {
                fis.read(pdfBytes);
            }

            String fileName = "shared_a5_" + System.currentTimeMillis() + ".pdf";

            // 4. Save the converted PDF
            saveAndPrintPdf(context, pdfBytes, fileName, null, 0);

        } catch (Exception e) {
            Log.e("PRINT_PDF", "Error reading/converting PDF for print", e);
            ShowToast("Error preparing A5 print job");
        }
    }

    /**
     * Same scheme as the A4 conversion but onto A5 sheets, with a 2 percent shrink and 5-point
     * page-number text. The source size comes from each page's crop box instead of its page size.
     */
    private static File convertPdfToA5(Context context, File originalFile) {
        File outputFile = new File(context.getCacheDir(), "converted_a5.pdf");
        try {
            PdfReader reader = new PdfReader(new FileInputStream(originalFile));
            Rectangle a5 = PageSize.A5;
            Document document = new Document(a5);
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(outputFile));
            document.open();
            PdfContentByte cb = writer.getDirectContent();

            int totalPages = reader.getNumberOfPages();

            for (int i = 1; i <= totalPages; i++) {
                document.newPage();
                PdfImportedPage page = writer.getImportedPage(reader, i);
                Rectangle original = reader.getCropBox(i);

                float pageWidth = original.getWidth();
                float pageHeight = original.getHeight();
                float footerHeight = 8f;

                // A5 scaling and centering
                float scaleX = a5.getWidth() / pageWidth;
                // Example for a 420 x 595 source: scaleY = 587 / 595 = 0.9866, so the factor
                // becomes 0.9866 x 0.98 = 0.967. That gives xOffset = (420 - 406.1) / 2 = 7.0 and
                // yOffset = 8 + (587 - 575.3) / 2 = 13.9, all in points. An A4 source would get
                // min(0.706, 0.697) = 0.697 before the shrink.
                float scaleY = (a5.getHeight() - footerHeight) / pageHeight;
                float scaleFactor = Math.min(scaleX, scaleY);

                float adjustedScaleFactor = scaleFactor * 0.98f; // ~2% shrink

                float xOffset = (a5.getWidth() - pageWidth * adjustedScaleFactor) / 2;
                float yOffset = footerHeight + (a5.getHeight() - footerHeight - pageHeight * adjustedScaleFactor) / 2;

                Log.d("AntoA5", "convertPdfToA5: A5 success");

                cb.addTemplate(page, adjustedScaleFactor, 0, 0, adjustedScaleFactor, xOffset, yOffset);

                // Add page number at the bottom
                ColumnText.showTextAligned(
                        cb,
                        Element.ALIGN_CENTER,
                        new Phrase("Page " + i + " of " + totalPages, new Font(Font.FontFamily.HELVETICA, 5)),
                        a5.getWidth() / 2,
                        10, // 10 points from bottom of A5
                        0
                );
            }

            document.close();
            reader.close();
            return outputFile;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the original file is returned, so the caller continues with the
            // unconverted PDF.
            return originalFile; // fallback to original
        }
    }




    private static void ShowToast(String message) {
    }

    /**
     * Writes the bytes to the app cache under fileName and returns a content URI from
     * FileProvider, using the package name plus .provider as the authority. That authority must be
     * declared with a path that covers the cache directory; otherwise getUriForFile throws and
     * null is returned.
     */
    private static Uri getPdfUriFromBytes(Context context, byte[] pdfBytes, String fileName) {
        try {
            File pdfFile = new File(context.getCacheDir(), fileName);
            try (FileOutputStream fos = new FileOutputStream(pdfFile)) {
                fos.write(pdfBytes);
            }
            return FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".provider",
                    pdfFile
            );
        } catch (Exception e) {
            Log.e("PDF_URI", "File creation failed", e);
            return null;
        }
    }


    /**
     * Measures the root with the rows container and the footer set to GONE, so only headers and
     * fixed sections count, then restores their earlier visibility. The result depends on which
     * headers are visible when it is called, which is why each page calls it after setting them.
     */
    private static int measureStaticContentHeight(View pdfRootView,
                                                  View rowsContainer,
                                                  View footerContainer,
                                                  int pageWidth) {

        // Save original visibility
        int originalRowsVisibility = rowsContainer.getVisibility();
        int originalFooterVisibility = footerContainer.getVisibility();

        // Temporarily remove dynamic sections
        rowsContainer.setVisibility(View.GONE);
        footerContainer.setVisibility(View.GONE);

        // Measure the root layout
        pdfRootView.measure(
                View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        // dpToPx turns the 4 dp buffer into pixels, for example 8 at density 2.0, to leave slack
        // for rounding between measurements.
        int extra = dpToPx(pdfRootView.getContext(), 4); // small safety buffer

        int headerFooterHeight = pdfRootView.getMeasuredHeight() + extra;

        // Restore visibility
        rowsContainer.setVisibility(originalRowsVisibility);
        footerContainer.setVisibility(originalFooterVisibility);

        return headerFooterHeight;
    }

    /**
     * Converts dp to whole pixels, rounding half up: 4 dp at density 2.625 gives 10.5 + 0.5 = 11.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Builds a new pdf_recycler row with the same texts as original. Visibility is first set from
     * Pfd, then overwritten by the source row's visibility wherever both views exist, so the
     * source wins; pdfgenerator sets both from the same Pfd, so they agree. The null checks skip
     * any view missing on either side.
     */
    private static View cloneRowView(LayoutInflater inflater, View original,List<String> Pfd) {

        View clone = inflater.inflate(R.layout.pdf_recycler, null);

        // Source
        TextView si_no_src = original.findViewById(R.id.si_no);
        TextView item_name_src = original.findViewById(R.id.item_name);
        TextView quantity_src = original.findViewById(R.id.quantity);
        TextView rate_src = original.findViewById(R.id.rate);
        TextView mrp_src = original.findViewById(R.id.mrp);
        TextView hsn_src = original.findViewById(R.id.hsn);
        TextView TMrp_src = original.findViewById(R.id.TMrp);
        TextView discount_src = original.findViewById(R.id.discount);

        LinearLayout si_lay_src = original.findViewById(R.id.si_lay);
        LinearLayout item_lay_src = original.findViewById(R.id.item_lay);
        LinearLayout qty_lay_src = original.findViewById(R.id.qty_lay);
        LinearLayout hsn_lay_src = original.findViewById(R.id.hsn_lay);
        LinearLayout mrp_lay_src = original.findViewById(R.id.mrp_lay);
        LinearLayout dis_lay_src = original.findViewById(R.id.dis_lay);
        LinearLayout rate_lay_src = original.findViewById(R.id.rate_lay);
        LinearLayout amt_lay_src = original.findViewById(R.id.amt_lay);

        // Destination
        TextView si_no_dst = clone.findViewById(R.id.si_no);
        TextView item_name_dst = clone.findViewById(R.id.item_name);
        TextView quantity_dst = clone.findViewById(R.id.quantity);
        TextView rate_dst = clone.findViewById(R.id.rate);
        TextView mrp_dst = clone.findViewById(R.id.mrp);
        TextView hsn_dst = clone.findViewById(R.id.hsn);
        TextView TMrp_dst = clone.findViewById(R.id.TMrp);
        TextView discount_dst = clone.findViewById(R.id.discount);

        LinearLayout si_lay_dst = clone.findViewById(R.id.si_lay);
        LinearLayout item_lay_dst = clone.findViewById(R.id.item_lay);
        LinearLayout qty_lay_dst = clone.findViewById(R.id.qty_lay);
        LinearLayout hsn_lay_dst = clone.findViewById(R.id.hsn_lay);
        LinearLayout mrp_lay_dst = clone.findViewById(R.id.mrp_lay);
        LinearLayout dis_lay_dst = clone.findViewById(R.id.dis_lay);
        LinearLayout rate_lay_dst = clone.findViewById(R.id.rate_lay);
        LinearLayout amt_lay_dst = clone.findViewById(R.id.amt_lay);

        // Reset destination visibility from the selected fields first
        if (Pfd.contains("Sl.No")) {
            si_lay_dst.setVisibility(View.VISIBLE);
        } else {
            si_lay_dst.setVisibility(View.GONE);
        }
        if (Pfd.contains("Item")) {
            item_lay_dst.setVisibility(View.VISIBLE);
        } else {
            item_lay_dst.setVisibility(View.GONE);
        }
        if (Pfd.contains("MRP")) {
            mrp_lay_dst.setVisibility(View.VISIBLE);
        } else {
            mrp_lay_dst.setVisibility(View.GONE);
        }
        if (Pfd.contains("Discount")) {
            dis_lay_dst.setVisibility(View.VISIBLE);
        } else {
            dis_lay_dst.setVisibility(View.GONE);
        }
        if (Pfd.contains("Quantity")) {
            qty_lay_dst.setVisibility(View.VISIBLE);
        } else {
            qty_lay_dst.setVisibility(View.GONE);
        }
        if (Pfd.contains("Rate")) {
            rate_lay_dst.setVisibility(View.VISIBLE);
        } else {
            rate_lay_dst.setVisibility(View.GONE);
        }
        if (Pfd.contains("Amount")) {
            amt_lay_dst.setVisibility(View.VISIBLE);
        } else {
            amt_lay_dst.setVisibility(View.GONE);
        }
        if (Pfd.contains("HsnCode")) {
            hsn_lay_dst.setVisibility(View.VISIBLE);
        } else {
            hsn_lay_dst.setVisibility(View.GONE);
        }

        // Copy text
        if (si_no_src != null && si_no_dst != null)
            si_no_dst.setText(si_no_src.getText());

        if (item_name_src != null && item_name_dst != null)
            item_name_dst.setText(item_name_src.getText());

        if (quantity_src != null && quantity_dst != null)
            quantity_dst.setText(quantity_src.getText());

        if (rate_src != null && rate_dst != null)
            rate_dst.setText(rate_src.getText());

        if (mrp_src != null && mrp_dst != null)
            mrp_dst.setText(mrp_src.getText());

        if (hsn_src != null && hsn_dst != null)
            hsn_dst.setText(hsn_src.getText());

        if (TMrp_src != null && TMrp_dst != null)
            TMrp_dst.setText(TMrp_src.getText());

        if (discount_src != null && discount_dst != null)
            discount_dst.setText(discount_src.getText());

        // Copy column visibility from the source row
        if (si_lay_src != null && si_lay_dst != null)
            si_lay_dst.setVisibility(si_lay_src.getVisibility());

        if (item_lay_src != null && item_lay_dst != null)
            item_lay_dst.setVisibility(item_lay_src.getVisibility());

        if (qty_lay_src != null && qty_lay_dst != null)
            qty_lay_dst.setVisibility(qty_lay_src.getVisibility());

        if (hsn_lay_src != null && hsn_lay_dst != null)
            hsn_lay_dst.setVisibility(hsn_lay_src.getVisibility());

        if (mrp_lay_src != null && mrp_lay_dst != null)
            mrp_lay_dst.setVisibility(mrp_lay_src.getVisibility());

        if (dis_lay_src != null && dis_lay_dst != null)
            dis_lay_dst.setVisibility(dis_lay_src.getVisibility());

        if (rate_lay_src != null && rate_lay_dst != null)
            rate_lay_dst.setVisibility(rate_lay_src.getVisibility());

        if (amt_lay_src != null && amt_lay_dst != null)
            amt_lay_dst.setVisibility(amt_lay_src.getVisibility());

        return clone;
    }

    /**
     * Stores the final PDF twice: first in the public Downloads folder, through MediaStore on
     * Android 10 and later or as a direct file before that, then in the app cache under the same
     * name. Both Downloads helpers catch their own exceptions, so a failed public save still lets
     * the cache copy go ahead, and the outer catch covers the cache write.
     */
    private static void saveAndPrintPdf(Context context, byte[] pdfBytes, String fileName,
                                        String printerIp, int printerPort) {
        // Internal cache copy of the PDF
        File internalFile = new File(context.getCacheDir(), fileName);

        try {
            // --- 1. Save to Public Downloads ---
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                savePdfToDownloadsScoped(context, pdfBytes, fileName);
            } else {
                savePdfToDownloadsLegacy(context, pdfBytes, fileName);
            }


            // --- 2. Save a copy to the app cache ---
            try (FileOutputStream fos = new FileOutputStream(internalFile)) {
                fos.write(pdfBytes);
                fos.flush();
                Log.d("PrintFlow", "PDF saved to internal for printing: " + internalFile.getAbsolutePath());
            }


        } catch (Exception e) {
            Log.e("PDFSave", "Error saving or printing PDF: " + e.getMessage(), e);
            Toast.makeText(context, "Error saving/printing", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Android 10+ path: inserts a Downloads entry with IS_PENDING = 1 so other apps do not see a
     * half-written file, writes the bytes, then clears the flag to publish it. A null insert
     * result skips writing, and failures are only logged.
     */
    private static void savePdfToDownloadsScoped(Context context, byte[] pdfBytes, String fileName) {
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

            // VOLUME_EXTERNAL_PRIMARY places the entry in the Downloads collection of primary
            // shared storage.
            Uri uriSavedFile = resolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
            if (uriSavedFile != null) {
                try (OutputStream out = resolver.openOutputStream(uriSavedFile)) {
                    out.write(pdfBytes);
                    out.flush();
                    // values is cleared so that the update changes only IS_PENDING.
                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    resolver.update(uriSavedFile, values, null, null);

                    Toast.makeText(context, "PDF saved to Downloads", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Log.e("PDFSave", "Failed Scoped Save: " + e.getMessage(), e);
        }
    }

    /**
     * Pre-Android-10 path: requires WRITE_EXTERNAL_STORAGE, creates the public Downloads folder if
     * it is absent, writes the file and asks the media scanner to index it as application/pdf.
     * Returns false when the permission is missing, the folder cannot be created or an exception
     * occurs, and true after the write.
     */
    private static boolean savePdfToDownloadsLegacy(Context context, byte[] pdfBytes, String fileName) {
        try {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Log.e("PDFSave", "Storage permission not granted");
                return false;
            }

            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // mkdirs is tried only when the folder is absent, and a false result from it stops the
            // save.
            if (!dir.exists() && !dir.mkdirs()) {
                Log.e("PDFSave", "Failed to create Downloads directory");
                return false;
            }

            File file = new File(dir, fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(pdfBytes);
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"application/pdf"}, null);
            }
            return true;
        } catch (Exception e) {
            Log.e("PDFSave", "Legacy save error: " + e.getMessage(), e);
            return false;
        }
    }



}
