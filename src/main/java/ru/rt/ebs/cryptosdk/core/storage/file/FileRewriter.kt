package ru.rt.ebs.cryptosdk.core.storage.file

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.security.SecureRandom

/**
 * Перезапись файла случайными данными
 */
internal class FileRewriter : IFileRewriter {
    @Throws(IOException::class)
    override fun rewrite(file: File): Boolean {
        if (!file.exists()) return false
        val random = SecureRandom()
        // The buffer from generateSeed only sets the size, because nextBytes refills it before
        // every write.
        val length = 8 * 1024
        val arr = random.generateSeed(length)
        // Counts whole 8 KiB blocks plus one, so 10000 bytes gives 2.
        val count = file.length() / length + 1
        RandomAccessFile(file, "rw").use { raf ->
            raf.seek(0)
            // The last block is cut to the file's end, so the file keeps its size.
            for (i in 0 until count) {
                random.nextBytes(arr)
                raf.write(arr, 0, minOf(length.toLong(), file.length() - i * length).toInt())
            }
        }
        return true
    }
}
