/*
 * Shows a single fixed line of text, centred horizontally at the top of the screen, using Jetpack
 * Compose inside a fragment. onCreateView returns a ComposeView whose content is AboutAppScreen,
 * and AboutAppPreview renders the same composable for the IDE preview.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

class ComposeTestFragment: BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view tree lifecycle is destroyed, not when
        // the view detaches, which matches the fragment's view lifetime.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AboutAppScreen()
        }
    }


    @Composable
    private fun AboutAppScreen() {
        // fillMaxWidth lets Arrangement.Center centre the text across the whole width.
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = "Заголовок", textAlign = TextAlign.Center)
        }
    }

    @Preview
    @Composable
    fun AboutAppPreview() {
        AboutAppScreen()
    }
}
