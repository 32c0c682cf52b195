/*
 * Exercises ValidatorDifferential, whose policy sits in a mutable policyName shared by every test.
 * Each test therefore sets the policy it needs, and resetPolicy restores STRONG afterwards so test
 * order does not matter. validate gives one overall verdict, while differentValidate returns a map
 * of rule name to pass or fail.
 */
package ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The new-password rules of the change-password screen under both bank policies. */
class ValidatorDifferentialTest {

    @After
    fun resetPolicy() {
        // Runs after every test; without it a WEAK setting would leak into the next test, because
        // the field is global.
        ValidatorDifferential.policyName = BankSecurityPolicy.PasswordPolicyName.STRONG
    }

    @Test
    fun strongPolicyNeedsEveryRuleAndRefusesTripledSymbols() {
        ValidatorDifferential.policyName = BankSecurityPolicy.PasswordPolicyName.STRONG
        assertTrue(ValidatorDifferential.validate("Kedr#2026"))
        assertFalse(ValidatorDifferential.validate("kedr#2026"))
        // Keeed#2026 fails only WITHOUT_DUPLICATE_SYMBOLS, for its three e in a row. The passing
        // rules must come out in exactly the asserted order, so the returned map keeps a fixed
        // rule order.
        val tripled = ValidatorDifferential.differentValidate("Keeed#2026")
        assertEquals(false, tripled["WITHOUT_DUPLICATE_SYMBOLS"])
        assertEquals(listOf("MIN_LENGTH", "UPPER_CASE_LETTER", "LOWER_CASE_LETTER", "DIGIT", "SPECIAL_SYMBOL"),
            tripled.filterValues { it }.keys.toList())
        // An empty string fails every rule.
        assertTrue(ValidatorDifferential.differentValidate("").values.none { it })
    }

    @Test
    fun weakPolicyAsksOnlyLengthLetterAndDigit() {
        ValidatorDifferential.policyName = BankSecurityPolicy.PasswordPolicyName.WEAK
        // Under WEAK, six characters with a letter and a digit pass, while five characters or
        // digits alone fail.
        assertTrue(ValidatorDifferential.validate("kedr26"))
        assertFalse(ValidatorDifferential.validate("kedr2"))
        assertFalse(ValidatorDifferential.validate("123456"))
    }
}
