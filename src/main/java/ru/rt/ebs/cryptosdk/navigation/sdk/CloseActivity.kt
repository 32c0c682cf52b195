/*
 * Stateless command telling the navigator to finish the current activity.
 */
package ru.rt.ebs.cryptosdk.navigation.sdk

import ru.rt.ebs.cryptosdk.navigation.models.ICommand

object CloseActivity : ICommand
