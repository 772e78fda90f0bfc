/*
 * Binds a fixed list of transaction records into RecyclerView rows, one ItemTransactionBinding per
 * holder. onCreateViewHolder inflates the row layout, and onBindViewHolder fills it by reading
 * each record's type and status case-insensitively. A refund in either field gets its own styling
 * and returns early. Otherwise the type decides the sign of the amount and the exact status
 * decides the colours. Holders are recycled, so every path sets the type, amount and status text
 * and both colours, and no styling from an earlier row carries over.
 */
package com.dorraren.pestasquad.ui.wallet

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.data.model.TransactionItem
import com.dorraren.pestasquad.databinding.ItemTransactionBinding

class TransactionAdapter(
    private val transactions: List<TransactionItem>
) : RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {

    class TransactionViewHolder(val binding: ItemTransactionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        /**
         * attachToParent is false because RecyclerView adds the row view itself; the parent is
         * passed only so the layout params are resolved against it.
         */
        val binding = ItemTransactionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val txn = transactions[position]
        val context = holder.binding.root.context
        
        // The lowercased copies are used only for matching, and the raw values are what gets
        // displayed, so "Success" keeps its original casing on screen.
        val statusLower = txn.status.lowercase()
        val typeLower = txn.type.lowercase()

        holder.binding.tvTxnDate.text = txn.date
        
        // This is a substring match on either field. Type "Refund" with status "success", or type
        // "deposit" with status "refunded", both count as a refund and skip the logic below.
        val isRefund = typeLower.contains("refund") || statusLower.contains("refund")

        if (isRefund) {
            // Force Refund styling
            holder.binding.tvTxnType.text = "Refund / CashBack"
            // Refunds always show a plus sign, whatever the type.
            holder.binding.tvTxnAmount.text = "+ ₹${txn.amount}"
            holder.binding.tvTxnStatus.text = "Refunded"
            
            val refundColor = ContextCompat.getColor(context, R.color.electric_blue)
            holder.binding.tvTxnStatus.setTextColor(refundColor)
            holder.binding.tvTxnStatus.setBackgroundColor(Color.parseColor("#2200E5FF"))
            holder.binding.tvTxnAmount.setTextColor(refundColor)
            return
        }

        // Set Type & Amount TextView
        holder.binding.tvTxnType.text = "${txn.type.replaceFirstChar { it.uppercase() }} Fund"
        
        // Formatting amount based on debit (Withdraw/Entry) or credit
        if (typeLower.contains("withdraw") || typeLower.contains("entry")) {
            // Debit types are chosen by substring, so "Withdraw" or "Entry" with amount 50 shows
            // "- ₹50". Any other type, including an unknown one, is shown as a credit.
            holder.binding.tvTxnAmount.text = "- ₹${txn.amount}"
        } else {
            holder.binding.tvTxnAmount.text = "+ ₹${txn.amount}"
        }

        // Status Label
        holder.binding.tvTxnStatus.text = txn.status

        // Status Styling
        when (statusLower) {
            "success" -> {
                // Status is matched on the whole value after lowercasing, so "SUCCESS" lands here
                // but "successful" falls to the default branch.
                val color = ContextCompat.getColor(context, R.color.success_green)
                holder.binding.tvTxnStatus.setTextColor(color)
                holder.binding.tvTxnStatus.setBackgroundColor(Color.parseColor("#2200E676"))
                holder.binding.tvTxnAmount.setTextColor(color)
            }
            "failed", "rejected" -> {
                val color = ContextCompat.getColor(context, R.color.error_red)
                holder.binding.tvTxnStatus.setTextColor(color)
                holder.binding.tvTxnStatus.setBackgroundColor(Color.parseColor("#22FF3366"))
                holder.binding.tvTxnAmount.setTextColor(color)
            }
            "pending" -> {
                val color = Color.parseColor("#FFB300") // Amber color
                holder.binding.tvTxnStatus.setTextColor(color)
                holder.binding.tvTxnStatus.setBackgroundColor(Color.parseColor("#22FFB300"))
                holder.binding.tvTxnAmount.setTextColor(color)
            }
            else -> {
                val color = ContextCompat.getColor(context, R.color.text_secondary)
                holder.binding.tvTxnStatus.setTextColor(color)
                holder.binding.tvTxnStatus.setBackgroundColor(Color.parseColor("#2294A3B8"))
                // Unrecognised statuses give the label secondary colouring but give the amount the
                // primary text colour.
                holder.binding.tvTxnAmount.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            }
        }
    }

    override fun getItemCount(): Int = transactions.size
}
