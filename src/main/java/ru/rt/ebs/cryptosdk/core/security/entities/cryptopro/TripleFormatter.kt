package ru.rt.ebs.cryptosdk.core.security.entities.cryptopro

/** Форматирует [Triple] в строку вида first:third. */
internal object TripleFormatter : (Triple<*, *, *>) -> String {
    /**
     * The second element is dropped, e.g. Triple("a", true, "b") gives "a:b".
     */
    override fun invoke(p1: Triple<*, *, *>) = p1.format()
    fun Triple<*, *, *>.format() = "${first}:$third"
}
