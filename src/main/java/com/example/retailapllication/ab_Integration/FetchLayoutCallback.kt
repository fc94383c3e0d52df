/*
 * Retrofit callback for one page of a chained template fetch. On a 2xx response with a non-zero
 * statusCode and a non-empty data list, it walks each data entry in a coroutine on sn's
 * lifecycleScope using Dispatchers.Default. For each entry it applies the BookingLayout component,
 * reloads sn's default font and color lists by session name, pushes each component's options to sn
 * and registers a LayoutDataHolder. applyDefaultComponent, applyOptionsSelection and
 * addLayoutDataHolder are switched to Main, while the list clears, fontDetailsCheck and
 * colorDetailsCheck run on the Default thread. Once every entry is done it calls
 * sn.fetchLayoutWithCount(count + 1), so fetching repeats until a page fails, has statusCode 0, or
 * has null or empty data.
 */
package com.example.retailapllication.ab_Integration

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.example.retailapllication.LayoutDataHolder
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.TemplateMainGet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FetchLayoutCallback(
    private val count: Int,
    private val sn: SalessetupNew
) : Callback<TemplateMainGet> {


    override fun onResponse(
        call: Call<TemplateMainGet>,
        response: Response<TemplateMainGet>,
    ) {
        // count is this callback's position in the fetch chain; the next round is requested with
        // count + 1 at the end of the coroutine.
        Log.d("SetUPGetAPI", "Updated Layout Rec (count=$count): ${response.raw()}")

        if (response.isSuccessful){
            val body  = response.body()
            // A null body also passes this check (null != 0), but its data is then null, so the
            // let below does not run and no next fetch is made.
            if ( body?.statusCode != 0)
            {
                response.body()?.data?.let { dataList ->
                    if (dataList.isEmpty()) return
                    // The coroutine is tied to sn's lifecycle; if it is cancelled mid-loop, the
                    // next withContext stops the work, so the remaining entries and the next fetch
                    // are skipped.
                    sn.lifecycleScope.launch (Dispatchers.Default){
                        for (data in dataList) {

                            // 🔹 SAFETY
                            val componentDetails = data.componentDetails
                            val fontDetails = data.fontDetail
                            val colorDetails = data.colorDetail
                            // An entry without components is skipped entirely, including its
                            // fonts, colors and holder.
                            if (componentDetails.isNullOrEmpty()) continue
                            // BOOKING LAYOUT
                            val bookingLayout = componentDetails.firstOrNull {
                                // Only the first matching component is applied, and the match
                                // ignores case, so "bookinglayout" also counts.
                                it.sessionName.equals("BookingLayout", ignoreCase = true)
                            }
                            bookingLayout?.let { layout ->
                                withContext(Dispatchers.Main){
                                    // withContext suspends the loop until this finishes on Main,
                                    // so it always happens before the font and color updates for
                                    // the same entry.
                                    sn.applyDefaultComponent(layout)
                                }
                            }

                            // FONT DETAILS


                            fontDetails.forEach { param ->
                                when (param.sessionName) {
                                    "BookingCategory" -> {
                                        // Each target list is cleared before every matching param,
                                        // so when several params or entries share a session name,
                                        // only the last one's fontDetailsCheck call works on the
                                        // list. Session names not listed here are ignored.
                                        sn.defaultselectedcatFontRes.clear()
                                        sn.fontDetailsCheck(param, sn.defaultselectedcatFontRes)
                                    }

                                    "BookingSubCategory" -> {
                                        sn.defaultselectedsubcatFontRes.clear()
                                        sn.fontDetailsCheck(
                                            param,
                                            sn.defaultselectedsubcatFontRes
                                        )
                                    }
                                    "BookingBilling" -> {
                                        sn.defaultselectedbillingFontRes.clear()
                                        sn.fontDetailsCheck(
                                            param,
                                            sn.defaultselectedbillingFontRes
                                        )
                                    }
                                    "BookingCard" -> {
                                        sn.defaultselectedcardFontRes.clear()
                                        sn.fontDetailsCheck(
                                            param,
                                            sn.defaultselectedcardFontRes
                                        )
                                    }
                                }
                            }

                            // COLOR DETAILS
                            colorDetails.forEach { color ->
                                when (color.sessionName) {
                                    "BookingCategory" -> {
                                        // overallBackgroundColor goes to a ColorBgRes list and
                                        // backgroundColor to a ColorRes list. A null color skips
                                        // both the clear and the call, so that list keeps its
                                        // previous contents.
                                        color.overallBackgroundColor?.let {
                                            sn.defaultselectedcatColorBgRes.clear()
                                            sn.colorDetailsCheck(
                                                color,
                                                it,
                                                sn.defaultselectedcatColorBgRes
                                            )
                                        }
                                        color.backgroundColor?.let {
                                            sn.defaultselectedcatColorRes.clear()
                                            sn.colorDetailsCheck(
                                                color,
                                                it,
                                                sn.defaultselectedcatColorRes
                                            )
                                        }
                                    }

                                    "BookingLayout" -> {
                                        // BookingLayout has only a background list, and it is
                                        // matched case-sensitively here, unlike the component
                                        // lookup above.
                                        color.overallBackgroundColor?.let {
                                            sn.defaultselectedlayoutColorBgRes.clear()
                                            sn.colorDetailsCheck(
                                                color,
                                                it,
                                                sn.defaultselectedlayoutColorBgRes
                                            )
                                        }
                                    }

                                    "BookingSubCategory" -> {
                                        color.overallBackgroundColor?.let {
                                            sn.defaultselectedsubcatColorBgRes.clear()
                                            sn.colorDetailsCheck(
                                                color,
                                                it,
                                                sn.defaultselectedsubcatColorBgRes
                                            )
                                        }
                                        color.backgroundColor?.let {
                                            sn.defaultselectedsubcatColorRes.clear()
                                            sn.colorDetailsCheck(
                                                color,
                                                it,
                                                sn.defaultselectedsubcatColorRes
                                            )
                                        }
                                    }

                                    "BookingBilling" -> {
                                        color.overallBackgroundColor?.let {
                                            sn.defaultselectedbillingColorBgRes.clear()
                                            sn.colorDetailsCheck(
                                                color,
                                                it,
                                                sn.defaultselectedbillingColorBgRes
                                            )
                                        }
                                        color.backgroundColor?.let {
                                            sn.defaultselectedbillingColorRes.clear()
                                            sn.colorDetailsCheck(
                                                color,
                                                it,
                                                sn.defaultselectedbillingColorRes
                                            )
                                        }
                                    }

                                    "BookingCard" -> {
                                        color.overallBackgroundColor?.let {
                                            sn.defaultselectedcardColorBgRes.clear()
                                            sn.colorDetailsCheck(
                                                color,
                                                it,
                                                sn.defaultselectedcardColorBgRes
                                            )
                                        }
                                        color.backgroundColor?.let {
                                            sn.defaultselectedcardColorRes.clear()
                                            sn.colorDetailsCheck(
                                                color,
                                                it,
                                                sn.defaultselectedcardColorRes
                                            )
                                        }
                                    }
                                }
                            }

                            // COMPONENT OPTIONS
                            componentDetails.forEach { component ->
                                val optionList = component.fieldDetails.map { option ->
                                    ComponentOptionsDetail().apply {
                                        optionName = option.optionName
                                        optionId = option.optionId
                                        // componentId is filled from the option's
                                        // templateOptionsId, not from the component.
                                        componentId = option.templateOptionsId
                                        // Every built option is marked active with "A", whatever
                                        // its state in the response.
                                        activeStatus = "A"
                                    }
                                }
                                withContext(Dispatchers.Main){
                                    // Runs once per component, in list order; the loop waits on
                                    // Main for each one before building the next option list.
                                    sn.applyOptionsSelection(component, optionList)
                                }
                            }
                            // Bundles this entry's fonts, colors and components with
                            // sn.childLayout. The !! asserts that both lists are non-null; a throw
                            // here would end the coroutine before the next fetch.
                            val layoutDataHolder = LayoutDataHolder(
                                sn.childLayout,
                                fontDetails!!,
                                colorDetails!!,
                                componentDetails
                            )

                            layoutDataHolder?.let {
                                withContext(Dispatchers.Main){
                                    // One holder is added per entry that has components, after its
                                    // options have been applied.
                                    sn.addLayoutDataHolder(layoutDataHolder)
                                }

                            }
                        }
                        // Called only after every entry is processed. It runs on the Default
                        // dispatcher, not on Main.
                        sn.fetchLayoutWithCount(count + 1)
                    }
                }

            }
            else{
                // Reached when statusCode is 0; the chain stops here without touching sn.
                Log.d("SetUPGetAPI", "Stopping recursive fetch. Success: ${response.isSuccessful}")
            }
        }
        else {
            // A non-2xx response also ends the chain; nothing is retried.
            Log.d("SetUPGetAPI", "Stopping recursive fetch. Success: ${response.isSuccessful}")
        }
    }

    override fun onFailure(call: Call<TemplateMainGet>, t: Throwable) {
        // A network or parsing failure ends the chain as well; nothing is retried and sn is not
        // notified.
        Log.e("SetUPGetAPI", "Failure: ${t.message}")
    }
}
