package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.model.CardSecurity

// хранит обновленные временные лимиты для экрана лимитов карты
@Singleton
class UpdatedTemporaryLimitsInteractor
@Inject constructor() {

    private val _liveData = MutableLiveData<List<Pair<ArrayList<CardSecurity.Limit>, String>>?>()

    // Keeps at most one pair per category code. The newest pair always goes last. For example,
    // [(A,"x"),(B,"y")] updated with (C,"x") becomes [(B,"y"),(C,"x")].
    fun update(temporaryLimits: ArrayList<CardSecurity.Limit>, categoryCode: String) {
        // В списке хранятся пары: (массив обновленных лимитов, код категории)

        // формирование нового списка лимитов
        val newLiveDataList = mutableListOf<Pair<ArrayList<CardSecurity.Limit>, String>>()

        // сначала записываем предыдущие данные
        _liveData.value?.let {
            newLiveDataList.addAll(it)
        }

        // удаляем из списка пары с тем же кодом категории
        _liveData.value?.let { prevList ->
            prevList.forEach { pair ->
                if (pair.second == categoryCode) { // Из прошлого списка нужно удалить все лимиты, что связаны с переданным категорийным кодом
                    // Pairs are matched by equality, so an equal pair stored twice needs one
                    // remove per copy. The forEach loop supplies one per copy.
                    newLiveDataList.remove(pair)
                }
            }
        }

        // формируем новый список: оставшиеся пары и новая пара
        val newPairList = ArrayList<Pair<ArrayList<CardSecurity.Limit>, String>>(newLiveDataList.size + 2)
        newPairList.addAll(newLiveDataList)
        newPairList.add(Pair(temporaryLimits, categoryCode))

        // postValue delivers the list later on the main thread. A value() read straight after
        // update may still return the old list.
        _liveData.postValue(newPairList)
    }

    private val liveData: LiveData<List<Pair<ArrayList<CardSecurity.Limit>, String>>?>
        get() = _liveData

    fun get(): LiveData<List<Pair<ArrayList<CardSecurity.Limit>, String>>?> = liveData

    fun value(): List<Pair<ArrayList<CardSecurity.Limit>, String>>? = _liveData.value

    fun clear() {
        // This sets the value directly, so clear must run on the main thread.
        _liveData.value = null
    }
}
