/*
 * Builds a product import template as an .xlsx workbook with Apache POI on a background AsyncTask
 * and saves it to the public Downloads folder. generateExcelFile passes every lookup list to a new
 * ExcelGenerationTask and starts it. onPreExecute shows a blocking spinner, doInBackground builds
 * and writes the workbook, and onPostExecute dismisses the spinner. Sheet1 gets the coloured
 * header row and per-column dropdowns. Sheet2 lists categories, sub-categories and brands side by
 * side, and extra sheets hold the UOM, category, tax and, when too long, supplier values that
 * workbook names point at. The helpers outside the task write header rows and sized cells, define
 * those names and post toasts back to the UI thread.
 */
package com.example.retailapllication.masters.productmaster;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.retailapllication.bean.ProductMasterResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.xssf.usermodel.XSSFDataValidationHelper;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Holds only the Context that the task uses for its progress dialog and toasts. Each call to
 * generateExcelFile starts its own task, so one instance can run several exports.
 */
public class ExcelGenerator {
    /**
     * Must be an Activity: showToast casts it to post to the UI thread, and onPreExecute builds a
     * ProgressDialog on it.
     */
    private Context context;

    public ExcelGenerator(Context context) {
        this.context = context;
    }

    /**
     * Returns at once; the workbook is built later on the task's worker thread. A new task is made
     * on each call because an AsyncTask instance can be executed only once, and execute must be
     * called from the UI thread.
     */
    public void generateExcelFile(

            List<ProductMasterResponse> originalData, List<String> productUOMList,
                                    List<String> productCatNameList, List<String> productCatIdList, List<String> productsubcatdataList,
                                    List<String> subCategoryConfigIds, List<String> subCategoryNames, List<String> productSubCatNameList,
                                    List<String> productSubCatIdList, List<String> productSubCatNumFidList, List<String> productBrandNumFIdList,
                                    List<String> productBrandNameList, List<String> productBrandIdList,
            List<String> productBrandDetailList, PopupWindow dialog, List<String> productSupplierList,List<String> productTaxList) {
        new ExcelGenerationTask(originalData, productUOMList, productCatNameList
                , productCatIdList, productsubcatdataList, subCategoryConfigIds,
                subCategoryNames, productSubCatNameList, productSubCatIdList,
                productSubCatNumFidList, productBrandNumFIdList, productBrandNameList,
                productBrandIdList, productBrandDetailList, dialog, productSupplierList,productTaxList).execute();
    }

    /**
     * Void parameters and progress. The Boolean result is true once the file is written to
     * Downloads and false if that write throws an IOException.
     */
    private class ExcelGenerationTask extends AsyncTask<Void, Void, Boolean> {

        List<String> getProductSupplierList;
        /**
         * Created in onPreExecute and dismissed in onPostExecute, so it is non-null whenever
         * onPostExecute runs.
         */
        private ProgressDialog progressDialog;
        private Sheet worksheet;
        /**
         * All lists are stored by reference, not copied, so the caller must not change them while
         * doInBackground is reading them on the worker thread.
         */
        private List<ProductMasterResponse> originalData;
        private List<String> productUOMList;
        private List<String> productCatNameList;
        private  List<String> productsubcatdataList;

        List<String> subCategoryConfigIds;
        List<String> subCategoryNames;
        List<String> productSubCatNameList;
        List<String> productSubCatIdList;
        List<String> productSubCatNumFidList;
        List<String> productBrandNumFIdList;
        List<String> productBrandNameList;
        List<String> productBrandIdList;
        List<String> productBrandDetailList;
        PopupWindow dialog;
        private List<String> productSupplierList;
        private List<String> productTaxList;
        private List<String> productCatIdList;

        /**
         * Only stores the arguments and checks none of them. A null UOM, category or tax list
         * therefore fails later inside doInBackground, when its size is read.
         */
        public ExcelGenerationTask(List<ProductMasterResponse> originalData, List<String> productUOMList,
                                   List<String> productCatNameList, List<String> productCatIdList,
                                   List<String> productsubcatdataList,
                                   List<String> subCategoryConfigIds, List<String> subCategoryNames,
                                   List<String> productSubCatNameList, List<String> productSubCatIdList,
                                   List<String> productSubCatNumFidList, List<String> productBrandNumFIdList,
                                   List<String> productBrandNameList, List<String> productBrandIdList,
                                   List<String> productBrandDetailList, PopupWindow dialog, List<String> productSupplierList,List<String> productTaxList) {
            this.originalData = originalData;
            this.productUOMList = productUOMList;
            this.productCatNameList = productCatNameList;
            this.productsubcatdataList=productsubcatdataList;
            this.productCatIdList=productCatIdList;
            this.subCategoryConfigIds = subCategoryConfigIds;
            this.subCategoryNames = subCategoryNames;
            this.productSubCatNameList = productSubCatNameList;
            this.productSubCatIdList = productSubCatIdList;
            this.productSubCatNumFidList = productSubCatNumFidList;
            this.productBrandNumFIdList = productBrandNumFIdList;
            this.productBrandNameList = productBrandNameList;
            this.productBrandIdList = productBrandIdList;
            this.productBrandDetailList = productBrandDetailList;
            this.dialog = dialog;
            this.productSupplierList = productSupplierList;
            this.productTaxList = productTaxList;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. Because setCancelable(false) is used,
            // the back key cannot close the spinner, so it stays until onPostExecute.
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("Downloading Excel file...");
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Try-with-resources closes the workbook when the block ends. Any IOException not
            // caught inside is rethrown unchecked at the bottom.
            try (Workbook workbook = new XSSFWorkbook()) {
                // Sheet1 is the product template the user fills in, and Sheet2 is a read-only
                // reference table. This local variable shadows the task's worksheet field.
                Sheet worksheet = workbook.createSheet("Sheet1");
                Sheet worksheet1 = workbook.createSheet("Sheet2");

                // Bold black header style, shared by the Sheet1 header written in createColumns
                // and by the Sheet2 header.
                CellStyle headerStyle = workbook.createCellStyle();
                Font font = workbook.createFont();
                font.setBold(true);
                font.setColor(IndexedColors.BLACK.getIndex());
                headerStyle.setFont(font);

                Log.d("headerStyle123", "doInBackground: headerStyle");

                // Twenty-six headers at indexes 0 to 25. The validations below use fixed indexes
                // (2 UOM, 5 Category, 8 to 14 Yes/No, 16 supplier list, 17 Tax), and so do the
                // width table. Inserting or reordering a header therefore shifts which column each
                // dropdown lands on.
                String[] columns = {
                        "Product Name", "Quantity", "UOM", "MRP", "Sales Price",
                        "Category", "Sub Category", "Brand", "Auto Generate Qrcode",
                        "Add Qr Code", "Stock Available", "Token Available",
                        "Amount per piece", "Amount per piece", "Auto Generate One Piece Qrcode", "Auto Generate One Piece Qrcode Number",
                        "Product Type", "Tax", "CESS", "HSN", "Part Number", "Rack","Manufacture Date","Expire Date",
                        "Available From","Available To"
                };


                // Writes row 0 with the bold style and sets every column width from
                // getColumnWidth.
                createColumns(worksheet, headerStyle, columns);

                // Writes the workbook as it stands so far to the relative path "workbook.xlsx".
                // Any exception here is printed and ignored, and the build carries on; the real
                // output is written at the end.
                try (FileOutputStream fileOut = new FileOutputStream("workbook.xlsx")) {
                    workbook.write(fileOut);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CellStyle centeredStyle = workbook.createCellStyle();
                centeredStyle.setAlignment(HorizontalAlignment.CENTER);


                // Three fill styles for header bands. All three are centred; the first and third
                // are red and the middle one is green.
                CellStyle headerStyle05red = workbook.createCellStyle();
                headerStyle05red.setFillForegroundColor(IndexedColors.RED.getIndex());
                headerStyle05red.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                headerStyle05red.setAlignment(HorizontalAlignment.CENTER);

                CellStyle headerStyle615green = workbook.createCellStyle();
                headerStyle615green.setFillForegroundColor(IndexedColors.GREEN.getIndex());
                headerStyle615green.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                headerStyle615green.setAlignment(HorizontalAlignment.CENTER);

                CellStyle headerStyle1617red = workbook.createCellStyle();
                headerStyle1617red.setFillForegroundColor(IndexedColors.RED.getIndex());
                headerStyle1617red.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                headerStyle1617red.setAlignment(HorizontalAlignment.CENTER);


                // Creates row 0 again. In XSSF this replaces the row createColumns wrote, so the
                // header cells end up with these fill styles instead of the bold font. The column
                // widths are kept on the sheet, so they stay.
                Row row = worksheet.createRow(0);

                // Create and format each header cell
                for (int i = 0; i < columns.length; i++) {
                    Cell cell = row.createCell(i);
                    cell.setCellValue(columns[i]);
                    // With 26 headers, the third branch covers 11 to 25. For example, i = 3
                    // ("MRP") is red, i = 8 is green and i = 17 ("Tax") is red.
                    if (i <= 5) {
                        cell.setCellStyle(headerStyle05red);
                    }
                    else if (i <= 10) {
                        cell.setCellStyle(headerStyle615green);
                    }
                    else if (i <= 26) {
                        cell.setCellStyle(headerStyle1617red);
                    }

                }

                // Thirteen Sheet2 headers, with blank spacer columns at 5, 7 and 11.
                // createColumns1 fills only columns 0 to 4, 6, 8 to 10 and 12, which line up with
                // these titles.
                String[] columns1 = {
                        "Category Id", "Category Name", "SUBCAT DATAS OF PARTICULAR CATEGORY", "SUBCAT ID", "Sub Category name", "",
                        "SUBCAT NUMFID", "", "Brand ID", "Brand Name", "Brand NumfId", "", "Brand Details"
                };


                // The two values offered by every explicit Yes/No dropdown below.
                List<String> options = new ArrayList<>();
                options.add("Yes");
                options.add("No");


                for (String option : options) {
                    Log.d("Option", option); // Print each option to Logcat
                }

                // The lists must be passed in createColumns1's parameter order: category ids and
                // names, then sub-category data, ids, names and numfids, then brand ids, names,
                // numfids and details.
                createColumns1(worksheet1, headerStyle, columns1,
                        productCatIdList,productCatNameList,productsubcatdataList,productSubCatIdList,productSubCatNameList
                        ,productSubCatNumFidList,productBrandIdList,productBrandNameList,productBrandNumFIdList,productBrandDetailList);

                // One UOM per row in column A, starting at A1, so the name made next, A1 to
                // A{size}, covers exactly these values.
                XSSFSheet hSheetUom = (XSSFSheet) workbook.createSheet("hiddenUOM");

                for (int i = 0; i < productUOMList.size(); i++) {
                    hSheetUom.createRow(i).createCell(0).setCellValue(productUOMList.get(i));
                }

                createListName(workbook, "uomList", "hiddenUOM", productUOMList.size());

                // Zero-based rows 1 to 1048575 run from just below the header to the last row an
                // .xlsx sheet allows (1,048,576 rows). The column range 2..2 is column C, "UOM".
                int startRow = 1;
                int endRow = 1048575;
                int startColumn = 2;
                int endColumn = 2;

                CellRangeAddressList uomAddressList = new CellRangeAddressList(startRow, endRow, startColumn, endColumn);


                DataValidationHelper uomValidationHelper = new XSSFDataValidationHelper((XSSFSheet) worksheet);

                // Create a constraint for the list



                DataValidationConstraint uomConstraint = uomValidationHelper.createFormulaListConstraint("uomList");

                // Create the validation
                DataValidation uomValidation = uomValidationHelper.createValidation(uomConstraint, uomAddressList);

                // Apply the validation to the worksheet
                worksheet.addValidationData(uomValidation);


                // Same pattern as UOM: the names go in column A of their own sheet, and
                // "CategoryList" drives the dropdown on column 5 (F, "Category").
                XSSFSheet hSheet = (XSSFSheet) workbook.createSheet("hiddenCategory");
                for (int i = 0; i < productCatNameList.size(); i++) {

                    hSheet.createRow(i).createCell(0).setCellValue(productCatNameList.get(i));
                }

                createListName(workbook, "CategoryList", "hiddenCategory", productCatNameList.size());

                int startRow1 = 1;
                int endRow1 = 1048575;
                int startColumn1 = 5;
                int endColumn1 = 5;

                CellRangeAddressList uomAddressList1 = new CellRangeAddressList(startRow1, endRow1, startColumn1, endColumn1);


                DataValidationHelper uomValidationHelper1 = new XSSFDataValidationHelper((XSSFSheet) worksheet);

                // Create a constraint for the list



                DataValidationConstraint uomConstraint1 = uomValidationHelper1.createFormulaListConstraint("CategoryList");

                // Create the validation
                DataValidation uomValidation1 = uomValidationHelper1.createValidation(uomConstraint1, uomAddressList1);

                // Apply the validation to the worksheet
                worksheet.addValidationData(uomValidation1);



                // Columns 8, 10, 11, 12 and 14 each get their own Yes/No validation over the same
                // row span; columns 9, 13 and 15 get none.
                CellRangeAddressList QrcodeAddressList = new CellRangeAddressList(1, 1048575, 8, 8);
                DataValidationHelper QrcodeValidationHelper = new  XSSFDataValidationHelper((XSSFSheet) worksheet);
                DataValidationConstraint QrcodeConstraint = QrcodeValidationHelper.createExplicitListConstraint(
                        options.toArray(new String[0])
                );
                // Create validation
                DataValidation QrcodeValidation = QrcodeValidationHelper.createValidation(QrcodeConstraint, QrcodeAddressList);
                // Add the validation to the sheet
                worksheet.addValidationData(QrcodeValidation);

                Log.d("QrcodeValidation", "doInBackground: " + QrcodeValidation);

                CellRangeAddressList stokeavailable = new CellRangeAddressList(1, 1048575, 10, 10);
                DataValidationHelper stokeavailableHelper = new  XSSFDataValidationHelper((XSSFSheet) worksheet);
                DataValidationConstraint stokeConstraint = stokeavailableHelper.createExplicitListConstraint(
                        options.toArray(new String[0])
                );
                // Create validation
                DataValidation stokeValidation = stokeavailableHelper.createValidation(stokeConstraint, stokeavailable);
                // Add the validation to the sheet
                worksheet.addValidationData(stokeValidation);



                CellRangeAddressList tokenavailable = new CellRangeAddressList(1, 1048575, 11, 11);
                DataValidationHelper tokrnavailableHelper = new  XSSFDataValidationHelper((XSSFSheet) worksheet);
                DataValidationConstraint tokenConstraint = tokrnavailableHelper.createExplicitListConstraint(
                        options.toArray(new String[0])
                );
                // Create validation
                DataValidation tokenValidation = tokrnavailableHelper.createValidation(tokenConstraint, tokenavailable);
                // Add the validation to the sheet
                worksheet.addValidationData(tokenValidation);



                CellRangeAddressList amountperpiece = new CellRangeAddressList(1, 1048575, 12, 12);
                DataValidationHelper amountperpiecehelper = new  XSSFDataValidationHelper((XSSFSheet) worksheet);
                DataValidationConstraint amountperpieceConstraint = amountperpiecehelper.createExplicitListConstraint(
                        options.toArray(new String[0])
                );
                // Create validation
                DataValidation amountperpieceValidation = amountperpiecehelper.createValidation(amountperpieceConstraint, amountperpiece);
                // Add the validation to the sheet
                worksheet.addValidationData(amountperpieceValidation);



                CellRangeAddressList autoqrcodeperpiece = new CellRangeAddressList(1, 1048575, 14, 14);
                DataValidationHelper autoqrcodeperpiecehelper = new  XSSFDataValidationHelper((XSSFSheet) worksheet);
                DataValidationConstraint autoqrcodeperpieceConstraint = autoqrcodeperpiecehelper.createExplicitListConstraint(
                        options.toArray(new String[0])
                );
                // Create validation
                DataValidation autoqrcodeperpieceValidation = autoqrcodeperpiecehelper.createValidation(autoqrcodeperpieceConstraint, autoqrcodeperpiece);
                // Add the validation to the sheet
                worksheet.addValidationData(autoqrcodeperpieceValidation);



                // Column 16 (Q) gets the supplier dropdown.
                CellRangeAddressList startRow3=new CellRangeAddressList(1, 1048575, 16, 16);
                DataValidationHelper supplierValidationHelper = new XSSFDataValidationHelper((XSSFSheet) worksheet);

                // IllegalArgumentException is not an IOException, so it passes both catch blocks
                // and leaves doInBackground. No file is written.
                if (productSupplierList == null || productSupplierList.isEmpty()) {
                    throw new IllegalArgumentException("Supplier list is empty");
                }

                // Supplier values are written straight into the validation, unlike UOM, category
                // and tax, which sit on hidden sheets. An explicit list holds at most 255
                // characters, so a longer supplier list sits on a hidden sheet as well.
                DataValidationConstraint supplierConstraint;
                // For example, suppliers "S1" and "S2" join to "S1,S2", which is 5 characters, so
                // they go inline. Thirty names of 10 characters join to 30 × 10 + 29 = 329
                // characters, so they take the sheet route.
                if (String.join(",", productSupplierList).length() <= 255) {
                    supplierConstraint=supplierValidationHelper.createExplicitListConstraint(productSupplierList.toArray(new String[0]));
                } else {
                    // This sheet and the "SupplierList" name are created only in this branch, so a
                    // short list leaves the workbook without them.
                    XSSFSheet hSheetSupplier = (XSSFSheet) workbook.createSheet("hiddenSupplier");
                    for (int i = 0; i < productSupplierList.size(); i++) {
                        hSheetSupplier.createRow(i).createCell(0).setCellValue(productSupplierList.get(i));
                    }
                    createListName(workbook, "SupplierList", "hiddenSupplier", productSupplierList.size());
                    supplierConstraint=supplierValidationHelper.createFormulaListConstraint("SupplierList");
                }

                DataValidation supplierValidation=supplierValidationHelper.createValidation(supplierConstraint,startRow3);
                worksheet.addValidationData(supplierValidation);



                // Tax values follow the UOM pattern. The "TaxList" name drives the dropdown on
                // column 17 (R, "Tax").
                XSSFSheet hsheet=(XSSFSheet) workbook.createSheet("hiddenTax");

                for (int i = 0; i < productTaxList.size(); i++) {
                    hsheet.createRow(i).createCell(0).setCellValue(productTaxList.get(i));
                }
                createListName(workbook, "TaxList", "hiddenTax", productTaxList.size());
                CellRangeAddressList startRow4=new CellRangeAddressList(1, 1048575, 17, 17);
                DataValidationHelper supplierValidationHelper1 =new XSSFDataValidationHelper((XSSFSheet) worksheet);
                DataValidationConstraint supplierConstraint1 = supplierValidationHelper1.createFormulaListConstraint("TaxList");
                DataValidation supplierValidation1=supplierValidationHelper1.createValidation(supplierConstraint1,startRow4);
                worksheet.addValidationData(supplierValidation1);




                // The timestamp is to the second. Two exports in the same second get the same
                // name, and the later write replaces the earlier file, because FileOutputStream
                // truncates.
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                String fileName = "ProductData_" + timestamp + ".xlsx";

                File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File file = new File(downloadsDirectory, fileName);





                // The column is found by its header text, so renaming "Manufacture Date" makes
                // indexOf return -1 and skips this block; with the current headers it is 22.
                // Today's date is written as text, month first (MM-dd-yyyy), into row 1 as a
                // pre-filled value.
                int columnIndex = Arrays.asList(columns).indexOf("Manufacture Date");
                if (columnIndex != -1) {
                    SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM-dd-yyyy",Locale.getDefault());
                    try {
                        Date currentDate = new Date();
                        String formattedCurrentDate = outputDateFormat.format(currentDate);
                        // Create a row (assuming we add it to the first row under headers)
                        Row row1 = worksheet.getRow(1);
                        // Row 1 is created only by the first block that needs it. Calling
                        // createRow(1) again in a later block would replace the row and erase the
                        // dates already written.
                        if (row1 == null) {
                            row1 = worksheet.createRow(1);
                        }
                        // Set the formatted current date in the appropriate cell
                        createCell(row1, columnIndex, formattedCurrentDate,null,getColumnWidth(columnIndex));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Same as the block above, for "Expire Date" (index 23), in the same row 1.
                int columnIndex1 = Arrays.asList(columns).indexOf("Expire Date");
                if (columnIndex1 != -1) {
                    SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM-dd-yyyy",Locale.getDefault());
                    try {
                        Date currentDate = new Date();
                        String formattedCurrentDate = outputDateFormat.format(currentDate);
                        // Create a row (assuming we add it to the first row under headers)
                        Row row1 = worksheet.getRow(1);
                        if (row1 == null) {
                            row1 = worksheet.createRow(1);
                        }
                        // Set the formatted current date in the appropriate cell
                        createCell(row1, columnIndex1, formattedCurrentDate,null,getColumnWidth(columnIndex));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Same again for "Available From" (index 24).
                int columnIndex2 = Arrays.asList(columns).indexOf("Available From");
                if (columnIndex2 != -1) {
                    SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM-dd-yyyy",Locale.getDefault());
                    try {
                        Date currentDate = new Date();
                        String formattedCurrentDate = outputDateFormat.format(currentDate);
                        // Create a row (assuming we add it to the first row under headers)
                        Row row1 = worksheet.getRow(1);
                        if (row1 == null) {
                            row1 = worksheet.createRow(1);
                        }
                        // Set the formatted current date in the appropriate cell
                        createCell(row1, columnIndex2, formattedCurrentDate,null,getColumnWidth(columnIndex));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Same again for "Available To" (index 25). After this, row 1 holds four copies of
                // today's date in columns 22 to 25.
                int columnIndex3 = Arrays.asList(columns).indexOf("Available To");
                if (columnIndex3 != -1) {
                    SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM-dd-yyyy",Locale.getDefault());
                    try {
                        Date currentDate = new Date();
                        String formattedCurrentDate = outputDateFormat.format(currentDate);
                        // Create a row (assuming we add it to the first row under headers)
                        Row row1 = worksheet.getRow(1);
                        if (row1 == null) {
                            row1 = worksheet.createRow(1);
                        }
                        // Set the formatted current date in the appropriate cell
                        createCell(row1, columnIndex3, formattedCurrentDate,null,getColumnWidth(columnIndex));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The final write to Downloads. showToast hops to the UI thread because this code
                // runs on the worker thread. The failure toast passes an empty path, so its
                // message ends with "File Path: ".
                try (FileOutputStream fileOut = new FileOutputStream(file)) {
                    workbook.write(fileOut);
                    String filePath = file.getAbsolutePath();
                    showToast("Excel file downloaded successfully!", filePath);
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("Failed to write Excel file to disk!","");
                    return false;
                }
            } catch (IOException e) {
                // Reached when an IOException comes from outside the final write, such as closing
                // the workbook. It becomes unchecked and leaves the task.
                throw new RuntimeException(e);
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the UI thread only when doInBackground returns normally. It dismisses the
            // spinner whether the result is true or false.
            super.onPostExecute(success);
            progressDialog.dismiss();
        }
    }

    /**
     * Writes the Sheet2 header, then packs three independent tables into the same rows. Each table
     * has its own index, which moves down one row at a time.
     */
    private void createColumns1(Sheet worksheet, CellStyle headerStyle, String[] columns
            , List<String> catIdList, List<String> catNameList, List<String> subCatDataList, List<String> subCatIdList, List<String> subCatNameList,
                                        List<String> subCatNumFidList, List<String> brandIdList, List<String> brandNameList, List<String> brandNumFidList,
                                        List<String> productBrandDetailList
    ) {
        Row row = worksheet.createRow(0);
        for (int i = 0; i < columns.length; i++) {
            createCell1(row, i, columns[i], headerStyle, getColumnWidth1(i));
        }

        int rowNum = 1;
        int catIndex = 0;
        int subCatIndex = 0;
        int brandIndex = 0;

        // Runs until all three tables are written, so the row count is the largest of the three id
        // list sizes. For example, 3 categories, 5 sub-categories and 2 brands give rows 1 to 5:
        // categories fill rows 1 to 3, brands fill rows 1 to 2, and sub-categories fill all five.
        while (catIndex < catIdList.size() || subCatIndex < subCatIdList.size() || brandIndex < brandIdList.size()) {
            Row currentRow = worksheet.createRow(rowNum++);

            // Category ID and Name
            if (catIndex < catIdList.size()) {
                // catNameList must be at least as long as catIdList, or get throws
                // IndexOutOfBoundsException.
                createCell1(currentRow, 0, catIdList.get(catIndex), null, getColumnWidth1(0));
                createCell1(currentRow, 1, catNameList.get(catIndex), null, getColumnWidth1(1));
                catIndex++;
            }

            // Sub Category Data, ID, Name, and NumFID
            if (subCatIndex < subCatIdList.size()) {
                // subCatDataList may be null or shorter than the id list. A blank cell and a
                // warning take its place, while subCatNameList and subCatNumFidList must match
                // subCatIdList's length.
                if (subCatDataList != null && subCatDataList.size() > subCatIndex) {
                    createCell1(currentRow, 2, subCatDataList.get(subCatIndex), null, getColumnWidth1(2));
                } else {
                    createCell1(currentRow, 2, "", null, getColumnWidth1(2));
                    Log.w("ExcelGenerator", "Sub-category data missing for index " + subCatIndex);
                }
                createCell1(currentRow, 3, subCatIdList.get(subCatIndex), null, getColumnWidth1(3));
                createCell1(currentRow, 4, subCatNameList.get(subCatIndex), null, getColumnWidth1(4));
                createCell1(currentRow, 6, subCatNumFidList.get(subCatIndex), null, getColumnWidth1(6));
                subCatIndex++;
            }

            // Brand ID, Name, NumFID, and Details
            if (brandIndex < brandIdList.size()) {
                createCell1(currentRow, 8, brandIdList.get(brandIndex), null, getColumnWidth1(8));
                createCell1(currentRow, 9, brandNameList.get(brandIndex), null, getColumnWidth1(9));
                createCell1(currentRow, 10, brandNumFidList.get(brandIndex), null, getColumnWidth1(10));
                if (productBrandDetailList != null && productBrandDetailList.size() > brandIndex) {
                    createCell1(currentRow, 12, productBrandDetailList.get(brandIndex), null, getColumnWidth1(12));
                } else {
                    createCell1(currentRow, 12, "", null, getColumnWidth1(12));
                    Log.w("ExcelGenerator", "Brand detail missing for index " + brandIndex);
                }
                brandIndex++;
            }
        }
    }


    /**
     * Writes only the header row of the given sheet, with widths from getColumnWidth.
     */
    private void createColumns(Sheet worksheet, CellStyle headerStyle, String[] columns) {
        Row row = worksheet.createRow(0);
        for (int i = 0; i < columns.length; i++) {
            createCell(row, i, columns[i], headerStyle, getColumnWidth(i));
        }
    }
    /**
     * POI widths are in 1/256 of a character, so width 20 becomes 5120 units. The whole column's
     * width is reset on each call, and the last call wins. A null style gives the cell the default
     * format.
     */
    private void createCell(Row row, int column, String value, CellStyle style, int width) {
        Cell cell = row.createCell(column);
        cell.setCellValue(value);
        cell.setCellStyle(style);
        row.getSheet().setColumnWidth(column, width * 256);
    }
    /**
     * Sheet1 widths in characters, by header index. Any index not listed gets the default of 20.
     */
    private int getColumnWidth(int columnIndex) {
        switch (columnIndex) {
            case 0: return 20;
            case 1: return 10;
            case 2: return 15;
            case 3: return 10;
            case 4: return 15;
            case 5: return 20; // Adjust as needed
            case 6: return 20; // Adjust as needed
            case 7: return 20; // Adjust as needed
            case 8: return 20; // Adjust as needed
            case 9: return 20;
            case 10: return 20;
            case 11: return 25;
            case 12: return 20;
            case 13: return 20;
            case 14: return 50;
            case 15: return 50;
            case 16: return 40;
            case 17: return 30;
            case 18: return 20;
            case 19: return 20;
            case 20: return 20;
            case 21: return 20; // Adjust as needed
            case 22: return 20; // Adjust as needed
            case 23: return 20; // Adjust as needed
            case 24: return 20; // Adjust as needed
            case 25: return 20; // Adjust as needed
            case 26: return 20; // Adjust as needed
            default: return  20;
        }
    }
    /**
     * Header-only form of the Sheet2 layout: it writes row 0 with widths from getColumnWidth1 and
     * adds no data rows.
     */
    private void createColumns1(Sheet worksheet, CellStyle headerStyle, String[] columns) {
        Row row1 = worksheet.createRow(0);
        for (int i = 0; i < columns.length; i++) {
            createCell1(row1, i, columns[i], headerStyle, getColumnWidth1(i));
        }
    }
    /**
     * Same as createCell, but the caller passes widths taken from the Sheet2 table.
     */
    private void createCell1(Row row1, int column, String value, CellStyle style, int width) {
        Cell cell1 = row1.createCell(column);
        cell1.setCellValue(value);
        cell1.setCellStyle(style);
        row1.getSheet().setColumnWidth(column, width * 256);
    }

    /**
     * Sheet2 widths in characters. Column 2 (sub-category data) is 200 and column 12 (brand
     * details) is 100. Any change must stay at or below 255, the most POI's setColumnWidth
     * accepts.
     */
    private int getColumnWidth1(int columnIndex) {
        switch (columnIndex) {
            case 0: return 20;
            case 1: return 15;
            case 2: return 200;
            case 3: return 15;
            case 4: return 25;
            case 5: return 20;
            case 6: return 20;
            case 7: return 20;
            case 8: return 20;
            case 9: return 20;
            case 10: return 20;
            case 11: return 12;
            case 12: return 100;
            case 13: return 15;
            case 14: return 20;
            case 15: return 20;
            case 16: return 20;
            case 17: return 20;
            case 18: return 20;
            case 19: return 20;
            case 20: return 20;
            case 21: return 20;
            case 22: return 20;
            case 23: return 20;
            case 24: return 20;
            case 25: return 20;
            case 26: return 20;
            default: return 20;
        }
    }

    /**
     * Defines a workbook name covering column A of the given sheet, rows 1 to size (at least 1).
     */
    private void createListName(Workbook workbook, String name, String sheetName, int size) {
        // For example, 4 UOM values give "hiddenUOM!$A$1:$A$4". An empty list still gives
        // $A$1:$A$1, so the reference stays valid and the dropdown offers one empty cell. The
        // sheet name is not quoted, which works only because these sheet names contain no spaces
        // or special characters.
        Name listName = workbook.createName();
        listName.setNameName(name);
        listName.setRefersToFormula(sheetName + "!$A$1:$A$" + Math.max(size, 1));
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. runOnUiThread is
     * used because Toast is shown from the UI thread while the caller runs on the task's worker
     * thread.
     */
    private void showToast(String message, String filePath) {
        ((Activity) context).runOnUiThread(() -> {
            String toastMessage = message + "\nFile Path: " + filePath;
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
        });
    }

}
