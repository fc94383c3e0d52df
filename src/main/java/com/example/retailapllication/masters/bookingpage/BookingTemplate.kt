/*
 * Read-only view over a saved template: each query matches sections by name ignoring case and
 * returns null or an empty list when data is null or the section is missing, so callers supply
 * their own fallbacks.
 */
package com.example.retailapllication.masters.bookingpage

import com.example.retailapllication.bean.TemplateMainRes

/**
 * A sales-screen template as GET template gives it back (what Sales Screen Setup, SalessetupNew, saves): for each
 * section ("BookingLayout", "BookingNavbar", "BookingCategory", "BookingSubCategory", "BookingCard", "BookingBilling")
 * the component picked and its ticked options, and the section's font and colours.
 */
class BookingTemplate(private val data: TemplateMainRes?, defaultLayoutName: String?) {

    /**
     * First component whose session name matches; a later entry for the same section is ignored.
     */
    private fun component(session: String) = data?.componentDetails.orEmpty().find { it.sessionName.equals(session, true) }

    /** The component picked for a section ("Layout4", "Card2", "Billing1" ...), or the fallback. */
    fun name(session: String, fallback: String) = component(session)?.componentName ?: fallback

    /** The options ticked for a section, by name ("TextCapitalize", "Sl.No" ...). */
    fun options(session: String): List<String> = component(session)?.fieldDetails.orEmpty().mapNotNull { it.optionName }

    /** Whether the layout shows a section ("Navbar", "Category", "SubCategory", "Card", "Billing"). */
    fun shows(section: String) = section in options(LAYOUT)

    fun font(session: String): String? = data?.fontDetail.orEmpty().find { it.sessionName.equals(session, true) }?.sessionFont

    /**
     * A section may have several colour entries; each getter takes the first non-null value of its
     * own kind, so background and font colour can come from different entries.
     */
    fun backgroundColor(session: String): String? = colours(session).mapNotNull { it.backgroundColor }.firstOrNull()

    fun fontColor(session: String): String? = colours(session).mapNotNull { it.fontColor }.firstOrNull()

    fun overallBackgroundColor(session: String): String? = colours(session).mapNotNull { it.overallBackgroundColor }.firstOrNull()

    private fun colours(session: String) = data?.colorDetail.orEmpty().filter { it.sessionName.equals(session, true) }

    /** The layout's name; the page layouts and the rows the parts inflate are picked by it. */
    val layoutName: String = component(LAYOUT)?.componentName ?: defaultLayoutName ?: "Layout1"

    /**
     * Session names as the template stores them; name, options, font and the colour getters
     * compare against them ignoring case, while shows compares option names exactly.
     */
    companion object {
        const val LAYOUT = "BookingLayout"
        const val NAVBAR = "BookingNavbar"
        const val CATEGORY = "BookingCategory"
        const val SUB_CATEGORY = "BookingSubCategory"
        const val CARD = "BookingCard"
        const val BILLING = "BookingBilling"
    }
}
