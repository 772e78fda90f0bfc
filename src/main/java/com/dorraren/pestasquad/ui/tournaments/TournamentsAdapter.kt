/*
 * Binds a fixed list of tournaments into cards: a banner, mode tags taken from matchType, slot and
 * fee text, a start-time label, and footer buttons chosen by the joined flag and the slot count.
 * Start times are parsed from a "yyyy-MM-dd HH:mm:ss" string. A match starting later today in
 * under six hours gets a per-second CountDownTimer, kept in activeTimers by position.
 * onBindViewHolder, onViewRecycled and onDetachedFromRecyclerView cancel those timers. User
 * actions leave the adapter only through the three callbacks, and cancelling a joined tournament
 * first passes through a dialog whose confirm button unlocks after a 10 second countdown.
 */
package com.dorraren.pestasquad.ui.tournaments

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.dorraren.pestasquad.R
import com.dorraren.pestasquad.data.model.TournamentItem
import com.dorraren.pestasquad.databinding.ItemTournamentAdvancedBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Each callback receives the bound TournamentItem. onCancelClicked fires only after the
 * confirmation dialog is confirmed.
 */
class TournamentsAdapter(
    private val tournaments: List<TournamentItem>,
    private val onJoinClicked: (TournamentItem) -> Unit,
    private val onCancelClicked: (TournamentItem) -> Unit,
    private val onEnterGameClicked: (TournamentItem) -> Unit
) : RecyclerView.Adapter<TournamentsAdapter.TournamentViewHolder>() {

    // Running countdown timers, keyed by adapter position
    private val activeTimers = mutableMapOf<Int, CountDownTimer>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TournamentViewHolder {
        val binding = ItemTournamentAdvancedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TournamentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TournamentViewHolder, position: Int) {
        val tournament = tournaments[position]
        val binding = holder.binding
        val context = binding.root.context

        binding.tvTourneyTitle.text = tournament.title
        
        // Glide image loading
        if (!tournament.bannerImage.isNullOrEmpty()) {
            // Placeholder and error both fall back to the dark gradient, so a slow or failing
            // banner URL still shows the default background.
            Glide.with(context)
                .load(tournament.bannerImage)
                .placeholder(R.drawable.bg_dark_gradient)
                .error(R.drawable.bg_dark_gradient)
                .into(binding.ivTournamentBanner)
        } else {
            // Clearing cancels any load still pending from an earlier binding of this recycled
            // view, so an old banner cannot land over the default.
            Glide.with(context).clear(binding.ivTournamentBanner)
            binding.ivTournamentBanner.setImageResource(R.drawable.bg_dark_gradient)
        }

        // Tag setup based on match type
        when (tournament.matchType.lowercase()) {
            "br_kill" -> {
                // The match is made on the lowercased matchType, so a value such as BR_KILL also
                // lands in this branch.
                binding.tvTagModeSquad.text = "KILL MODE"
                binding.tvTagBattleType.text = "BATTLE ROYALE"
                binding.tvModeName.text = "Squad"
            }
            "cs_kill" -> {
                binding.tvTagModeSquad.text = "CLASH SQUAD"
                binding.tvTagBattleType.text = "KILL MODE"
                binding.tvModeName.text = "CS Mode"
            }
            "cs_booyah" -> {
                binding.tvTagModeSquad.text = "CLASH SQUAD"
                binding.tvTagBattleType.text = "BOOYAH"
                binding.tvModeName.text = "CS Booyah"
            }
            "br_booyah" -> {
                binding.tvTagModeSquad.text = "BOOYAH MODE"
                binding.tvTagBattleType.text = "BATTLE ROYALE"
                binding.tvModeName.text = "Booyah"
            }
            else -> {
                // Any matchType not listed above, including an empty one, uses these defaults.
                binding.tvTagModeSquad.text = "SQUAD MODE"
                binding.tvTagBattleType.text = "BATTLE ROYALE"
                binding.tvModeName.text = "Squad"
            }
        }
        
        binding.tvTagSlots.text = "${tournament.totalSlots} SLOTS"

        // Smart Date & Countdown logic
        // Cancel any timer running for this position
        activeTimers[position]?.cancel()
        
        // Runs after the cancel above, so the start-time text is rewritten for this item and any
        // new timer replaces the old one at this position.
        formatSmartDateTime(tournament.startDateTime, holder, position)

        // Slots tracking info
        binding.tvSlotsStatus.text = "Slots: ${tournament.filledSlots}/${tournament.totalSlots}"
        
        // Fees info
        binding.tvEntryFee.text = "₹${tournament.entryFee.toInt()}"
        
        // Prize: formatted prize if present, else per-kill amount
        binding.tvPrizeLabel.text = "PER KILL PRIZE"
        // toInt drops the fraction, so a perKill of 12.5 shows as ₹12; the entry fee above is cut
        // the same way.
        binding.tvPrizeMain.text = if (tournament.formattedPrize.isNullOrEmpty()) "₹${tournament.perKill.toInt()}" else tournament.formattedPrize
        binding.tvPrizeBreakdown.visibility = View.GONE

        // A card with totalSlots of 0 counts as full, and so does an over-filled one such as
        // 52/50.
        val isFull = tournament.filledSlots >= tournament.totalSlots

        // Button / UI State handling based on isJoined flag
        if (tournament.isJoined) {
            // Joined footer actions
            binding.btnActionJoin.visibility = View.GONE
            binding.layoutJoinedActions.visibility = View.VISIBLE

            // Rule: Cancel only if more than 1 hour remains before start
            val canCancel = isMoreThanOneHourBefore(tournament.startDateTime)
            // Within the last hour the button is hidden rather than disabled. Its listener is
            // replaced on each bind that shows it.
            if (canCancel) {
                binding.btnActionCancel.visibility = View.VISIBLE
                binding.btnActionCancel.setOnClickListener {
                    // The callback is handed on and invoked only from the dialog's confirm button.
                    showCancelConfirmationDialog(context, tournament, onCancelClicked)
                }
            } else {
                binding.btnActionCancel.visibility = View.GONE
            }

            binding.btnActionEnterGame.setOnClickListener {
                onEnterGameClicked(tournament)
            }
        } else {
            // Join actions
            binding.layoutJoinedActions.visibility = View.GONE
            // Every branch sets visibility, text and enabled state explicitly, because a recycled
            // holder keeps whatever the previous item left on it.
            binding.btnActionJoin.visibility = View.VISIBLE

            // No new listener is set when full; the disabled button cannot be clicked, so any
            // earlier listener never fires.
            if (isFull) {
                binding.btnActionJoin.text = "FULL"
                binding.btnActionJoin.isEnabled = false
                binding.btnActionJoin.setBackgroundColor(Color.parseColor("#2C3B53"))
                binding.btnActionJoin.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            } else {
                binding.btnActionJoin.text = "JOIN NOW"
                binding.btnActionJoin.isEnabled = true
                // Swapping back to the drawable undoes the flat colour a full card may have left
                // on this recycled button.
                binding.btnActionJoin.setBackgroundResource(R.drawable.btn_electric_blue)
                binding.btnActionJoin.setTextColor(ContextCompat.getColor(context, R.color.bg_dark))

                binding.btnActionJoin.setOnClickListener {
                    onJoinClicked(tournament)
                }
            }
        }
    }

    override fun onViewRecycled(holder: TournamentViewHolder) {
        super.onViewRecycled(holder)
        // Cancel timer when the view is recycled
        val position = holder.adapterPosition
        // Timers are keyed by position, so the holder's current adapter position selects which one
        // to stop.
        activeTimers[position]?.cancel()
    }

    // Stops every countdown once the list lets go of this adapter
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels but does not clear the map; later binds overwrite entries for each position.
        activeTimers.values.forEach { it.cancel() }
    }

    /**
     * Fills tvStartTime with one of these: "Match Started" when the start is now or past, a live
     * countdown when the match is today and under six hours away, Today or Tomorrow with a 12-hour
     * time, or a day-month date otherwise. A null parse or any exception shows the raw string
     * unchanged.
     */
    private fun formatSmartDateTime(dateTimeStr: String, holder: TournamentViewHolder, position: Int) {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val startDate = format.parse(dateTimeStr) ?: run {
                holder.binding.tvStartTime.text = dateTimeStr
                return
            }
            
            val startTimeMs = startDate.time
            val currentTimeMs = System.currentTimeMillis()
            
            val diffMs = startTimeMs - currentTimeMs
            
            // A difference of zero counts as started, so a countdown is never created with 0 ms.
            if (diffMs <= 0) {
                holder.binding.tvStartTime.text = "Match Started"
                return
            }

            val calendarStart = Calendar.getInstance().apply { time = startDate }
            val calendarNow = Calendar.getInstance()

            // Today means the same YEAR and DAY_OF_YEAR in the default time zone, not simply
            // within 24 hours.
            val isToday = calendarStart.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR) &&
                          calendarStart.get(Calendar.DAY_OF_YEAR) == calendarNow.get(Calendar.DAY_OF_YEAR)
            
            // Adding one day to a clone handles month and year rollover: a now of 31 Dec gives a
            // tomorrow of 1 Jan in the next year.
            val calendarTomorrow = (calendarNow.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
            val isTomorrow = calendarStart.get(Calendar.YEAR) == calendarTomorrow.get(Calendar.YEAR) &&
                             calendarStart.get(Calendar.DAY_OF_YEAR) == calendarTomorrow.get(Calendar.DAY_OF_YEAR)

            val timeOnlyFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            val timeStr = timeOnlyFormat.format(startDate)

            if (isToday) {
                // Integer division floors the hours. A gap of 5h 59m gives 5 and starts the
                // countdown, while exactly 6h gives 6 and shows Today instead.
                val hoursDiff = diffMs / (1000 * 60 * 60)
                if (hoursDiff < 6) {
                    // Start live countdown timer! (< 6 hours)
                    setupLiveCountdown(diffMs, holder, position)
                } else {
                    holder.binding.tvStartTime.text = "📅 Today, $timeStr"
                }
            } else if (isTomorrow) {
                holder.binding.tvStartTime.text = "📅 Tomorrow, $timeStr"
            } else {
                val dateFormat = SimpleDateFormat("📅 dd MMM, hh:mm a", Locale.getDefault())
                holder.binding.tvStartTime.text = dateFormat.format(startDate)
            }
        } catch (e: Exception) {
            holder.binding.tvStartTime.text = dateTimeStr
        }
    }

    /**
     * Ticks every 1 s from the remaining time. onTick writes into the holder captured here, so
     * cancelling by position is what stops updates to this view.
     */
    private fun setupLiveCountdown(initialDiffMs: Long, holder: TournamentViewHolder, position: Int) {
        activeTimers[position]?.cancel()
        
        val timer = object : CountDownTimer(initialDiffMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 3,723,000 ms remaining gives 1 hour, 62 % 60 = 2 minutes and 3,723
                // % 60 = 3 seconds, shown as 01h 02m 03s.
                val hours = millisUntilFinished / (1000 * 60 * 60)
                val minutes = (millisUntilFinished / (1000 * 60)) % 60
                val seconds = (millisUntilFinished / 1000) % 60
                
                holder.binding.tvStartTime.text = String.format(
                    Locale.getDefault(),
                    "📅 Starts in: %02dh %02dm %02ds",
                    hours, minutes, seconds
                )
            }

            override fun onFinish() {
                holder.binding.tvStartTime.text = "Match Starting Now"
            }
        }
        timer.start()
        // Stored so that a later bind, a recycle of this position or detaching the adapter can stop it.
        activeTimers[position] = timer
    }

    /**
     * True when now is strictly before the start minus one hour. For an 18:00:00 start, 16:59:59
     * gives true and 17:00:00 gives false. A null parse or any exception also returns true, so the
     * Cancel button is shown.
     */
    private fun isMoreThanOneHourBefore(startDateTimeStr: String): Boolean {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val startDate = format.parse(startDateTimeStr) ?: return true
            
            val startTimeMs = startDate.time
            val oneHourBeforeMs = startTimeMs - (60 * 60 * 1000)
            val currentTimeMs = System.currentTimeMillis()
            
            return currentTimeMs < oneHourBeforeMs
        } catch (e: Exception) {
            return true
        }
    }

    /**
     * Builds the dialog from dialog_countdown_cancel with a confirm button that stays disabled for
     * 10 s. Confirming cancels the timer and dismisses the dialog, and only then calls
     * onCancelConfirmed.
     */
    private fun showCancelConfirmationDialog(
        context: Context,
        tournament: TournamentItem,
        onCancelConfirmed: (TournamentItem) -> Unit
    ) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_countdown_cancel, null)
        val btnConfirm = dialogView.findViewById<MaterialButton>(R.id.btn_confirm_cancel)

        // Disable Confirm button initially
        btnConfirm.isEnabled = false
        btnConfirm.text = "Please Wait (10s)"

        val dialog = AlertDialog.Builder(context)
            .setTitle("Cancel Tournament")
            .setView(dialogView)
            .setNegativeButton("Close", null)
            .create()

        // The dialog is shown before the timer is created, so the countdown starts once it is on
        // screen.
        dialog.show()

        // Start 10 second countdown
        val timer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds come from integer division, so 9,400 ms left reads as 9s.
                val secs = millisUntilFinished / 1000
                btnConfirm.text = "Confirm Refund (${secs}s)"
            }

            override fun onFinish() {
                btnConfirm.isEnabled = true
                btnConfirm.text = "CONFIRM REFUND"
                // Switch to the active button background
                btnConfirm.setBackgroundResource(R.drawable.btn_electric_blue)
            }
        }.start()

        btnConfirm.setOnClickListener {
            timer.cancel()
            dialog.dismiss()
            onCancelConfirmed(tournament)
        }

        // Any dismissal, including Close, stops the timer so onFinish does not touch the button of
        // a closed dialog.
        dialog.setOnDismissListener {
            timer.cancel()
        }
    }

    override fun getItemCount(): Int = tournaments.size

    /**
     * Holds only the binding; all per-item state and timers live in the adapter.
     */
    class TournamentViewHolder(val binding: ItemTournamentAdvancedBinding) : RecyclerView.ViewHolder(binding.root)
}
