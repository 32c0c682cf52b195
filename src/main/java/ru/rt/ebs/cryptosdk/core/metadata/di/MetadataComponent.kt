/*
 * Builds the metadata controller on first request and keeps it until release. Release stops its
 * location tracker and drops it, so the next request builds a fresh one.
 */
package ru.rt.ebs.cryptosdk.core.metadata.di

import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.metadata.controllers.IMetadataController

internal class MetadataComponent(
    private val metadataModule: MetadataModule,
    private val commonComponent: ICommonComponent,
) : IMetadataComponent {
    private var metadataController: IMetadataController? = null

    override fun getMetadataController(): IMetadataController = metadataController
        ?: metadataModule.createMetadataController(commonComponent.context).also { metadataController = it }

    override fun release() {
        metadataController?.stopLocationTracker()
        metadataController = null
    }
}
