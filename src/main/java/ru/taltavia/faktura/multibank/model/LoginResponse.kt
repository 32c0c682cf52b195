package ru.taltavia.faktura.multibank.model

import ru.taltavia.faktura.model.User

/** Answer of json/login (Gson). */
class LoginResponse(
    val user: User,
    val npdLoginInfo: NpdLoginInfo?,
    val absClientId: String?
)
