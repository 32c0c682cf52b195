package ru.rt.ebs.cryptosdk.presentation.customView

// Each enum's order matches the values of its attribute in attrs (the views index by position).

/** attr buttonType */
enum class ButtonType { PRIMARY, ERROR }

/** attr imageViewType */
enum class ImageViewType { SUCCESS, ERROR }

/** attr linearLayoutType */
enum class LinearLayoutType { PROCESSING, SUCCESS, ERROR }

/** attr textViewType */
enum class TextType { PROCESSING, SUCCESS, ERROR_TITLE, ERROR_TEXT_BUTTON }
