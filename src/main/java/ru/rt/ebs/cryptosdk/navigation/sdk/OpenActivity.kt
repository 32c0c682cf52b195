/*
 * Command carrying the activity screen whose class the navigator launches.
 */
package ru.rt.ebs.cryptosdk.navigation.sdk

import ru.rt.ebs.cryptosdk.navigation.models.ActivityScreen
import ru.rt.ebs.cryptosdk.navigation.models.ICommand

data class OpenActivity(val activityScreen : ActivityScreen) : ICommand
