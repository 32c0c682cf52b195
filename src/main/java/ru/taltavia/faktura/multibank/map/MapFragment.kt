package ru.taltavia.faktura.multibank.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.taltavia.faktura.multibank.network.ApiProvider

/**
 * The bank's service points (json/getBankPoints). It loads them when shown and again whenever the
 * page asks ([MapFragmentViewModel.needUpdateMapData]), and tells the page whether there is any
 * point to show. The layout and the bank come from the subclasses.
 */
@AndroidEntryPoint
abstract class MapFragment : Hilt_MapFragment() {

    private val viewModel: MapFragmentViewModel by viewModels()

    /** The layout, holding the points' list. */
    abstract fun getLayout(): Int

    /** The BIC of the bank whose points are shown. */
    protected abstract fun getBankBic(): String?

    /** Shows the loaded points. */
    protected abstract fun showPoints(points: List<BankPoint>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.needUpdateMapData().observe(viewLifecycleOwner) { if (it) loadPoints() }
        loadPoints()
    }

    private fun loadPoints() {
        viewLifecycleOwner.lifecycleScope.launch {
            val points = withContext(Dispatchers.IO) {
                try {
                    val vars = ApiProvider.generateCommonInfo()
                    getBankBic()?.let { vars["bic"] = it }
                    val response = ApiProvider.createRetrofit().create(ApiBankPoints::class.java).getBankPoints(vars)
                    if (response.resultCode == 0) response.`object`?.points.orEmpty() else emptyList()
                } catch (e: Exception) {
                    emptyList()
                }
            }
            viewModel.setHasPoints(points.isNotEmpty())
            showPoints(points)
        }
    }
}
