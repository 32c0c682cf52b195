package ru.rt.ebs.cryptosdk.core.security.di

import android.content.Context
import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.security.controllers.ISecurityController
import ru.rt.ebs.cryptosdk.core.security.entities.models.ISecurityWrapper
import ru.rt.ebs.cryptosdk.core.storage.resource.IResourceManager

/**
 * Интерфейс для предоставления функционального модуля, связанного с безопасностью.
 */
interface ISecurityModule {

    /**
     * Создает контроллер безопасности.
     *
     * @param commonController основной контроллер
     * @param securityWrapper обертка с функциональным базовым набором возможностями безопасности
     * @param rootCertificates корневые сертификаты
     * @param integrityHashesFileName имя файла с контрольными суммами
     * @param sdkDispatchers интерфейс диспетчеров
     * @return ISecurityController
     */
    fun createSecurityController(
        commonController: ICommonController,
        securityWrapper: ISecurityWrapper,
        rootCertificates: Map<String, String>,
        integrityHashesFileName: String,
        sdkDispatchers: ISdkDispatchers
    ): ISecurityController

    /**
     * Возвращает обертку с функциональным базовым набором возможностями безопасности.
     *
     * @param context контекст Android приложения
     * @param resourceManager менеджер ресурсов для работы с ресурсами приложения, в котором подключена CryptoSDK
     * @param commonControler исходный контроллер
     * @return ISecurityWrapper
     */
    fun createSecurityWrapper(
        context: Context,
        resourceManager: IResourceManager,
        commonControler: ICommonController
    ): ISecurityWrapper
}
