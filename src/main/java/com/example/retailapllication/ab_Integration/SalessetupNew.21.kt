package com.example.retailapllication.ab_Integration

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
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

/**
 * Only the first element of each of these three lists is read. An empty list falls back to white
 * or Roboto.
 */
class SalessetupNew : AppCompatActivity() {
    private lateinit var overallcardbg: LinearLayout
    private lateinit var cardLayoutTemplate1: FlexboxLayout
    var defaultselectedcardFontRes: List<SetUpFontResponse> = mutableListOf()
    var defaultselectedcardColorRes: List<SetupColorResponse> = mutableListOf()
    var defaultselectedcardColorBgRes: List<SetupColorResponse> = mutableListOf()


    // Fills cardLayoutTemplate1 with sample product cards styled by the checked options.
    fun defaultsetlayoutCardChecked(
        checked: List<ComponentOptionsDetail>,
        componentName: String
    ) {
        // Each entry is [name, stock count, price]. The card code reads indexes 0, 1 and 2, so
        // every entry needs at least three items.
        val productList = listOf(
            listOf("Product 1", "24", "₹ 190.0"),
            listOf("Product 2", "31", "₹ 20.0"),
            listOf("Product 3", "11", "₹ 80.0"),
            listOf("Product 4", "2", "₹ 150.0"),
            listOf("Product 5", "5", "₹ 130.0"),
            listOf("Product 6", "12", "₹ 560.0"),
            listOf("Product 7", "3", "₹ 500.0"),
        )
        // Option names are lowercased here, and each check below compares against a lowercased
        // literal, so matching ignores case. A null option name becomes "" and matches no option.
        val componentNames = checked.map { it.optionName?.lowercase() ?: "" }

        // Clearing first means each call replaces the sample cards rather than adding to them. A
        // componentName other than Card1, Card2 or Card3 leaves the layout empty.
        cardLayoutTemplate1.removeAllViews()
        // Card1, Card2 and Card3 share the same styling steps. They differ only in the layout
        // inflated, Card2's image direction, and Card3 colouring a LinearLayout instead of a
        // CardView.
        if (componentName.equals("Card1", true)) {

            // Add each product in a CardView
            productList.forEach { item ->
                val cardView = LayoutInflater.from(this)
                    .inflate(R.layout.card1setup, cardLayoutTemplate1, false)
                val cardName = cardView.findViewById<TextView>(R.id.itemName)
                val stock = cardView.findViewById<TextView>(R.id.count_txt)
                val amount = cardView.findViewById<TextView>(R.id.amtTxt)
                val cardparent = cardView.findViewById<CardView>(R.id.cardparent)
                val bgcolor = cardView.findViewById<CardView>(R.id.cardView)
                // Color.parseColor below throws IllegalArgumentException for a string it cannot
                // parse, so these colour values must be in a form it accepts, such as "#RRGGBB".
                val colorBg =
                    defaultselectedcardColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                val overallbgcolor =
                    defaultselectedcardColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                val font = defaultselectedcardFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                // 0.2 is in pixels, which leaves the corners nearly square when EdgeCurve is not
                // chosen.
                var radius = 0.2f // default

                val radiusDp = 10

                if (componentNames.contains("EdgeCurve".lowercase())) {
                    // This converts dp to pixels. For example, 10 dp at density 2.75 gives 27.5
                    // px.
                    radius = radiusDp * resources.displayMetrics.density
                }

                // The stock text is set even when the view is hidden below, so it is ready if
                // StockCount is turned on later.
                stock.text = item[1]
                cardparent.radius = radius
                stock.visibility =
                    if (componentNames.contains("stockcount".lowercase())) View.VISIBLE else View.GONE
                amount.visibility =
                    if (componentNames.contains("Price".lowercase())) View.VISIBLE else View.GONE


                // The combined TextCapitalize plus Background case must come first. Otherwise
                // either single-option branch would match and drop the other style.
                when {
                    componentNames.contains("TextCapitalize".lowercase()) && componentNames.contains(
                        "Background".lowercase()
                    ) -> {
                        bgcolor.setBackgroundColor(Color.parseColor(colorBg))
                        cardName.text = item[0].uppercase()
                        amount.text = item[2]
                        // Only the exact string "#FFFFFF" (any case) keeps black text. Every other
                        // background value, including "#FFF", gets white text.
                        if (colorBg.equals("#FFFFFF", ignoreCase = true))
                            cardName.setTextColor(Color.BLACK) else cardName.setTextColor(Color.WHITE)
                    }

                    componentNames.contains("TextCapitalize".lowercase()) -> {
                        amount.text = item[2]
                        cardName.text = item[0].uppercase()
                        // Without Background the card keeps the colour from its layout, so the
                        // text is always black.
                        cardName.setTextColor(Color.BLACK)
                    }

                    componentNames.contains("Background".lowercase()) -> {
                        cardName.text = item[0]
                        amount.text = item[2]
                        bgcolor.setBackgroundColor(Color.parseColor(colorBg))
                        if (colorBg.equals("#FFFFFF", ignoreCase = true))
                            cardName.setTextColor(Color.BLACK) else cardName.setTextColor(Color.WHITE)
                    }

                    else -> {
                        cardName.text = item[0]
                        amount.text = item[2]
                        cardName.setTextColor(Color.BLACK)
                    }
                }

                // This runs once per product but always sets the same colour, so the outer
                // background ends up the same whatever the number of products.
                if (componentNames.contains("OverallBackground".lowercase())) {
                    overallcardbg.setBackgroundColor(Color.parseColor(overallbgcolor))
                } else {
                    overallcardbg.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }



                // The font is applied only to the name text, not to the stock or price text.
                setGoogleFontFromSessionFont(cardName,font)


                // The view was inflated with attachToRoot false, so it gets the parent's layout
                // params without being attached twice. It is added only here.
                cardLayoutTemplate1.addView(cardView)
            }

        }else if (componentName.equals("Card2", true)) {

            // Add each product in a CardView
            productList.forEach { item ->
                val cardView = LayoutInflater.from(this)
                    .inflate(R.layout.card2setup, cardLayoutTemplate1, false)
                val cardName = cardView.findViewById<TextView>(R.id.itemName)
                val stock = cardView.findViewById<TextView>(R.id.count_txt)
                val amount = cardView.findViewById<TextView>(R.id.amtTxt)
                val cardparent = cardView.findViewById<CardView>(R.id.cardparent)
                val bgcolor = cardView.findViewById<CardView>(R.id.cardView)
                val flexboxLayout = cardView.findViewById<FlexboxLayout>(R.id.flexboxLayout)
                val colorBg =
                    defaultselectedcardColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                val overallbgcolor =
                    defaultselectedcardColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                val font = defaultselectedcardFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                // The first matching pair wins when several Image* options are checked. Without
                // SmallImage, or with no direction option, the direction from card2setup stays as
                // it is.
                when {
                    componentNames.contains("SmallImage".lowercase()) && componentNames.contains("ImageLeft".lowercase())
                         -> flexboxLayout.flexDirection = FlexDirection.ROW_REVERSE
                    componentNames.contains("SmallImage".lowercase()) && componentNames.contains("ImageRight".lowercase()) ->  flexboxLayout.flexDirection = FlexDirection.ROW
                    componentNames.contains("SmallImage".lowercase()) && componentNames.contains("ImageUp".lowercase()) ->  flexboxLayout.flexDirection = FlexDirection.COLUMN_REVERSE
                    componentNames.contains("SmallImage".lowercase()) && componentNames.contains("ImageDown".lowercase()) ->  flexboxLayout.flexDirection = FlexDirection.COLUMN
                }


                var radius = 0.2f // default

                val radiusDp = 10

                if (componentNames.contains("EdgeCurve".lowercase())) {
                    radius = radiusDp * resources.displayMetrics.density
                }

                stock.text = item[1]
                cardparent.radius = radius
                stock.visibility =
                    if (componentNames.contains("stockcount".lowercase())) View.VISIBLE else View.GONE
                amount.visibility =
                    if (componentNames.contains("Price".lowercase())) View.VISIBLE else View.GONE


                // The order matters as in Card1: the combined case must be tested before the
                // single-option cases.
                when {
                    componentNames.contains("TextCapitalize".lowercase()) && componentNames.contains(
                        "Background".lowercase()
                    ) -> {
                        bgcolor.setBackgroundColor(Color.parseColor(colorBg))
                        cardName.text = item[0].uppercase()
                        amount.text = item[2]
                        // Only the exact "#FFFFFF" keeps black text. Any other value gets white
                        // text.
                        if (colorBg.equals("#FFFFFF", ignoreCase = true))
                            cardName.setTextColor(Color.BLACK) else cardName.setTextColor(Color.WHITE)
                    }

                    componentNames.contains("TextCapitalize".lowercase()) -> {
                        amount.text = item[2]
                        cardName.text = item[0].uppercase()
                        cardName.setTextColor(Color.BLACK)
                    }

                    componentNames.contains("Background".lowercase()) -> {
                        cardName.text = item[0]
                        amount.text = item[2]
                        bgcolor.setBackgroundColor(Color.parseColor(colorBg))
                        if (colorBg.equals("#FFFFFF", ignoreCase = true))
                            cardName.setTextColor(Color.BLACK) else cardName.setTextColor(Color.WHITE)
                    }

                    else -> {
                        cardName.text = item[0]
                        amount.text = item[2]
                        cardName.setTextColor(Color.BLACK)
                    }
                }

                if (componentNames.contains("OverallBackground".lowercase())) {
                    overallcardbg.setBackgroundColor(Color.parseColor(overallbgcolor))
                } else {
                    overallcardbg.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }

                setGoogleFontFromSessionFont(cardName,font)

                 cardLayoutTemplate1.addView(cardView)
            }

        }else if (componentName.equals("Card3", true)) {

            // Add each product in a CardView
            productList.forEach { item ->
                val cardView = LayoutInflater.from(this)
                    .inflate(R.layout.card3setup, cardLayoutTemplate1, false)
                val cardName = cardView.findViewById<TextView>(R.id.itemName)
                val stock = cardView.findViewById<TextView>(R.id.count_txt)
                val amount = cardView.findViewById<TextView>(R.id.amtTxt)
                val cardparent = cardView.findViewById<CardView>(R.id.cardparent)
                // In Card3 the colour goes on a LinearLayout inside the card, not on the CardView,
                // so the rounded corners come from cardparent alone.
                val bgcolor = cardView.findViewById<LinearLayout>(R.id.bgColor)

                val colorBg =
                    defaultselectedcardColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                val overallbgcolor =
                    defaultselectedcardColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                val font = defaultselectedcardFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                var radius = 0.2f // default

                val radiusDp = 10

                if (componentNames.contains("EdgeCurve".lowercase())) {
                    radius = radiusDp * resources.displayMetrics.density
                }

                stock.text = item[1]
                cardparent.radius = radius
                stock.visibility =
                    if (componentNames.contains("stockcount".lowercase())) View.VISIBLE else View.GONE
                amount.visibility =
                    if (componentNames.contains("Price".lowercase())) View.VISIBLE else View.GONE


                // The order matters as in Card1: the combined case must be tested before the
                // single-option cases.
                when {
                    componentNames.contains("TextCapitalize".lowercase()) && componentNames.contains(
                        "Background".lowercase()
                    ) -> {
                        bgcolor.setBackgroundColor(Color.parseColor(colorBg))
                        cardName.text = item[0].uppercase()
                        amount.text = item[2]
                        // Only the exact "#FFFFFF" keeps black text. Any other value gets white
                        // text.
                        if (colorBg.equals("#FFFFFF", ignoreCase = true))
                            cardName.setTextColor(Color.BLACK) else cardName.setTextColor(Color.WHITE)
                    }

                    componentNames.contains("TextCapitalize".lowercase()) -> {
                        amount.text = item[2]
                        cardName.text = item[0].uppercase()
                        cardName.setTextColor(Color.BLACK)
                    }

                    componentNames.contains("Background".lowercase()) -> {
                        cardName.text = item[0]
                        amount.text = item[2]
                        bgcolor.setBackgroundColor(Color.parseColor(colorBg))
                        if (colorBg.equals("#FFFFFF", ignoreCase = true))
                            cardName.setTextColor(Color.BLACK) else cardName.setTextColor(Color.WHITE)
                    }

                    else -> {
                        cardName.text = item[0]
                        amount.text = item[2]
                        cardName.setTextColor(Color.BLACK)
                    }

                }


                // The same outer colour is set on every iteration. Skipping OverallBackground
                // resets it to white, so an earlier choice does not carry over.
                if (componentNames.contains("OverallBackground".lowercase())) {
                    overallcardbg.setBackgroundColor(Color.parseColor(overallbgcolor))
                } else {
                    overallcardbg.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }

                setGoogleFontFromSessionFont(cardName,font)

                cardLayoutTemplate1.addView(cardView)
            }

        }
    }




}
