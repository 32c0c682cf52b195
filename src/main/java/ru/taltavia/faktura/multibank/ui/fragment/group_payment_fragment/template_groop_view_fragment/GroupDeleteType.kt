package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment

/** What the user chose to delete: the group alone or the group with its templates. */
enum class GroupDeleteType {
    DELETE_ONLY_GROUP,
    DELETE_GROUP_AND_TEMPLATES
}
