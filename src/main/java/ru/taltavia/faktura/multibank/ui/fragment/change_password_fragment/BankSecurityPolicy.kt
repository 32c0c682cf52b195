/*
 * Names the password policy; STRONG or WEAK picks which pattern set ValidatorDifferential checks.
 */
package ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment

data class BankSecurityPolicy(val passwordPolicyName: PasswordPolicyName) {
    enum class PasswordPolicyName { STRONG, WEAK }
}
