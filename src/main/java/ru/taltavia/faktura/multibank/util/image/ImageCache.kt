package ru.taltavia.faktura.multibank.util.image

/**
 * Cache generations of the server's image folders: after [setCacheExpires] images under that
 * folder are fetched again instead of taken from the cache.
 */
object ImageCache {
    private val generations = HashMap<String, Long>()

    /** Marks the cached images of [folder] (and its subfolders) as expired. */
    @JvmStatic
    fun setCacheExpires(folder: String) {
        synchronized(generations) { generations[folder] = System.currentTimeMillis() }
    }

    /** The key that changes whenever a folder holding [path] expires. */
    fun generation(path: String): String = synchronized(generations) {
        generations.filterKeys { path.startsWith(it) }.values.sum().toString()
    }
}
