/*
 * Declares an interface with no members, usable only as a type.
 */
package ru.taltavia.faktura.multibank.storage

interface ISavedPhoneOrCardPanInteractor
