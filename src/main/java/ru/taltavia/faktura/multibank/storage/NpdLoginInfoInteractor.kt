package ru.taltavia.faktura.multibank.storage

import io.reactivex.subjects.BehaviorSubject
import ru.taltavia.faktura.multibank.model.NpdLoginInfo

/** Keeps the latest NPD login info of the session. */
class NpdLoginInfoInteractor : INpdLoginInfoInteractor {
    private val item = BehaviorSubject.create<NpdLoginInfo>()

    override fun update(npdLoginInfo: NpdLoginInfo) = item.onNext(npdLoginInfo)
}
