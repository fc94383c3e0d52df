/*
 * Shows a list of payment records and narrows it in two stages before display. Status or date
 * filtering rebuilds an intermediate list from the full list. A text query then filters that
 * intermediate list again into the list the rows are bound from. Every change ends by calling
 * onDataChanged with whether any rows remain, so the screen can show an empty state.
 */
package com.example.retailapllication.newscreens_mobile.myapps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.MyAppsPaymentStatusMainRes
import java.text.SimpleDateFormat
import java.util.Locale

// RecycleView adapter for Recycle view used in Payment History screen(my apps)...

class PaymentHistoryAdapter(
    private var originalList: List<MyAppsPaymentStatusMainRes>,
    private val onDataChanged: (Boolean) -> Unit
) : RecyclerView.Adapter<PaymentHistoryAdapter.ViewHolder>(), Filterable {

    /**
     * The rows actually bound and counted. It is refilled only by publishResults and reassigned by
     * updateList.
     */
    private var filteredList: MutableList<MyAppsPaymentStatusMainRes> = originalList.toMutableList()
    /**
     * Result of the most recent status or date filter. The search query always runs against this
     * list, not against originalList.
     */
    private var currentDateFilteredList: MutableList<MyAppsPaymentStatusMainRes> = originalList.toMutableList()
    /**
     * Kept so that a later status or date change can run the same search again over its new base.
     */
    private var currentQuery: String = "" // Store current search query

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.payment_new_rec_card_mob_screen, parent, false)
        return ViewHolder(view)
    }

    /**
     * The base is rebuilt from originalList each time, so a status filter replaces any earlier
     * date filter instead of combining with it. "success" keeps records whose paymentStatus is "S"
     * in any case, and "failure" keeps all others. Any other word, such as "all", keeps
     * everything.
     */
    fun filterByStatus(status: String) {
        currentDateFilteredList = when (status.lowercase()) {
            "success" -> originalList.filter { it.paymentStatus.equals("S", ignoreCase = true) }.toMutableList()
            "failure" -> originalList.filter { !it.paymentStatus.equals("S", ignoreCase = true) }.toMutableList()
            else -> originalList.toMutableList()
        }
        filter.filter(currentQuery) // Reapply search query
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = filteredList[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = filteredList.size

    /**
     * Replaces the data and shows the whole new list directly, without running the stored query
     * through the filter.
     */
    fun updateList(newList: List<MyAppsPaymentStatusMainRes>) {
        originalList = newList.toList() // Update originalList immutably
        currentDateFilteredList = newList.toMutableList() // Reset to new list
        filteredList = newList.toMutableList() // Update filteredList
        notifyDataSetChanged()
        onDataChanged(filteredList.isNotEmpty()) // Notify UI of data state after updateList
    }

    /**
     * Like filterByStatus, this replaces the base rather than narrowing the current one.
     */
    fun filterByDate(type: String, filterValue: String, endDate: String? = null) {
        // The base is rebuilt from scratch. A type other than "date", "year" or "month" leaves it empty,
        // and no rows will show.
        val dateFiltered = mutableListOf<MyAppsPaymentStatusMainRes>()
        when (type) {
            "date" -> {
                if (endDate != null) {
                    // Range filter with start and end date
                    dateFiltered.addAll(originalList.filter {
                        it.purDate?.let { date ->
                            val itemDate = date.substring(0, 10) // Extract yyyy-MM-dd
                            itemDate >= filterValue && itemDate <= endDate
                        } ?: false
                    })
                } else {
                    // Exact date filter
                    dateFiltered.addAll(originalList.filter {
                        it.purDate?.startsWith(filterValue) ?: false
                    })
                }
            }
            "year" -> {
                // A year such as "2024" matches any purDate starting with it. For "month", a value
                // like "2024-03" works the same way.
                dateFiltered.addAll(originalList.filter {
                    it.purDate?.startsWith(filterValue) ?: false
                })
            }
            "month" -> {
                dateFiltered.addAll(originalList.filter {
                    it.purDate?.startsWith(filterValue) ?: false
                })
            }
        }
        currentDateFilteredList = dateFiltered
        filter.filter(currentQuery) // Reapply search query
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Lower-cased and trimmed, so " Mar " and "mar" give the same matches. A null
                // constraint counts as no query.
                val query = constraint?.toString()?.lowercase()?.trim() ?: ""
                currentQuery = query // Update current query
                val filtered = if (query.isEmpty()) {
                    // An empty query passes the whole base through.
                    currentDateFilteredList
                } else {
                    currentDateFilteredList.filter { item ->
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
                        val outputFormat = SimpleDateFormat("dd MMMM yyyy, hh:mm a", Locale.getDefault())
                        val formattedDate = try {
                            item.purDate?.let {
                                inputFormat.parse(it)?.let { parsed -> outputFormat.format(parsed) } ?: ""
                            } ?: ""
                        } catch (e: Exception) { "" }

                        // A record is kept if any of the three texts contains the query. For
                        // example, "499" matches a netPrice of 1499.
                        item.appName?.lowercase()?.contains(query) == true ||
                                item.netPrice?.toString()?.contains(query) == true ||
                                formattedDate.lowercase().contains(query)
                    }
                }
                return FilterResults().apply { values = filtered }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // filteredList is cleared and refilled rather than replaced. This stays correct
                // when an empty query returned currentDateFilteredList itself, because the two are
                // separate lists.
                filteredList.clear()
                filteredList.addAll(results?.values as List<MyAppsPaymentStatusMainRes>)
                notifyDataSetChanged()
                onDataChanged(filteredList.isNotEmpty()) // Notify UI of data state after filtering
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val paymentIV: ImageView = itemView.findViewById(R.id.paymentIV)
        val title: TextView = itemView.findViewById(R.id.title)
        val amount: TextView = itemView.findViewById(R.id.amount)
        val dateandtime: TextView = itemView.findViewById(R.id.dateandtime)
        val statusBadge: TextView = itemView.findViewById(R.id.statusBadge)
        val download: ImageView = itemView.findViewById(R.id.download)
        val share: ImageView = itemView.findViewById(R.id.share)

        /**
         * Null name, price or date show "N/A". A date that cannot be parsed also shows "N/A",
         * while a price gets the rupee sign prefix.
         */
        fun bind(data: MyAppsPaymentStatusMainRes) {
            title.text = data.appName ?: "N/A"
            amount.text = data.netPrice?.let { "₹ $it" } ?: "N/A"
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
            val outputFormat = SimpleDateFormat("dd MMMM yyyy, hh:mm a", Locale.getDefault())
            val formattedDate = try {
                data.purDate?.let {
                    inputFormat.parse(it)?.let { parsed -> outputFormat.format(parsed) }
                } ?: "N/A"
            } catch (e: Exception) {
                "N/A"
            }
            dateandtime.text = formattedDate
        }
    }
}
