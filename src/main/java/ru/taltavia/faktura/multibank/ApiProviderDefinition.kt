/*
 * Supplies Koin with a factory that builds a new ApiProvider, ignoring any passed parameters.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import ru.taltavia.faktura.multibank.network.ApiProvider

internal object ApiProviderDefinition : Function1<ParameterList, ApiProvider> {

    override fun invoke(it: ParameterList): ApiProvider {
        return ApiProvider()
    }

}
