/*
 * Command carrying the fragment screen that replaces the container's current fragment.
 */
package ru.rt.ebs.cryptosdk.navigation.sdk

import ru.rt.ebs.cryptosdk.navigation.models.FragmentScreen
import ru.rt.ebs.cryptosdk.navigation.models.ICommand

data class ReplaceFragment(val fragmentScreen: FragmentScreen) : ICommand
