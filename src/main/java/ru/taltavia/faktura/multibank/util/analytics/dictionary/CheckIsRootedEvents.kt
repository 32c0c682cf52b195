/*
 * Analytics event names reported by the root-detection checks. Every value starts with
 * "is_rooted_", one key per check, plus IS_ROOTED_FINALLY. Only these strings reach analytics, so
 * renaming a constant is harmless but editing a value changes the reported event.
 */
package ru.taltavia.faktura.multibank.util.analytics.dictionary

const val IS_ROOTED_CHECK_FOR_RWPATHS = "is_rooted_check_for_rwpaths"
const val IS_ROOTED_CHECK_FOR_DANGEROUS_PROPS = "is_rooted_check_for_dangerous_props"
const val IS_ROOTED_CHECK_FOR_SUBINARY = "is_rooted_check_for_subinary"
const val IS_ROOTED_CHECK_FOR_MAGISK_BINARY = "is_rooted_check_for_magisk_binary"
const val IS_ROOTED_CHECK_SU_EXISTS = "is_rooted_check_su_exists"
const val IS_ROOTED_CHECK_SUPER_SUBINARY = "is_rooted_check_super_subinary"
const val IS_ROOTED_CHECK_TEST_KEYS = "is_rooted_check_test_keys"
const val IS_ROOTED_DETECT_POTENTIALLY_DANGEROUS_APPS = "is_rooted_potentially_dangerous_apps"
const val IS_ROOTED_DETECT_ROOT_CLOAKING_APPS = "is_rooted_detect_root_cloaking_apps"
const val IS_ROOTED_DETECT_ROOT_MANAGEMENT_APPS = "is_rooted_detect_root_management_apps"
const val IS_ROOTED_FINALLY = "is_rooted_finally"
