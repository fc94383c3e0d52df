package com.example.retailapllication.ab_Integration

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.AsyncTask
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.FontPostResponse
import com.example.retailapllication.utils.Commonmethods
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call

class SalessetupNew : AppCompatActivity() {
    private var userId = 0
    private var selectedOverallbghexcolor: String? = null
    private var overallFontBgColor = "#000000"
    private var selectedBackgroundColorHex: String? = null
    private var selectedFontColorHex: String? = null
    private var googleFonts: Set<String> = HashSet()

    private inner class LoadGoogleFontsTask : AsyncTask<Void, Void, Set<String>>() {
        override fun doInBackground(vararg voids: Void): Set<String> {
            return fetchGoogleFonts()
        }

        override fun onPostExecute(fonts: Set<String>) {
            // This runs on the main thread, so googleFonts is only reassigned there, and the click
            // handlers in addNewFonts read it on the same thread.
            googleFonts = fonts
            Log.d("googleFonts", "onPostExecute: $googleFonts")
        }
    }

    private fun addbgbackgroundcolorClick(
        backgroundimage: ImageView, sessionId: Int,
        bgbackgroundoptionId: Int?, dialog1: AlertDialog, checktype: String, view: View
    ) {
        if (selectedOverallbghexcolor != null) {
            val jsonArraycheck1 = JSONObject()
            jsonArraycheck1.put("BackgroundColor", selectedOverallbghexcolor)
            jsonArraycheck1.put("FontColor", overallFontBgColor)
            jsonArraycheck1.put("CreatedBy", userId)
            jsonArraycheck1.put("SessionId", sessionId)
            // The !! throws a NullPointerException when no option id was passed, so callers must
            // supply one whenever a color has been picked.
            jsonArraycheck1.put("OptionId", bgbackgroundoptionId!!)
            Log.d("backgroundbgpost", "PostBack: $jsonArraycheck1")
            val apiClient = APIClientNew.getapiClient()
            val call: Call<CommonData> = apiClient.getapiInterface().postColor(jsonArraycheck1.toString())
            call.enqueue(AddBgBackgroundCallback(dialog1, this, checktype, sessionId))
        } else {
            if (backgroundimage.drawable == null) {
                Toast.makeText(this@SalessetupNew, "Background image is empty", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun populateBgFlexbox(colors: IntArray, colorpick: FlexboxLayout, backgroundimage: ImageView) {
        // Old swatches are removed first, so calling this again rebuilds the palette instead of
        // adding duplicate swatches.
        colorpick.removeAllViews()
        // Sizes are in dp so swatches look the same across screen densities. At density 2.0, 30 dp
        // is 60 px and 4 dp is 8 px. applyDimension returns a float, and toInt truncates it.
        val colorSize = dpToPx(30)
        val margin = dpToPx(4)
        for (color in colors) {
            val colorView = View(this)
            val params = FlexboxLayout.LayoutParams(colorSize, colorSize)
            params.setMargins(margin, margin, margin, margin)
            colorView.layoutParams = params
            colorView.setBackgroundColor(color)
            colorView.setOnClickListener(View.OnClickListener {
                val hexColor = intToHexColor(color)
                selectedOverallbghexcolor = hexColor

                Log.d("hexColor", "onItemClick: $hexColor")

                convertColorToImage(hexColor, backgroundimage)
            })
            colorpick.addView(colorView)
        }
    }

    //Add background and Background font backgroundcolor
    private fun addbackgroundcolor(sessionId: Int, backgroundoptionId: Int?, checktype: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.new_background_add, null)
        val dialog1 = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()
        val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
        val submitbackground = dialogView.findViewById<Button>(R.id.submitbackground)
        val background = dialogView.findViewById<RadioButton>(R.id.background)
        val font = dialogView.findViewById<RadioButton>(R.id.font)
        val fontcolorimage = dialogView.findViewById<ImageView>(R.id.fontcolorimage)
        val backgroundimage = dialogView.findViewById<ImageView>(R.id.backgroundimage)
        val colorpick = dialogView.findViewById<FlexboxLayout>(R.id.colorpick)
        dialog1.show()
        // This is set after show(), so taps outside the dialog do not close it, even though
        // setCancelable(true) still lets the back button dismiss it.
        dialog1.setCanceledOnTouchOutside(false)
        closeRlt.setOnClickListener { view: View? -> dialog1.dismiss() }
        val colorList = generateColors()
        populateColorFlexbox(colorList, colorpick, background, font, backgroundimage, fontcolorimage)

        submitbackground.setOnClickListener(View.OnClickListener {
            if (selectedBackgroundColorHex != null && selectedFontColorHex != null) {
                val jsonArraycheck1 = JSONObject()
                jsonArraycheck1.put("BackgroundColor", selectedBackgroundColorHex)
                jsonArraycheck1.put("FontColor", selectedFontColorHex)
                jsonArraycheck1.put("CreatedBy", userId)
                jsonArraycheck1.put("SessionId", sessionId)
                // The request is sent only when both a background color and a font color have been
                // chosen. A null backgroundoptionId throws here on submit.
                jsonArraycheck1.put("OptionId", backgroundoptionId!!)
                Log.d("backgroundpost", "PostBack: $jsonArraycheck1")
                val apiClient = APIClientNew.getapiClient()
                val call: Call<CommonData> = apiClient.getapiInterface().postColor(jsonArraycheck1.toString())
                call.enqueue(AddBgColorCallback(dialog1, this, checktype, sessionId))
            } else {
                if (backgroundimage.drawable == null) {
                    Toast.makeText(getApplicationContext(), "Background image is empty", Toast.LENGTH_SHORT ).show()
                } else if (fontcolorimage.drawable == null) {
                    Toast.makeText(getApplicationContext(), "Background Font image is empty", Toast.LENGTH_SHORT ).show()
                }
                Log.d("Error", "Both background and font colors must be selected")
            }
        })

        // These two listeners keep the radio buttons mutually exclusive, because they are not
        // grouped in a RadioGroup. Setting isChecked to false on the other button does not
        // recurse, since each listener acts only when isChecked is true.
        background.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                background.isChecked = true
                font.isChecked = false
            }
        }

        font.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                font.isChecked = true
                background.isChecked = false
            }
        }

    }

    private fun populateColorFlexbox(
        colors: IntArray,
        colorpick: FlexboxLayout,
        background: RadioButton,
        font: RadioButton,
        backgroundimage: ImageView,
        fontcolorimage: ImageView
    ) {
        colorpick.removeAllViews()
        val colorSize = dpToPx(30)
        val margin = dpToPx(4)


        for (color in colors) {
            val colorView = View(this)
            val params = FlexboxLayout.LayoutParams(colorSize, colorSize)
            params.setMargins(margin, margin, margin, margin)
            colorView.layoutParams = params
            colorView.setBackgroundColor(color)


            colorView.setOnClickListener(View.OnClickListener {
                val hexColor = intToHexColor(color)
                Log.d("selectedColor", "Color: $color")
                Log.d("hexColor", "Hex: $hexColor")


                // A tap records the color for whichever radio button is checked. If neither is
                // checked, the tap is ignored and no preview is drawn.
                if(background.isChecked){
                    selectedBackgroundColorHex = hexColor
                    convertColorToImage(hexColor, backgroundimage)
                }else if (font.isChecked){
                    selectedFontColorHex = hexColor
                    convertColorToImage(hexColor, fontcolorimage)
                }

            })
            colorpick.addView(colorView)
        }
    }

    private fun generateColors(): IntArray {
        val colorList: MutableList<Int> = ArrayList()
        // Six steps per channel (0, 51, 102, 153, 204, 255) give 6 × 6 × 6 = 216 colors. Each
        // channel ends exactly at 255, so both black and white are included.
        for (r in 0..255 step 51) {
            for (g in 0..255 step 51) {
                for (b in 0..255 step 51) {
                    colorList.add(Color.rgb(r, g, b))
                }
            }
        }
        return colorList.toIntArray()
    }

    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    private fun convertColorToImage(hexColor: String, backgroundimage: ImageView) {
        val width = 150 // Preview size
        val height = 150
        try {
            // The hex string comes from intToHexColor, so parsing should succeed. The catch only
            // logs, and on a bad string the ImageView keeps its previous image.
            val colorInt = Color.parseColor(hexColor)
            Log.d("colorecode", "convertColorToImage: $colorInt")
            // The ARGB_8888 bitmap is 150 × 150 pixels, about 90 KB, and a new one is created on
            // every swatch tap.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(colorInt)
            backgroundimage.setImageBitmap(bitmap)
        } catch (e: IllegalArgumentException) {
            Log.e("ColorToImage", "Invalid color code: $hexColor", e)
        }
    }

    fun intToHexColor(color: Int): String {
        // Masking with 0xFFFFFF drops the alpha byte so the string always has exactly six hex
        // digits. For example, opaque red 0xFFFF0000 becomes "#FF0000", and black becomes
        // "#000000", not "#0".
        val hexColor = String.format("#%06X", 0xFFFFFF and color)
        return hexColor
    }

    //AddFont
    private fun addNewFonts(sessionIdLayout : Int, checktype: String) {
        // The font list is loaded in the background each time this dialog opens. A submit pressed
        // before onPostExecute runs is checked against the previous set, which starts empty.
        LoadGoogleFontsTask().execute()
        val dialogView = LayoutInflater.from(this).inflate(R.layout.new_font_add, null)
        val dialog1 = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()
        val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
        val submitFont = dialogView.findViewById<Button>(R.id.submitFont)
        val headertext = dialogView.findViewById<TextView>(R.id.headertext)
        val parentFont = dialogView.findViewById<TextInputLayout>(R.id.parentFont)
        val addFont = dialogView.findViewById<TextInputEditText>(R.id.addFont)

        // checktype is compared in lowercase, so "C" and "c" both give the category title. Unknown
        // values fall back to "Add Font".
        val removeTypefaceLayout: String= when (checktype.lowercase()) {
            "c" -> "Add Category Font"
            "s" -> "Add Sub-Category Font"
            "b" -> "Add Summary Font"
            "card" -> "Add Card Font"
            else -> "Add Font"
        }
        headertext.text = removeTypefaceLayout
        dialog1.show()

        closeRlt.setOnClickListener { view12: View? -> dialog1.dismiss() }

        texChangeLisiner(parentFont,addFont)

        //submit
        submitFont.setOnClickListener {
            val inputFont = addFont.text.toString().trim()
            // The lookup runs before the empty check, but an empty name still hits the first
            // branch, so the user sees "Please Enter Font Name" and not the invalid-font message.
            val isValid = isGoogleFont(inputFont)

            if (inputFont.isEmpty()) {
                Commonmethods.ShowError(parentFont, "Please Enter Font Name")
            } else if (!isValid) {
                Commonmethods.ShowError(parentFont, "Enter Valid Google Font Name")
            } else {
                val jsonArraycheck1 = JSONObject()
                try {
                    // The same trimmed text that passed isGoogleFont is sent with its original
                    // case, not the lowercased form used for matching.
                    jsonArraycheck1.put("SessionFont", addFont.text.toString().trim())
                    jsonArraycheck1.put("CreatedBy", userId)
                    jsonArraycheck1.put("SessionId", sessionIdLayout)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Log.d("AddFonts", "check: $jsonArraycheck1")
                val apiClient = APIClientNew.getapiClient()
                val call: Call<FontPostResponse> = apiClient.getapiInterface().postFont(jsonArraycheck1.toString())
                call.enqueue(AddFontCallback(checktype,this,sessionIdLayout,dialog1))
            }
        }
    }

    private fun texChangeLisiner(inputlayout: TextInputLayout, edittext: TextInputEditText) {
        edittext.addTextChangedListener(TextChangeWatcher(inputlayout));
    }

    private fun fetchGoogleFonts(): Set<String> {
        val fonts: MutableSet<String> = LinkedHashSet()
        val apiKey = "YOUR_API_KEY"
        val apiUrl = "https://www.googleapis.com/webfonts/v1/webfonts?key=$apiKey"
        try {
            val url = URL(apiUrl)
            val connection = url.openConnection() as HttpURLConnection
            val reader = BufferedReader(InputStreamReader(connection.inputStream))
            val response = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                response.append(line)
            }
            val jsonResponse = JSONObject(response.toString())
            val itemsArray = jsonResponse.getJSONArray("items")
            for (i in 0 until itemsArray.length()) {
                val fontObj = itemsArray.getJSONObject(i)
                // Families are stored in lowercase with Locale.ROOT so isGoogleFont can match user
                // input regardless of case or device locale, for example "Open Sans" and "OPEN
                // SANS" both match "open sans".
                fonts.add(fontObj.getString("family").lowercase(Locale.ROOT) 				// Store in lowercase for case-insensitive matching
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Every failure (network, HTTP error, missing "items" or "family") is caught here, so
            // the caller gets whatever families were added before the failure, possibly an empty
            // set, and never an exception.
            Log.e("FetchFontsError", "Error fetching Google Fonts: " + e.message)
        }
        return fonts
    }

    private fun isGoogleFont(fontName: String): Boolean {
        // Input is trimmed and lowercased with Locale.ROOT to match how fetchGoogleFonts stores
        // names. Until LoadGoogleFontsTask has finished, googleFonts is the empty initial set, so
        // every name is rejected.
        return googleFonts.contains(fontName.trim().lowercase(Locale.ROOT))
    }

}
