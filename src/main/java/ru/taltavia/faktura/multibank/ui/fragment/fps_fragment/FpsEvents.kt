/*
 * Holds string constants for the FPS transfer flow, grouped into editor folds. There is one screen
 * name, event names for bank choice, sum and comment entry, back from confirm, C2C transfer errors
 * and order type, instruction share and close, and the FpsFragment step names. The values mix
 * snake_case and camelCase, so they must be copied exactly.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment

//<editor-fold desc="FPS Screen">
const val SCREEN_TRANSFER_FPS = "screen_transfer_fps"
//</editor-fold>

//<editor-fold desc="FPS requests">
const val FPS_CHOOSE_BANK = "fps_choose_bank"
const val FPS_CHOOSE_BANK_NAME = "fps_choose_bank_name"
const val FPS_SUM_ENTER = "fps_sum_enter"
const val FPS_COMMENT_ENTER = "fps_comment_enter"
const val FPS_BACK_FROM_CONFIRM = "fps_back_from_confirm"

const val FPS_C2C_TRANSFER = "fpC2cTransfer"
const val FPS_C2C_EXCEPTION_CODE = "fpsC2cExceptionCode"
const val FPS_C2C_EXCEPTION_MESSAGE = "fpsC2cExceptionMessage"
const val FPS_C2C_ORDER_TYPE = "fpsC2cOrderType"

const val FPS_SBER_INSTRUCTION= "fpsSberInstruction"
/**
 * Written out as a full literal rather than built from FPS_SBER_INSTRUCTION, so changing the base
 * value does not change this one or the close value.
 */
const val FPS_SBER_INSTRUCTION_SHARE = "fpsSberInstruction_share"
const val FPS_SBER_INSTRUCTION_CLOSE = "fpsSberInstruction_close"

//</editor-fold>

//<editor-fold desc="FpsFragment">
const val FPS_FRAGMENT_CHECK_FRAMOS = "FpsFragment_check_framos"
const val FPS_FRAGMENT_CREATE_FORM = "FpsFragment_create_form"
const val FPS_FRAGMENT_CHECK_FORM = "FpsFragment_checkForm"
const val FPS_FRAGMENT_CHECK_FORM_PARAMS = "FpsFragment_check_form_params"
const val FPS_FRAGMENT_FORM_PARAM_NOT_NULL = "FpsFragment_FORM_PARAM_not_null"
/**
 * The value spells out the fragment method name as a literal, so renaming showFpsFramosIncident
 * leaves this constant unchanged.
 */
const val FPS_FRAGMENT_SHOW_FPS_FRAMOS_INCIDENT = "FpsFragment_showFpsFramosIncident"
//</editor-fold>
