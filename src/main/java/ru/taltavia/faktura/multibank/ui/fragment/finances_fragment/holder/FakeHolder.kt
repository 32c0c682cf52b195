/*
 * Bare row holder with no binding logic of its own.
 */
package ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FakeHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
