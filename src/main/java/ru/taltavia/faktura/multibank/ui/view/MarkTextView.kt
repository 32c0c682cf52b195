/*
 * Draws a centered text mark in Compose, by default in a partly transparent grey at 60 sp, and a
 * preview shows it full width with padding in an opaque grey.
 */
package ru.taltavia.faktura.multibank.ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MarkTextView(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color(0x4D9397A1),
    textSize: Int = 60,
    visibility: Boolean = true
) {
    // When visibility is false nothing is emitted, so the mark takes no space in the layout
    // instead of being drawn invisibly.
    if (visibility) {
        Text(
            text = text,
            modifier = modifier,
            color = textColor,
            fontSize = textSize.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewMarkTextView() {
    // The preview uses the same grey with alpha 0xFF instead of the default 0x4D, so the text is
    // fully opaque.
    MarkTextView(
        text = "Демо 4.26.0",
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        textColor = Color(0xFF9397A1),
        textSize = 60,
        visibility = true
    )
}
