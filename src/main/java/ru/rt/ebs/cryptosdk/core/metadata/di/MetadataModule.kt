/*
 * Wires a MetadataController from a repository over a ParamsCollector, a LocationManager and a
 * RootVerificator, all built on the same context.
 */
package ru.rt.ebs.cryptosdk.core.metadata.di

import android.content.Context
import ru.rt.ebs.cryptosdk.core.metadata.controllers.IMetadataController
import ru.rt.ebs.cryptosdk.core.metadata.controllers.MetadataController
import ru.rt.ebs.cryptosdk.core.metadata.data.MetadataRepository
import ru.rt.ebs.cryptosdk.core.metadata.data.system.collector.ParamsCollector
import ru.rt.ebs.cryptosdk.core.metadata.data.system.location.LocationManager
import ru.rt.ebs.cryptosdk.core.metadata.data.system.root.RootVerificator

internal class MetadataModule {
    /**
     * Each call builds a new controller with new parts; MetadataComponent keeps one, so location
     * tracking belongs to that instance.
     */
    fun createMetadataController(context: Context): IMetadataController = MetadataController(
        MetadataRepository(ParamsCollector(context)),
        LocationManager(context),
        RootVerificator()
    )
}
