/*
 * Lists one folder at a time in a plain ListView. The current folder is held in folder, changed
 * only by show, and restored from the saved bundle after recreation. Tapping a folder opens it,
 * tapping a file finishes with RESULT_OK and its file Uri, and back climbs toward the storage root
 * before leaving.
 */
package ru.taltavia.faktura.filemanager

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView
import java.io.File

/**
 * The built-in file picker, for devices with no app answering ACTION_GET_CONTENT: walks the
 * shared storage's folders and returns the chosen file's Uri as the result data.
 */
class ChooseFileActivity : Activity() {
    private lateinit var list: ListView
    private var folder: File = Environment.getExternalStorageDirectory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = ListView(this)
        setContentView(list)
        savedInstanceState?.getString(FOLDER_KEY)?.let { folder = File(it) }
        show(folder)
        list.setOnItemClickListener { _, _, position, _ ->
            val chosen = entries(folder)[position]
            if (chosen.isDirectory) {
                show(chosen)
            } else {
                setResult(RESULT_OK, android.content.Intent().setData(Uri.fromFile(chosen)))
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(FOLDER_KEY, folder.path)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val parent = folder.parentFile
        // At the storage root, or with no parent, the default back action finishes the activity
        // with no result set, which reads as RESULT_CANCELED.
        if (folder != Environment.getExternalStorageDirectory() && parent != null) show(parent) else super.onBackPressed()
    }

    private fun show(dir: File) {
        folder = dir
        title = dir.name
        // A trailing slash marks folders. For example, the rows read "a/", "b/", "A.txt", and an
        // unreadable folder shows an empty list.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, entries(dir).map { if (it.isDirectory) it.name + "/" else it.name })
    }

    /** Folders first, then files, each by name; hidden ones left out. */
    private fun entries(dir: File): List<File> =
        dir.listFiles().orEmpty().filterNot { it.isHidden }.sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() }))

    private companion object {
        const val FOLDER_KEY = "folder"
    }
}
