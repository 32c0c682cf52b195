/*
 * Downloads a URL through ApiFile into a given file and reports progress, success or failure
 * through result. load sets Progress at once on the calling thread. It then copies the response
 * stream to the file on the IO dispatcher and posts Success with that file, or Error with the
 * exception.
 */
package ru.taltavia.faktura.multibank.ui.fragment.pdf_link_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.network.ApiFile

/** Downloads the PDF behind a link into a file the PDF view can open. */
class PdfLinkViewModel @Inject constructor(private val apiFile: ApiFile) : ViewModel() {

    private val _result = MutableLiveData<PdfResult>()
    val result: LiveData<PdfResult> get() = _result

    fun load(url: String, target: File) {
        // Setting the value directly requires the main thread, so load must be called from it. The
        // background result uses postValue instead.
        _result.value = PdfResult.Progress
        viewModelScope.launch(Dispatchers.IO) {
            _result.postValue(
                try {
                    // Both streams are closed by use, even if the copy throws partway. In that
                    // case the file may be left partly written, and Error is posted.
                    apiFile.download(url).byteStream().use { input ->
                        target.outputStream().use { input.copyTo(it) }
                    }
                    PdfResult.Success(target)
                } catch (e: Exception) {
                    PdfResult.Error(e)
                }
            )
        }
    }

    sealed class PdfResult {
        object Progress : PdfResult()
        class Success(val file: File) : PdfResult()
        class Error(val exception: Exception) : PdfResult()
    }
}
