/*
 * Implements INotesInteractor with an empty body, adding no state or members.
 */
package ru.taltavia.faktura.multibank.storage

class NotesInteractor : INotesInteractor
