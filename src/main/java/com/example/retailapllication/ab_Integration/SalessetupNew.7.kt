package com.example.retailapllication.ab_Integration

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.example.retailapllication.R
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.SetUpFontResponse
import com.example.retailapllication.bean.SetupColorResponse
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout

class SalessetupNew : AppCompatActivity() {
    private lateinit var cardCheckboxFlex: FlexboxLayout
    private lateinit var cardLayoutTemplate1: FlexboxLayout
    private lateinit var cardLayoutTemplate: FlexboxLayout
    private lateinit var cardbgMain: LinearLayout
    private lateinit var overallcardbg: LinearLayout
    private lateinit var cardoverallbgMain: LinearLayout
    lateinit var cardbgAuto: AutoCompleteTextView
    lateinit var cardoverallbgAuto: AutoCompleteTextView

    /**
     * cardChecked is trimmed by the Card2 branch when SmallImage is off, so it can hold fewer
     * entries than the checked list passed in.
     */
    var cardChecked: MutableList<ComponentOptionsDetail> = ArrayList()
    var selectedcardFontRes: MutableList<SetUpFontResponse> = ArrayList()
    var selectedcardColorRes: MutableList<SetupColorResponse> = ArrayList()
    var selectedcardColorBgRes: MutableList<SetupColorResponse> = ArrayList()

    fun setlayoutCardChecked(
        checked: List<ComponentOptionsDetail>,
        componentName: String
    ) {
        //creating dummy data
        val cardList = listOf(
            listOf("Product 1", "24", "₹ 190.0"),
            listOf("Product 2", "31", "₹ 20.0"),
            listOf("Product 3", "11", "₹ 80.0"),
            listOf("Product 4", "2", "₹ 150.0"),
            listOf("Product 5", "5", "₹ 130.0"),
            listOf("Product 6", "12", "₹ 560.0"),
            listOf("Product 7", "3", "₹ 500.0")
        )

        // checkedNames is built once from the caller's list, so removals from cardChecked later in
        // the Card2 loop do not change which options this call applies.
        val checkedNames = checked.map { it.optionName?.lowercase().orEmpty() }

        // Existing cards are removed first because each call re-inflates all seven sample cards;
        // without this the previews would stack up on every option change.
        cardLayoutTemplate.removeAllViews()

        val whiteColorHex = "#FFFFFF"

        // Any component name other than Card1, Card2 or Card3 leaves the template empty after the
        // clear above.
        if (componentName.equals("Card1", ignoreCase = true)) {
            for ( itemcard in cardList) {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.card1setup, cardLayoutTemplate, false)

                val cardName = view.findViewById<TextView>(R.id.itemName)
                val stockcount = view.findViewById<TextView>(R.id.count_txt)
                val amtTxt = view.findViewById<TextView>(R.id.amtTxt)
                val cardparent = view.findViewById<CardView>(R.id.cardparent)
                val cardView = view.findViewById<CardView>(R.id.cardView)

                // Only the first selected color is used; when nothing is selected, the card falls
                // back to white, which also picks black text in the contrast check below.
                val backgroundColor = selectedcardColorRes.firstOrNull()?.backgroundColor ?: whiteColorHex
                val overallbg = selectedcardColorBgRes.firstOrNull()?.backgroundColor ?: whiteColorHex
                val fontName = selectedcardFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                // The option names are lowercased literals matched against lowercased optionName
                // values, so a match is case-insensitive; a null optionName becomes "" and matches
                // no option.
                val radius = if ("EdgeCurve".lowercase() in checkedNames)
                    // The curved radius is 10dp converted to pixels, e.g. 10 × 2.75 = 27.5px on a
                    // density-2.75 screen; without EdgeCurve the corners stay nearly square at
                    // 0.2px.
                    10f * resources.displayMetrics.density
                else
                    0.2f

                // Apply changes
                stockcount.text = itemcard[1]
                cardparent.radius = radius
                // Stock count and price are only hidden, never removed, so their text is still
                // filled in for every card.
                stockcount.visibility = if ("stockcount".lowercase() in checkedNames) View.VISIBLE else View.GONE
                amtTxt.visibility = if ("Price".lowercase() in checkedNames) View.VISIBLE else View.GONE

                if ("TextCapitalize".lowercase() in checkedNames) {
                    if ("Background".lowercase() in checkedNames) {
                        cardbgMain.visibility = View.VISIBLE
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // read, so a bad backgroundColor from the response aborts the whole
                        // render.
                        cardView.setBackgroundColor(Color.parseColor(backgroundColor))
                        cardName.text = itemcard[0].uppercase()
                        amtTxt.text = itemcard[2]

                        // Only the exact string "#FFFFFF" in any letter case counts as white;
                        // "#FFF" or "#FFFFFFFF" get white text even though they parse to a white
                        // background.
                        if (backgroundColor.equals("#FFFFFF", ignoreCase = true)) {
                            cardName.setTextColor(Color.BLACK)
                        } else {
                            cardName.setTextColor(Color.WHITE)
                        }

                    } else {
                        cardbgAuto.text.clear()
                        // Unchecking Background also drops the chosen card color, so re-checking
                        // it starts from white until a new color is picked.
                        selectedcardColorRes.clear()
                        cardbgMain.visibility = View.GONE
                        amtTxt.text = itemcard[2]
                        cardName.text = itemcard[0].uppercase()   // ✅ text capitalization
                        cardName.setTextColor(Color.BLACK)        // ✅ default black text
                    }
                } else {
                    if ("Background".lowercase() in checkedNames) {
                        cardbgMain.visibility = View.VISIBLE
                        cardName.text = itemcard[0]
                        amtTxt.text = itemcard[2]
                        cardView.setBackgroundColor(Color.parseColor(backgroundColor))

                        // ✅ contrast check: white bg → black text, other colors → white text
                        if (backgroundColor.equals("#FFFFFF", ignoreCase = true)) {
                            cardName.setTextColor(Color.BLACK)
                        } else {
                            cardName.setTextColor(Color.WHITE)
                        }

                    } else {
                        cardbgAuto.text.clear()
                        selectedcardColorRes.clear()
                        cardbgMain.visibility = View.GONE
                        cardName.text = itemcard[0]
                        amtTxt.text = itemcard[2]
                        cardName.setTextColor(Color.BLACK)
                    }
                }

                if ("OverallBackground".lowercase() in checkedNames) {
                    cardoverallbgMain.visibility = View.VISIBLE
                    // overallcardbg and cardoverallbgMain are shared by the screen, not per card,
                    // so this is reapplied once per sample card with the same result.
                    overallcardbg.setBackgroundColor(Color.parseColor(overallbg))

                } else {
                    cardoverallbgMain.visibility = View.GONE
                    cardoverallbgAuto.text.clear()
                    // Unchecking OverallBackground forgets the chosen overall color, so the next
                    // render with it checked falls back to white.
                    selectedcardColorBgRes.clear()
                    overallcardbg.setBackgroundColor(Color.parseColor(whiteColorHex))
                }
                // The font comes from the first selected font entry, or "Roboto" when none is
                // selected, and is applied only to the item name.
                setGoogleFontFromSessionFont(cardName, fontName)
                // Views are inflated with attachToRoot false and added here, so the template's
                // layout params are used without the view being added twice.
                cardLayoutTemplate.addView(view)
            }
        } else if (componentName.equals("Card2", ignoreCase = true)) {
            for (itemcard in cardList) {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.card2setup, cardLayoutTemplate, false)

                val cardName = view.findViewById<TextView>(R.id.itemName)
                val stockcount = view.findViewById<TextView>(R.id.count_txt)
                val amtTxt = view.findViewById<TextView>(R.id.amtTxt)
                val cardparent = view.findViewById<CardView>(R.id.cardparent)
                val cardView = view.findViewById<CardView>(R.id.cardView)
                val flexboxLayout = view.findViewById<FlexboxLayout>(R.id.flexboxLayout)

                val backgroundColor = selectedcardColorRes.firstOrNull()?.backgroundColor ?: whiteColorHex
                val overallbg = selectedcardColorBgRes.firstOrNull()?.backgroundColor ?: whiteColorHex
                val fontName = selectedcardFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                val radius = if ("EdgeCurve".lowercase() in checkedNames)
                    10f * resources.displayMetrics.density
                else
                    0.2f

                // Branch order decides which direction wins when several Image options are checked
                // together: Left beats Right, Right beats Up, and Up beats Down.
                when {
                    "SmallImage".lowercase() in checkedNames && "ImageLeft".lowercase() in checkedNames -> {
                        // Picking one image position disables the other three checkboxes, so only
                        // one direction can be chosen while SmallImage stays checked.
                        disableCheckbox("ImageRight", cardCheckboxFlex)
                        disableCheckbox("ImageUp", cardCheckboxFlex)
                        disableCheckbox("ImageDown", cardCheckboxFlex)

                        // ROW_REVERSE is used for ImageLeft and ROW for ImageRight, so the image's
                        // place inside card2setup decides which side it ends up on.
                        flexboxLayout.flexDirection = FlexDirection.ROW_REVERSE
                    }

                    "SmallImage".lowercase() in checkedNames && "ImageRight".lowercase() in checkedNames -> {
                        disableCheckbox("ImageLeft", cardCheckboxFlex)
                        disableCheckbox("ImageUp", cardCheckboxFlex)
                        disableCheckbox("ImageDown", cardCheckboxFlex)

                        flexboxLayout.flexDirection = FlexDirection.ROW
                    }

                    "SmallImage".lowercase() in checkedNames && "ImageUp".lowercase() in checkedNames -> {
                        disableCheckbox("ImageLeft", cardCheckboxFlex)
                        disableCheckbox("ImageRight", cardCheckboxFlex)
                        disableCheckbox("ImageDown", cardCheckboxFlex)

                        flexboxLayout.flexDirection = FlexDirection.COLUMN_REVERSE
                    }

                    "SmallImage".lowercase() in checkedNames && "ImageDown".lowercase() in checkedNames -> {
                        disableCheckbox("ImageLeft", cardCheckboxFlex)
                        disableCheckbox("ImageUp", cardCheckboxFlex)
                        disableCheckbox("ImageRight", cardCheckboxFlex)

                        flexboxLayout.flexDirection = FlexDirection.COLUMN
                    }

                    "SmallImage".lowercase() in checkedNames -> {
                        // SmallImage alone re-enables all four directions so the user can choose
                        // one; flexDirection keeps the layout's default.
                        enableCheckbox("ImageLeft", cardCheckboxFlex)
                        enableCheckbox("ImageRight", cardCheckboxFlex)
                        enableCheckbox("ImageDown", cardCheckboxFlex)
                        enableCheckbox("ImageUp", cardCheckboxFlex)

                    }

                    else -> {
                        // Without SmallImage, the direction options are disabled and also
                        // unchecked and removed from cardChecked, so a stale direction does not
                        // come back when SmallImage is checked again.
                        disableCheckbox("ImageLeft", cardCheckboxFlex)
                        disableCheckbox("ImageRight", cardCheckboxFlex)
                        disableCheckbox("ImageUp", cardCheckboxFlex)
                        disableCheckbox("ImageDown", cardCheckboxFlex)
                        val imageOptions = listOf("ImageLeft", "ImageRight", "ImageUp", "ImageDown")

                        // This runs once per card, seven times in all; the removal and unchecking
                        // have no further effect after the first pass.
                        imageOptions.forEach { option ->
                            // Remove from cardChecked
                            cardChecked.removeIf { it.optionName.equals(option, ignoreCase = true) }

                            // Uncheck UI (CheckBox checked state)
                            unChecked(option, cardCheckboxFlex)
                        }
                    }
                }

                // Apply changes
                stockcount.text = itemcard[1]
                cardparent.radius = radius
                stockcount.visibility = if ("stockcount".lowercase() in checkedNames) View.VISIBLE else View.GONE
                amtTxt.visibility = if ("Price".lowercase() in checkedNames) View.VISIBLE else View.GONE

                if ("TextCapitalize".lowercase() in checkedNames) {
                    if ("Background".lowercase() in checkedNames) {
                        cardbgMain.visibility = View.VISIBLE
                        cardView.setBackgroundColor(Color.parseColor(backgroundColor))
                        cardName.text = itemcard[0].uppercase()
                        amtTxt.text = itemcard[2]
                        if (backgroundColor.equals(whiteColorHex, ignoreCase = true)) {
                            cardName.setTextColor(Color.BLACK)
                        } else {
                            cardName.setTextColor(Color.WHITE)
                        }

                    } else {
                        cardbgAuto.text.clear()
                        selectedcardColorRes.clear()
                        cardbgMain.visibility = View.GONE
                        amtTxt.text = itemcard[2]
                        cardName.text = itemcard[0].uppercase()   // ✅ text capitalization
                        cardName.setTextColor(Color.BLACK)        // ✅ default black text
                    }
                } else {
                    if ("Background".lowercase() in checkedNames) {
                        cardbgMain.visibility = View.VISIBLE
                        cardName.text = itemcard[0]
                        amtTxt.text = itemcard[2]
                        cardView.setBackgroundColor(Color.parseColor(backgroundColor))

                        // ✅ contrast check: white bg → black text, other colors → white text
                        if (backgroundColor.equals(whiteColorHex, ignoreCase = true)) {
                            cardName.setTextColor(Color.BLACK)
                        } else {
                            cardName.setTextColor(Color.WHITE)
                        }

                    } else {
                        cardbgAuto.text.clear()
                        selectedcardColorRes.clear()
                        cardbgMain.visibility = View.GONE
                        cardName.text = itemcard[0]
                        amtTxt.text = itemcard[2]
                        cardName.setTextColor(Color.BLACK)
                    }
                }

                if ("OverallBackground".lowercase() in checkedNames) {
                    cardoverallbgMain.visibility = View.VISIBLE
                    overallcardbg.setBackgroundColor(Color.parseColor(overallbg))

                } else {
                    cardoverallbgMain.visibility = View.GONE
                    cardoverallbgAuto.text.clear()
                    selectedcardColorBgRes.clear()
                    overallcardbg.setBackgroundColor(Color.parseColor(whiteColorHex))
                }

                setGoogleFontFromSessionFont(cardName, fontName)
                cardLayoutTemplate.addView(view)
            }
        } else if (componentName.equals("Card3", ignoreCase = true)) {
            for ( itemcard in cardList) {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.card3setup, cardLayoutTemplate, false)

                val cardName = view.findViewById<TextView>(R.id.itemName)
                val stockcount = view.findViewById<TextView>(R.id.count_txt)
                val amtTxt = view.findViewById<TextView>(R.id.amtTxt)
                val cardparent = view.findViewById<CardView>(R.id.cardparent)
                // Card3 colors a LinearLayout (bgColor) instead of an inner CardView; the same
                // background and contrast rules apply.
                val cardView = view.findViewById<LinearLayout>(R.id.bgColor)

                val backgroundColor = selectedcardColorRes.firstOrNull()?.backgroundColor ?: whiteColorHex
                val overallbg = selectedcardColorBgRes.firstOrNull()?.backgroundColor ?: whiteColorHex
                val fontName = selectedcardFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                val radius = if ("EdgeCurve".lowercase() in checkedNames)
                    10f * resources.displayMetrics.density
                else
                    0.2f

                // Apply changes
                stockcount.text = itemcard[1]
                cardparent.radius = radius
                stockcount.visibility = if ("stockcount".lowercase() in checkedNames) View.VISIBLE else View.GONE
                amtTxt.visibility = if ("Price".lowercase() in checkedNames) View.VISIBLE else View.GONE

                if ("TextCapitalize".lowercase() in checkedNames) {
                    if ("Background".lowercase() in checkedNames) {
                        cardbgMain.visibility = View.VISIBLE
                        cardView.setBackgroundColor(Color.parseColor(backgroundColor))
                        cardName.text = itemcard[0].uppercase()
                        amtTxt.text = itemcard[2]

                        if (backgroundColor.equals("#FFFFFF", ignoreCase = true)) {
                            cardName.setTextColor(Color.BLACK)
                        } else {
                            cardName.setTextColor(Color.WHITE)
                        }

                    } else {
                        cardbgAuto.text.clear()
                        selectedcardColorRes.clear()
                        cardbgMain.visibility = View.GONE
                        amtTxt.text = itemcard[2]
                        cardName.text = itemcard[0].uppercase()   // ✅ text capitalization
                        cardName.setTextColor(Color.BLACK)        // ✅ default black text
                    }
                } else {
                    if ("Background".lowercase() in checkedNames) {
                        cardbgMain.visibility = View.VISIBLE
                        cardName.text = itemcard[0]
                        amtTxt.text = itemcard[2]
                        cardView.setBackgroundColor(Color.parseColor(backgroundColor))

                        // ✅ contrast check: white bg → black text, other colors → white text
                        if (backgroundColor.equals("#FFFFFF", ignoreCase = true)) {
                            cardName.setTextColor(Color.BLACK)
                        } else {
                            cardName.setTextColor(Color.WHITE)
                        }

                    } else {
                        cardbgAuto.text.clear()
                        selectedcardColorRes.clear()
                        cardbgMain.visibility = View.GONE
                        cardName.text = itemcard[0]
                        amtTxt.text = itemcard[2]
                        cardName.setTextColor(Color.BLACK)
                    }
                }

                if ("OverallBackground".lowercase() in checkedNames) {
                    cardoverallbgMain.visibility = View.VISIBLE
                    overallcardbg.setBackgroundColor(Color.parseColor(overallbg))

                } else {
                    cardoverallbgMain.visibility = View.GONE
                    cardoverallbgAuto.text.clear()
                    selectedcardColorBgRes.clear()
                    overallcardbg.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }
                setGoogleFontFromSessionFont(cardName, fontName)
                cardLayoutTemplate.addView(view)
            }
        }
    }
}
