/*
 * Gives access to the controller that serves and refreshes the stored instructions page.
 */
package ru.rt.ebs.cryptosdk.core.instructions.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.core.instructions.controllers.IInstructionsController

interface IInstructionsComponent : IComponent {
    fun getInstructionsController(): IInstructionsController
}
