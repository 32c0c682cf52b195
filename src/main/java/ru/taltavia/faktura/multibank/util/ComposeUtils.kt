/*
 * Fills the view's schemeMark ComposeView with a full-width MarkTextView under medium top padding,
 * showing MarkHelper.text and hidden when that text is empty.
 */
package ru.taltavia.faktura.multibank.util

import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.activity.MarkHelper
import ru.taltavia.faktura.multibank.ui.view.MarkTextView

fun createSchemeMark(view: View) {
	// The text is read once, before setContent, so later changes to MarkHelper.text reach this
	// view only when createSchemeMark runs again.
	val text = MarkHelper.text
	view.findViewById<ComposeView>(R.id.schemeMark).setContent {
		MarkTextView(
			text,
			Modifier
				.fillMaxWidth()
				.padding(top = dimensionResource(id = R.dimen.padding_medium)),
			visibility = text.isNotEmpty()
		)
	}
}
