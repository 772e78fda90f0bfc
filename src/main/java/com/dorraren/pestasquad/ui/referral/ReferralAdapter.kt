/*
 * Binds ReferralItem entries to item_referral rows that show a partly hidden mobile number, the
 * date and a colored status label. The list is fixed at construction and there is no update
 * method; the activity supplies fresh data by creating a new adapter.
 */
package com.dorraren.pestasquad.ui.referral

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.data.model.ReferralItem

class ReferralAdapter(private val items: List<ReferralItem>) : RecyclerView.Adapter<ReferralAdapter.ReferralViewHolder>() {

    /**
     * Looks up the three text views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class ReferralViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val mobile: TextView = v.findViewById(R.id.tv_ref_mobile)
        val date: TextView = v.findViewById(R.id.tv_ref_date)
        val status: TextView = v.findViewById(R.id.tv_ref_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_referral, parent, false)
        return ReferralViewHolder(v)
    }

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context

        holder.mobile.text = maskMobile(item.mobile)
        holder.date.text = item.date

        // Status is matched by substring on the lowercased, trimmed text, with active tested
        // before pending; anything else, including an empty string, is shown as Expired. E.g. "
        // PENDING " becomes Pending.
        val statusStr = item.status.lowercase().trim()
        
        if (statusStr.contains("active")) {
            holder.status.text = "Active"
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.success_green))
            holder.status.setBackgroundColor(Color.parseColor("#2200E676")) // Subtle Green transparent layer
        } else if (statusStr.contains("pending")) {
            holder.status.text = "Pending"
            holder.status.setTextColor(Color.parseColor("#FFB300")) // Amber
            holder.status.setBackgroundColor(Color.parseColor("#22FFB300")) // Translucent Amber
        } else {
            // Expired
            holder.status.text = "Expired"
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.error_red))
            holder.status.setBackgroundColor(Color.parseColor("#22FF3366")) // Translucent Red
        }
    }

    /**
     * Only a value that is exactly 10 characters after trimming is masked, keeping the first two
     * and last two: "9876543210" becomes "98******10". Anything else, such as a 12-character
     * number, is returned untrimmed and unmasked.
     */
    private fun maskMobile(mob: String): String {
        val trimmed = mob.trim()
        if (trimmed.length == 10) {
            val first2 = trimmed.substring(0, 2)
            val last2 = trimmed.substring(8)
            return "$first2******$last2"
        }
        return mob
    }

    override fun getItemCount() = items.size
}
