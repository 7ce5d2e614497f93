/*
 * Pairs a Header with the live list of DepositItems and derives the count and the total from that
 * list. It keeps two change flags: setModified(true) stamps the time and clears synced, and only
 * setSynced(true) sets synced again.
 */
package com.alvetec.rdcframework.model

/**
 * A deposit: its header (who, to which account, its state) and its checks.
 */
class Deposit(private val header: Header, private val items: MutableList<DepositItem>) {

    class Header(private val member: String, private val depositId: Long) {
        private var actionId: String? = null
        private var actionDescription: String? = null
        private var memo: String? = null
        private var accountName: String? = null
        /**
         * A new header reads Pending, with submitted at 0, until DepositModel.depositSent sets
         * both.
         */
        private var status: String = "Pending"
        private var submitted: Long = 0

        fun member(): String = member
        fun depositId(): Long = depositId
        fun actionId(): String? = actionId
        fun setActionId(actionId: String?) { this.actionId = actionId }
        fun actionDescription(): String? = actionDescription
        fun setActionDescription(description: String?) { actionDescription = description }
        fun memo(): String? = memo
        fun setMemo(memo: String?) { this.memo = memo }
        fun accountName(): String? = accountName
        fun setAccountName(name: String?) { accountName = name }
        fun status(): String = status
        fun setStatus(status: String) { this.status = status }
        fun submitted(): Long = submitted
        fun setSubmitted(time: Long) { submitted = time }
    }

    private var lastModified: Long = 0
    private var modified: Boolean = false
    /**
     * Starts true, so a deposit nobody has changed counts as already taken by the screens.
     */
    private var synced: Boolean = true

    fun header(): Header? = header
    /**
     * The list itself, not a copy: DepositModel.addItem and deleteItem change the deposit through
     * it.
     */
    fun items(): MutableList<DepositItem>? = items
    fun itemCount(): Int = items.size
    /**
     * A plain Double sum, 0.0 with no checks; for example, 12.50 and 30.00 give 42.5.
     */
    fun amount(): Double = items.sumOf { it.amount() }

    /** Complete when it has checks and each is captured on both sides with an amount, error-free. */
    fun isComplete(): Boolean = items.isNotEmpty() && items.all { it.isComplete() }

    fun lastModified(): Long = lastModified
    /**
     * Passing false clears only the modified flag and keeps lastModified and synced as they were.
     */
    fun setModified(modified: Boolean) {
        this.modified = modified
        if (modified) {
            lastModified = System.currentTimeMillis()
            synced = false
        }
    }
    fun isModified(): Boolean = modified

    /** False after a change until the screens have taken it (DepositModel.markSynced). */
    fun isSynced(): Boolean = synced
    fun setSynced(synced: Boolean) { this.synced = synced }
}
