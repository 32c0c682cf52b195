/*
 * Hands Koin a new NotesInteractor per invocation; the singleton object ignores its parameter list
 * and holds no state.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import ru.taltavia.faktura.multibank.storage.INotesInteractor
import ru.taltavia.faktura.multibank.storage.NotesInteractor

internal object NotesInteractorFactory : (ParameterList) -> INotesInteractor {

    override fun invoke(it: ParameterList): INotesInteractor {
        return NotesInteractor()
    }

}
