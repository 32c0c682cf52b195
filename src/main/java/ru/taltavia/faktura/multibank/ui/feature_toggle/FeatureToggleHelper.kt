/*
 * Maps each feature query to one FeatureFlag and returns its boolean through the private
 * getFeatureValue. That method chooses the source on every call: in the dev scheme it reads shared
 * preferences under the flag's lowercase enum name, otherwise it asks FRCHelper, which uses the
 * same key. The isEnable queries built on DISABLE_ or HIDE_ flags negate the stored value.
 * changeFeatureToggle writes those same preference keys, so its effect shows only in the dev
 * scheme.
 */
package ru.taltavia.faktura.multibank.ui.feature_toggle

import ru.taltavia.faktura.multibank.util.FakturaApp

object FeatureToggleHelper {

    @JvmStatic
    fun isEnableAnimationAnalytic(): Boolean {
        return getFeatureValue(FeatureFlag.ENABLE_ANIMATION_ANALYTIC)
    }

    @JvmStatic
    fun isEnableRequestAnalytic(): Boolean {
        return getFeatureValue(FeatureFlag.ENABLE_REQUEST_ANALYTIC)
    }

    @JvmStatic
    fun isEnableAddToBackStackAnalytic(): Boolean {
        return getFeatureValue(FeatureFlag.ENABLE_ADD_TO_BACK_STACK_ANALYTIC)
    }

    @JvmStatic
    fun isEnableOpenScreenAnalytic(): Boolean {
        return getFeatureValue(FeatureFlag.ENABLE_OPEN_SCREEN_ANALYTIC)
    }

    @JvmStatic
    fun isEnableDialogAnalytic(): Boolean {
        return getFeatureValue(FeatureFlag.ENABLE_DIALOG_ANALYTIC)
    }

    @JvmStatic
    fun isEnableClickAnalytic(): Boolean {
        return getFeatureValue(FeatureFlag.ENABLE_CLICK_ANALYTIC)
    }

    @JvmStatic
    fun isEnableTranslateAnalytic(): Boolean {
        return getFeatureValue(FeatureFlag.ENABLE_TRANSLATE_ANALYTIC)
    }

    /**
     * Returns the raw DISABLE_ANIMATION value, so true means the animation is off; unlike the
     * isEnable methods built on DISABLE_ flags, it is not negated.
     */
    @JvmStatic
    fun disableLoginAnimation(): Boolean {
        return getFeatureValue(FeatureFlag.DISABLE_ANIMATION)
    }

    @JvmStatic
    fun isShowDepositOnMainPage(): Boolean {
        return getFeatureValue(FeatureFlag.SHOW_ADD_DEPOSIT_ON_MAIN_PAGE)
    }

    @JvmStatic
    fun isShowZeroStory(): Boolean {
        return getFeatureValue(FeatureFlag.SHOW_ZERO_STORY)
    }

    @JvmStatic
    fun isShowDiscountOnline(): Boolean {
        return getFeatureValue(FeatureFlag.SHOW_DISCOUNTS_ONLINE)
    }

    @JvmStatic
    fun isFReportPackageEnable(): Boolean {
        return getFeatureValue(FeatureFlag.FREPORT_PACKAGE_ENABLE)
    }

    @JvmStatic
    fun isDisablePickContactClearFocus(): Boolean {
        // This returns true when the DISABLE_PICK_CONTACT_CLEAR_FOCUS flag is on.
        return getFeatureValue(FeatureFlag.DISABLE_PICK_CONTACT_CLEAR_FOCUS)
    }

    @JvmStatic
    fun isNew3dsParse(): Boolean {
        return getFeatureValue(FeatureFlag.NEW_3DS_PARSE)
    }

    /**
     * The stored flag means disabled, so DISABLE_FRAME_CALL = true yields false; in the dev scheme
     * an unset key defaults to false and so reads as enabled.
     */
    @JvmStatic
    fun isEnableFrameCallPoint(): Boolean {
        return !getFeatureValue(FeatureFlag.DISABLE_FRAME_CALL)
    }

    @JvmStatic
    fun isInterceptorOn(): Boolean {
        return getFeatureValue(FeatureFlag.IS_INTERCEPTOR_ON)
    }

    /**
     * Writes the key that getFeatureValue reads in the dev scheme, e.g. ENABLE_FCONTROL goes to
     * "enable_fcontrol"; apply() updates the in-memory prefs at once and saves in the background,
     * and remote-scheme reads never see this value.
     */
    fun changeFeatureToggle(featureName: FeatureFlag, checked: Boolean) {
        FakturaApp.getPrefs().edit().putBoolean(featureName.name.lowercase(), checked).apply()
    }

    @JvmStatic
    fun disableMaskParameter(): Boolean {
        return getFeatureValue(FeatureFlag.DISABLE_MASK_PARAMETER)
    }

    @JvmStatic
    fun isDisableAlwaysSendDeviceId(): Boolean {
        return getFeatureValue(FeatureFlag.DISABLE_ALWAYS_SEND_DEVICE_ID_V2)
    }

    @JvmStatic
    fun isDisableAlwaysSendPublicKeyOnLogin(): Boolean {
        return getFeatureValue(FeatureFlag.DISABLE_ALWAYS_SEND_PUBLIC_KEY_ON_LOGIN)
    }

    @JvmStatic
    fun isEnableAccountsInfoInCache(): Boolean {
        return getFeatureValue(FeatureFlag.ENABLE_ACCOUNTS_INFO_IN_CACHE)
    }

    @JvmStatic
    fun hideLoanInfoButton(): Boolean {
        return getFeatureValue(FeatureFlag.HIDE_LOAN_INFO_ICON)
    }

    @JvmStatic
    fun hideWhatsapp(): Boolean {
        return getFeatureValue(FeatureFlag.HIDE_WHATSAPP)
    }

    fun isEnableRemoteOverlap(): Boolean {
        return !getFeatureValue(FeatureFlag.DISABLE_REMOTE_OVERLAP)
    }

    fun isEnableResizeStories(): Boolean {
        return getFeatureValue(FeatureFlag.ENABLE_CHANGE_STORIES_SIZE)
    }

    fun isEnableFcontrol(): Boolean {
        return getFeatureValue(FeatureFlag.ENABLE_FCONTROL)
    }

    @JvmStatic
    fun isEnableTwoNew3DsClients(): Boolean {
        return getFeatureValue(FeatureFlag.ENABLE_TWO_NEW_CLIENTS_CONFIRM3DS)
    }

    /**
     * Passes true as the default, but only the dev-prefs branch of getFeatureValue uses it, so an
     * unset key reads true there while the remote branch gets no default.
     */
    @JvmStatic
    fun is3DsClientWebViewInvisible(): Boolean {
        return getFeatureValue(FeatureFlag.THREE_DS_CLIENT_WEB_VIEW_INVISIBLE, true)
    }

    /**
     * Negated hide flag: the tips list shows unless HIDE_PASSWORD_TIPS_LIST is on.
     */
    @JvmStatic
    fun isEnableShowPasswordTipsList(): Boolean {
        return !getFeatureValue(FeatureFlag.HIDE_PASSWORD_TIPS_LIST)
    }

    @JvmStatic
    fun isEnableSetProductForFreeDoc(): Boolean {
        return !getFeatureValue(FeatureFlag.DISABLE_SET_SELECTED_PRODUCT_FOR_FREE_DOC)
    }

    @JvmStatic
    fun isEnableShowPasswordTipsPopup(): Boolean {
        return getFeatureValue(FeatureFlag.SHOW_POPUP_PASSWORD_TIPS)
    }

    @JvmStatic
    fun isEnableFreeDocCache(): Boolean {
        return getFeatureValue(FeatureFlag.ENABLE_FREE_DOC_CACHE)
    }

    @JvmStatic
    fun isEnableFreeDocNewCache(): Boolean {
        return !getFeatureValue(FeatureFlag.DISABLE_FREE_DOC_NEW_CACHE)
    }

    @JvmStatic
    fun isUseGetStringFromRemote(): Boolean {
        return getFeatureValue(FeatureFlag.GET_ANOTHER_CONTEXT)
    }

    // Dev builds read toggles from local prefs, others from remote config
    private fun getFeatureValue(featureName: FeatureFlag, defValue: Boolean = false): Boolean {
        // Nothing is cached, so a prefs change made by changeFeatureToggle shows on the next
        // query; defValue reaches only the prefs lookup, because FRCHelper takes no default.
        return if (FakturaApp.isDevScheme()) {
            FakturaApp.getPrefs().getBoolean(featureName.name.lowercase(), defValue)
        } else {
            FRCHelper.getFeatureValue(featureName)
        }
    }

    /**
     * Defaults to true, so in the dev scheme an unset key keeps the background animation on.
     */
    @JvmStatic
    fun isEnableShowBackgroundAnimation(): Boolean {
        return getFeatureValue(FeatureFlag.ENABLE_SHOW_BACKGROUND_ANIMATION, true)
    }
}
