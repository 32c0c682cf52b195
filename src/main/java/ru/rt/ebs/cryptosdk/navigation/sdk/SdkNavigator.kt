/*
 * Applies navigation commands to one FragmentActivity: it closes the activity, closes it with an
 * OK result, starts another activity, or swaps the fragment in a container view. Commands in a
 * batch run in order. An unknown command type throws, which leaves any later commands in that
 * batch unapplied.
 */
package ru.rt.ebs.cryptosdk.navigation.sdk

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import ru.rt.ebs.cryptosdk.entities.exceptions.UnsupportedCommandNavigationEbsException
import ru.rt.ebs.cryptosdk.navigation.models.ICommand
import ru.rt.ebs.cryptosdk.navigation.models.INavigator

class SdkNavigator(
    private val activity : FragmentActivity,
    private val containerId : Int,
    private val fragmentManager: FragmentManager = activity.supportFragmentManager):
    INavigator {

    override fun applyCommands(commands: Array<out ICommand>) {
        for (command in commands) {
            when(command){
                is CloseActivity -> {
                    activity.finish()
                }
                is CloseVerification -> {
                    // The result is set before finish so that the caller receives RESULT_OK.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                is OpenActivity -> {
                    val intent = Intent(activity, command.activityScreen.clazz)
                    activity.startActivity(intent)
                }
                is ReplaceFragment -> {
                    fragmentManager.beginTransaction()
                        .replace(containerId, command.fragmentScreen.getFragmentScreen())
                        .commit()
                }
                else -> {
                    throw UnsupportedCommandNavigationEbsException(command.javaClass.name)
                }
            }
        }
    }
}
