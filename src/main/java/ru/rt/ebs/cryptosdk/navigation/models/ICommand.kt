package ru.rt.ebs.cryptosdk.navigation.models

/**
 * A navigation order; SdkNavigator carries it out.
 */
interface ICommand
