/*
 * Declares no members, so implementing it obliges a class to nothing.
 */
package ru.taltavia.faktura.multibank.storage

interface INotesInteractor
