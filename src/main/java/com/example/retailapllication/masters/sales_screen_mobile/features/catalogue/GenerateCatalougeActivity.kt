/*
 * Shows the products stored under the Paper key "selectedProducts" as a catalogue. The user picks
 * one of three visual themes and the chosen one is rendered into a multi-page A4 PDF. At start-up
 * the stored branch id drives a network call that fills the name, address and phone views of all
 * three theme headers, while the theme radio group switches between a chooser panel and a preview
 * of one of three sections. Generating reads the same Paper list, draws eight products per page
 * from offscreen inflated layouts, writes the file, stores its path under "PDF_PREFS" and opens it
 * in a viewer. Sharing reads that stored path, so a PDF must be generated before sharing works.
 * Leaving from the chooser deletes the Paper list and starts CatalogueMainActivity with the
 * "key_name" extra passed back.
 */
package com.example.retailapllication.masters.sales_screen_mobile.features.catalogue

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.bean.BranchDetailsMainGet
import com.example.retailapllication.bean.ProductCatlougeMainDataResMobScreen
import com.example.retailapllication.utils.CommonConstatnts

import io.paperdb.Paper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GenerateCatalougeActivity : AppCompatActivity() {
    /**
     * One preview list per theme; the user sees only the one inside the visible section.
     */
    private lateinit var selectedProdRecyclerView1: RecyclerView
    private lateinit var selectedProdRecyclerView2: RecyclerView
    private lateinit var selectedProdRecyclerView3: RecyclerView
    private var selectedProductAdapter: SelectedProductAdapter? = null
    private lateinit var closeBT: LinearLayout
    private lateinit var overallSection1: CardView
    private lateinit var overallSection2: LinearLayout
    private lateinit var overallSection3: RelativeLayout
    private lateinit var resturantname1: TextView
    private lateinit var resturantname2: TextView
    private lateinit var resturantname3: TextView
    /**
     * Branch id read in onCreate; it is 0 when the preference is missing, and that 0 is still sent
     * to the branch details call.
     */
    private var BrId = 0
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var generateCatalouge: LinearLayout
    private lateinit var shareCatalouge: LinearLayout
    private lateinit var activityName: TextView
    private lateinit var backClick: LinearLayout
    private lateinit var radioGroup: RadioGroup
    private lateinit var themelayout: LinearLayout
    private lateinit var parentView: LinearLayout
    private lateinit var parentFrame: FrameLayout
    private lateinit var theme1: RadioButton
    private lateinit var theme2: RadioButton
    private lateinit var theme3: RadioButton
    /**
     * Set by the radio listener to "Theme1", "Theme2" or "Theme3". PDF generation compares it
     * case-insensitively and treats any other value as Theme1, so generating before a theme is
     * checked uses this default single-column layout.
     */
    private var selectedTheme = "Theme1"
    private lateinit var theme1address: TextView
    private lateinit var theme2address: TextView
    private lateinit var theme3address: TextView

    private lateinit var mobileno1: TextView
    private lateinit var phonenumber1: TextView
    private lateinit var mobileno2: TextView
    private lateinit var phonenumber2: TextView

    private lateinit var mobileno3: TextView
    private lateinit var phonenumber3: TextView

    /**
     * Copy of the "key_name" extra, handed back unchanged to CatalogueMainActivity on back
     * navigation; when the extra is absent, toString on the null gives the text "null".
     */
    var value: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paper has to be initialised before initView, because initView calls showRecyclerdata,
        // which reads from the Paper book.
        Paper.init(this@GenerateCatalougeActivity)
        setContentView(R.layout.activity_generate_catalouge)
        initView()
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        // Read before getBranchDetails runs below, since that call sends BrId.
        BrId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)

        resturantname1 = findViewById(R.id.resturantname1)
        theme1address = findViewById(R.id.theme1address)
        mobileno1 = findViewById(R.id.mobileno1)
        phonenumber1 = findViewById(R.id.phonenumber1)
        resturantname2 = findViewById(R.id.resturantname2)
        theme2address = findViewById(R.id.theme2address)
        mobileno2 = findViewById(R.id.mobileno2)
        phonenumber2 = findViewById(R.id.phonenumber2)
        resturantname3 = findViewById(R.id.resturantname3)
        theme3address = findViewById(R.id.theme3address)
        mobileno3 = findViewById(R.id.mobileno3)
        phonenumber3 = findViewById(R.id.phonenumber3)


        value = intent.getStringExtra("key_name").toString()
        // Asynchronous, so the header views keep their layout defaults until the response arrives.
        getBranchDetails()
        generateCatalouge.setOnClickListener {
            // On older versions without the grant, this click only requests the permission and
            // writes nothing.
            checkAndRequestPermissions()
        }

        shareCatalouge.setOnClickListener {

                // Sends the file saved by the most recent generation, not a newly built one.
                shareLatestPdf()

        }
    }

    /**
     * Fetches branch details for BrId and copies the first record into the header views of all
     * three themes, so switching themes needs no further call. A null body, which Retrofit returns
     * for an unsuccessful response, and an empty data list both reach the log line after the let
     * block; a transport failure is only logged.
     */
    private fun getBranchDetails() {

        Log.d("branchid","getBranchDetails: "+BrId)
        APIClientCommonNew.getapiClient().getapiInterface().getBranchDeatilsData(BrId).enqueue(object : Callback<BranchDetailsMainGet> {
            override fun onResponse(
                call: Call<BranchDetailsMainGet>,
                response: Response<BranchDetailsMainGet>
            ) {
                val branchDetails = response.body()

                branchDetails?.data?.firstOrNull()?.let { details ->
                    val address =
                        "${details.address1}, ${details.city}, ${details.state} - ${details.zip}"
                    Log.d("address", "getBranchDetails: $address")

                    resturantname1.text = details.brName
                    theme1address.text = address
                    mobileno1.text = details.brMobile
                    phonenumber1.text = details.brMobile

                    resturantname2.text = details.brName
                    theme2address.text = address
                    mobileno2.text = details.brMobile
                    phonenumber2.text = details.brMobile

                    resturantname3.text = details.brName
                    theme3address.text = address
                    mobileno3.text = details.brMobile
                    phonenumber3.text = details.brMobile

                } ?: Log.d("BranchDetails", "No branch data found")
            }

            override fun onFailure(call: Call<BranchDetailsMainGet>, t: Throwable) {
                Log.e("BranchDetails", "API failure: ${t.message}")
            }
        })
    }


    /**
     * Binds views, sets the start state, fills the preview lists once and wires the close, back
     * and theme listeners.
     */
    private fun initView() {
        selectedProdRecyclerView1 = findViewById(R.id.selectedProdRecyclerView1)
        selectedProdRecyclerView2 = findViewById(R.id.selectedProdRecyclerView2)
        selectedProdRecyclerView3 = findViewById(R.id.selectedProdRecyclerView3)
        closeBT = findViewById(R.id.closeBT)
        overallSection1 = findViewById(R.id.overallSection1)
        overallSection2 = findViewById(R.id.overallSection2)
        overallSection3 = findViewById(R.id.overallSection3)
        resturantname1 = findViewById(R.id.resturantname1)
        resturantname2 = findViewById(R.id.resturantname2)
        resturantname3 = findViewById(R.id.resturantname3)
        generateCatalouge = findViewById(R.id.generateCatalouge)
        shareCatalouge = findViewById(R.id.shareCatalouge)
        activityName = findViewById(R.id.activityName)
        backClick = findViewById(R.id.backClick)
        radioGroup = findViewById(R.id.radioGroup)
        themelayout = findViewById(R.id.themelayout)
        parentView = findViewById(R.id.parentView)
        parentFrame = findViewById(R.id.parentFrame)
        theme1address = findViewById(R.id.theme1address)
        theme2address = findViewById(R.id.theme2address)
        theme3address = findViewById(R.id.theme3address)
        theme1 = findViewById(R.id.theme1)
        theme2 = findViewById(R.id.theme2)
        theme3 = findViewById(R.id.theme3)
        theme1address.isSelected = true
        theme2address.isSelected = true
        theme3address.isSelected = true
        // Start state: the theme chooser is visible and both preview containers stay hidden until
        // a theme is checked.
        themelayout.visibility = View.VISIBLE
        parentView.visibility = View.GONE
        parentFrame.visibility = View.GONE

        showRecyclerdata()
        closeBT.setOnClickListener {
            // Cleared first: unchecking the button reports its id to the theme listener once more,
            // which would hide the chooser again if it ran after the lines below.
            radioGroup.clearCheck()
            themelayout.visibility = View.VISIBLE
                parentView.visibility = View.GONE
            parentFrame.visibility = View.GONE
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        backClick.setOnClickListener {
            // The Paper list is deleted before CatalogueMainActivity starts, so that screen begins
            // with no stored selection.
            clearSelectedProducts()
            val intent = Intent(this@GenerateCatalougeActivity, CatalogueMainActivity::class.java)
            intent.putExtra("key_name", value)
            startActivity(intent)
        }

        // Each branch hides the chooser, shows the preview and makes only the matching section
        // visible. It then records the theme and rebuilds the list adapters from Paper, so the
        // preview reflects the products stored at that moment.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.theme1) {
                themelayout.visibility = View.GONE
                parentView.visibility = View.VISIBLE
                parentFrame.visibility = View.VISIBLE
                overallSection1.visibility = View.VISIBLE
                overallSection2.visibility = View.GONE
                overallSection3.visibility = View.GONE
                selectedTheme = "Theme1"
                showRecyclerdata()
                selectedProductAdapter?.selectedThemeCheck(selectedTheme)
            } else if (checkedId == R.id.theme2) {
                themelayout.visibility = View.GONE
                parentView.visibility = View.VISIBLE
                parentFrame.visibility = View.VISIBLE
                overallSection1.visibility = View.GONE
                overallSection2.visibility = View.VISIBLE
                overallSection3.visibility = View.GONE
                selectedTheme = "Theme2"
                showRecyclerdata()
                selectedProductAdapter?.selectedThemeCheck(selectedTheme)
            } else if (checkedId == R.id.theme3) {
                themelayout.visibility = View.GONE
                parentView.visibility = View.VISIBLE
                parentFrame.visibility = View.VISIBLE
                overallSection1.visibility = View.GONE
                overallSection2.visibility = View.GONE
                overallSection3.visibility = View.VISIBLE
                selectedTheme = "Theme3"
                showRecyclerdata()
                selectedProductAdapter?.selectedThemeCheck(selectedTheme)
            }
        }


    }

    /**
     * Reads the stored product list, substituting an empty list when the key is absent, and gives
     * each preview list an adapter built with the current theme. Theme 1 uses one column and
     * themes 2 and 3 use two. It is called at start-up and on every theme change.
     */
    private fun showRecyclerdata() {
        selectedProdRecyclerView1.layoutManager = GridLayoutManager(this, 1)
        selectedProdRecyclerView2.layoutManager = GridLayoutManager(this, 2)
        selectedProdRecyclerView3.layoutManager = GridLayoutManager(this, 2)
        val selectedProducts = Paper.book().read<List<ProductCatlougeMainDataResMobScreen>>("selectedProducts")// using paperDB

        selectedProductAdapter = SelectedProductAdapter(selectedProducts ?: emptyList(), selectedTheme)
        selectedProdRecyclerView1.adapter = selectedProductAdapter
        selectedProductAdapter = SelectedProductAdapter(selectedProducts ?: emptyList(), selectedTheme)
        selectedProdRecyclerView2.adapter = selectedProductAdapter
        selectedProductAdapter = SelectedProductAdapter(selectedProducts ?: emptyList(), selectedTheme)
        selectedProdRecyclerView3.adapter = selectedProductAdapter
    }


    /**
     * On API 29 (Q) and below, the write permission for shared storage is checked. When it is
     * missing, it is requested under STORAGE_PERMISSION_CODE and this call returns without
     * generating. Above Q no permission is requested and generation runs at once.
     */
    private fun checkAndRequestPermissions() {


        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_CODE)
            } else {
                generatePdfWithSections()
            }
        } else {
            generatePdfWithSections()
        }

    }


    /**
     * Renders the stored products into a PDF with one page per group of eight. Each page is an
     * offscreen copy of the current theme's section, drawn to a bitmap and stretched onto an
     * A4-sized page. An absent or empty list only shows a toast.
     */
    private fun generatePdfWithSections() {
        val selectedProducts = Paper.book().read<List<ProductCatlougeMainDataResMobScreen>>("selectedProducts")
        if (selectedProducts.isNullOrEmpty()) {
            Toast.makeText(this, "No products selected!", Toast.LENGTH_SHORT).show()
            return
        }

        val chunkSize = 8
        // For example, 19 products give chunks of 8, 8 and 3, hence three pages.
        val chunks = selectedProducts.chunked(chunkSize)

        val pdfDocument = PdfDocument()
        val inflater = LayoutInflater.from(this)

        // A4 is 210 by 297 mm; at 300 dots per 25.4 mm inch this truncates to 2480 by 3507, the
        // size passed for every page.
        val pageWidth = (210 * 300 / 25.4).toInt()
        val pageHeight = (297 * 300 / 25.4).toInt()

        for ((pageIndex, items) in chunks.withIndex()) {
            // A short last chunk is padded with nulls up to eight, so the 3-item chunk above
            // becomes 3 products followed by 5 nulls and every page's grid has eight cells.
            val paddedItems = if (items.size < chunkSize) items + List(chunkSize - items.size) { null } else items // Handle missing items

            // Inflated without a parent, so it is never attached to a window and has to be
            // measured and laid out by hand below before it can draw.
            val sectionView = inflater.inflate(R.layout.overall_section_layout, null, false)

            val theme3Layout = sectionView.findViewById<View>(R.id.overallparent3)
            val theme2Layout = sectionView.findViewById<View>(R.id.overallparent2)
            val theme1Layout = sectionView.findViewById<View>(R.id.overallparent1)

            val recyclerView : RecyclerView

            // Only the section matching selectedTheme is shown; anything other than Theme3 or
            // Theme2 falls through to Theme1.
            if (selectedTheme.equals("Theme3", true)) {
                theme3Layout.visibility = View.VISIBLE
                theme1Layout.visibility = View.GONE
                theme2Layout.visibility = View.GONE
                recyclerView = sectionView.findViewById(R.id.selectedProdRecyclerView3)
            } else if (selectedTheme.equals("Theme2", true)) {
                theme2Layout.visibility = View.VISIBLE
                theme1Layout.visibility = View.GONE
                theme3Layout.visibility = View.GONE
                recyclerView = sectionView.findViewById(R.id.selectedProdRecyclerView2)
            } else {
                theme1Layout.visibility = View.VISIBLE
                theme2Layout.visibility = View.GONE
                theme3Layout.visibility = View.GONE
                recyclerView = sectionView.findViewById(R.id.selectedProdRecyclerView1)
            }

            // One column for Theme1 and two otherwise, as in the on-screen preview; eight cells
            // therefore make eight rows or four.
            val spanCount = if (selectedTheme.equals("Theme1", true)) 1 else 2
            recyclerView.layoutManager = GridLayoutManager(this, spanCount)
            recyclerView.adapter = SelectedProductAdapter(paddedItems as List<ProductCatlougeMainDataResMobScreen>, selectedTheme)

            // The width is fixed at 1080 pixels, and the measured height is capped at 1920.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)

            sectionView.measure(widthSpec, heightSpec)
            sectionView.layout(0, 0, sectionView.measuredWidth, sectionView.measuredHeight)

            val scaleFactor = 3.0f
            // Drawn at three times the measured size: a section measured at 1080 by 1920 becomes a
            // 3240 by 5760 bitmap, and the canvas scale below makes the view's own coordinates
            // fill it.
            val bitmap = Bitmap.createBitmap((sectionView.width * scaleFactor).toInt(), (sectionView.height * scaleFactor).toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // Painted white first because a new ARGB_8888 bitmap starts fully transparent.
            canvas.drawColor(Color.WHITE)
            canvas.scale(scaleFactor, scaleFactor)
            sectionView.draw(canvas)


            // Page numbers start at 1, hence pageIndex + 1.
            val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageIndex + 1).create()
            val page = pdfDocument.startPage(pageInfo)

            // Stretched to the full page without keeping the aspect ratio: 3240 by 5760 becomes
            // 2480 by 3507, a width factor of about 0.77 and a height factor of about 0.61.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, pageWidth, pageHeight, true)
            page.canvas.drawBitmap(scaledBitmap, 0f, 0f, null)

            // PdfDocument allows only one open page at a time, so each page is finished before the
            // next loop pass starts another.
            pdfDocument.finishPage(page)

        }

        try {
            // The millisecond timestamp gives each run its own file instead of overwriting the
            // previous one.
            val fileName = "ProductCatalogue_${System.currentTimeMillis()}.pdf"
            // From Q on, the file goes to this app's own Documents folder on external storage;
            // before Q it goes to the public Downloads folder, the case the permission check above
            // covers.
            val file = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName)
            } else {
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
            }

            // use closes the stream even when writeTo throws.
            FileOutputStream(file).use { pdfDocument.writeTo(it) }
            pdfDocument.close()

            //Save the PDF file path in SharedPreferences
            getSharedPreferences("PDF_PREFS", Context.MODE_PRIVATE)
                .edit()
                .putString("latest_pdf_path", file.absolutePath)
                .apply()


            Toast.makeText(this, "Catalogue saved at: ${file.absolutePath}", Toast.LENGTH_LONG).show()

            openPDF(file)

        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "Error generating PDF", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Opens the file in an external viewer through a content URI. The authority must match a
     * FileProvider declared for this package, or getUriForFile throws before the try block. The
     * read grant lets the viewer open the URI, and FLAG_ACTIVITY_NO_HISTORY keeps the viewer out
     * of the back stack.
     */
    private fun openPDF(file: File) {
        if (!file.exists()) {
            Toast.makeText(this, "File not found!", Toast.LENGTH_SHORT).show()
            return
        }

        val uri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", file)

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
        }

        try {
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "No PDF viewer found! $e", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shares the file whose path the last successful generation stored. The share button is
     * re-enabled on each early return and again 500 ms after the chooser starts.
     */
    private fun shareLatestPdf() {
        // Disable the button to prevent multiple clicks
        shareCatalouge.isEnabled = false

        val sharedPrefs = getSharedPreferences("PDF_PREFS", Context.MODE_PRIVATE)
        val pdfPath = sharedPrefs.getString("latest_pdf_path", null)

        if (pdfPath.isNullOrEmpty()) {
            Toast.makeText(this, "No PDF found! Please generate one.", Toast.LENGTH_SHORT).show()

            //Re-enable the button if no PDF is found
            shareCatalouge.isEnabled = true
            return
        }

        val pdfFile = File(pdfPath)

        // The stored path can outlive the file if it was deleted after saving, so its existence is
        // checked before building a URI.
        if (!pdfFile.exists()) {
            Toast.makeText(this, "PDF not found!", Toast.LENGTH_SHORT).show()


            shareCatalouge.isEnabled = true
            return
        }

        // Same provider authority as openPDF; a file outside the provider's configured paths makes
        // this call throw.
        val uri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", pdfFile)

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, "Explore our latest product catalogue. Reach out for more information! ")
            // Gives the app picked in the chooser read access to the streamed content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }


        startActivity(Intent.createChooser(shareIntent, "Share PDF using"))

        //Re-enable the button after share dialog is opened
        shareCatalouge.postDelayed({ shareCatalouge.isEnabled = true }, 500)
    }



    companion object {
        /**
         * Request code that tags the storage permission request, so its result can be matched to
         * it.
         */
        private const val STORAGE_PERMISSION_CODE = 1001
    }




    /**
     * Shares a caller-supplied PDF through the chooser, like shareLatestPdf, but turns any
     * exception, including one from getUriForFile, into a toast.
     */
    private fun sharePdf(pdfFile: File) {
        try {
            val pdfUri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", pdfFile)

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, pdfUri)
                putExtra(Intent.EXTRA_TEXT, "Explore our latest product catalogue. Reach out for more information!")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(Intent.createChooser(shareIntent, "Share PDF using"))
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Failed to share PDF: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Places the file's FileProvider content URI, not its file path, on the clipboard under the
     * label "PDF File".
     */
    private fun copyPdfLink(pdfFile: File) {
        val pdfUri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider",pdfFile )
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newUri(contentResolver, "PDF File", pdfUri)

        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "PDF link copied to clipboard!", Toast.LENGTH_SHORT).show()
    }


    /**
     * Back works on two levels. From the theme chooser it deletes the stored selection and starts
     * CatalogueMainActivity with the same "key_name" extra. From a theme preview it returns to the
     * chooser, clearing the radio group first as the close button does.
     */
    override fun onBackPressed() {
        if (themelayout.visibility == View.VISIBLE) {
            // Clear selected products when going back to CatalogueMainActivity
            clearSelectedProducts()

            // Navigate back to CatalogueMainActivity
            val intent = Intent(this@GenerateCatalougeActivity, CatalogueMainActivity::class.java)
            intent.putExtra("key_name", value)
            startActivity(intent)
        } else {
            // Toggle layout visibility when layout is not visible
            radioGroup.clearCheck()
            themelayout.visibility = View.VISIBLE
            parentView.visibility = View.GONE
            parentFrame.visibility = View.GONE
        }
    }

    /**
     * After deletion, Paper reads of "selectedProducts" return null, which showRecyclerdata turns
     * into an empty list and PDF generation reports as no products selected.
     */
    private fun clearSelectedProducts() {
        Paper.book().delete("selectedProducts") // Remove selected products from PaperDB
        Log.d("PaperDB", "Cleared selected products from PaperDB")
    }



}
