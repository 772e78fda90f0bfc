/*
 * Binds a list of match results to cards, choosing for each row between a live layout with kills
 * and earnings and a pending layout with an ETA. The fragment passes in the list and two
 * callbacks. A live card sends a tap to onItemClicked with its item, and a pending card calls
 * onPendingClicked with no argument. Each bind sets both the shown and the hidden section, so a
 * recycled view never keeps the other state's visibility.
 */
package com.dorraren.pestasquad.ui.dashboard.fragments

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.data.model.ResultItem

import java.text.SimpleDateFormat
import java.util.Locale

class ResultAdapter(
    private val items: List<ResultItem>,
    private val onItemClicked: (ResultItem) -> Unit,
    private val onPendingClicked: () -> Unit
) : RecyclerView.Adapter<ResultAdapter.VH>() {

    /**
     * Looks up the card's child views once per inflated view, so binding does no lookups. Every ID
     * must exist in item_result_card for construction to succeed.
     */
    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.tv_result_title)
        val badge: TextView = v.findViewById(R.id.tv_result_badge)
        val date: TextView = v.findViewById(R.id.tv_result_date)
        val liveSummary: LinearLayout = v.findViewById(R.id.layout_live_summary)
        val kills: TextView = v.findViewById(R.id.tv_result_kills_preview)
        val earned: TextView = v.findViewById(R.id.tv_result_earned_preview)
        val eta: TextView = v.findViewById(R.id.tv_result_eta)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_result_card, parent, false)
        return VH(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        try {
            val item = items[position]
            
            holder.title.text = item.tournamentName
            holder.date.text = formatDate(item.matchDate)

            // Status match logic: Trim and ignore case to avoid missing matches
            val statusClean = item.resultStatus.trim().lowercase()
            // A row counts as live when the cleaned status matches one of three values, or when
            // any kills or earnings are recorded, whatever the status. For example, status
            // "pending" with kills 2 still renders as live, and " LIVE " becomes "live" after
            // cleaning.
            val isActuallyLive = statusClean == "result_live" || 
                                 statusClean == "live" || 
                                 statusClean == "completed" ||
                                 item.totalEarnings > 0 || 
                                 item.kills > 0

            if (isActuallyLive) {
                // STATE: RESULT ARRIVED -> LIVE CARD
                holder.badge.text = "✅ Result Live"
                holder.badge.setTextColor(Color.parseColor("#00E676"))
                holder.badge.setBackgroundColor(Color.parseColor("#2200E676"))
                
                holder.liveSummary.visibility = View.VISIBLE
                holder.eta.visibility = View.GONE
                
                holder.kills.text = "Kills: ${item.kills}"
                // Earnings are truncated, not rounded, so 149.9 shows as ₹149.
                holder.earned.text = "Won: ₹${item.totalEarnings.toInt()}"

                // The listener is replaced on every bind, so a recycled view reports the item now
                // at its position and the state it was bound in.
                holder.itemView.setOnClickListener {
                    Log.d("PestaDebug_1", "Live Result Clicked: ${item.tournamentName}")
                    onItemClicked(item)
                }
            } else {
                // STATE: PENDING RESULT
                holder.badge.text = "⏳ Result is coming soon"
                holder.badge.setTextColor(Color.parseColor("#FFB300"))
                holder.badge.setBackgroundColor(Color.parseColor("#22FFB300"))
                
                holder.liveSummary.visibility = View.GONE
                holder.eta.visibility = View.VISIBLE
                
                // Falls back to "Soon" when no ETA is set
                holder.eta.text = "Expected in: ${item.resultEta.ifEmpty { "Soon" }}"

                holder.itemView.setOnClickListener {
                    Log.d("PestaDebug_1", "Pending Result Clicked: ${item.tournamentName}")
                    onPendingClicked()
                }
            }
        } catch (e: Exception) {
            // A bind that throws is only logged, and the row keeps whatever its views last showed.
            Log.e("PestaDebug_1", "Render error at position $position: ${e.message}", e)
            e.printStackTrace()
        }
    }

    /**
     * Returns "Time Not Set" for null, blank or zero-prefixed values. A string that doesn't match
     * the yyyy-MM-dd HH:mm:ss pattern makes parse throw and comes back unchanged, so text already
     * in the output pattern passes through as is.
     */
    private fun formatDate(raw: String?): String {
        if (raw.isNullOrBlank() || raw.startsWith("0000")) return "Time Not Set"
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH)
            val date = inputFormat.parse(raw)
            if (date != null) outputFormat.format(date) else raw
        } catch (e: Exception) {
            raw
        }
    }
}
