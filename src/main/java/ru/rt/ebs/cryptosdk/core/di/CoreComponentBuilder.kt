/*
 * Wires the SDK core by constructing each subcomponent once, giving it a fresh module instance
 * plus the already built components it depends on, then packing them all into a CoreComponent.
 * Order matters: a component can only receive components created above it, so common comes first,
 * then storage and metadata, security, network and the feature components, with the verification
 * flow bridge near the end because it takes most of them. Within one graph, components are shared
 * by reference, so the same storage or network instance reaches every consumer. The builder keeps
 * no fields, so each build call creates a new, independent graph.
 */
package ru.rt.ebs.cryptosdk.core.di

import android.content.Context

import ru.rt.ebs.cryptosdk.core.common.di.CommonComponent
import ru.rt.ebs.cryptosdk.core.common.di.CommonModule
import ru.rt.ebs.cryptosdk.core.common.entities.models.IEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.IProdEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.initialization.di.InitializationComponent
import ru.rt.ebs.cryptosdk.core.initialization.di.InitializationModule
import ru.rt.ebs.cryptosdk.core.instructions.di.InstructionsComponent
import ru.rt.ebs.cryptosdk.core.instructions.di.InstructionsModule
import ru.rt.ebs.cryptosdk.core.metadata.di.MetadataComponent
import ru.rt.ebs.cryptosdk.core.metadata.di.MetadataModule
import ru.rt.ebs.cryptosdk.core.network.di.NetworkComponent
import ru.rt.ebs.cryptosdk.core.network.di.NetworkModule
import ru.rt.ebs.cryptosdk.core.networkClient.di.NetworkClientComponent
import ru.rt.ebs.cryptosdk.core.networkClient.di.NetworkClientModule
import ru.rt.ebs.cryptosdk.core.registration.di.RegistrationComponent
import ru.rt.ebs.cryptosdk.core.registration.di.RegistrationModule
import ru.rt.ebs.cryptosdk.core.security.di.SecurityComponent
import ru.rt.ebs.cryptosdk.core.security.di.SecurityModule
import ru.rt.ebs.cryptosdk.core.storage.di.StorageComponent
import ru.rt.ebs.cryptosdk.core.storage.di.StorageModule
import ru.rt.ebs.cryptosdk.core.verification.adapter.di.AdapterComponent
import ru.rt.ebs.cryptosdk.core.verification.adapter.di.AdapterModule
import ru.rt.ebs.cryptosdk.core.verification.consumer.di.ConsumerComponent
import ru.rt.ebs.cryptosdk.core.verification.consumer.di.ConsumerModule
import ru.rt.ebs.cryptosdk.core.verification.ebs.di.EbsComponent
import ru.rt.ebs.cryptosdk.core.verification.ebs.di.EbsModule
import ru.rt.ebs.cryptosdk.core.verification.esia.di.EsiaComponent
import ru.rt.ebs.cryptosdk.core.verification.esia.di.EsiaModule
import ru.rt.ebs.cryptosdk.core.verificationFlow.di.VerificationFlowComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.di.VerificationFlowModule
import ru.rt.ebs.cryptosdk.core.verificationFlow.di.VerificationSessionComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.di.VerificationSessionModule

/**
 * Собирает граф зависимостей Core-компонента из подкомпонентов.
 */
class CoreComponentBuilder {

    /**
     * Сборка полного графа Core.
     *
     * 1) Создаёт общие компоненты.
     * 2) Пробрасывает зависимости между ними.
     * 3) Возвращает интерфейс доступа ко всем компонентам.
     */
    fun build(
        context: Context,
        prodEbsCryptoSdkConfig: IProdEbsCryptoSdkConfig,
        ebsCryptoSdkConfig: IEbsCryptoSdkConfig,
    ): ICoreComponent {
        // One config object is passed to common, security, network, registration, initialization,
        // instructions, session, adapter, esia and ebs components; storage, metadata and consumer
        // do not take it.
        val config = CoreConfig(
            prodEbsCryptoSdkConfig = prodEbsCryptoSdkConfig,
            ebsCryptoSdkConfig = ebsCryptoSdkConfig
        )

        // Built first because most components below receive it; it depends only on its module, the
        // config and the Android context.
        val commonComponent = CommonComponent(
            commonModule = CommonModule(),
            coreConfig = config,
            context = context
        )

        // Depends only on common; the same instance is later given to security, registration,
        // initialization, instructions, session, adapter, esia and ebs.
        val storageComponent = StorageComponent(
            storageModule = StorageModule(),
            commonComponent = commonComponent
        )

        // Depends only on common; registration, initialization, ebs and the bridge receive this
        // instance.
        val metadataComponent = MetadataComponent(
            metadataModule = MetadataModule(),
            commonComponent = commonComponent
        )

        // Needs storage, so it follows it, and must precede network, which takes security as a
        // dependency.
        val securityComponent = SecurityComponent(
            securityModule = SecurityModule(),
            config = config,
            storageComponent = storageComponent,
            commonComponent = commonComponent,
        )

        // Needs security; registration, instructions, adapter, esia, ebs, consumer and the network
        // client all share this instance.
        val networkComponent = NetworkComponent(
            networkModule = NetworkModule(),
            securityComponent = securityComponent,
            commonComponent = commonComponent,
            config = config,
        )

        // Takes storage, network and metadata but not common; it must exist before initialization,
        // which receives it.
        val registrationComponent = RegistrationComponent(
            registrationModule = RegistrationModule(),
            storageComponent = storageComponent,
            networkComponent = networkComponent,
            metadataComponent = metadataComponent,
            config = config
        )

        // Draws on common, storage, security, registration and metadata; below this point only the
        // bridge receives it.
        val initializationComponent = InitializationComponent(
            initializationModule = InitializationModule(),
            commonComponent = commonComponent,
            storageComponent = storageComponent,
            securityComponent = securityComponent,
            registrationComponent = registrationComponent,
            metadataComponent = metadataComponent,
            config = config
        )

        // Needs network and storage; ebs takes this instance, so it is built first.
        val instructionsComponent = InstructionsComponent(
            instructionsModule = InstructionsModule(),
            networkComponent = networkComponent,
            storageComponent = storageComponent,
            commonComponent = commonComponent,
            config = config,
        )

        // Depends on storage, common and config only; adapter, consumer and the bridge all receive
        // this same session component.
        val verificationSessionComponent = VerificationSessionComponent(
            verificationSessionModule = VerificationSessionModule(),
            storageComponent = storageComponent,
            commonComponent = commonComponent,
            config = config,
        )

        // Besides storage and network it takes the session component built just above; ebs depends
        // on it.
        val adapterComponent = AdapterComponent(
            adapterModule = AdapterModule(),
            storageComponent = storageComponent,
            networkComponent = networkComponent,
            verificationSessionComponent = verificationSessionComponent,
            commonComponent = commonComponent,
            config = config,
        )

        // No other component receives esia; it reaches callers only through the returned
        // CoreComponent.
        val esiaComponent = EsiaComponent(
            esiaModule = EsiaModule(),
            networkComponent = networkComponent,
            storageComponent = storageComponent,
            commonComponent = commonComponent,
            config = config,
        )

        // Has the widest dependency list, so instructions and adapter must already exist; the
        // bridge then receives it.
        val ebsComponent = EbsComponent(
            ebsModule = EbsModule(),
            networkComponent = networkComponent,
            storageComponent = storageComponent,
            metadataComponent = metadataComponent,
            instructionsComponent = instructionsComponent,
            adapterComponent = adapterComponent,
            commonComponent = commonComponent,
            config = config,
        )

        // Takes network, session and common but no config.
        val consumerComponent = ConsumerComponent(
            consumerModule = ConsumerModule(),
            networkComponent = networkComponent,
            verificationSessionComponent = verificationSessionComponent,
            commonComponent = commonComponent,
        )

        // Gathers session, initialization, security, instructions, adapter, ebs, consumer,
        // metadata and common, so it can only be built after all of them; registration, network,
        // storage and esia are not passed to it.
        val verificationFlowBridge = VerificationFlowBridge(
            sessionComponent = verificationSessionComponent,
            initializationComponent = initializationComponent,
            securityComponent = securityComponent,
            instructionsComponent = instructionsComponent,
            adapterComponent = adapterComponent,
            ebsComponent = ebsComponent,
            consumerComponent = consumerComponent,
            metadataComponent = metadataComponent,
            commonComponent = commonComponent,
        )

        // Besides its module, the bridge is its only dependency.
        val verificationFlowComponent = VerificationFlowComponent(
            verificationFlowModule = VerificationFlowModule(),
            verificationFlowBridge = verificationFlowBridge
        )
        // Depends only on network, and no other component receives it.
        val networkClientComponent: NetworkClientComponent = NetworkClientComponent(
            networkClientModule = NetworkClientModule(),
            networkComponent = networkComponent
        )

        // All sixteen components, the bridge included, are exposed through the returned interface;
        // config is not passed directly and stays reachable only through the components holding
        // it.
        return CoreComponent(
            commonComponent = commonComponent,
            metadataComponent = metadataComponent,
            storageComponent = storageComponent,
            networkComponent = networkComponent,
            registrationComponent = registrationComponent,
            securityComponent = securityComponent,
            initializationComponent = initializationComponent,
            instructionsComponent = instructionsComponent,
            adapterComponent = adapterComponent,
            esiaComponent = esiaComponent,
            ebsComponent = ebsComponent,
            consumerComponent = consumerComponent,
            verificationSessionComponent = verificationSessionComponent,
            verificationFlowComponent = verificationFlowComponent,
            verificationFlowBridge = verificationFlowBridge,
            networkClientComponent = networkClientComponent
        )
    }
}
