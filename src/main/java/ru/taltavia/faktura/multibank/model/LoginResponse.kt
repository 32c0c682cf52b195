package ru.taltavia.faktura.multibank.model

import ru.taltavia.faktura.model.User

/** Answer of json/login (Gson). */
class LoginResponse(
    val user: User,
    val npdLoginInfo: NpdLoginInfo?,
    val absClientId: String?,
    /** The bank's frame call points: partner pages of the showcase, of products and of the partners tab. */
    val frameCallPoints: ArrayList<FrameCallPoint>? = null
)
