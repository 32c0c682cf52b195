/*
 * Boolean progress flag for the login animation, exposed to observers as LiveData.
 */
package ru.taltavia.faktura.multibank.storage

import androidx.lifecycle.LiveData

interface ILoginAnimationInteractor {
    fun update(progress: Boolean)
    fun get(): LiveData<Boolean>
}
