package ru.rt.ebs.cryptosdk.di

import ru.rt.ebs.cryptosdk.core.logging.EbsLogger
import ru.rt.ebs.cryptosdk.entities.exceptions.UnsupportedObjectInjectEbsException
import ru.rt.ebs.cryptosdk.presentation.base.BaseActivity
import ru.rt.ebs.cryptosdk.presentation.base.BaseFragment

/**
 * Класс внедрения зависимостей для всех объявленных объектов SDK
 */
internal object SdkInjector {

/**
 * Внедряет зависимости в предоставленный объект [obj] в рамках подкомопнент [sdkComponent].
 * Функция поддерживает инъекцию только для [BaseActivity] и [BaseFragment] и их подклассы.
 * Метод для каждого производит своё внедрение зависимостей.
 *
 * @param obj Объект, в который будут внедрены зависимости. Должен быть экземпляром [BaseActivity] или [BaseFragment].
 * @param sdkComponent Компонент, предоставляющий зависимости для внедрения.
 */
    fun inject(obj: Any, sdkComponent: ISdkComponent) {
        // Only activities receive the navigator holder; fragments get design options and a view
        // model factory only.
        if (obj is BaseActivity) {
            EbsLogger.info("Inject to BaseActivity")
            obj.apply {
                designOptions = sdkComponent.presentationComponent.designOptions
                navigatorHolder = sdkComponent.navigationComponent.navigatorHolder
                // A new factory is requested on every injection; these values are not shared
                // between calls.
                viewModelFactory = sdkComponent.presentationComponent.provideViewModelFactory()
            }
        } else if (obj is BaseFragment) {
            EbsLogger.info("Inject to BaseFragment")
            obj.apply {
                designOptions = sdkComponent.presentationComponent.designOptions
                viewModelFactory = sdkComponent.presentationComponent.provideViewModelFactory()
            }
        } else {
            // Anything that is neither a BaseActivity nor a BaseFragment fails here, with the
            // class name in the message.
            throw UnsupportedObjectInjectEbsException(obj.javaClass.name)
        }
    }
}
