/*
 * Stateless command that finishes the activity after reporting an OK result.
 */
package ru.rt.ebs.cryptosdk.navigation.sdk

import ru.rt.ebs.cryptosdk.navigation.models.ICommand

object CloseVerification : ICommand
