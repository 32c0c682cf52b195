/*
 * Builds a flat list of rows from the banks that BanksHelper returns for the given BankInfo, and
 * shows them in a RecyclerView with three view types. Title rows use ItemSpinnerBinding, while
 * phone and email rows share ItemCallBinding and send their clicks to ClickPhoneListener. The list
 * is built once in init, so FakturaApp.LOGGED is read only at construction, and a later login does
 * not change an adapter that already exists.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ItemCallBinding
import ru.taltavia.faktura.multibank.databinding.ItemSpinnerBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.BankContact
import ru.taltavia.faktura.multibank.model.BankInfo
import ru.taltavia.faktura.multibank.util.FakturaApp

internal class ContactsAdapter(val listener: ClickPhoneListener, bankInfo: BankInfo) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ClickPhoneListener {
        fun onPhoneClick(phone: String)
        fun onEmailClick(email: String)
    }

    sealed class ItemType {
        class Title(val bankName: String) : ItemType()
        class Phone(val contact: BankContact) : ItemType()
        class Email(val contact: BankContact) : ItemType()
    }

    /**
     * Row order equals adapter position, and getItemViewType and onBindViewHolder both index into
     * this list.
     */
    private val itemList: ArrayList<ItemType>

    init {
        val banks = BanksHelper.getBankInfosWithPhones(bankInfo)
        itemList = createContactsList(banks)
    }

    /**
     * Within each bank, rows keep the contact order, and contacts of any other type are dropped.
     * Example: banks A (two phones), B (one phone) and C (no rows) give [Phone, Phone, Title B,
     * Phone], so C adds nothing.
     */
    private fun createContactsList(banks: List<BankInfo>): ArrayList<ItemType> {

        val contactList: ArrayList<ItemType> = ArrayList()

        for (bank in banks) {
            val bankContactList: ArrayList<ItemType> = ArrayList()

            val contacts = bank.contacts
            for (contact in contacts) {
                when (contact.getType()) {
                    BankContact.ContactType.PHONE -> {
                        bankContactList.add(ItemType.Phone(contact))
                    }
                    BankContact.ContactType.EMAIL -> {
                        // E-mail contacts are shown only to logged-in users
                        if (FakturaApp.LOGGED) {
                            bankContactList.add(ItemType.Email(contact))
                        }
                    }
                    else -> {}
                }
            }

            // Contacts of banks other than the first one get a title row
            if (banks.size > 1 && bank.name != banks[0].name) {
                // A bank with no rows gets no title either, so no header ever appears without
                // contacts below it.
                if (!bankContactList.isNullOrEmpty()) {
                    contactList.add(ItemType.Title(bank.name))
                    contactList.addAll(bankContactList)
                }
            } else {
                contactList.addAll(bankContactList)
            }
        }
        return contactList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Phone and email share the same row layout, and any other view type throws.
        return when (viewType) {
            TYPE_TITLE -> {
                val binding = ItemSpinnerBinding.inflate(inflater, parent, false)
                ViewHolderTitle(binding)
            }
            TYPE_PHONE -> {
                val binding = ItemCallBinding.inflate(inflater, parent, false)
                ViewHolderItem(binding)
            }
            TYPE_EMAIL -> {
                val binding = ItemCallBinding.inflate(inflater, parent, false)
                ViewHolderItem(binding)
            }
            else -> throw IllegalArgumentException("Invalid type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (itemList[position]) {
            is ItemType.Title -> TYPE_TITLE
            is ItemType.Phone -> TYPE_PHONE
            is ItemType.Email -> TYPE_EMAIL
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolderTitle -> {
                // The cast holds because ViewHolderTitle is created only for TYPE_TITLE, which
                // getItemViewType returns only for Title items.
                val value = (itemList[position] as ItemType.Title).bankName
                holder.bindTitle(value)
            }
            is ViewHolderItem -> {
                val value = itemList[position]
                holder.bindItem(value)
            }
        }
    }

    internal class ViewHolderTitle(val binding: ItemSpinnerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindTitle(bankName: String) {
            binding.text1.text = bankName
        }
    }

    /**
     * Declared inner so that rows can reach the adapter's listener.
     */
    internal inner class ViewHolderItem(val binding: ItemCallBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: ItemType) {
            if (item is ItemType.Phone) {
                binding.itemCallPhone.text = item.contact.phone
                binding.itemCallDescription.text = item.contact.notes
                // The click listener is set again on every bind because holders are recycled; a
                // null phone is passed on as an empty string.
                this.itemView.setOnClickListener {
                    listener.onPhoneClick(item.contact.phone.orEmpty())
                }
                binding.itemCallLogo.setImageResource(R.drawable.ic_phone)
            }
            if (item is ItemType.Email) {
                binding.itemCallPhone.text = item.contact.email
                binding.itemCallDescription.text = item.contact.notes
                this.itemView.setOnClickListener {
                    listener.onEmailClick(item.contact.email.orEmpty())
                }
                binding.itemCallLogo.setImageResource(R.drawable.ic_email)
            }
        }
    }

    /**
     * These values are the view-type ids that getItemViewType returns and onCreateViewHolder
     * switches on, so they must stay distinct.
     */
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_PHONE = 1
        const val TYPE_EMAIL = 2
    }
}
