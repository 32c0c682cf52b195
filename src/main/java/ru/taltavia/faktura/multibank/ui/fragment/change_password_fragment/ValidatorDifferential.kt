package ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment

import java.util.LinkedHashMap
import java.util.regex.Pattern

class ValidatorDifferential {

    companion object{

        /**
         * This is global mutable state shared by all callers. Any value other than STRONG selects
         * the WEAK patterns.
         */
        @JvmStatic
        var policyName: BankSecurityPolicy.PasswordPolicyName = BankSecurityPolicy.PasswordPolicyName.STRONG

        /**
         * Метод, для дифференцильнной валидации паролей
         * если политика безопасности - STRONG (строгая парольная политика), то запускается один валидатор
         * если политика безопасности - WEAK (слабая парольная политика), то запускается другой валидатор
         */
        @JvmStatic
        fun differentValidate(text: String): HashMap<String, Boolean> {
            // LinkedHashMap keeps the results in enum declaration order.
            val map = LinkedHashMap<String, Boolean>()

            val enumValues = if (policyName == BankSecurityPolicy.PasswordPolicyName.STRONG) {
                NewPasswordPatternsStrong.values()
            } else {
                NewPasswordPatternsWeak.values()
            }

            enumValues.forEach{
                // Для условия WITHOUT_DUPLICATE_SYMBOLS
                // сработал хит на наличие дубликатов в пароле, а значит результат - false
                if (it.name == "WITHOUT_DUPLICATE_SYMBOLS"){
                    // Here a match means failure. Empty text fails every rule.
                    map[it.name] = !Pattern.compile(it.getPattern()).matcher(text).find() && text.isNotEmpty()
                } else {
                    map[it.name] = Pattern.compile(it.getPattern()).matcher(text).find() && text.isNotEmpty()
                }
            }
            return map
        }

        @JvmStatic
        fun validate(text: String): Boolean {
            // Returns true only if no rule failed. Empty text therefore returns false whenever the
            // chosen set has rules.
            differentValidate(text).forEach { (_, value) ->
                if (!value) return false
            }
            return true
        }
    }
}
