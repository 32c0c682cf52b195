/*
 * Shape shared by the SDK's components, which CoreComponent releases one by one.
 */
package ru.rt.ebs.cryptosdk.core.common.entities.models

interface IComponent {
    fun release()
}
